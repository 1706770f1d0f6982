package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Forwards the click to sendPin on the start activity. The view is ignored.
 */
final class SendPinClickListener implements View.OnClickListener {
    final ActivityStartHivetaxiDriverapp activity;

    SendPinClickListener(ActivityStartHivetaxiDriverapp target) {
        activity = target;
    }

    @Override
    public void onClick(View v) {
        activity.sendPin();
    }
}
