/*
 * Click handler that passes every click on its view to onAddAddressClick of the
 * FValidateOrderComplect instance given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ComplectThirdClickListener implements View.OnClickListener {
    final FValidateOrderComplect complect;

    ComplectThirdClickListener(FValidateOrderComplect complect) {
        this.complect = complect;
    }

    @Override
    public void onClick(View v) {
        complect.onAddAddressClick();
    }
}
