/*
 * Binds ToolbarV2's menu button, call button and status view by id, and wires both buttons to
 * their click handlers through debouncing listeners; reset nulls the same three fields. A missing
 * id makes findRequiredView fail with the quoted description.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class ToolbarV2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ToolbarV2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_open_slide_menu, "field 'workOpenLMenu' and method 'openLeftMenu'");
    target.workOpenLMenu = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuClick();
        }
      });
    // The home_call button reports through onOptionsClick, so it posts the same options event as
    // ToolbarV1's options button.
    view = finder.findRequiredView(source, R.id.home_call, "field 'homeCall' and method 'openRightMenu'");
    target.homeCall = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOptionsClick();
        }
      });
    target.statusView = (StatusView) finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
  }

  public static void reset(ToolbarV2 target) {
    target.workOpenLMenu = null;
    target.homeCall = null;
    target.statusView = null;
  }
}
