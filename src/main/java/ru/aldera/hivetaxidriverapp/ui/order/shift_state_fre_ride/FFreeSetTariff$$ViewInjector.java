/*
 * Binds FFreeSetTariff: stores the tariff_list RecyclerView and attaches TariffReadyClickListener
 * and TariffCancelClickListener to the ready and cancel buttons, while reset nulls only
 * tariffList.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FFreeSetTariff$$ViewInjector
{
  public static void inject( Finder finder, final FFreeSetTariff target, Object source )
  {
    // findRequiredView throws when an id is absent, and the quoted text appears in that error.
    target.tariffList = ( ( RecyclerView )finder.findRequiredView( source, R.id.tariff_list, "field 'tariffList'" ) );
    View view = ( View )finder.findRequiredView( source, R.id.aa_button_ready_adress, "method 'toOptions'" );
    ( ( View )view ).setOnClickListener( new TariffReadyClickListener(target) );
    view = ( View )finder.findRequiredView( source, R.id.aa_button_cancel, "method 'onButtonCancel'" );
    ( ( View )view ).setOnClickListener( new TariffCancelClickListener(target) );
  }

  public static void reset( FFreeSetTariff target )
  {
    target.tariffList = null;
  }
}
