package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

/**
 * Binds the radio button of a tariff row. ButterKnife finds this class by the holder's binary
 * name, TarifAdapter$MyViewHolder.
 */
public class TarifAdapter$MyViewHolder$$ViewInjector {
  public static void inject(Finder finder, final TarifAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_tarf_radio_button, "field 'setTarfRadioButton'");
    target.setTarfRadioButton = (RadioButton) view;
  }

  public static void reset(TarifAdapter.MyViewHolder target) {
    target.setTarfRadioButton = null;
  }
}
