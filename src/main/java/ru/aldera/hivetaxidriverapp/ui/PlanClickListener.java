package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Passes clicks on its view to FHome.onContPlan.
 */
final class PlanClickListener implements View.OnClickListener {

    final FHome home;

    PlanClickListener(final FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(final View view) {
        home.onContPlan();
    }
}
