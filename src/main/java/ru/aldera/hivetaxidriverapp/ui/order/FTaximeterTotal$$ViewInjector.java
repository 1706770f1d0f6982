/*
 * Binds the views of an FTaximeterTotal fragment to its fields and routes their clicks to the
 * fragment's handlers. inject looks up every field's view by resource id in the given source and
 * casts it to the field's type. It attaches click listeners that call onRouteTimeTarif for three
 * views, onIdleButtonClicked for the idle button and onContRel for the linked-order container.
 * reset sets the same fields back to null. The fragment's code can only touch these fields between
 * a call to inject and the matching reset.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FTaximeterTotal$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView. The quoted description names the field, and the
   * handler method where there is one, so the failure raised for an id missing from the layout
   * says what was expected.
   */
  public static void inject(Finder finder, final FTaximeterTotal target, Object source) {
    target.owsInprogressMoney = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_money, "field 'owsInprogressMoney'");
    target.owsInprogressTimeMin = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_time_min, "field 'owsInprogressTimeMin'");
    target.owsInprogressTimeSec = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_time_sec, "field 'owsInprogressTimeSec'");
    target.owsInprogressMoneyKop = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_money_kop, "field 'owsInprogressMoneyKop'");
    target.owsInprogressDist = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_dist, "field 'owsInprogressDist'");
    target.owsInprogressSpeedKmh = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_dist_km, "field 'owsInprogressSpeedKmh'");
    // One View variable is reused for every view that needs both a field assignment and a
    // listener, so the view is found only once.
    View view;
    view = finder.findRequiredView(source, R.id.ows_inprogress_fare_short_name, "field 'owsInprogressFareShortName' and method 'onRouteTimeTarif'");
    target.owsInprogressFareShortName = (TextView) view;
    // The anonymous listener captures the final target and ignores the clicked view. The fare
    // short name and both indicator images share one handler that cannot tell which was tapped.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onRouteTimeTarif();
        }
      });
    target.ttGeoZone = (TextView) finder.findRequiredView(source, R.id.tt_geozone, "field 'ttGeoZone'");
    view = finder.findRequiredView(source, R.id.tt_fare_route_indicator, "field 'ttRouteIndicator' and method 'onRouteTimeTarif'");
    target.ttRouteIndicator = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onRouteTimeTarif();
        }
      });
    view = finder.findRequiredView(source, R.id.tt_fare_time_indicator, "field 'ttTimeIndicator' and method 'onRouteTimeTarif'");
    target.ttTimeIndicator = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onRouteTimeTarif();
        }
      });
    target.ttButtonIcStatus = (ImageView) finder.findRequiredView(source, R.id.tt_button_ic_status, "field 'ttButtonIcStatus'");
    target.ttIdleTime = (TextView) finder.findRequiredView(source, R.id.tt_idle_time, "field 'ttIdleTime'");
    // No cast here, so any view type may carry this id.
    target.ttViewCorrect = finder.findRequiredView(source, R.id.tt_view_correct, "field 'ttViewCorrect'");
    target.ttIdleTimeInfo = (TextView) finder.findRequiredView(source, R.id.tt_idle_time_info, "field 'ttIdleTimeInfo'");
    target.ttIdleTimeOnValue = (TextView) finder.findRequiredView(source, R.id.tt_idle_time_on_text_view, "field 'ttIdleTimeOnValue'");
    target.ttBeznalIcon = (ImageView) finder.findRequiredView(source, R.id.ows_beznal_icon, "field 'ttBeznalIcon'");
    // The idle button is a LinearLayout, so the whole container is clickable, not just an icon
    // inside it.
    view = finder.findRequiredView(source, R.id.tt_button_idle, "field 'ttButtonIdle' and method 'onIdleButtonClicked'");
    target.ttButtonIdle = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onIdleButtonClicked();
        }
      });
    target.bonusCont = (LinearLayout) finder.findRequiredView(source, R.id.tt_bonus_cont, "field 'bonusCont'");
    // Tapping the container goes to onContRel, which opens another order when one is found.
    view = finder.findRequiredView(source, R.id.cont_rel, "field 'contRel' and method 'onContRel'");
    target.contRel = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onContRel();
        }
      });
    target.bonusValue = (TextView) finder.findRequiredView(source, R.id.tt_bonus_value, "field 'bonusValue'");
    target.inprogressSpeed = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_speed, "field 'inprogressSpeed'");
    target.adressStart = (TextView) finder.findRequiredView(source, R.id.adress_start, "field 'adressStart'");
  }

  /**
   * Only the field references are cleared. The click listeners set in inject stay on the views
   * themselves.
   */
  public static void reset(FTaximeterTotal target) {
    target.owsInprogressMoney = null;
    target.owsInprogressTimeMin = null;
    target.owsInprogressTimeSec = null;
    target.owsInprogressMoneyKop = null;
    target.owsInprogressDist = null;
    target.owsInprogressSpeedKmh = null;
    target.owsInprogressFareShortName = null;
    target.ttGeoZone = null;
    target.ttRouteIndicator = null;
    target.ttTimeIndicator = null;
    target.ttButtonIcStatus = null;
    target.ttIdleTime = null;
    target.ttViewCorrect = null;
    target.ttIdleTimeInfo = null;
    target.ttIdleTimeOnValue = null;
    target.ttBeznalIcon = null;
    target.ttButtonIdle = null;
    target.bonusCont = null;
    target.contRel = null;
    target.bonusValue = null;
    target.inprogressSpeed = null;
    target.adressStart = null;
  }
}
