/*
 * Binds FFreeRideOptions: stores the options_list container and attaches OptionsReadyClickListener
 * and OptionsCancelClickListener to the ready and cancel buttons, while reset nulls only the
 * container field.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FFreeRideOptions$$ViewInjector
{
  /**
   * findRequiredView throws if any of the three ids is missing from the inflated layout, and the
   * quoted text names the field or method in that error.
   */
  public static void inject( Finder finder, final FFreeRideOptions target, Object source )
  {
    target.optionsList = ( ( LinearLayout )finder.findRequiredView( source, R.id.options_list, "field 'optionsList'" ) );
    View view = ( View )finder.findRequiredView( source, R.id.aa_button_ready_adress, "method 'onReady'" );
    ( ( View )view ).setOnClickListener( new OptionsReadyClickListener(target) );
    view = ( View )finder.findRequiredView( source, R.id.aa_button_cancel, "method 'onButtonCancel'" );
    ( ( View )view ).setOnClickListener( new OptionsCancelClickListener(target) );
  }

  public static void reset( FFreeRideOptions target )
  {
    target.optionsList = null;
  }
}
