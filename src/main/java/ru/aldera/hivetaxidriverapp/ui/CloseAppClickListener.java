package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Forwards the click to closeApp on the start activity. The view is ignored.
 */
final class CloseAppClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.closeApp();
    }

    final ActivityStartHivetaxiDriverapp activity;

    CloseAppClickListener(ActivityStartHivetaxiDriverapp target) {
        activity = target;
    }
}
