/*
 * Looks up the value, city and container views in one row view and stores them on the holder.
 * reset nulls the same three fields.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

/**
 * Binds the three views of an address search row. ButterKnife finds this class by the holder's
 * binary name, MAdressAdapter$AdressViewHolder.
 */
public class MAdressAdapter$AdressViewHolder$$ViewInjector {
  /**
   * source is the row view. Each findRequiredView throws when its id is absent, so the row layout
   * must contain all three ids.
   */
  public static void inject(Finder finder, final MAdressAdapter.AdressViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adress_value, "field 'adressValue'");
    target.adressValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.sity, "field 'sity'");
    target.sity = (TextView) view;
    // The container is cast to LinearLayout, so a layout that uses another view class for this id
    // fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.cont_adress_value, "field 'contAdressValue'");
    target.contAdressValue = (LinearLayout) view;
  }

  public static void reset(MAdressAdapter.AdressViewHolder target) {
    target.adressValue = null;
    target.sity = null;
    target.contAdressValue = null;
  }
}
