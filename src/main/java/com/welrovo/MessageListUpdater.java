/*
 * Applies a fetched batch of messages to one of MessageActivity's five tabs on the UI thread.
 * After dismissing hintDialog it stamps the current time, then works on the MessageTabState picked
 * by tab. It appends the batch when refreshing is true and replaces the list when it is false,
 * then updates pull-to-load, the header hint and the adapter. A null or empty batch warns only
 * when the tab is not refreshing and its radio button is checked. Every case ends by stopping both
 * the refresh and load-more animations.
 */
package com.welrovo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 消息列表更新任务
 * 更新消息ListView
 */
class MessageListUpdater implements Runnable {
    final MessageActivity activity;
    private final ArrayList items;
    private final int tab;

    MessageListUpdater(MessageActivity activity, int t, ArrayList list) {
        this.activity = activity;
        tab = t;
        items = list;
    }

    @Override
    public void run() {

        // The dialog is closed before any list work, so it is gone even when the tab value matches
        // no case.
        if (activity.hintDialog != null && activity.hintDialog.isShowing()) {
            activity.hintDialog.dismiss();
        }
        // The header hint shows the wall-clock time of this update, for example 14:05:09, not the
        // time of the messages.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String date = formatter.format(new Date(System.currentTimeMillis()));
        // The five cases repeat the same steps against firstTab through fifthTab. Only the checked
        // radio id and the empty-list warning string differ, so an edit to one case usually
        // belongs in all five.
        switch (tab) {
            case 0:
                if (items != null && items.size() > 0) {
                    // When refreshing is true the batch is appended: 20 or more items keep
                    // pull-to-load on, fewer switch it off; for example, 20 items enable it and 7
                    // disable it.
                    if (activity.firstTab.refreshing) {
                        if (items.size() >= 20) {
                            activity.firstTab.listView.setPullLoadEnabled(true);
                        } else {
                            activity.firstTab.listView.setPullLoadEnabled(false);
                        }
                    } else {
                        // Otherwise the list is replaced: old messages are cleared and the
                        // adapter's bitmaps recycled before the new batch is added.
                        activity.firstTab.messages.clear();
                        activity.firstTab.device.recycleBitmaps();
                        // hasMore is set only on replacement; appends leave it as it was.
                        activity.firstTab.hasMore = true;
                        // On replacement only exactly 20 items turn pull-to-load on; any other
                        // count, say 12, leaves the earlier setting unchanged.
                        if (items.size() == 20) {
                            activity.firstTab.listView.setPullLoadEnabled(true);
                        }
                    }
                    // The header hint changes only when the batch has items; failures keep the
                    // previous time.
                    activity.firstTab.listView.setHeaderHint(date);
                    // Both modes share this append, so in replace mode the cleared list is
                    // refilled with just this batch.
                    activity.firstTab.messages.addAll(items);
                    // notifyDataSetChanged after addAll makes the adapter redraw with the new
                    // rows.
                    activity.firstTab.device.notifyDataSetChanged();
                } else if (!activity.firstTab.refreshing && R.id.giabc == activity.tabGroup.getCheckedRadioButtonId()) {
                    // Reached for both null and empty batches, but only when the tab is not
                    // refreshing and its button is the checked one; otherwise the failure shows no
                    // warning.
                    activity.firstTab.listView.setPullLoadEnabled(false);
                    // An empty list gets msg_err_002 and a null one gets pull_fail.
                    if (items != null && items.size() == 0) {
                        activity.showWarning(activity.getString(R.string.msg_err_002));
                    } else {
                        activity.showWarning(activity.getString(R.string.pull_fail));
                    }
                }
                // Both animations stop on every path through the case, including success and a
                // failure that shows no warning.
                activity.firstTab.listView.stopRefresh();
                activity.firstTab.listView.stopLoadMore();
                break;
            // Same steps for secondTab, with checked id zjabc and empty-list warning msg_err_003.
            case 1:
                if (items != null && items.size() > 0) {
                    if (activity.secondTab.refreshing) {
                        if (items.size() >= 20) {
                            activity.secondTab.listView.setPullLoadEnabled(true);
                        } else {
                            activity.secondTab.listView.setPullLoadEnabled(false);
                        }
                    } else {
                        activity.secondTab.messages.clear();
                        activity.secondTab.device.recycleBitmaps();
                        activity.secondTab.hasMore = true;
                        if (items.size() == 20) {
                            activity.secondTab.listView.setPullLoadEnabled(true);
                        }
                    }
                    activity.secondTab.listView.setHeaderHint(date);
                    activity.secondTab.messages.addAll(items);
                    activity.secondTab.device.notifyDataSetChanged();
                } else if (!activity.secondTab.refreshing && R.id.zjabc == activity.tabGroup.getCheckedRadioButtonId()) {
                    activity.secondTab.listView.setPullLoadEnabled(false);
                    if (items != null && items.size() == 0) {
                        activity.showWarning(activity.getString(R.string.msg_err_003));
                    } else {
                        activity.showWarning(activity.getString(R.string.pull_fail));
                    }
                }
                activity.secondTab.listView.stopRefresh();
                activity.secondTab.listView.stopLoadMore();
                break;
            // Same steps for thirdTab, with dqlabc and msg_err_005.
            case 2:
                if (items != null && items.size() > 0) {
                    if (activity.thirdTab.refreshing) {
                        if (items.size() >= 20) {
                            activity.thirdTab.listView.setPullLoadEnabled(true);
                        } else {
                            activity.thirdTab.listView.setPullLoadEnabled(false);
                        }
                    } else {
                        activity.thirdTab.messages.clear();
                        activity.thirdTab.device.recycleBitmaps();
                        activity.thirdTab.hasMore = true;
                        if (items.size() == 20) {
                            activity.thirdTab.listView.setPullLoadEnabled(true);
                        }
                    }
                    activity.thirdTab.listView.setHeaderHint(date);
                    activity.thirdTab.messages.addAll(items);
                    activity.thirdTab.device.notifyDataSetChanged();
                } else if (!activity.thirdTab.refreshing && R.id.dqlabc == activity.tabGroup.getCheckedRadioButtonId()) {
                    activity.thirdTab.listView.setPullLoadEnabled(false);
                    if (items != null && items.size() == 0) {
                        activity.showWarning(activity.getString(R.string.msg_err_005));
                    } else {
                        activity.showWarning(activity.getString(R.string.pull_fail));
                    }
                }
                activity.thirdTab.listView.stopRefresh();
                activity.thirdTab.listView.stopLoadMore();
                break;
            // Same steps for fourthTab, with ajabc and msg_err_006.
            case 3:
                if (items != null && items.size() > 0) {
                    if (activity.fourthTab.refreshing) {
                        if (items.size() >= 20) {
                            activity.fourthTab.listView.setPullLoadEnabled(true);
                        } else {
                            activity.fourthTab.listView.setPullLoadEnabled(false);
                        }
                    } else {
                        activity.fourthTab.messages.clear();
                        activity.fourthTab.device.recycleBitmaps();
                        activity.fourthTab.hasMore = true;
                        if (items.size() == 20) {
                            activity.fourthTab.listView.setPullLoadEnabled(true);
                        }
                    }
                    activity.fourthTab.listView.setHeaderHint(date);
                    activity.fourthTab.messages.addAll(items);
                    activity.fourthTab.device.notifyDataSetChanged();
                } else if (!activity.fourthTab.refreshing && R.id.ajabc == activity.tabGroup.getCheckedRadioButtonId()) {
                    activity.fourthTab.listView.setPullLoadEnabled(false);
                    if (items != null && items.size() == 0) {
                        activity.showWarning(activity.getString(R.string.msg_err_006));
                    } else {
                        activity.showWarning(activity.getString(R.string.pull_fail));
                    }
                }
                activity.fourthTab.listView.stopRefresh();
                activity.fourthTab.listView.stopLoadMore();
                break;
            // Same steps for fifthTab, with hzabc and msg_err_004; the warning ids do not follow
            // tab order.
            case 4:
                if (items != null && items.size() > 0) {
                    if (activity.fifthTab.refreshing) {
                        if (items.size() >= 20) {
                            activity.fifthTab.listView.setPullLoadEnabled(true);
                        } else {
                            activity.fifthTab.listView.setPullLoadEnabled(false);
                        }
                    } else {
                        activity.fifthTab.messages.clear();
                        activity.fifthTab.device.recycleBitmaps();
                        activity.fifthTab.hasMore = true;
                        if (items.size() == 20) {
                            activity.fifthTab.listView.setPullLoadEnabled(true);
                        }
                    }
                    activity.fifthTab.listView.setHeaderHint(date);
                    activity.fifthTab.messages.addAll(items);
                    activity.fifthTab.device.notifyDataSetChanged();
                } else if (!activity.fifthTab.refreshing && R.id.hzabc == activity.tabGroup.getCheckedRadioButtonId()) {
                    activity.fifthTab.listView.setPullLoadEnabled(false);
                    if (items != null && items.size() == 0) {
                        activity.showWarning(activity.getString(R.string.msg_err_004));
                    } else {
                        activity.showWarning(activity.getString(R.string.pull_fail));
                    }
                }
                activity.fifthTab.listView.stopRefresh();
                activity.fifthTab.listView.stopLoadMore();
                break;
            // Any other tab value updates no list and leaves every animation running.
            default:
                break;

        }
    }
}
