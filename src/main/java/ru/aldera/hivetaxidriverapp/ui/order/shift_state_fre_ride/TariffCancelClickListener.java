package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Click handler for the cancel button; forwards every tap to onBackClick.
 */
final class TariffCancelClickListener implements View.OnClickListener {
    final FFreeSetTariff tariff;

    TariffCancelClickListener(FFreeSetTariff tariff){
        this.tariff = tariff;
    }

    @Override
    public void onClick(View v) {
        tariff.onBackClick();
    }
}
