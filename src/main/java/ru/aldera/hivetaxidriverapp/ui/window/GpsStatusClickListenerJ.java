/*
 * Forwards a view click to onYoutubeClick of the FGPSStatus it was constructed with.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

final class GpsStatusClickListenerJ implements View.OnClickListener {
  final FGPSStatus target;

  GpsStatusClickListenerJ(FGPSStatus target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onYoutubeClick();
  }
}
