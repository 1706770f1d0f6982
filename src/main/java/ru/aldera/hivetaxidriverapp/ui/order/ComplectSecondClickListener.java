/*
 * Click handler that passes every click on its view to onValidateSecondClick of the
 * FValidateOrderComplect instance given at construction, ignoring the view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ComplectSecondClickListener implements View.OnClickListener {
    final FValidateOrderComplect complect;

    ComplectSecondClickListener(FValidateOrderComplect complect) {
        this.complect = complect;
    }

    @Override
    public void onClick(View v) {
        complect.onValidateSecondClick();
    }
}
