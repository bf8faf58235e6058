/*
 * Reports the dialog's starting selection when the dialog closes without a button choice, such as
 * by the back key or a touch outside. Button listeners clear shouldNotify before calling dismiss,
 * so their own close does not trigger a second report.
 */
package com.quatevex.util.playback;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	  final ChoiceDialog owner;
	    private final DialogChoiceListener callback;
	    private final int defaultSelection;

	    DialogDismissListener(final ChoiceDialog owner, final DialogChoiceListener callback, final int defaultSelection) {
	        this.owner = owner;
	        this.callback = callback;
	        this.defaultSelection = defaultSelection;
	    }



		@Override
		public void onDismiss(DialogInterface d) {
	        if (this.owner.shouldNotify) {
	            this.callback.onChoice(this.defaultSelection);
	        }
			
		}
	}
