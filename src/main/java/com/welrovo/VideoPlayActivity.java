/*
 * Plays one playback node from a playlist and hosts its controls. launch or launchFromHistory put
 * the node, the list and a position into the intent and preferences, and initLayout reads them
 * back and builds the navigator, views, managers and receiver. The first focused
 * onWindowFocusChanged then wires the player and starts the stream. applyNode switches to another
 * node and switchClarity asks the list manager for another clarity; both reset the shared loading
 * state (loading, playState, retryCount) and the loading views. onPause saves the index and list
 * and stops playback for nodes whose getDownloaded is true, onResume restarts it, and
 * onConfigurationChanged swaps the portrait and landscape layouts.
 */
package com.welrovo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackList;
import com.eldaro.list.PlaybackRecord;
import com.quatevex.audio.AudioPlayerListener;
import com.quatevex.client2.RecvCallback;
import com.quatevex.history.HistoryDao;
import com.quatevex.remote.ListManager;
import com.quatevex.remote.ResultDispatcher;
import com.quatevex.remote.ResultListener;
import com.quatevex.remote.StatusListener;
import com.quatevex.util.playback.ChoiceDialog;
import com.quatevex.util.playback.GridItemListener;
import com.quatevex.util.playback.MyGridView;
import com.quatevex.util.playback.NodeDatabase;
import com.quatevex.util.playback.PickerDialog;
import com.quatevex.util.playback.PlaybackNavigator;
import com.quatevex.util.playback.ProgressHelper;
import com.quatevex.util.playback.RvmInstaller;
import com.quatevex.util.playback.ShareDialog;
import com.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.utility.ButtonStateListener;
import com.utility.RepeatingButton;
import com.utility.StatisticsMonitor;
import com.utility.TickListener;
import newv.szy.util.ConfigItem;
import newv.szy.util.PreferenceHelper;

import java.io.FileOutputStream;
import java.util.LinkedList;

/**
 * The handler-leak lint is suppressed because messageHandler is a MainHandler built with this
 * activity in the constructor.
 */
@SuppressLint("HandlerLeak")
public class VideoPlayActivity extends BaseActivity {
    /**
     * Intent extra key for the playlist position, written by both launch methods and read by
     * initLayout.
     */
    private static String positionExtra = "position";
    int                   pendingOffset;
    int                   leftPanelHeight;
    int                   rightPanelHeight;
    int                   leftPanelWidth;
    int                   rightPanelWidth;
    long                  timeoutMs          = 600000;
    long                  loadStartTime;
    PlaybackRecord        currentNode;
    private int           definition;
    String                videoId, videoUrl;
    private String        videoTitle         = "";
    private String        sourceName;
    MyGridView            gridView;
    PickerDialog          primaryGridParams;
    PickerDialog          secondaryGridParams;
    private final int     requestCodeFirst = 10180;
    private final int     requestCodeSecond = 10181;
    private Button        actionButton;
    private TextView      titleView;
    private TextView      subtitleView;
    private HistoryDao    historyRecorder;
    PlaybackNavigator     playlist;
    boolean               loading;
    /**
     * Reset to false by initLayout and set true at the end of the first focused
     * onWindowFocusChanged, so player wiring and stream start happen once per layout.
     */
    private Boolean       windowInitialized = false;
    private ListManager   sourceManager;
    LinearLayout          gridContainer;
    TextView              hintView;
    TextView              infoView;
    /**
     * Reset to zero whenever a stream is started or reloaded: in applyNode, switchClarity,
     * onResume and on first focus.
     */
    int                   retryCount         = 0;
    /**
     * Message code posted with sendEmptyMessage to messageHandler each time the loading layout is
     * shown for a new or restarted stream.
     */
    private final int     hideMessage         = 77;
    /**
     * Set to 0 when a stream starts and to 4 while a clarity switch is loading.
     */
    int                   playState          = 0;
    private StatisticsMonitor statTracker;
    Dialog                retryDialog;

