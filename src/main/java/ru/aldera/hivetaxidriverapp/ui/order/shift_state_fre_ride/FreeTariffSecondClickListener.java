package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Click handler for the second tariff control; forwards every tap to onTariffSecondClick.
 */
final class FreeTariffSecondClickListener implements View.OnClickListener {
    final FFreeSetTariff tariff;

    FreeTariffSecondClickListener(FFreeSetTariff tariff){
        this.tariff = tariff;
    }

    @Override
    public void onClick(View v) {
        tariff.onTariffSecondClick();
    }
}
