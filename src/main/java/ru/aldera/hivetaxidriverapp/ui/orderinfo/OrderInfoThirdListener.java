/*
 * Forwards every click on its view to onBuyClick of the FOrderInfo given at construction, keeping
 * no other state.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

final class OrderInfoThirdListener implements View.OnClickListener{

    final FOrderInfo orderInfo;

    OrderInfoThirdListener(FOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View v) {
        orderInfo.onBuyClick();
    }
}
