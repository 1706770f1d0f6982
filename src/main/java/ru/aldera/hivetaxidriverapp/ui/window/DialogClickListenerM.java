/*
 * Routes a view click to FUpdAppDialog.onCancelClick; FUpdAppDialog$$ViewInjector sets it on the
 * dialog_no view.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class DialogClickListenerM implements View.OnClickListener {
  final FUpdAppDialog target;

  DialogClickListenerM(FUpdAppDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onCancelClick();
  }
}
