/*
 * Wires the nine HOrderInfoAddress2 view fields to views found by id in source, casting each one
 * to its field type except the arrow, which stays a plain View. Every lookup goes through
 * findRequiredView, so a layout that lacks any of these ids fails injection instead of leaving a
 * field null.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class HOrderInfoAddress2$$ViewInjector {
  /**
   * Must run before HOrderInfoAddress2 reads any of these fields, as its constructor does right
   * after inflating.
   */
  public static void inject(Finder finder, final HOrderInfoAddress2 target, Object source) {
    target.orderInfoAddrIcon = (ImageView) finder.findRequiredView(source, R.id.order_info_addr_icon, "field 'orderInfoAddrIcon'");
    target.ioAddrTitle = (TextView) finder.findRequiredView(source, R.id.io_addr_title, "field 'ioAddrTitle'");
    target.ioAddrSubtitle = (TextView) finder.findRequiredView(source, R.id.io_addr_subtitle, "field 'ioAddrSubtitle'");
    target.ioAddrComment = (TextView) finder.findRequiredView(source, R.id.io_addr_comment, "field 'ioAddrComment'");
    target.ioAddrArrow = finder.findRequiredView(source, R.id.io_addr_arrow, "field 'ioAddrArrow'");
    target.ioAddrCommentIcon = (ImageView) finder.findRequiredView(source, R.id.io_addr_comment_icon, "field 'ioAddrCommentIcon'");
    target.ioCommentText = (TextView) finder.findRequiredView(source, R.id.io_comment_text, "field 'ioCommentText'");
    target.contIoAddrComment = (LinearLayout) finder.findRequiredView(source, R.id.cont_io_addr_comment, "field 'contIoAddrComment'");
    target.ioComment = (LinearLayout) finder.findRequiredView(source, R.id.io_comment, "field 'ioComment'");
  }

  /**
   * Sets every injected field back to null so the holder no longer references the old views; it
   * touches neither rootView nor info.
   */
  public static void reset(HOrderInfoAddress2 target) {
    target.orderInfoAddrIcon = null;
    target.ioAddrTitle = null;
    target.ioAddrSubtitle = null;
    target.ioAddrComment = null;
    target.ioAddrArrow = null;
    target.ioAddrCommentIcon = null;
    target.ioCommentText = null;
    target.contIoAddrComment = null;
    target.ioComment = null;
  }
}
