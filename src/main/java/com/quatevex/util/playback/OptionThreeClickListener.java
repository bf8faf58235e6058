/*
 * Handles the smooth button: it marks smooth as selected, reports choice 3 and closes the dialog.
 * ChoiceDialog passes the buttons and icons in the order smooth, standard, high, under the names
 * btnDetails, btnImperial and btnUSCS and their matching icons.
 */
package com.quatevex.util.playback;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

class OptionThreeClickListener implements View.OnClickListener{

    final ChoiceDialog owner;
    private final int defaultSelection;
    private final Button btnDetails;
    private final Button btnImperial;
    private final Button btnUSCS;
    private final ImageView iconDetails;
    private final ImageView iconImperial;
    private final ImageView iconUSCS;
    private final DialogChoiceListener callback;
    private final Dialog dialog;

    OptionThreeClickListener(final ChoiceDialog owner, final int defaultSelection, final Button btnDetails, final Button btnImperial, final Button btnUSCS, final ImageView iconDetails, final ImageView iconImperial, final ImageView iconUSCS, final DialogChoiceListener callback, final Dialog dialog) {
        this.owner = owner;
        this.defaultSelection = defaultSelection;
        this.btnDetails = btnDetails;
        this.btnImperial = btnImperial;
        this.btnUSCS = btnUSCS;
        this.iconDetails = iconDetails;
        this.iconImperial = iconImperial;
        this.iconUSCS = iconUSCS;
        this.callback = callback;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View view) {
        // Cleared before dismiss() so the dismiss listener does not also report the starting
        // selection.
        this.owner.shouldNotify = false;
        // Restyling is skipped when smooth was already the starting selection, because
        // ChoiceDialog drew it that way. Choice 3 is reported either way, and then the dialog
        // closes.
        if (3 != this.defaultSelection) {
            this.owner.updateTabStates(this.btnDetails, R.drawable.select_clarity_gq_checked, this.btnImperial, R.drawable.select_clarity_jh_normal, this.btnUSCS, R.drawable.select_clarity_lc_normal);
            this.iconDetails.setVisibility(View.VISIBLE);
            this.iconImperial.setVisibility(View.INVISIBLE);
            this.iconUSCS.setVisibility(View.INVISIBLE);
        }
        this.callback.onChoice(3);
        this.dialog.dismiss();
		
	}
}
