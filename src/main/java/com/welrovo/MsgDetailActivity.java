/*
 * Shows one message passed in the intent, with its time, device name, text, type and link, and
 * fetches its picture on a new thread through imageTask. The save and share buttons start
 * disabled; sharing is offered only when the locale code is 0, and cloud playback only when the
 * message has a URL. Playback replies from QueryManager arrive in onInfo and onDetail and are
 * moved to the UI thread, while the list callbacks are empty. Touches on the drag layout are
 * summed, and a release with no net movement closes the screen.
 */
package com.welrovo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.app.core.CommonUtils;
import com.eldaro.list.PlaybackRecord;
import com.quatevex.command.model.CameraResponse;
import com.quatevex.model.ItemGroup;
import com.quatevex.model.NoticeItem;
import com.quatevex.model.ScheduleItem;
import com.quatevex.remote.QueryListener;
import com.quatevex.remote.QueryManager;
import com.ui.base.BaseActivity;

import java.util.ArrayList;

import newv.szy.widget.MyShareImageView;
import newv.szy.widget.OnCloseListener;

public class MsgDetailActivity extends BaseActivity implements View.OnTouchListener, QueryListener {
    /**
     * Lazily created hint dialog, shared by every showHintDialog call.
     */
    Dialog shipDialog;
    private TextView has_error;
    /**
     * Last raw touch position, updated on each down and move event.
     */
    private float downX;
    private float downY;
    NoticeItem message = null;
    PlaybackRecord treeNode = null;
    String playbackUrl = null;
    QueryManager messageService;
    ProgressBar bar;
    MyShareImageView image;
    LinearLayout shareLayout;
    ScheduleItem scheduleItem = null;
    String cameraInfo;
    View errorView;
    /**
     * Despite the name, these hold the summed raw movement since the last release, not a speed.
     */
    private float velocityX = 0.0f;
    private float velocityY = 0.0f;
    private OnCloseListener shareImageListener = new MsgDetailCloseListener(this);
    /**
     * Picture download run on a new thread by initLayout and by loadMsgDetail.
     */
    Runnable imageTask = new ImageDownloadTask(this);
    Bitmap imageBitmap;

    /**
     * Same lazy dialog as in the message list: created once at 86% of display width, later
     * re-shown with new text only when its text is not on screen.
     */
    void showHintDialog(int resid) {
        if (shipDialog == null) {
            View v = LayoutInflater.from(activity).inflate(R.layout.dialog_view, null);
            has_error = (TextView) v.findViewById(R.id.has_error);
            has_error.setText(resid);
            final Display d = getWindowManager().getDefaultDisplay();
            shipDialog = new Dialog(activity, R.style.input_pass_dialog);
            shipDialog.setContentView(v);
            shipDialog.getWindow().setLayout((int) (d.getWidth() * 0.86), LayoutParams.WRAP_CONTENT);
            shipDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            shipDialog.setCancelable(false);
            shipDialog.show();
        } else if (!has_error.isShown()) {
            has_error.setText(resid);
            shipDialog.show();
        }
    }

    void setButtonsEnabled(boolean enabled) {
        findViewById(R.id.save_image).setEnabled(enabled);
        findViewById(R.id.share_via).setEnabled(enabled);
    }

