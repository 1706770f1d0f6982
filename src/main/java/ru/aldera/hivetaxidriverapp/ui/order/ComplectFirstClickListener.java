/*
 * Click handler that passes every click on its view to onValidateFirstClick of the
 * FValidateOrderComplect instance given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ComplectFirstClickListener implements View.OnClickListener {
    final FValidateOrderComplect complect;

    ComplectFirstClickListener(FValidateOrderComplect complect) {
        this.complect = complect;
    }

    @Override
    public void onClick(View v) {
        complect.onValidateFirstClick();
    }
}
