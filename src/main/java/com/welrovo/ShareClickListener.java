/*
 * On click, hands the message's image path to ShareResultListener.shareToWechat with arguments 2
 * and true, then calls finish on the OnekeyShare passed to the constructor.
 */
package com.welrovo;

import android.view.View;

import com.zentalix.wxapi.ShareResultListener;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * OneKeyShare按钮点击事件处理
 */
class ShareClickListener implements View.OnClickListener {
    private final OnekeyShare share;
    final MsgDetailActivity activity;

    ShareClickListener(MsgDetailActivity activity, OnekeyShare share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        ShareResultListener sc = new ShareResultListener(activity);
        sc.shareToWechat(activity.message.getImagePath(), 2, true);
        share.finish();
    }
}
