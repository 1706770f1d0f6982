/*
 * Calls onButtonHelp00 on the ANews instance it was built with whenever the view is clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

final class ButtonHelpClickListener implements android.view.View.OnClickListener {
  private final ANews target;
  ButtonHelpClickListener(ANews target) {
    this.target = target;
  }

  @Override
  public void onClick(android.view.View view) {
    target.onButtonHelp00();
  }
}
