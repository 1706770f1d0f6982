/*
 * Forwards a view click to onSettingsClick of the FGPSStatus it was constructed with.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class GpsStatusClickListenerH implements View.OnClickListener {
  final FGPSStatus target;

  GpsStatusClickListenerH(FGPSStatus target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSettingsClick();
  }
}
