/*
 * Click listener that forwards any click to ACrashBox.onCloseClicked, closing that activity.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

final class CrashBoxClickListener implements android.view.View.OnClickListener {
  private final ACrashBox target;

  CrashBoxClickListener(ACrashBox target) {
    this.target = target;
  }

  @Override
  public void onClick(
      android.view.View view
  ) {
    target.onCloseClicked();
  }
}
