/*
 * Forwards a click on its view to the window box's idle handler, held from construction.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class AWindowBoxIdleClickListener implements View.OnClickListener {
  final AWindowBox target;

  AWindowBoxIdleClickListener(AWindowBox target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onIdleClick();
  }
}
