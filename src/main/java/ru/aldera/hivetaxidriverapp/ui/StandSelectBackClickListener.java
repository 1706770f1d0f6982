/*
 * Forwards a click to the stand-selection fragment's onBackClicked, which triggers the activity's
 * back handling.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class StandSelectBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        target.onBackClicked();
    }

    final FStandSelect target;

    StandSelectBackClickListener(FStandSelect fstandselect) {
        target = fstandselect;
    }
}