    LinearLayout          playerControls;
    ImageView             loadingIcon;
    private AudioPlayerListener errorListener;
    TextView              progressText;
    long                  lastLoadTime       = 0;
    long                  delayMs            = 600;
    boolean               isPaid             = false;
    /**
     * Consumed once by onConfigurationChanged, which then pauses the stream and calls
     * isSupported(0) on the player.
     */
    boolean               pendingResume      = false;
    boolean               isChanging         = false;
    boolean               sharePending       = false;
    boolean               isPlayingIcon      = true;
    /** 标志位，是否跳过生命周期函数. */
    boolean               skipLifecycle      = false;
    /**
     * Set by onPause and cleared by onResume. onResume restarts the player only when it is true,
     * so the very first resume after creation leaves starting to onWindowFocusChanged.
     */
    private boolean       paused             = false;
    RvmInstaller          cleaner;
    ResultDispatcher      shareHelper;
    private PlayerListener progressListener;
    ProgressHelper   releaser           = new ProgressHelper();
    private StatusListener   loadListener;
    private TickListener trackerListener;

    Handler               messageHandler;
    ImageView             badgeIcon;
    private PlayFinishedListener stateListener;
    /**
     * Value of screenMode in portrait; landscape uses 2.
     */
    private final int     portraitMode       = 1;
    RealPlay3             player;

    ViewPager             firstPlayPager;
    /**
     * When true and a player exists, the back key calls player.resetView instead of leaving the
     * screen.
     */
    boolean               fullscreenMode     = false;
    private BroadcastReceiver networkReceiver;

    private GridItemListener  gridListener;

    /**
     * Screen density passed to the player in initLayout.
     */
    private float                 density            = 1.0f;

    private RecvCallback  playerCallback;

    /**
     * 1 for portrait and 2 for landscape. onConfigurationChanged updates it, and applyNode reads
     * it to decide on the badge and action views.
     */
    private int           screenMode         = 1;

    private View.OnClickListener  clickListener;

    private ButtonStateListener   repeatListener;

    private ResultListener      dataCallback;

    LinearLayout          toolbarLayout;

    LinearLayout          unavailableLayout;

    RelativeLayout        overlayView;
    PopupWindow           popupWindow;

    /**
     * Every callback object is built here with a reference to this activity, so all of them exist
     * before initLayout and onWindowFocusChanged hand them to views, the player and the managers.
     */
    public VideoPlayActivity() {
        messageHandler = new MainHandler(this);
        progressListener = new VideoPlayControlListener(this);
        errorListener = new VideoPlayStateListener(this);
        loadListener = new VideoPlayCallback(this);
        gridListener = new VideoPlayMenuListener(this);
        trackerListener = new PeriodicStatisticsCallback(this);
        playerCallback = new ControlListener(this);
        clickListener = new ControlClickListener(this);
        repeatListener = new PtzTouchListener(this);
        dataCallback = new PlayResultListener(this);
        networkReceiver = new ClarityBroadcastReceiver(this);
        stateListener = new ReconnectCallbackBridge(this);
    }

    /**
     * Changes the stream clarity. With a player present, the loading layout shows the loading
     * text, the unavailable layout is hidden, retries are reset and playState is set to 4. The
     * request to sourceManager is sent even without a player and uses the current node's parent id
     * and name, so currentNode must be non-null.
     */
    void switchClarity(int clarity) {
        if (player != null) {
            loading = true;
            playState = 4;
            playerControls.setVisibility(View.VISIBLE);
            unavailableLayout.setVisibility(View.GONE);
            retryCount = 0;
            TextView view = (TextView) this.findViewById(R.id.play_loading_status);
            view.setText(R.string.chs_loading);
            messageHandler.sendEmptyMessage(hideMessage);
            // 4 is View.INVISIBLE, which hides the buffering icon and its percent text.
            loadingIcon.setVisibility(4);
            progressText.setVisibility(4);
        }

        sourceManager.checkStatus(this.currentNode.getParentId(), this.currentNode.getName(), clarity);
        // After the request is sent, the node is marked starred and analytics event 408 is
        // recorded.
        currentNode.setStarred(true);
        MobclickAgent.onEvent(this, String.valueOf(408));
    }

    /**
     * Shows a ChoiceDialog built from the two resource ids, with activity passed for both context
     * arguments. The user's choice goes to a PresetSelectionListener that carries item.
     */
    void requestPlayUrl(int titleResId, int rotationResId, final ConfigItem item) {
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.showChoiceDialog(activity, activity, titleResId, rotationResId, new PresetSelectionListener(this, item));
    }

