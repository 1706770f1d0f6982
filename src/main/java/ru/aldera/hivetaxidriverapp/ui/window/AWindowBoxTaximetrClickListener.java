/*
 * Forwards a click on its view to the window box's taximeter handler, held from construction.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class AWindowBoxTaximetrClickListener implements View.OnClickListener {
  final AWindowBox target;

  AWindowBoxTaximetrClickListener(AWindowBox target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onToTaximetrClick();
  }
}
