/*
 * Handles the cancel button: it reports the selection the dialog opened with, then closes the
 * dialog. shouldNotify is cleared first so the dismiss listener, which runs on dismiss(), does not
 * report again.
 */
package com.quatevex.util.playback;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener{



	  final ChoiceDialog owner;
      private final DialogChoiceListener callback;
      private final int defaultSelection;
      private final Dialog dialog;

      ConfirmClickListener(final ChoiceDialog owner, final DialogChoiceListener callback, final int defaultSelection, final Dialog dialog) {
          this.owner = owner;
          this.callback = callback;
          this.defaultSelection = defaultSelection;
          this.dialog = dialog;
      }

		@Override
		public void onClick(View view) {
            this.owner.shouldNotify = false;
            this.callback.onChoice(this.defaultSelection);
            this.dialog.dismiss();
		}
}
