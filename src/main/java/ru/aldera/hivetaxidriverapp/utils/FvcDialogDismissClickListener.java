/*
 * Click handler for the button wired up by showFvcDialog; it closes the dialog only when it is
 * showing and swallows any exception.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Dialog;
import android.view.View;

final class FvcDialogDismissClickListener implements View.OnClickListener {
	final Dialog dialog;
	
	FvcDialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			
		} catch (Exception e) {}
	}
}
