package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Click handler that forwards every tap to the screen's onReadyClick, ignoring which view was
 * tapped.
 */
final class TariffReadyClickListener implements View.OnClickListener {
    final FFreeSetTariff tariff;

    TariffReadyClickListener(FFreeSetTariff tariff){
        this.tariff = tariff;
    }

    @Override
    public void onClick(View v) {
        tariff.onReadyClick();
    }
}
