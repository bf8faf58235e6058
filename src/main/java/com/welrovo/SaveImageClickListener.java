/*
 * Saves the downloaded picture to the gallery through CommonUtils and shows msg_058 only when
 * saving reports success. With no bitmap yet, or when saving fails, a tap shows nothing.
 */
package com.welrovo;

import android.view.View;

import com.app.core.CommonUtils;
import com.quatevex.util.playback.ToastUtil;

/**
 * 消息详情页图片保存
 */
class SaveImageClickListener implements View.OnClickListener {
    final MsgDetailActivity activity;

    SaveImageClickListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.imageBitmap != null) {
            if (CommonUtils.saveBitmapToGallery(activity, activity.imageBitmap)) {
                ToastUtil.showToast(activity, activity.getString(R.string.msg_058));
            }
        }
    }
}
