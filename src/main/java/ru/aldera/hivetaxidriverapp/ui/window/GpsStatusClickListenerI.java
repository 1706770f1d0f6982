/*
 * Forwards a view click to onExitClick of the FGPSStatus it was constructed with.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class GpsStatusClickListenerI implements View.OnClickListener {
  final FGPSStatus target;

  GpsStatusClickListenerI(FGPSStatus target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onExitClick();
  }
}
