/*
 * Builds and shows a dialog listing the registration-number formats from the activity's regData.
 * Each row has a flag, a title and an example image. Tapping a row records its id as the
 * selection, closes the dialog and moves the activity to the next step. A close button dismisses
 * without choosing.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.registration.model.RegNumberMask;

public class RegNumberDialog {

	ActivityRegistration activity;
	/**
	 * This is kept as a field because the close button and each row's listener dismiss it when
	 * clicked, after show has returned.
	 */
	AlertDialog dialog;

	public RegNumberDialog(ActivityRegistration activity) {
		this.activity = activity;
	}

	public void show() {

		// The check is repeated before show, because work runs between here and display.
		if(activity.isFinishing()) return;
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		LayoutInflater li = activity.getLayoutInflater();
		View layout = li.inflate(R.layout.f_mask_reg_num, null);
		final LinearLayout masks = (LinearLayout) layout.findViewById(R.id.mask_cont);
		// Any children present in the inflated container are removed, so it ends up holding only
		// the mask rows.
		masks.removeAllViews();
		// Each mask gets one row. An empty list produces a dialog with only the close button.
		for (RegNumberMask val: activity.regData.regNumberMasks) {
			addRow(masks, val);
		}
		alertDialogBuilder.setView(layout);
		dialog = alertDialogBuilder.create();
		((ImageView)layout.findViewById(R.id.bask_dialog)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		if(!activity.isFinishing())
			dialog.show();
	}

	private void addRow(LinearLayout masks, final RegNumberMask val) {

		// The row is inflated against the container for its layout params, but not attached until
		// addView at the end.
		View view = LayoutInflater.from(masks.getContext()).inflate(R.layout.f_mask_reg_num_rowlayout, masks, false);
		ImageView imageExample = (ImageView) view.findViewById(R.id.reg_num_image);
		ImageView imageCountryFlagView = (ImageView) view.findViewById(R.id.reg_num_flag);
		// A value of 0 or less means no resource, and the view keeps its layout default.
		if (val.flagRes > 0) {
			imageCountryFlagView.setImageResource(val.flagRes);
		}
		((TextView) view.findViewById(R.id.reg_num_text)).setText((val.title));
		if (val.exampleRes > 0) {
			imageExample.setImageResource(val.exampleRes);
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selection is stored before showNextStep, so the next step can read
				// regData.selectedId.
				activity.regData.selectedId = val.id;
				dialog.dismiss();
				activity.showNextStep();
			}
		});
		masks.addView(view);
	}
	
	
}
