/*
 * Forwards a click on its view to the window box's close handler, held from construction.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class AWindowBoxCloseClickListener implements View.OnClickListener {
  final AWindowBox target;

  AWindowBoxCloseClickListener(AWindowBox target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onWindowCloseClick();
  }
}