    /**
     * Starts this activity for node. The position goes both to the ui-play-index preference and
     * into the intent, and initLayout compares the two to decide whether to restore the saved
     * playing list. FLAG_ACTIVITY_NEW_TASK lets context be a non-activity context.
     */
    public static void launch(Context context, PlaybackRecord node, LinkedList<PlaybackRecord> list, int position) {
        PreferenceHelper pref = new PreferenceHelper(context);
        pref.putInt("ui-play-index", position);
        PlaybackList params = new PlaybackList();
        params.setItems(list);
        Intent intent = new Intent();
        intent.setClass(context, VideoPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("node", node);
        intent.putExtra("nodelist", params);
        intent.putExtra(positionExtra, position);
        context.startActivity(intent);
    }

    /**
     * Same as launch plus a history extra, which initLayout reads with a default of false and
     * passes to the playlist navigator.
     */
    public static void launchFromHistory(Context context, PlaybackRecord node, LinkedList<PlaybackRecord> list, int position,
            boolean history) {
        PreferenceHelper pref = new PreferenceHelper(context);
        pref.putInt("ui-play-index", position);
        PlaybackList params = new PlaybackList();
        params.setItems(list);
        Intent intent = new Intent();
        intent.setClass(context, VideoPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("node", node);
        intent.putExtra("nodelist", params);
        intent.putExtra("history", history);
        intent.putExtra(positionExtra, position);
        context.startActivity(intent);
    }

    /**
     * Only the exit animation is started here. Its listener receives the entering view and the
     * enter animation, so starting the second half is left to it, and ShowViewOnAnimationEnd
     * handles the entering view when that animation ends.
     */
    void animateTransition(View exitView, View enterView) {
        Animation enterAnim = AnimationUtils.loadAnimation(this, R.anim.sc_menu_show);
        enterAnim.setAnimationListener(new ShowViewOnAnimationEnd(this, enterView));
        Animation exitAnim = AnimationUtils.loadAnimation(this, R.anim.sc_menu_hidden);
        exitAnim.setAnimationListener(new HideViewThenAnimateListener(this, exitView, enterView, enterAnim));
        exitView.startAnimation(exitAnim);
    }

    /**
     * Switches playback to node and does nothing for null. Fields are copied from the node before
     * the player calls below read them: getName feeds the device code, getViewCount and
     * getDescription start the stream, and getUrl is both the stream name and the subtitle. Any
     * exception is printed and swallowed, so a failure part way through leaves the earlier steps
     * applied.
     */
    void applyNode(PlaybackRecord node) {
        try {
            if (node != null) {
                currentNode = node;
                videoTitle = currentNode.getUrl();
                videoUrl = currentNode.getName();
                isPaid = currentNode.getHidden();
                definition = currentNode.getViewCount();
                sourceName = currentNode.getDescription();
                if (gridView != null) {
                    gridView.loadItems(this, currentNode);
                }

                // The badge is only touched in portrait; landscape hides it in
                // onConfigurationChanged.
                if (screenMode == portraitMode) {
                    badgeIcon.setVisibility(currentNode.isLiked() ? View.VISIBLE : View.INVISIBLE);
                }

                // If the PTZ or talk panel is open, it is animated back to the main grid
                // so the menu state matches the new node.
                if (findViewById(R.id.ptz_panel).getVisibility() == View.VISIBLE) {
                    animateTransition(findViewById(R.id.ptz_panel), gridView);
                } else if (findViewById(R.id.talk_panel).getVisibility() == View.VISIBLE) {
                    animateTransition(findViewById(R.id.talk_panel), gridView);
                }
                
                player.setDeviceCode(videoUrl);
                player.startStream(definition, sourceName, videoTitle);
                // Each switch adds a history record keyed by the session server URL and the
                // current time.
                historyRecorder.insertRecord(SessionManager.getInstance().getServerUrl(), System.currentTimeMillis(), currentNode, true);
                if (gridView != null) {
                    // Grid item type 1754 is unchecked whenever a stream starts, as it is in
                    // onResume and on first focus.
                    gridView.setCheckedByType(1754, false);
                }
                loadingIcon.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.INVISIBLE);
                // Unlike switchClarity, a node switch ends with loading false and playState 0.
                loading = false;
                playState = 0;
                playerControls.setVisibility(View.VISIBLE);
                unavailableLayout.setVisibility(View.GONE);
                retryCount = 0;
                TextView view = (TextView) this.findViewById(R.id.play_loading_status);
                view.setText(R.string.chs_bufing);
                messageHandler.sendEmptyMessage(hideMessage);
                // lastLoadTime here and loadStartTime below both get the switch time.
                lastLoadTime = System.currentTimeMillis();

                titleView.setText(currentNode.getPlayUrl());
                subtitleView.setText(videoTitle);
                loadStartTime = System.currentTimeMillis();
                // In landscape the action view shows only for paid nodes, and only when function
                // 108 is present in the session; portrait always hides it.
                if (screenMode == 2) {
                    if (SessionManager.getInstance().getFunctionValue("108") != null) {
                        findViewById(R.id.rlAction).setVisibility(isPaid ? View.VISIBLE : View.GONE);
                    } else {
                        findViewById(R.id.rlAction).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLayout() {
        // Lets onWindowFocusChanged redo the player setup for this new layout.
        windowInitialized = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen on while this window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.videoplayview);
        toolbarLayout = (LinearLayout) findViewById(R.id.layoutToolbar);
        gridContainer = (LinearLayout) findViewById(R.id.grid_container);
        playerControls = (LinearLayout) findViewById(R.id.play_loading_layout);
        infoView = (TextView) findViewById(R.id.play_loading_percent);
        unavailableLayout = (LinearLayout) findViewById(R.id.videoNointer);
        unavailableLayout.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.txtTitle);
        subtitleView = (TextView) findViewById(R.id.node_title);
        hintView = (TextView) findViewById(R.id.play_hint_text);
        badgeIcon = (ImageView) findViewById(R.id.play_badge_icon);
        actionButton = (Button) findViewById(R.id.play_back_button);
        actionButton.setOnClickListener(clickListener);
        findViewById(R.id.ptz_panel_close).setOnClickListener(clickListener);
        findViewById(R.id.talk_panel_close).setOnClickListener(clickListener);
        ((RepeatingButton) findViewById(R.id.talk_button)).setRepeatListener(repeatListener);
        player = (RealPlay3) findViewById(R.id.realplay_view);
        currentNode = (PlaybackRecord) getIntent().getSerializableExtra("node");
        // The position is -1 when the extra is missing, which skips the cache check below.
        int position = getIntent().getIntExtra(positionExtra, -1);
        boolean history = getIntent().getBooleanExtra("history", false);
        PlaybackList params = (PlaybackList) getIntent().getSerializableExtra("nodelist");
        LinkedList<PlaybackRecord> items = new LinkedList<PlaybackRecord>();
        if (params != null && params.getItems() != null && params.getItems().size() > 0) {
            items.addAll(params.getItems());
        }

        PreferenceHelper pref = new PreferenceHelper(activity);
        int cachedPosition = pref.getInt("ui-play-index", -1);
        // Restores the playing list saved by onPause when the stored index and the intent position
        // are both set but differ. Example: intent position 2, stored index 5 and a cached list of
        // 8 nodes replace the items with the cache, make node 5 current and use position 5. With a
        // cache of only 4 nodes, 5 is out of range, so the intent's list and node are kept.
        if (position >= 0 && cachedPosition >= 0 && cachedPosition != position) {
            LinkedList<PlaybackRecord> cache = NodeDatabase.loadNodes(this, "playinglist");
            if (cache != null && cachedPosition < cache.size()) {
                items.clear();
                items.addAll(cache);
                currentNode = cache.get(cachedPosition);
                position = cachedPosition;
            }
        }
        playlist = new PlaybackNavigator();
        playlist.init(position, history, items, activity);
        playlist.setListener(new VideoPlayProgressListener(this));
        cleaner = new RvmInstaller();

        // Playback fields come from the node taken from the intent or the cache; applyNode later
        // overwrites them the same way.
        if (currentNode != null) {
            videoId = currentNode.getParentId();
            videoUrl = currentNode.getName();
            sourceName = currentNode.getDescription();
            definition = currentNode.getViewCount();
            videoTitle = currentNode.getUrl();
            isPaid = currentNode.getHidden();
        }
        titleView.setText(currentNode.getPlayUrl());
        subtitleView.setText(videoTitle);
        statTracker = new StatisticsMonitor(this);
        statTracker.setListener(trackerListener);
        shareHelper = new ResultDispatcher(this);
        shareHelper.setListener(dataCallback);

        // One receiver gets both actions; onDestroy unregisters it.
        IntentFilter networkFilter = new IntentFilter("tencent.weibo.receiver");
        networkFilter.addAction("szy.notify.clarity");
        registerReceiver(networkReceiver, networkFilter);
        sourceManager = new ListManager(this);
        sourceManager.setStatusListener(loadListener);
        historyRecorder = new HistoryDao(this);
        // initPlayerViews calls player.setScaleListener, so the player view must already be looked
        // up above. It also replaces badgeIcon with the ivBadge view.
        initPlayerViews();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        // Any density that is not greater than zero, including NaN, falls back to 1.0.
        if (!(metrics.density > 0)) {
            density = 1.0f;
        }
        player.setDensity(density);

        RepeatingButton btnLeftUp = (RepeatingButton) findViewById(R.id.ptz_left2);
        RepeatingButton btnUp = (RepeatingButton) findViewById(R.id.ptz_up);
        RepeatingButton btnRightUp = (RepeatingButton) findViewById(R.id.ptz_up2);
        RepeatingButton btnLeftDown = (RepeatingButton) findViewById(R.id.ptz_down2);
        RepeatingButton btnDown = (RepeatingButton) findViewById(R.id.ptz_down);
        RepeatingButton btnRightDown = (RepeatingButton) findViewById(R.id.ptz_right2);
        RepeatingButton btnLeft = (RepeatingButton) findViewById(R.id.ptz_left);
        RepeatingButton btnRight = (RepeatingButton) findViewById(R.id.ptz_right);
        RepeatingButton btnZoomIn = (RepeatingButton) findViewById(R.id.ptz_zoom_in);
        RepeatingButton btnZoomOut = (RepeatingButton) findViewById(R.id.ptz_zoom_out);
        RepeatingButton btnFocusNear = (RepeatingButton) findViewById(R.id.ptz_zoom_in2);
        RepeatingButton btnFocusFar = (RepeatingButton) findViewById(R.id.ptz_zoom_out2);
        // All twelve direction, zoom and focus buttons share repeatListener, which the talk button
        // also uses.
        btnLeftUp.setRepeatListener(repeatListener);
        btnUp.setRepeatListener(repeatListener);
        btnRightUp.setRepeatListener(repeatListener);
        btnLeftDown.setRepeatListener(repeatListener);
        btnDown.setRepeatListener(repeatListener);
        btnRightDown.setRepeatListener(repeatListener);
        btnLeft.setRepeatListener(repeatListener);
        btnRight.setRepeatListener(repeatListener);
        btnZoomIn.setRepeatListener(repeatListener);
        btnZoomOut.setRepeatListener(repeatListener);
        btnFocusNear.setRepeatListener(repeatListener);
        btnFocusFar.setRepeatListener(repeatListener);
        primaryGridParams = new PickerDialog(31, 1);
        secondaryGridParams = new PickerDialog(-1, 2);

        Button btnSnapshot = (Button) findViewById(R.id.ptz_auto);
        Button btnRotate90 = (Button) findViewById(R.id.ptz_speed);
        Button btnHD = (Button) findViewById(R.id.ptz_preset);
        Button btnMute = (Button) findViewById(R.id.ptz_auto2);
        Button btnRecord = (Button) findViewById(R.id.ptz_speed2);
        Button btnShare = (Button) findViewById(R.id.ptz_preset2);
        // The six panel action buttons, the back button and the panel-close buttons all share
        // clickListener.
        btnSnapshot.setOnClickListener(clickListener);
        btnRotate90.setOnClickListener(clickListener);
        btnHD.setOnClickListener(clickListener);
        btnMute.setOnClickListener(clickListener);
        btnRecord.setOnClickListener(clickListener);
        btnShare.setOnClickListener(clickListener);

        // The grid is built last because it takes currentNode, which may have been replaced from
        // the cache above.
        gridView = new MyGridView(this, currentNode, gridListener);
        gridContainer.addView(gridView);
        ShareSDK.initSDK(this);
    }

    @Override
    protected void initData() {
        Log.d("1234", "登录成功后执行");
        if (gridView != null) {
            gridView.loadItems(this, currentNode);
        }
    }

    /**
     * Shows a non-cancelable notice that the login has timed out, with only a confirm button. The
     * dialog is built once and kept in retryDialog, so later calls do nothing while it exists. Its
     * width is 86% of the display: for example, 1080 px gives 928 after the cast truncates 928.8.
     */
    public void relogin() {
        if (retryDialog == null) {
            View layout = LayoutInflater.from(VideoPlayActivity.this).inflate(R.layout.dialog_base, null);
            TextView content = (TextView) layout.findViewById(R.id.content);
            content.setText(R.string.login_out_time);
            Button confirmButton = (Button) layout.findViewById(R.id.confirm);
            confirmButton.setText(R.string.common_confirm);
            // CloseDialogClickListener handles confirm. It is the only way out, since the dialog
            // is not cancelable and cancel is hidden.
            confirmButton.setOnClickListener(new CloseDialogClickListener(this));
            Button cancelButton = (Button) layout.findViewById(R.id.cancel);
            cancelButton.setVisibility(View.GONE);
            Display display = this.getWindowManager().getDefaultDisplay();
            retryDialog = new Dialog(this, R.style.myDialogTheme);
            retryDialog.setContentView(layout);
            retryDialog.getWindow().setLayout((int) (display.getWidth() * 0.86), ViewGroup.LayoutParams.WRAP_CONTENT);
            retryDialog.getWindow().setWindowAnimations(R.style.Dialog_Fullscreen);
            retryDialog.setCancelable(false);
            retryDialog.show();
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // pendingResume is consumed before the orientation branches, so the pause runs once
        // whichever way the screen turned.
        if (pendingResume) {
            pendingResume = false;
            if (player != null) {
                player.pauseStream();
                player.isSupported(0);
            }
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbarLayout.setVisibility(View.GONE);
            gridContainer.setVisibility(View.GONE);
            if (player != null) {
                player.setPagingMode(true);
                player.postInvalidate();
            }
            // hideOverlay also dismisses popupWindow if it is showing.
            hideOverlay();
            badgeIcon.setVisibility(View.GONE);
            MobclickAgent.onEvent(this, String.valueOf(406));
            if (SessionManager.getInstance().getFunctionValue("108") != null)
                findViewById(R.id.rlAction).setVisibility(isPaid ? View.VISIBLE : View.GONE);
            else
                findViewById(R.id.rlAction).setVisibility(View.GONE);
            screenMode = 2;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Fullscreen is removed by editing the window attributes, and LAYOUT_NO_LIMITS is
            // cleared as well so the window no longer extends past the screen.
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            toolbarLayout.setVisibility(View.VISIBLE);
            gridContainer.setVisibility(View.VISIBLE);
            if (gridView != null) {
                gridView.loadItems(this, currentNode);
                // Rebuilds the sound item: when sound is available it shows on or off as
                // isPlayingIcon says; otherwise it resets to off.
                if (sharePending) {
                    if (isPlayingIcon) {
                        gridView.updateItem(getString(R.string.grid_sound_on), R.drawable.gv_audio_on_selector, 1757, sharePending);
                    } else {
                        gridView.updateItem(getString(R.string.grid_sound_off), R.drawable.gv_audio_off_selector, 1757, sharePending);
                    }
                } else {
                    gridView.updateItem(getString(R.string.grid_sound_off), R.drawable.gv_audio_off_selector, 1757, false);
                }
            }
            if (player != null) {
                player.setPagingMode(false);
                player.postInvalidate();
            }
            showOverlay();
            if (currentNode.isLiked()) {
                badgeIcon.setVisibility(View.VISIBLE);
            } else {
                badgeIcon.setVisibility(View.INVISIBLE);
            }
            // The action view is shown only in landscape.
            findViewById(R.id.rlAction).setVisibility(View.GONE);
            screenMode = portraitMode;
        }
    }

    @Override
    protected void onDestroy() {
        SessionManager.getInstance().getCacheStore().stop();
        unregisterReceiver(networkReceiver);
        if (cleaner != null) {
            cleaner.unregister(activity);
        }
        if (releaser != null) {
            releaser.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == 4) {
            if (firstPlayPager.getVisibility() == View.VISIBLE) {
                firstPlayPager.setVisibility(View.GONE);
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else if (fullscreenMode && player != null) {
                player.resetView();
            } else {
                if (player != null) {
                    // player is nulled after stop(true), so later code that checks it for null
                    // skips it.
                    player.stop(true);
                    player = null;
                }
                this.finish();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        if (skipLifecycle) {
            super.onPause();
        } else {
            try {
                PreferenceHelper storage = new PreferenceHelper(activity);
                storage.putInt("ui-play-index", this.playlist.getCurrentIndex());
                NodeDatabase.saveNodes(this, "playinglist", this.playlist.getItems());
                if (player != null) {
                     // Playback is stopped only for nodes whose getDownloaded is true, the same
                     // condition onResume uses to restart it.
                     if (currentNode.getDownloaded()) {
                         playerControls.setVisibility(View.GONE);
                         unavailableLayout.setVisibility(View.GONE);
                         player.stop(false);
                     }
                }
                statTracker.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            paused = true;
            super.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    protected void onResume() {
        if (skipLifecycle) {
            skipLifecycle = false;
            super.onResume();
        } else {
            super.onResume();
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // paused is false on the first resume after creation, so the initial start is left
                // to onWindowFocusChanged.
                if (player != null && paused) {
                    if (currentNode.getDownloaded()) {
                        Log.d("1234", "视频再开启");
                        playerControls.setVisibility(View.VISIBLE);
                        unavailableLayout.setVisibility(View.GONE);
                        playState = 0;
                        retryCount = 0;
                        loading = false;
                        TextView view = (TextView) this.findViewById(R.id.play_loading_status);
                        view.setText(R.string.chs_bufing);
                        messageHandler.sendEmptyMessage(hideMessage);
                        player.startPlayer();
                        historyRecorder.insertRecord(SessionManager.getInstance().getServerUrl(), System.currentTimeMillis(),
                                currentNode, true);
                        if (gridView != null) {
                            gridView.setCheckedByType(1754, false);
                        }
                    }
                }
                statTracker.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            paused = false;

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (hasFocus && !windowInitialized) {

            // A player is created in code only if the layout did not supply one.
            if (player == null) {
                player = new RealPlay3(VideoPlayActivity.this);
            }
            player.setPagingMode(false);
            player.setSlideListener(this.progressListener);
            player.addEventListener(this.errorListener);
            player.setConnectionListener(this.stateListener);
            player.bindActivity(VideoPlayActivity.this, this.playerCallback);
            player.setCallbackHandler(messageHandler);
            if (currentNode.getDownloaded()) {
                player.setServerAddress(sourceName, definition);
                player.setDeviceCode(videoUrl);
                player.startWithName(videoTitle);
                playerControls.setVisibility(View.VISIBLE);
                unavailableLayout.setVisibility(View.GONE);
                retryCount = 0;
                TextView wait = (TextView) this.findViewById(R.id.play_loading_status);
                wait.setText(R.string.chs_bufing);
                messageHandler.sendEmptyMessage(hideMessage);
                historyRecorder.insertRecord(SessionManager.getInstance().getServerUrl(), System.currentTimeMillis(), currentNode, true);
            } else {
                playerControls.setVisibility(View.GONE);
                unavailableLayout.setVisibility(View.VISIBLE);
                TextView hint1 = (TextView) findViewById(R.id.text);
                hint1.setText(R.string.chs_grid_last);
                gridView.setCheckedByType(1756,false);
                gridView.setCheckedByType(1753,false);
                gridView.setCheckedByType(1755,false);
                gridView.setCheckedByType(1751,false);
                gridView.setCheckedByType(1750,false);
            }
            if (gridView != null) {
                gridView.setCheckedByType(1754, false);
            }
            loadingIcon.setVisibility(View.INVISIBLE);
            progressText.setVisibility(View.INVISIBLE);
            if (currentNode.isLiked()) {
                badgeIcon.setVisibility(View.VISIBLE);
            } else {
                badgeIcon.setVisibility(View.INVISIBLE);
            }
            windowInitialized = true;
        }
        // Panel sizes are read on every focus change, whether focus is gained or lost. Before the
        // first layout pass, getWidth and getHeight return 0.
        leftPanelHeight = findViewById(R.id.llLeft).getHeight();
        leftPanelWidth = findViewById(R.id.llLeft).getWidth();
        rightPanelHeight = findViewById(R.id.rlRight).getHeight();
        rightPanelWidth = findViewById(R.id.rlRight).getWidth();
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 初始化VIEW.
     */
    private void initPlayerViews() {
        // The first-play guide pager shows only once, because the firstplay preference is set to
        // false as soon as it is shown. The pager is looked up in both branches because onKeyDown
        // reads its visibility.
        PreferenceHelper fPreference = new PreferenceHelper(this);
        boolean isFirstPlay = fPreference.getBoolean("firstplay", true);
        if (isFirstPlay) {
            firstPlayPager = (ViewPager) findViewById(R.id.vp_firstplay);
            GuidePagerAdapter adapter = new GuidePagerAdapter(this);
            firstPlayPager.setAdapter(adapter);
            fPreference.putBoolean("firstplay", false);
            firstPlayPager.setVisibility(View.VISIBLE);

        } else {
            firstPlayPager = (ViewPager) findViewById(R.id.vp_firstplay);
            firstPlayPager.setVisibility(View.GONE);
        }
        overlayView = (RelativeLayout) this.findViewById(R.id.pg_loading_bs);
        loadingIcon = (ImageView) this.findViewById(R.id.pg_bufing_bs);
        progressText = (TextView) this.findViewById(R.id.tv_progress_bs);
        // Replaces the badgeIcon found in initLayout, so the ivBadge view is the one later code
        // shows and hides.
        badgeIcon = (ImageView) findViewById(R.id.ivBadge);
        player.setScaleListener(new SpeedCallbackBridge(this));
    }
    
    final void showOverlay() {
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * popupWindow is dismissed before the overlay is hidden, so the popup does not stay up over a
     * hidden overlay.
     */
    final void hideOverlay() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        overlayView.setVisibility(View.GONE);
    }

    /**
     * 保存共享图片.
     */
    final String saveShareImage() {
        // Writes a bundled drawable as a JPEG at quality 90 into the share SDK's cache folder and
        // returns the file path. path is set before the file is opened, so it is returned even
        // when writing fails; it stays null only if the cache path lookup throws. Every Throwable
        // is caught and printed.
        FileOutputStream fos = null;
        String path = null;
        try {
            String dir = cn.sharesdk.framework.utils.R.getCachePath(this, null);
            path = dir + "rvm_glance_back.jpg";
            fos = new FileOutputStream(path);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sc_weather_sun);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 分享.
     */
    void showShareDialog(boolean flag, String platform, String imagePath) {
        // Builds a one-click share using the app name as both title and notification text,
        // imagePath as the image and flag as the silent setting. When platform is non-null, the
        // share targets that one platform. A custom logo entry is added whose ShareClickListener2
        // holds the same image path and share object.
        OnekeyShare share = new OnekeyShare();
        share.setNotification(R.drawable.sc_weather_sun, getString(R.string.app_name));
        share.setTitle(getString(R.string.app_name));
        share.setTitleUrl("http://share.example/app");
        share.setText(getString(R.string.shareto_stirng));
        share.setImagePath(imagePath);
        share.setUrl("http://share.example/app");
        share.setSilent(flag);
        if (platform != null) {
            share.setPlatform(platform);
        }
        share.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), getString(R.string.share),
                new ShareClickListener2(this, imagePath, share));
        share.show(this);
    }

    /**
     * 显示消息.
     */
    void showMessage(String message) {
        // A new ShareDialog is created for each message.
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.show(this, message);
    }

}
