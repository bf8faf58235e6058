/*
 * Handles the standard button: it marks standard as selected, reports choice 2 and closes the
 * dialog. ChoiceDialog passes the buttons as btnImperial for standard, btnDetails for smooth and
 * btnUSCS for high. The icons come in the order smooth, standard, high.
 */
package com.quatevex.util.playback;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

class OptionTwoClickListener  implements View.OnClickListener {

	final ChoiceDialog owner;
    private final int defaultSelection;
    private final Button btnImperial;
    private final Button btnDetails;
    private final Button btnUSCS;
    private final ImageView iconDetails;
    private final ImageView iconImperial;
    private final ImageView iconUSCS;
    private final DialogChoiceListener callback;
    private final Dialog dialog;

    OptionTwoClickListener(final ChoiceDialog owner, final int defaultSelection, final Button btnImperial, final Button btnDetails, final Button btnUSCS, final ImageView iconDetails, final ImageView iconImperial, final ImageView iconUSCS, final DialogChoiceListener callback, final Dialog dialog) {
        this.owner = owner;
        this.defaultSelection = defaultSelection;
        this.btnImperial = btnImperial;
        this.btnDetails = btnDetails;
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
        // Restyling is skipped when standard was already the starting selection, because
        // ChoiceDialog drew it that way. Choice 2 is reported either way, and then the dialog
        // closes.
        if (2 != this.defaultSelection) {
            this.owner.updateTabStates(this.btnImperial, R.drawable.select_clarity_jh_checked, this.btnDetails, R.drawable.select_clarity_gq_normal, this.btnUSCS, R.drawable.select_clarity_lc_normal);
            this.iconDetails.setVisibility(View.INVISIBLE);
            this.iconImperial.setVisibility(View.VISIBLE);
            this.iconUSCS.setVisibility(View.INVISIBLE);
        }
        this.callback.onChoice(2);
        this.dialog.dismiss();
		
	}
}
