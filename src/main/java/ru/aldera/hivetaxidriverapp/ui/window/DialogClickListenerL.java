/*
 * Routes a view click to FUpdAppDialog.onMarketClick; FUpdAppDialog$$ViewInjector sets it on the
 * dialog_google view.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class DialogClickListenerL implements View.OnClickListener {
  final FUpdAppDialog target;

  DialogClickListenerL(FUpdAppDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onMarketClick();
  }
}
