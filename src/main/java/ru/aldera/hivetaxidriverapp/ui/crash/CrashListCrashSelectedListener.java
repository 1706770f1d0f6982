/*
 * Handles a tapped crash row: opens ACrashBox for that error, then marks the row as selected and
 * rebinds the whole list so the previous highlight is cleared.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;

class CrashListCrashSelectedListener implements OnCrashSelectedListener {
  private final FCrashList target;

  CrashListCrashSelectedListener(FCrashList target) {
    this.target = target;
  }

  @Override
  public void onCrashSelected(
      ServerError error, int position
  ) {
    ACrashBox.start(ServiceLocator.getContext(), error);
    target.adapter.selectedPosition = position;
    target.adapter.notifyDataSetChanged();
  }
}