    /**
     * Builds a share of the message text and picture URL; a null platform leaves setPlatform
     * uncalled, and the custom logo entry is handled by ShareClickListener.
     */
    private void shareMessage(boolean silent, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setNotification(R.drawable.app_icon, getString(R.string.shareNotification));
        oks.setTitle(getString(R.string.evtNotification));
        oks.setTitleUrl("http://app.example/share");
        oks.setText(getString(R.string.evtmessage));
        oks.setImageUrl(message.getImagePath());
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.drawable.ewm_logo),
                getString(R.string.mecode), new ShareClickListener(this, oks));
        oks.show(this);
    }

    @Override
    protected void initLayout() {
        this.setContentView(R.layout.msg_detail);
        messageService = new QueryManager(this);
        // Both extras are read before any view is filled; message must be present, since its
        // getters are called at once.
        message = (NoticeItem) getIntent().getSerializableExtra("message");
        treeNode = (PlaybackRecord) getIntent().getSerializableExtra("treenode");

        ((TextView) findViewById(R.id.message_time)).setText(message.getTime());
        ((TextView) findViewById(R.id.message_device)).setText(message.getName());
        ((TextView) findViewById(R.id.message_text)).setText(message.getContent());
        ((TextView) findViewById(R.id.message_type)).setText(message.getTypeLabel());
        ((TextView) findViewById(R.id.message_link)).setText(message.getLink());

        Button saveButton = (Button) findViewById(R.id.save_image);
        saveButton.setOnClickListener(new SaveImageClickListener(this));
        // A non-zero locale code hides the share button, which then gets no listener.
        boolean eng = CommonUtils.getLocaleCode() != 0;
        if (eng) {
            findViewById(R.id.share_via).setVisibility(View.GONE);
        } else {
            Button shareButton = (Button) findViewById(R.id.share_via);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareMessage(false, null);
                }
            });
        }

        // Without a URL the playback button is disabled and gets no listener.
        if (TextUtils.isEmpty(message.getUrl())) {
            findViewById(R.id.cloud_play).setEnabled(false);
        } else {
            Button playbackButton = (Button) findViewById(R.id.cloud_play);
            playbackButton.setOnClickListener(new CloudPlayClickListener(this));
        }

        this.findViewById(R.id.drag_layout).setOnTouchListener(this);
        bar = (ProgressBar) findViewById(R.id.progressBar);
        errorView = findViewById(R.id.error_view);
        errorView.setOnClickListener(new RetryClickListener(this));
        image = (MyShareImageView) findViewById(R.id.message_image);
        image.setOnCloseListener(shareImageListener);
        shareLayout = (LinearLayout) findViewById(R.id.xscl_layout1);
        // Save and share stay disabled here; this method never enables them.
        setButtonsEnabled(false);

        // With no picture path the placeholder is shown at once and no download thread starts.
        if (message.getImagePath() == null || message.getImagePath().length() == 0) {
            bar.setVisibility(View.GONE);
            image.setImageResource(R.drawable.no_image);
        } else {
            new Thread(imageTask).start();
        }
    }

    @Override
    protected void initData() {
    }

    /** Downloads the message's picture again after a failed try. */
    void loadMsgDetail() {
        // The error view is hidden and the progress bar shown before the same download task runs
        // again on a new thread.
        errorView.setVisibility(View.GONE);
        bar.setVisibility(View.VISIBLE);
        new Thread(imageTask).start();
    }

    @Override
    public void onInfo(CameraResponse response) {
        this.runOnUiThread(new CloudFileInfoResultRunnable(this, response));
    }

    @Override
    public void onDetail(final ScheduleItem data) {
        this.runOnUiThread(new PlaybackResultRunnable(this, data));
    }

    @Override
    public void onItem(ItemGroup itemGroup, String month, int tab) {
    }

    @Override
    public void onList(ArrayList<NoticeItem> result, int tab) {
    }

    @Override
    protected void onDestroy() {
        // imageBitmap is only recycled if it was created.
        if (imageBitmap != null) {
            imageBitmap.recycle();
        }
        super.onDestroy();
    }

    /**
     * Closes the screen on a tap; example: moves of +5 px then -5 px on one axis sum to 0, so the
     * release still counts as a tap.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getRawX();
            downY = event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            velocityX += event.getRawX() - downX;
            velocityY += event.getRawY() - downY;
            downX = event.getRawX();
            downY = event.getRawY();
            break;
        case MotionEvent.ACTION_UP:
            // A tap without any movement closes the detail view
            if (velocityX == 0.0f && velocityY == 0.0f) {
                finish();
            }
            velocityX = 0.0f;
            velocityY = 0.0f;
            break;
        }
        // Every event is consumed, so views under the drag layout do not receive these touches.
        return true;
    }
}
