/*
 * Shows a device's messages in five tabs, each backed by its own MessageTabState that holds the
 * panel, title, list view, adapter, message list, selected day, paging flags and a per-month cache
 * of marked calendar days. A tab loads one day at a time through QueryManager: first 20 rows from
 * 00:00:00 to 23:59:59 of that day, then further pages that end at the start time of the last
 * shown item. QueryManager answers through onList and onItem, which post the results to the UI
 * thread. Checking a radio tab slides the tab panels and moves an indicator image, and the
 * calendar button opens a date picker whose chosen day resets and reloads the current tab. Tab
 * indices are not in on-screen order: hzabc, placed at middle_tab_position, uses index 4 and
 * fifthTab, while dqlabc and ajabc use 2 and 3.
 */
package com.welrovo;

import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldaro.list.CloudLoadListener;
import com.eldaro.list.CloudVideoAdapter;
import com.eldaro.list.PlaybackRecord;
import com.quatevex.command.model.CameraResponse;
import com.quatevex.model.ItemGroup;
import com.quatevex.model.NoticeItem;
import com.quatevex.model.ScheduleItem;
import com.quatevex.remote.QueryListener;
import com.quatevex.remote.QueryManager;
import com.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import newv.szy.widget.CalendarListener;
import newv.szy.widget.CalendarView;
import newv.szy.widget.listview.ListScrollListener;
import newv.szy.widget.listview.LoadMoreListener;
import newv.szy.widget.listview.XListView;

public class MessageActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, QueryListener, CalendarListener, LoadMoreListener {

    /**
     * Scrollable strip that holds the tab radio group; updateScrollArrows shows or hides its two
     * arrow buttons from its scroll offset.
     */
    HorizontalScrollView tabScroll = null;
    RadioGroup tabGroup;
    private ImageView indicatorImage = null;
    /**
     * Tab panel (one of the emptyView layouts) that is visible now; it is the view slid out on the
     * next tab change.
     */
    private View selectedIndicator;

    /**
     * Current x offset of the indicator image in pixels, used as the start point of the next
     * translate animation and to centre the strip.
     */
    private float indicatorX = 0.0f;
    /**
     * Right edge of the last child of tabScroll, i.e. the strip's content width; it is 0 until
     * onWindowFocusChanged measures it.
     */
    int scrollRange;
    private QueryManager messageService;
    /**
     * Index 0 to 4 of the visible tab, in the numbering used by loadMessages; onMonthChanged and
     * the slide-direction tests read it.
     */
    private int selectedTab;

    Dialog hintDialog;
    private TextView hintText;
    CalendarView calendar;
    /**
     * Index mapping used everywhere: firstTab 0, secondTab 1, thirdTab 2, fourthTab 3, fifthTab 4.
     */
    MessageTabState firstTab;
    MessageTabState secondTab;
    MessageTabState fifthTab;
    MessageTabState thirdTab;
    MessageTabState fourthTab;

    /**
     * Matches the "20" row count that loadMessages passes as a string to queryList.
     */
    public final int pageSize = 20;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds.
     */
    public final int oneDayMillis = 24 * 60 * 60 * 1000;
    /**
     * Record from the intent extra "treenode"; its parent id and name scope every list query and
     * its name every month query.
     */
    PlaybackRecord treeNode;
    /**
     * Container of the calendar; its visibility switches between VISIBLE and INVISIBLE only when a
     * fade in toggleCalendar ends.
     */
    View calendarPanel;

    /**
     * Creates the non-cancelable hint dialog on first use, 86% of the display width, and reuses it
     * on later calls.
     */
    private void showHintDialog(int resid) {
        if (hintDialog == null) {
            View v = LayoutInflater.from(activity).inflate(R.layout.dialog_view, null);
            hintText = (TextView) v.findViewById(R.id.has_error);
            hintText.setText(resid);
            final Display d = getWindowManager().getDefaultDisplay();
            hintDialog = new Dialog(activity, R.style.input_pass_dialog);
            hintDialog.setContentView(v);
            hintDialog.getWindow().setLayout((int) (d.getWidth() * 0.86), LayoutParams.WRAP_CONTENT);
            hintDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            hintDialog.setCancelable(false);
            hintDialog.show();
        } else if (!hintText.isShown()) {
            hintText.setText(resid);
            hintDialog.show();
        }
    }

