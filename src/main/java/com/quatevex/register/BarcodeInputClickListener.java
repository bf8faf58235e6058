/*
 * Handles the barcode form's submit button. It reads the typed barcode into the activity and warns
 * and stops when it is blank; otherwise it shows a wait dialog and hands a one-element batch to
 * the activity's register requester.
 */
package com.quatevex.register;

import android.view.View;

import newv.szy.util.StringUtils;

import java.util.LinkedList;

class BarcodeInputClickListener implements View.OnClickListener {
	
	final SzyBarcodeInputActivity activity;
	
	BarcodeInputClickListener(SzyBarcodeInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.barcode = activity.barcodeEdit.getText().toString();
		if (!StringUtils.isNotBlank(activity.barcode)) {
			activity.showWarning(activity
					.getString(R.string.barcode_null));
			return;
		}
		activity.showProgress(activity.getString(R.string.wait_for_moment));
		LinkedList<String> barcodes = new LinkedList<String>();
		barcodes.add(activity.barcode);
		activity.registerRequester.requestBatch(barcodes);
	}

}
