package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Click handler that forwards every tap to the tariff's onTariffClick, ignoring which view was
 * tapped.
 */
final class FreeTariffClickListener implements View.OnClickListener {
    final FFreeSetTariff tariff;

    FreeTariffClickListener(FFreeSetTariff tariff){
        this.tariff = tariff;
    }

    @Override
    public void onClick(View v) {
        tariff.onTariffClick();
    }
}
