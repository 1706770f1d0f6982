/*
 * Holds the FCrashList given at construction and calls its onHamburgerClicked on every click; the
 * clicked view is never read.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

/**
 * Routes the home_left click to FCrashList.onHamburgerClicked.
 */
final class CrashListHamburgerClickListener implements android.view.View.OnClickListener {
  private final FCrashList target;

  CrashListHamburgerClickListener(FCrashList target) {
    this.target = target;
  }

  @Override
  public void onClick(
      android.view.View view
  ) {
    target.onHamburgerClicked();
  }
}
