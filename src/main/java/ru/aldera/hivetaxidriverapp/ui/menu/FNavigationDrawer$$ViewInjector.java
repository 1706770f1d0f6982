/*
 * Binds FNavigationDrawer's views. inject looks up five required views in source by id, casts each
 * to its field's type and stores it in target. It then puts a NavigationDrawerPrivacyListener on
 * the privacy_policy view, so taps reach openPrivacyPolicy. reset nulls the five fields and leaves
 * that listener on its view. ButterKnife.inject runs inject from onCreateView, and
 * ButterKnife.reset runs reset from onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class FNavigationDrawer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.menu.FNavigationDrawer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lmenu_icon_id, "field 'lmenuIconId'");
    target.lmenuIconId = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lmenu_id, "field 'lmenuId'");
    target.lmenuId = (TextView) view;
    view = finder.findRequiredView(source, R.id.lmenu_status, "field 'lmenuStatus'");
    target.lmenuStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.lmenu_list, "field 'lmenuList'");
    target.lmenuList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lmenu_version, "field 'lmenuVersion'");
    target.lmenuVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.privacy_policy, "method 'onPrivacyPolicy'");
    view.setOnClickListener(new NavigationDrawerPrivacyListener(target));
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.menu.FNavigationDrawer target) {
    target.lmenuIconId = null;
    target.lmenuId = null;
    target.lmenuStatus = null;
    target.lmenuList = null;
    target.lmenuVersion = null;
  }
}
