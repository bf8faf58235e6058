package com.welrovo;

import android.view.View;

/**
 * 消息详情页加载图片重试
 */
class RetryClickListener implements View.OnClickListener {
    /**
     * Detail activity whose detail load is restarted.
     */
    final MsgDetailActivity activity;

    RetryClickListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Every tap starts the picture download again.
     */
    @Override
    public void onClick(View v) {
        activity.loadMsgDetail();
    }
}
