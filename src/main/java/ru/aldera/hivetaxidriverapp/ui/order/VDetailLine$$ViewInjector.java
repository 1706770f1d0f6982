/*
 * Fills the header, detail and cost text views of a VDetailLine by resource id, and nulls them on
 * reset. VDetailLine injects itself, so the source is the view's own inflated children, and each
 * id must exist there.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class VDetailLine$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.VDetailLine target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_line_header, "field 'detailLineHeader'");
    target.detailLineHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_line_detail, "field 'detailLineDetail'");
    target.detailLineDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_line_cost, "field 'detailLineCost'");
    target.detailLineCost = (TextView) view;
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.VDetailLine target) {
    target.detailLineHeader = null;
    target.detailLineDetail = null;
    target.detailLineCost = null;
  }
}
