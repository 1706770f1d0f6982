/*
 * Connects FOrderWorkFinish to its layout. inject looks up the toolbar into vToolbar and sends
 * finish-button taps to onFinishClicked. reset clears only the toolbar field.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FOrderWorkFinish$$ViewInjector {
  public static void inject(Finder finder, final FOrderWorkFinish target, Object source) {
    target.vToolbar = (ToolbarV1) finder.findRequiredView(source, R.id.owf_toolbar, "field 'vToolbar'");
    View view;
    // The finish button only gets a click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.owf_button_finish, "method 'onFinishClicked'");
    // ButterKnife's DebouncingOnClickListener ignores a tap that arrives while an earlier one is
    // still pending, so a quick double tap reaches onFinishClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFinishClicked();
        }
      });
  }

  /**
   * The click listener is not removed here; it stays attached to the button view.
   */
  public static void reset(FOrderWorkFinish target) {
    target.vToolbar = null;
  }
}
