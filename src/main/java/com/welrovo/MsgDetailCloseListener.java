/*
 * Closes MsgDetailActivity by calling finish when its close widget reports a close.
 */
package com.welrovo;

import newv.szy.widget.OnCloseListener;

/**
 * 消息详情页关闭
 */
class MsgDetailCloseListener implements OnCloseListener {
    final MsgDetailActivity activity;

    MsgDetailCloseListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
