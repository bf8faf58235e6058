/*
 * Toggles whether the password field shows its text. It flips the activity's shared
 * passwordVisible flag and picks the transformation method and the eye icon from the new value.
 * Because the text is redrawn on the switch, the cursor is moved to the end afterwards.
 */
package com.zentalix.camera;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

class PasswordToggleClickListener implements View.OnClickListener
{
    final SetCameraActivity activity;

    PasswordToggleClickListener(SetCameraActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View arg0)
    {
        // The flag starts as false, so the first click shows plain text with the eye icon, and the
        // next click masks it again.
        activity.passwordVisible = !activity.passwordVisible;

        if (activity.passwordVisible)
        {
            // HideReturnsTransformationMethod leaves the characters visible, unlike
            // PasswordTransformationMethod below.
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.passwordToggle.setBackgroundResource(R.drawable.eye);
        }
        else
        {
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.passwordToggle.setBackgroundResource(R.drawable.eye_disable);
        }

        CharSequence text = activity.passwordInput.getText();

        // keep the cursor at the end after switching the transformation
        if (text instanceof Spannable)
        {
            Spannable span = (Spannable) text;
            Selection.setSelection(span, text.length());
        }
    }
}
