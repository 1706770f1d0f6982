/*
 * Calls onNewsTextInfo on the ANews instance it was built with whenever the view is clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

final class NewsInfoClickListener implements android.view.View.OnClickListener {
  private final ANews target;
  NewsInfoClickListener(ANews target) {
    this.target = target;
  }

  @Override
  public void onClick(android.view.View view) {
    target.onNewsTextInfo();
  }
}
