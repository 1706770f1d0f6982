/*
 * Click handler that delegates each tap to the radar screen's onAddClicked through the stored
 * reference.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class RadarAddClickListener implements View.OnClickListener {

    final FRadar radar;

    RadarAddClickListener(FRadar radar) {
        this.radar = radar;
    }

    @Override
    public void onClick(View view) {
        radar.onAddClicked();
    }
}