    // With endTime set, the next page up to that time is loaded; otherwise the whole selected day.
    void loadMessages(int tab, String endTime, boolean force) {
        // Formats lastUpdate as a day; the time parts are appended by hand, so a day D yields "D
        // 00:00:00" and "D 23:59:59".
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The five cases are identical apart from the tab state, the loading text and the tab
        // index; any other tab value does nothing.
        switch (tab) {
        case 0:
            firstTab.titleView.setText(dataFormat.format(firstTab.lastUpdate));
            // With hasMore set and no endTime nothing is requested, so callers that want a fresh
            // day load must first clear hasMore, as onDateSelected and relogin do.
            if (firstTab.hasMore || endTime != null) {
                if (endTime != null) {
                    // Flags the request as a further page; example: lastUpdate on day D and
                    // endTime "D 14:30:00" query "D 00:00:00" to "D 14:30:00", 20 rows, tab 0.
                    firstTab.refreshing = true;
                    String s = dataFormat.format(firstTab.lastUpdate) + " 00:00:00";
                    messageService.queryList(s, endTime, treeNode.getParentId(), treeNode.getName(), "20", 0);
                }
            } else {
                // A full-day load clears the flag; the dialog is skipped when force is true, as
                // relogin passes.
                firstTab.refreshing = false;
                String s = dataFormat.format(firstTab.lastUpdate) + " 00:00:00";
                String e = dataFormat.format(firstTab.lastUpdate) + " 23:59:59";
                if (!force)
                    showHintDialog(R.string.loading);
                messageService.queryList(s, e, treeNode.getParentId(), treeNode.getName(), "20", 0);
            }
            break;
        case 1:
            secondTab.titleView.setText(dataFormat.format(secondTab.lastUpdate));
            if (secondTab.hasMore || endTime != null) {
                if (endTime != null) {
                    secondTab.refreshing = true;
                    String s = dataFormat.format(secondTab.lastUpdate) + " 00:00:00";
                    messageService.queryList(s, endTime, treeNode.getParentId(), treeNode.getName(), "20", 1);
                }
            } else {
                secondTab.refreshing = false;
                String s = dataFormat.format(secondTab.lastUpdate) + " 00:00:00";
                String e = dataFormat.format(secondTab.lastUpdate) + " 23:59:59";
                if (!force)
                    showHintDialog(R.string.loading3);
                messageService.queryList(s, e, treeNode.getParentId(), treeNode.getName(), "20", 1);
            }
            break;
        // Index 2 is thirdTab, the dqlabc tab, with its own loading text.
        case 2:
            thirdTab.titleView.setText(dataFormat.format(thirdTab.lastUpdate));
            if (thirdTab.hasMore || endTime != null) {
                if (endTime != null) {
                    thirdTab.refreshing = true;
                    String s = dataFormat.format(thirdTab.lastUpdate) + " 00:00:00";
                    messageService.queryList(s, endTime, treeNode.getParentId(), treeNode.getName(), "20", 2);
                }
            } else {
                thirdTab.refreshing = false;
                String s = dataFormat.format(thirdTab.lastUpdate) + " 00:00:00";
                String e = dataFormat.format(thirdTab.lastUpdate) + " 23:59:59";
                if (!force)
                    showHintDialog(R.string.loading5);
                messageService.queryList(s, e, treeNode.getParentId(), treeNode.getName(), "20", 2);
            }
            break;
        // Index 3 is fourthTab, the ajabc tab.
        case 3:
            fourthTab.titleView.setText(dataFormat.format(fourthTab.lastUpdate));
            if (fourthTab.hasMore || endTime != null) {
                if (endTime != null) {
                    fourthTab.refreshing = true;
                    String s = dataFormat.format(fourthTab.lastUpdate) + " 00:00:00";
                    messageService.queryList(s, endTime, treeNode.getParentId(), treeNode.getName(), "20", 3);
                }
            } else {
                fourthTab.refreshing = false;
                String s = dataFormat.format(fourthTab.lastUpdate) + " 00:00:00";
                String e = dataFormat.format(fourthTab.lastUpdate) + " 23:59:59";
                if (!force)
                    showHintDialog(R.string.loading6);
                messageService.queryList(s, e, treeNode.getParentId(), treeNode.getName(), "20", 3);
            }
            break;
        // Index 4 is fifthTab, the hzabc tab.
        case 4:
            fifthTab.titleView.setText(dataFormat.format(fifthTab.lastUpdate));
            if (fifthTab.hasMore || endTime != null) {
                if (endTime != null) {
                    fifthTab.refreshing = true;
                    String s = dataFormat.format(fifthTab.lastUpdate) + " 00:00:00";
                    messageService.queryList(s, endTime, treeNode.getParentId(), treeNode.getName(), "20", 4);
                }
            } else {
                fifthTab.refreshing = false;
                String s = dataFormat.format(fifthTab.lastUpdate) + " 00:00:00";
                String e = dataFormat.format(fifthTab.lastUpdate) + " 23:59:59";
                if (!force)
                    showHintDialog(R.string.loading4);
                messageService.queryList(s, e, treeNode.getParentId(), treeNode.getName(), "20", 4);
            }
            break;
        }
    }

