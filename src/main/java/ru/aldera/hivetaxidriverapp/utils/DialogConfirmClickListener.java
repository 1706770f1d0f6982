/*
 * Handles the OK tap on the address dialog by refreshing the order screen, then closing the dialog
 * if it is still showing.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Dialog;
import android.view.View;

import ru.aldera.hivetaxidriverapp.ui.order.OrderScreenHost;

final class DialogConfirmClickListener implements View.OnClickListener {
	final Dialog dialog;
	final OrderScreenHost orderScreen;
	
	DialogConfirmClickListener(OrderScreenHost orderScreen, Dialog dialog) {
		this.orderScreen = orderScreen;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			// Refresh runs first, so if it throws, the dismiss below is skipped and the exception
			// is swallowed.
			orderScreen.refresh();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			
		} catch (Exception e) {}
	}
}
