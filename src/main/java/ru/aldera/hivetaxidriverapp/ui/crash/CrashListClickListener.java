package ru.aldera.hivetaxidriverapp.ui.crash;

/**
 * Routes the home_left click to FCrashList.onHamburgerClicked.
 */
final class CrashListClickListener implements android.view.View.OnClickListener {
  private final FCrashList target;

  CrashListClickListener(FCrashList target) {
    this.target = target;
  }

  @Override
  public void onClick(
      android.view.View view
  ) {
    target.onHamburgerClicked();
  }
}
