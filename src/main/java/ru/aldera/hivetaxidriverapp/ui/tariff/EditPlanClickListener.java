/*
 * Forwards every click on the view it is set on to the plan screen's onActivateClick.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;

final class EditPlanClickListener implements View.OnClickListener {
  final FEditPlanActiv fragment;

  EditPlanClickListener(FEditPlanActiv object) {
    this.fragment = object;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onActivateClick();
  }
}
