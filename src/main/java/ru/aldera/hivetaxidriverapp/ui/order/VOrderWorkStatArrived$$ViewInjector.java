/*
 * Fills the eight views of the arrived-status panel by resource id: the wait time and its type
 * label, and an icon, a text and a header each for the SMS and the call status. reset nulls all
 * eight.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class VOrderWorkStatArrived$$ViewInjector {
  /**
   * VOrderWorkStatArrived passes itself as both target and source, so all ids must be in the
   * layout it inflated. The first missing id stops injection with an error naming the field,
   * leaving later fields unset. Each cast fails if the view under that id has another type.
   */
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.VOrderWorkStatArrived target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ows_arrived_wait_time, "field 'owsArrivedWaitTime'");
    target.owsArrivedWaitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ows_arrived_wait_time_type, "field 'owsArrivedWaitTimeType'");
    target.owsArrivedWaitTimeType = (TextView) view;
    view = finder.findRequiredView(source, R.id.ows_arrived_sms_icon, "field 'owsArrivedSmsIcon'");
    target.owsArrivedSmsIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ows_arrived_sms_text, "field 'owsArrivedSmsText'");
    target.owsArrivedSmsText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ows_arrived_call_icon, "field 'owsArrivedCallIcon'");
    target.owsArrivedCallIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ows_arrived_call_text, "field 'owsArrivedCallText'");
    target.owsArrivedCallText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ows_arrived_sms_header, "field 'owsArrivedSmsHeader'");
    target.owsArrivedSmsHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.ows_arrived_call_header, "field 'owsArrivedCallHeader'");
    target.owsArrivedCallHeader = (TextView) view;
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.VOrderWorkStatArrived target) {
    target.owsArrivedWaitTime = null;
    target.owsArrivedWaitTimeType = null;
    target.owsArrivedSmsIcon = null;
    target.owsArrivedSmsText = null;
    target.owsArrivedCallIcon = null;
    target.owsArrivedCallText = null;
    target.owsArrivedSmsHeader = null;
    target.owsArrivedCallHeader = null;
  }
}
