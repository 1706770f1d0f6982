/*
 * Forwards every click on the view it is set on to the plan list's onCloseClick.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;

final class SetTariffClickListener implements View.OnClickListener {
  final FSetTariff fragment;

  SetTariffClickListener(FSetTariff object) {
    this.fragment = object;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onCloseClick();
  }
}
