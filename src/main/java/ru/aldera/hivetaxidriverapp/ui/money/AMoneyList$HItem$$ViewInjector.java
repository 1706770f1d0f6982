/*
 * Looks up the seven views of a payment row and stores them in an AMoneyList$HItem: the icon,
 * amount, date, comment text, comment container, and the open and close images. No click handlers
 * are bound here; the adapter attaches the row click itself.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class AMoneyList$HItem$$ViewInjector {
  /**
   * Each findRequiredView throws with the quoted field description if its id is absent, so the
   * payment row layout must contain all seven ids.
   */
  public static void inject(Finder finder, AMoneyList$HItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_money_list_icon, "field 'iMoneyListIcon'");
    target.iMoneyListIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.i_money_list_cost, "field 'iMoneyListCost'");
    target.iMoneyListCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.i_money_list_date, "field 'iMoneyListDate'");
    target.iMoneyListDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.i_money_list_comment, "field 'iMoneyListComment'");
    target.iMoneyListComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.i_money_list_comment_container, "field 'iMoneyListCommentContainer'");
    target.iMoneyListCommentContainer = view;
    view = finder.findRequiredView(source, R.id.i_money_list_open, "field 'iMoneyListOpen'");
    target.iMoneyListOpen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.i_money_list_close, "field 'iMoneyListClose'");
    target.iMoneyListClose = (ImageView) view;
  }

  /**
   * Nulls all seven fields; the holder cannot be used for view updates after this.
   */
  public static void reset(AMoneyList$HItem target) {
    target.iMoneyListIcon = null;
    target.iMoneyListCost = null;
    target.iMoneyListDate = null;
    target.iMoneyListComment = null;
    target.iMoneyListCommentContainer = null;
    target.iMoneyListOpen = null;
    target.iMoneyListClose = null;
  }
}
