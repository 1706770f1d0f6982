/*
 * Holds the FRadar passed at construction in a final field and adds no logic beyond that single
 * call.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

/**
 * Forwards clicks to FRadar.onBackClicked.
 */
final class RadarBackClickListener implements View.OnClickListener
{
    final FRadar radar;

    RadarBackClickListener(FRadar radar) {
        this.radar = radar;
    }

    @Override
    public void onClick(View view) {
        radar.onBackClicked();
    }
}
