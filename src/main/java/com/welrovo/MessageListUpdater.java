package com.welrovo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 消息列表更新任务
 * 更新消息ListView
 */
class MessageListUpdater implements Runnable {
    /**
     * Owning activity whose tab states, dialog and warnings this task updates.
     */
    final MessageActivity activity;
    private final ArrayList items;
    private final int tab;

    /**
     * t selects which tab (0 to 4) the list belongs to; list may be null, empty or a page of
     * results.
     */
    MessageListUpdater(MessageActivity activity, int t, ArrayList list) {
        this.activity = activity;
        tab = t;
        items = list;
    }

    @Override
    public void run() {

        // The list load has finished, so the loading dialog is closed before any result is shown.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // The current time is formatted as HH:mm:ss, e.g. 14:05:09, and passed to the list view
        // with each successful load.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String date = formatter.format(new Date(System.currentTimeMillis()));
        // Each case applies the same steps to its own tab state; any other tab value does nothing.
        switch (tab) {
            case 0:
                // A non-empty result always updates the list; null or empty only shows a warning,
                // and only when that tab is the visible one.
                if (items != null && items.size() > 0) {
                    // When refreshing is true the new page is appended, so 20 or more items passes
                    // true and fewer passes false.
                    if (activity.tab0.refreshing) {
                        if (items.size() >= 20) {
                            activity.tab0.listView.a(true);
                        } else {
                            activity.tab0.listView.a(false);
                        }
                    } else {
                        // When replacing the list, old items and the adapter's bitmaps are dropped
                        // before the new page is added.
                        activity.tab0.messages.clear();
                        activity.tab0.device.recycleBitmaps();
                        activity.tab0.hasMore = true;
                        // Here only a page of exactly 20 calls a(true); fewer items make no call.
                        if (items.size() == 20) {
                            activity.tab0.listView.a(true);
                        }
                    }
                    activity.tab0.listView.a(date);
                    // Items are added after clear, so a replace leaves only this page and an
                    // append keeps the earlier pages.
                    activity.tab0.messages.addAll(items);
                    activity.tab0.device.notifyDataSetChanged();
                } else if (!activity.tab0.refreshing && R.id.MessageTab0Button == activity.radioGroup.getCheckedRadioButtonId()) {
                    activity.tab0.listView.a(false);
                    // An empty list gives the tab's own no-data message; a null list gives the
                    // generic pull failure message.
                    if (items != null && items.size() == 0) {
                        activity.showWarning(activity.getString(R.string.msg_err_002));
                    } else {
                        activity.showWarning(activity.getString(R.string.pull_fail));
                    }
                }
                // These two calls run on every path of this case, including a warning or no
                // change.
                activity.tab0.listView.a();
                activity.tab0.listView.b();
                break;
            case 1:
                if (items != null && items.size() > 0) {
                    if (activity.tab1.refreshing) {
                        if (items.size() >= 20) {
                            activity.tab1.listView.a(true);
                        } else {
                            activity.tab1.listView.a(false);
                        }
                    } else {
                        activity.tab1.messages.clear();
                        activity.tab1.device.recycleBitmaps();
                        activity.tab1.hasMore = true;
                        if (items.size() == 20) {
                            activity.tab1.listView.a(true);
                        }
                    }
                    activity.tab1.listView.a(date);
                    activity.tab1.messages.addAll(items);
                    activity.tab1.device.notifyDataSetChanged();
                } else if (!activity.tab1.refreshing && R.id.MessageTab1Button == activity.radioGroup.getCheckedRadioButtonId()) {
                    activity.tab1.listView.a(false);
                    if (items != null && items.size() == 0) {
                        activity.showWarning(activity.getString(R.string.msg_err_003));
                    } else {
                        activity.showWarning(activity.getString(R.string.pull_fail));
                    }
                }
                activity.tab1.listView.a();
                activity.tab1.listView.b();
                break;
            case 2:
                if (items != null && items.size() > 0) {
                    if (activity.tab2.refreshing) {
                        if (items.size() >= 20) {
                            activity.tab2.listView.a(true);
                        } else {
                            activity.tab2.listView.a(false);
                        }
                    } else {
                        activity.tab2.messages.clear();
                        activity.tab2.device.recycleBitmaps();
                        activity.tab2.hasMore = true;
                        if (items.size() == 20) {
                            activity.tab2.listView.a(true);
                        }
                    }
                    activity.tab2.listView.a(date);
                    activity.tab2.messages.addAll(items);
                    activity.tab2.device.notifyDataSetChanged();
                } else if (!activity.tab2.refreshing && R.id.MessageTab2Button == activity.radioGroup.getCheckedRadioButtonId()) {
                    activity.tab2.listView.a(false);
                    if (items != null && items.size() == 0) {
                        activity.showWarning(activity.getString(R.string.msg_err_005));
                    } else {
                        activity.showWarning(activity.getString(R.string.pull_fail));
                    }
                }
                activity.tab2.listView.a();
                activity.tab2.listView.b();
                break;
            case 3:
                if (items != null && items.size() > 0) {
                    if (activity.tab3.refreshing) {
                        if (items.size() >= 20) {
                            activity.tab3.listView.a(true);
                        } else {
                            activity.tab3.listView.a(false);
                        }
                    } else {
                        activity.tab3.messages.clear();
                        activity.tab3.device.recycleBitmaps();
                        activity.tab3.hasMore = true;
                        if (items.size() == 20) {
                            activity.tab3.listView.a(true);
                        }
                    }
                    activity.tab3.listView.a(date);
                    activity.tab3.messages.addAll(items);
                    activity.tab3.device.notifyDataSetChanged();
                } else if (!activity.tab3.refreshing && R.id.MessageTab3Button == activity.radioGroup.getCheckedRadioButtonId()) {
                    activity.tab3.listView.a(false);
                    if (items != null && items.size() == 0) {
                        activity.showWarning(activity.getString(R.string.msg_err_006));
                    } else {
                        activity.showWarning(activity.getString(R.string.pull_fail));
                    }
                }
                activity.tab3.listView.a();
                activity.tab3.listView.b();
                break;
            case 4:
                if (items != null && items.size() > 0) {
                    if (activity.tab4.refreshing) {
                        if (items.size() >= 20) {
                            activity.tab4.listView.a(true);
                        } else {
                            activity.tab4.listView.a(false);
                        }
                    } else {
                        activity.tab4.messages.clear();
                        activity.tab4.device.recycleBitmaps();
                        activity.tab4.hasMore = true;
                        if (items.size() == 20) {
                            activity.tab4.listView.a(true);
                        }
                    }
                    activity.tab4.listView.a(date);
                    activity.tab4.messages.addAll(items);
                    activity.tab4.device.notifyDataSetChanged();
                } else if (!activity.tab4.refreshing && R.id.MessageTab4Button == activity.radioGroup.getCheckedRadioButtonId()) {
                    activity.tab4.listView.a(false);
                    if (items != null && items.size() == 0) {
                        activity.showWarning(activity.getString(R.string.msg_err_004));
                    } else {
                        activity.showWarning(activity.getString(R.string.pull_fail));
                    }
                }
                activity.tab4.listView.a();
                activity.tab4.listView.b();
                break;
            default:
                break;

        }
    }
}