    /**
     * Slides the old tab panel out, then the new one in; the third argument animates the outgoing
     * view and the fourth the incoming view, despite the parameter names.
     */
    private void animateIndicator(final View outView, final View inView, int inAnim, int outAnim) {
        // Every tab button is disabled so no new check change can start a second slide while this
        // one runs; this method does not enable them again.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            tabGroup.getChildAt(i).setEnabled(false);
        }

        // Set before the animations run, so the next tab change slides out the new panel even if
        // this slide has not finished.
        selectedIndicator = inView;
        final Animation showAnim = AnimationUtils.loadAnimation(this, outAnim);
        showAnim.setAnimationListener(new TabAnimationListener(this, inView));
        Animation hideAnim = AnimationUtils.loadAnimation(this, inAnim);
        // Chaining through onAnimationEnd keeps the incoming panel hidden until the outgoing one
        // has finished and is GONE.
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation a) {
                outView.setVisibility(View.GONE);
                inView.setVisibility(View.VISIBLE);
                inView.startAnimation(showAnim);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationStart(Animation a) {
            }

        });
        outView.startAnimation(hideAnim);

    }

    /**
     * Fades the calendar panel in or out; the visibility change is applied only when the fade
     * ends.
     */
    void toggleCalendar(final boolean show) {
        Animation animation = AnimationUtils.loadAnimation(this, show ? R.anim.fade_in : R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Until the fade ends getVisibility still reports the old state, which onClick and
                // onCheckedChanged use to decide whether the panel is open.
                calendarPanel.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }

        });
        calendarPanel.startAnimation(animation);
    }

    /**
     * Binds the title bar, tab strip and scroll arrows, then wires the five tabs the same way and
     * sets up the calendar; the tab states must already exist.
     */
    private void initViews() {
        Button backButton = (Button) findViewById(R.id.left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        Button calendarButton = (Button) findViewById(R.id.right_btn);
        calendarButton.setVisibility(View.VISIBLE);
        calendarButton.setText(R.string.calendar);
        calendarButton.setOnClickListener(this);
        TextView titleTextView = (TextView) findViewById(R.id.title_text);
        titleTextView.setText(R.string.message_view);

        this.tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
        this.tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        this.tabGroup.setOnCheckedChangeListener(this);
        this.indicatorImage = (ImageView) findViewById(R.id.indicator);

        Button scrollLeftButton = (Button) findViewById(R.id.scroll_backward);
        scrollLeftButton.setOnClickListener(this);

        Button scrollRightButton = (Button) findViewById(R.id.scroll_forward);
        scrollRightButton.setOnClickListener(this);

        this.tabScroll.setOnTouchListener(scrollTouchListener);

        // Each tab gets its own panel, date title and list; all five lists share this activity as
        // pull listener and the same click, swipe and image-load listeners.
        firstTab.emptyView = (LinearLayout) findViewById(R.id.message_panel);
        secondTab.emptyView = (LinearLayout) findViewById(R.id.message_panel2);
        fifthTab.emptyView = (LinearLayout) findViewById(R.id.message_panel5);
        thirdTab.emptyView = (LinearLayout) findViewById(R.id.message_panel3);
        fourthTab.emptyView = (LinearLayout) findViewById(R.id.message_panel4);

        firstTab.titleView = (TextView) findViewById(R.id.title);
        secondTab.titleView = (TextView) findViewById(R.id.title2);
        fifthTab.titleView = (TextView) findViewById(R.id.title5);
        thirdTab.titleView = (TextView) findViewById(R.id.title3);
        fourthTab.titleView = (TextView) findViewById(R.id.title4);

        firstTab.listView = (XListView) findViewById(R.id.device_list);
        secondTab.listView = (XListView) findViewById(R.id.device_list2);
        fifthTab.listView = (XListView) findViewById(R.id.device_list5);
        thirdTab.listView = (XListView) findViewById(R.id.device_list3);
        fourthTab.listView = (XListView) findViewById(R.id.device_list4);

        firstTab.listView.setPullLoadEnabled(true);
        secondTab.listView.setPullLoadEnabled(true);
        fifthTab.listView.setPullLoadEnabled(true);
        thirdTab.listView.setPullLoadEnabled(true);
        fourthTab.listView.setPullLoadEnabled(true);

        firstTab.listView.setPullListener(this);
        secondTab.listView.setPullListener(this);
        fifthTab.listView.setPullListener(this);
        thirdTab.listView.setPullListener(this);
        fourthTab.listView.setPullListener(this);

        firstTab.listView.setOnItemClickListener(itemClickListener);
        secondTab.listView.setOnItemClickListener(itemClickListener);
        fifthTab.listView.setOnItemClickListener(itemClickListener);
        thirdTab.listView.setOnItemClickListener(itemClickListener);
        fourthTab.listView.setOnItemClickListener(itemClickListener);

        firstTab.listView.setSwipeListener(listRefreshListener);
        secondTab.listView.setSwipeListener(listRefreshListener);
        fifthTab.listView.setSwipeListener(listRefreshListener);
        thirdTab.listView.setSwipeListener(listRefreshListener);
        fourthTab.listView.setSwipeListener(listRefreshListener);

        // Each adapter wraps its tab's own messages list, so clearing that list and calling
        // notifyDataSetChanged empties the view.
        firstTab.device = new CloudVideoAdapter(this, R.layout.cloud_video_item, firstTab.messages);
        secondTab.device = new CloudVideoAdapter(this, R.layout.cloud_video_item, secondTab.messages);
        fifthTab.device = new CloudVideoAdapter(this, R.layout.cloud_video_item, fifthTab.messages);
        thirdTab.device = new CloudVideoAdapter(this, R.layout.cloud_video_item, thirdTab.messages);
        fourthTab.device = new CloudVideoAdapter(this, R.layout.cloud_video_item, fourthTab.messages);

        firstTab.device.setLoadListener(adapterCallback);
        secondTab.device.setLoadListener(adapterCallback);
        fifthTab.device.setLoadListener(adapterCallback);
        thirdTab.device.setLoadListener(adapterCallback);
        fourthTab.device.setLoadListener(adapterCallback);

        firstTab.listView.setAdapter(firstTab.device);
        secondTab.listView.setAdapter(secondTab.device);
        fifthTab.listView.setAdapter(fifthTab.device);
        thirdTab.listView.setAdapter(thirdTab.device);
        fourthTab.listView.setAdapter(fourthTab.device);

        calendarPanel = findViewById(R.id.panel);
        // The calendar starts hidden; a click on the panel itself reaches onClick and closes it.
        calendarPanel.setVisibility(View.INVISIBLE);
        calendarPanel.setOnClickListener(this);

        calendar = (CalendarView) findViewById(R.id.calendar);
        calendar.setSelectionListener(this);
        // The calendar range runs from epoch 0 to 23:59:59 of today in the default time zone; if
        // parsing fails the range is left unset and the error is only printed.
        Date now = null;
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String s = simpleDataFormat.format(new Date(System.currentTimeMillis()));
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            now = sdf2.parse(s + " 23:59:59");
            calendar.setDateRange(0, now.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Matches the first load in initLayout, which is for tab 0.
        selectedIndicator = firstTab.emptyView;
        selectedTab = 0;
    }

    /**
     * Shows or hides the arrows with a 50 px margin; example: scrollRange 1000 and width 400 hide
     * the forward arrow once scrollX reaches 550, and the back arrow while scrollX is below 50.
     */
    final void updateScrollArrows() {
        if (tabScroll.getScrollX() < 50) {
            findViewById(R.id.scroll_backward).setVisibility(View.GONE);
        } else {
            findViewById(R.id.scroll_backward).setVisibility(View.VISIBLE);
        }
        if (scrollRange <= tabScroll.getScrollX() + 50 + tabScroll.getWidth()) {
            findViewById(R.id.scroll_forward).setVisibility(View.GONE);
        } else {
            findViewById(R.id.scroll_forward).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: tab states first, since initViews writes into them; then the query manager
     * and treeNode, both needed by the first loadMessages call.
     */
    @Override
    protected void initLayout() {
        this.setContentView(R.layout.message_view);

        firstTab = new MessageTabState(this);
        secondTab = new MessageTabState(this);
        fifthTab = new MessageTabState(this);
        thirdTab = new MessageTabState(this);
        fourthTab = new MessageTabState(this);

        initViews();

        messageService = new QueryManager(this);
        // treeNode must be read before the first load, because every query uses its parent id
        // and name.
        treeNode = (PlaybackRecord) getIntent().getSerializableExtra("treenode");
        loadMessages(0, null, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onInfo(CameraResponse response) {
    }

    @Override
    public void onDetail(ScheduleItem playbackList) {
    }

    /**
     * Month results for the calendar are handed to the UI thread together with their month key and
     * tab index.
     */
    @Override
    public void onItem(final ItemGroup itemGroup, final String month, final int tab) {
        runOnUiThread(new MessageListResultHandler(this, itemGroup, tab, month));
    }

    /**
     * A page of messages for one tab is handed to the UI thread, where MessageListUpdater applies
     * it to that tab.
     */
    @Override
    public void onList(final ArrayList<NoticeItem> result, final int tab) {
        runOnUiThread(new MessageListUpdater(this, tab, result));
    }

    /**
     * Closes the calendar and reloads the checked tab for the chosen day; the switch is on the
     * radio id, so each id maps to its own tab index.
     */
    @Override
    public void onDateSelected(Date date) {
        toggleCalendar(false);
        switch (tabGroup.getCheckedRadioButtonId()) {
        case R.id.giabc:
            firstTab.lastUpdate = date;
            // Clearing hasMore makes loadMessages take the full-day branch; the old rows are
            // removed and their bitmaps recycled before the new query.
            firstTab.hasMore = false;
            firstTab.messages.clear();
            firstTab.device.recycleBitmaps();
            firstTab.device.notifyDataSetChanged();
            loadMessages(0, null, false);
            break;
        case R.id.zjabc:
            secondTab.lastUpdate = date;
            secondTab.hasMore = false;
            secondTab.messages.clear();
            secondTab.device.recycleBitmaps();
            secondTab.device.notifyDataSetChanged();
            loadMessages(1, null, false);
            break;
        case R.id.hzabc:
            fifthTab.lastUpdate = date;
            fifthTab.hasMore = false;
            fifthTab.messages.clear();
            fifthTab.device.recycleBitmaps();
            fifthTab.device.notifyDataSetChanged();
            loadMessages(4, null, false);
            break;
        case R.id.dqlabc:
            thirdTab.lastUpdate = date;
            thirdTab.hasMore = false;
            thirdTab.messages.clear();
            thirdTab.device.recycleBitmaps();
            thirdTab.device.notifyDataSetChanged();
            loadMessages(2, null, false);
            break;
        case R.id.ajabc:
            fourthTab.lastUpdate = date;
            fourthTab.hasMore = false;
            fourthTab.messages.clear();
            fourthTab.device.recycleBitmaps();
            fourthTab.device.notifyDataSetChanged();
            loadMessages(3, null, false);
            break;
        }
    }

    /**
     * Marks the days of a newly shown month for the visible tab, chosen by selectedTab; months are
     * keyed as "yyyy-MM".
     */
    @Override
    public void onMonthChanged(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Map<String, ArrayList<Integer>> cache = null;
        int tab = selectedTab;
        switch (selectedTab) {
        case 0:
            cache = firstTab.messageCache;
            break;
        case 1:
            cache = secondTab.messageCache;
            break;
        case 2:
            cache = thirdTab.messageCache;
            break;
        case 3:
            cache = fourthTab.messageCache;
            break;
        case 4:
            cache = fifthTab.messageCache;
            break;
        }
        String temp = sdf.format(date);
        // On a miss the month is queried and the marked days arrive later through onItem with the
        // same tab; a hit is applied at once.
        if (cache == null || cache.get(temp) == null) {
            showHintDialog(R.string.loading8);
            messageService.queryItem(treeNode.getName(), temp, tab);
        } else {
            calendar.setMarkedDays(cache.get(temp));
        }
    }

    /**
     * Reloads the checked tab's current day with force set, so no loading dialog appears; hasMore
     * is cleared first for the same reason as in onDateSelected.
     */
    @Override
    public void relogin() {
        switch (tabGroup.getCheckedRadioButtonId()) {
        case R.id.giabc:
            firstTab.hasMore = false;
            loadMessages(0, null, true);
            break;
        case R.id.zjabc:
            secondTab.hasMore = false;
            loadMessages(1, null, true);
            break;
        case R.id.hzabc:
            fifthTab.hasMore = false;
            loadMessages(4, null, true);
            break;
        case R.id.dqlabc:
            thirdTab.hasMore = false;
            loadMessages(2, null, true);
            break;
        case R.id.ajabc:
            fourthTab.hasMore = false;
            loadMessages(3, null, true);
            break;
        }
    }

    /**
     * Requests the next page of the checked tab, ending at the start time of its last loaded
     * message.
     */
    @Override
    public void onLoadMore() {
        try {
            switch (tabGroup.getCheckedRadioButtonId()) {
            case R.id.giabc:
                loadMessages(0, firstTab.messages.getLast().getStartTime(), false);
                break;
            case R.id.zjabc:
                loadMessages(1, secondTab.messages.getLast().getStartTime(), false);
                break;
            case R.id.hzabc:
                loadMessages(4, fifthTab.messages.getLast().getStartTime(), false);
                break;
            case R.id.dqlabc:
                loadMessages(2, thirdTab.messages.getLast().getStartTime(), false);
                break;
            case R.id.ajabc:
                loadMessages(3, fourthTab.messages.getLast().getStartTime(), false);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the arrows on every touch of the strip; returning false leaves scrolling to the
     * scroll view itself.
     */
    private View.OnTouchListener scrollTouchListener = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            updateScrollArrows();
            return false;
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

    /**
     * Switches panels, moves the indicator and scrolls the strip for the newly checked tab; an
     * open calendar is closed first.
     */
    @Override
    public void onCheckedChanged(RadioGroup arg0, int which) {
        if (calendarPanel.getVisibility() == View.VISIBLE) {
            toggleCalendar(false);
        }
        hideToast();
        AnimationSet animSet = new AnimationSet(true);
        TranslateAnimation translateAnim = null;

        switch (which) {
        case R.id.giabc:
            animateIndicator(selectedIndicator, firstTab.emptyView, R.anim.slide_in_left, R.anim.slide_out_right);
            selectedTab = 0;
            translateAnim = new TranslateAnimation(indicatorX, getResources().getDimension(R.dimen.left_tab_position),
                    0.0f, 0.0f);
            indicatorX = getResources().getDimension(R.dimen.left_tab_position);
            break;
        case R.id.zjabc:
            // The slide direction compares the old index with the new one: a higher old index
            // slides in from the left, otherwise from the right.
            if (selectedTab > 1)
                animateIndicator(selectedIndicator, secondTab.emptyView, R.anim.slide_in_left, R.anim.slide_out_right);
            else
                animateIndicator(selectedIndicator, secondTab.emptyView, R.anim.slide_in_right, R.anim.slide_out_left);
            selectedTab = 1;
            translateAnim = new TranslateAnimation(indicatorX,
                    getResources().getDimension(R.dimen.middle_left_tab_position), 0.0f, 0.0f);
            indicatorX = getResources().getDimension(R.dimen.middle_left_tab_position);
            break;
        case R.id.hzabc:
            // With indices 0 to 4 this test is never true, so this tab always uses the
            // slide_in_right pair.
            if (selectedTab > 4)
                animateIndicator(selectedIndicator, fifthTab.emptyView, R.anim.slide_in_left, R.anim.slide_out_right);
            else
                animateIndicator(selectedIndicator, fifthTab.emptyView, R.anim.slide_in_right, R.anim.slide_out_left);
            selectedTab = 4;
            translateAnim = new TranslateAnimation(indicatorX,
                    getResources().getDimension(R.dimen.middle_tab_position), 0.0f, 0.0f);
            indicatorX = getResources().getDimension(R.dimen.middle_tab_position);
            break;
        case R.id.dqlabc:
            if (selectedTab > 2)
                animateIndicator(selectedIndicator, thirdTab.emptyView, R.anim.slide_in_left, R.anim.slide_out_right);
            else
                animateIndicator(selectedIndicator, thirdTab.emptyView, R.anim.slide_in_right, R.anim.slide_out_left);
            selectedTab = 2;
            translateAnim = new TranslateAnimation(indicatorX,
                    getResources().getDimension(R.dimen.middle_right_tab_position), 0.0f, 0.0f);
            indicatorX = getResources().getDimension(R.dimen.middle_right_tab_position);
            break;
        case R.id.ajabc:
            // The ajabc tab always slides in from the right and giabc always from the left,
            // whatever tab was shown before.
            animateIndicator(selectedIndicator, fourthTab.emptyView, R.anim.slide_in_right, R.anim.slide_out_left);
            selectedTab = 3;
            translateAnim = new TranslateAnimation(indicatorX,
                    getResources().getDimension(R.dimen.right_tab_position), 0.0f, 0.0f);
            indicatorX = getResources().getDimension(R.dimen.right_tab_position);
            break;
        }

        // The 100 ms move keeps its end position through fill-after, and indicatorX already holds
        // that end for the next move.
        animSet.addAnimation(translateAnim);
        animSet.setFillBefore(false);
        animSet.setFillAfter(true);
        animSet.setDuration(100);
        indicatorImage.startAnimation(animSet);
        // Scrolls so the selected tab sits where the middle-left tab would; negative results, as
        // for the left tab, are clamped to 0 by HorizontalScrollView.
        tabScroll.scrollTo((int) (indicatorX - getResources().getDimension(R.dimen.middle_left_tab_position)), 0);
        updateScrollArrows();
    }

    private CloudLoadListener adapterCallback = new ImageLoadedListener(this);
    private ListScrollListener listRefreshListener = new MessageScrollListener(this);

    /**
     * Any click other than the calendar button closes an open calendar before the click is
     * handled.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.right_btn) {
            if (calendarPanel.getVisibility() == View.VISIBLE) {
                toggleCalendar(false);
            }
        }
        switch (view.getId()) {
        case R.id.left_btn:
            finish();
            break;
        case R.id.right_btn:
            if (calendarPanel.getVisibility() == View.VISIBLE) {
                toggleCalendar(false);
            } else {
                // Opening the calendar shows the checked tab's day and marks that month; tab stays
                // -1 when no radio is checked.
                SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM");
                String mon = "";
                int tab = -1;
                Map<String, ArrayList<Integer>> cache = null;
                switch (tabGroup.getCheckedRadioButtonId()) {
                case R.id.giabc:
                    mon = sdFormat.format(firstTab.lastUpdate);
                    tab = 0;
                    cache = firstTab.messageCache;
                    calendar.setDate(firstTab.lastUpdate.getTime());
                    break;
                case R.id.zjabc:
                    mon = sdFormat.format(secondTab.lastUpdate);
                    tab = 1;
                    cache = secondTab.messageCache;
                    calendar.setDate(secondTab.lastUpdate.getTime());
                    break;
                case R.id.hzabc:
                    mon = sdFormat.format(fifthTab.lastUpdate);
                    tab = 4;
                    cache = fifthTab.messageCache;
                    calendar.setDate(fifthTab.lastUpdate.getTime());
                    break;
                case R.id.dqlabc:
                    mon = sdFormat.format(thirdTab.lastUpdate);
                    tab = 2;
                    cache = thirdTab.messageCache;
                    calendar.setDate(thirdTab.lastUpdate.getTime());
                    break;
                case R.id.ajabc:
                    mon = sdFormat.format(fourthTab.lastUpdate);
                    tab = 3;
                    cache = fourthTab.messageCache;
                    calendar.setDate(fourthTab.lastUpdate.getTime());
                    break;
                }
                // Known month: mark days and show the calendar now; unknown month: query it and
                // wait for onItem.
                if (cache == null || cache.get(mon) == null) {
                    showHintDialog(R.string.loading8);
                    messageService.queryItem(treeNode.getName(), mon, tab);
                } else {
                    calendar.setMarkedDays(cache.get(mon));
                    toggleCalendar(true);
                }
            }
            break;
        case R.id.scroll_backward:
            tabScroll.smoothScrollTo(0, 0);
            findViewById(R.id.scroll_backward).setVisibility(View.GONE);
            findViewById(R.id.scroll_forward).setVisibility(View.VISIBLE);
            break;
        case R.id.scroll_forward:
            // Scrolls to the far end; example: scrollRange 1000 and width 400 scroll to 600.
            tabScroll.smoothScrollTo(scrollRange - tabScroll.getWidth(), 0);
            findViewById(R.id.scroll_forward).setVisibility(View.GONE);
            findViewById(R.id.scroll_backward).setVisibility(View.VISIBLE);
            break;
        }
    }

    /**
     * Recycles the row bitmaps held by each tab adapter before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (firstTab.device != null)
            firstTab.device.recycleBitmaps();
        if (secondTab.device != null)
            secondTab.device.recycleBitmaps();
        if (fifthTab.device != null)
            fifthTab.device.recycleBitmaps();
        if (thirdTab.device != null)
            thirdTab.device.recycleBitmaps();
        if (fourthTab.device != null)
            fourthTab.device.recycleBitmaps();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The strip's content width is read here, after layout, and is refreshed on every focus
        // change.
        scrollRange = tabScroll.getChildAt(tabScroll.getChildCount() - 1).getRight();
        updateScrollArrows();
        super.onWindowFocusChanged(hasFocus);
    }
}
