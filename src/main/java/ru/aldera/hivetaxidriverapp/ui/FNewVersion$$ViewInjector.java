/*
 * Binds FNewVersion's four text views to the alarm layout ids. The close and open-market views are
 * each stored as a field and given a click listener from the same lookup. Every lookup is
 * required, so a missing id makes inject fail with the quoted field and method names in the error.
 * reset nulls the four fields only.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FNewVersion$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.FNewVersion target, Object source) {
    target.alarmNewversionVersion = (TextView) finder.findRequiredView(source, R.id.alarm_newversion_version, "field 'alarmNewversionVersion'");
    View view;
    view = finder.findRequiredView(source, R.id.alarm_newversion_close, "field 'alarmNewversionClose' and method 'onNewversionCloseClicked'");
    target.alarmNewversionClose = (TextView) view;
    view.setOnClickListener(new NewVersionPrimaryClickListener(target));
    view = finder.findRequiredView(source, R.id.alarm_newversion_openmarket, "field 'alarmNewversionOpenmarket' and method 'onNewversionOpenmarketClicked'");
    target.alarmNewversionOpenmarket = (TextView) view;
    view.setOnClickListener(new NewVersionSecondaryClickListener(target));
    target.alarmNewversionText = (TextView) finder.findRequiredView(source, R.id.alarm_newversion_text, "field 'alarmNewversionText'");
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.FNewVersion target) {
    target.alarmNewversionVersion = null;
    target.alarmNewversionClose = null;
    target.alarmNewversionOpenmarket = null;
    target.alarmNewversionText = null;
  }
}
