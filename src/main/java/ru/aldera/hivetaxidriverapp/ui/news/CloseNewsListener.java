/*
 * Forwards a click on the view it is attached to into ANews.onCloseNews, which finishes the
 * activity.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

final class CloseNewsListener implements android.view.View.OnClickListener {
  private final ANews target;
  CloseNewsListener(ANews target) {
    this.target = target;
  }

  @Override
  public void onClick(android.view.View view) {
    target.onCloseNews();
  }
}
