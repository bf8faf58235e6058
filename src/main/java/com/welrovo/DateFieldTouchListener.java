/*
 * Touch handler shared by AlarmCaptureActivity's start and end date and time fields; it replaces
 * typing with picker dialogs. On ACTION_DOWN it sets the field's input type to TYPE_NULL so no
 * soft keyboard appears. It seeds a Calendar from startMillis, or from endMillis for the end
 * fields, and logs an analytics event. It then opens the date or time picker with
 * dateChangeListener and the field's view id, so the listener can tell which field changed.
 */
package com.welrovo;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

class DateFieldTouchListener implements View.OnTouchListener {
    final AlarmCaptureActivity activity;

    DateFieldTouchListener(AlarmCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((EditText) v).setInputType(InputType.TYPE_NULL);
            Calendar calendar = Calendar.getInstance();
            switch (v.getId()) {
                case R.id.start_date_edit:
                case R.id.end_date_edit:
                    // 使用日历组件
                    calendar.setTimeInMillis(activity.startMillis);
                    // The start value loaded just above is overwritten for the end field, so each
                    // picker opens on its own field's current value.
                    if (v.getId() == R.id.end_date_edit) {
                        calendar.setTimeInMillis(activity.endMillis);
                        MobclickAgent.onEvent(activity, String.valueOf(603));
                    } else {
                        MobclickAgent.onEvent(activity, String.valueOf(601));
                    }
                    activity.dialog.showDatePicker(calendar, activity.dateChangeListener, v.getId());
                    break;
                case R.id.start_time_edit:
                case R.id.end_time_edit:
                    calendar.setTimeInMillis(activity.startMillis);
                    if (v.getId() == R.id.end_time_edit) {
                        calendar.setTimeInMillis(activity.endMillis);
                        MobclickAgent.onEvent(activity, String.valueOf(604));
                    } else {
                        MobclickAgent.onEvent(activity, String.valueOf(602));
                    }
                    activity.dialog.showTimePicker(calendar, activity.dateChangeListener, v.getId());
                    break;
            }
        }
        // Returning true for every event consumes the whole gesture, so the EditText's own touch
        // handling never runs.
        return true;
    }
}
