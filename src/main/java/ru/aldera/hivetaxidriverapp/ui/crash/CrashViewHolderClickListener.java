/*
 * Click listener that forwards each click on a crash row's container to its CrashViewHolder's
 * onItemClicked, reporting that row's error and position.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

final class CrashViewHolderClickListener implements android.view.View.OnClickListener {
  private final CrashViewHolder target;

  CrashViewHolderClickListener(CrashViewHolder target) {
    this.target = target;
  }

  @Override
  public void onClick(
      android.view.View view
  ) {
    target.onItemClicked();
  }
}
