package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped payment method. Qiwi is always row 0 and the card, when listed, row 1.
 */
class PaymentMethodClickListener implements AdapterView.OnItemClickListener {
    final FPayments fragment;

    PaymentMethodClickListener(FPayments fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            fragment.onQiwiClicked();
        } else {
            fragment.onVisaClicked();
        }
    }
}
