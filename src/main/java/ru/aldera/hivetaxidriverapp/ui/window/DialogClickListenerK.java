/*
 * Routes a view click to FUpdAppDialog.onDownloadClick; FUpdAppDialog$$ViewInjector sets it on the
 * dialog_links view.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class DialogClickListenerK implements View.OnClickListener {
  final FUpdAppDialog target;

  DialogClickListenerK(FUpdAppDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onDownloadClick();
  }
}
