/*
 * Binds the map fragment's view fields to views in its inflated layout and attaches click
 * listeners to four buttons. ButterKnife runs inject when the fragment injects its views, and
 * reset clears the field references when the view is torn down.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FFreeRideMap$$ViewInjector
{
  /**
   * Each lookup goes through findRequiredView, which throws when the id is absent from source; the
   * quoted text names the field or method in that error message.
   */
  public static void inject( Finder finder, final FFreeRideMap target, Object source )
  {
    target.aaAdressValue = ( ( TextView )finder.findRequiredView( source, R.id.aa_adress_value, "field 'aaAdressValue'" ) );
    target.meaAdressList = ( ( RecyclerView )finder.findRequiredView( source, R.id.mea_adress_list, "field 'meaAdressList'" ) );
    // This view is both stored in meaClearAddress and given a click listener, so one lookup serves
    // both.
    View view = ( View )finder.findRequiredView( source, R.id.mea_clear_address, "field 'meaClearAddress' and method 'clAddress'" );
    target.meaClearAddress = ( ( ImageView )view );
    ( ( View )view ).setOnClickListener( new MapClearClickListener(target) );
    target.icSearch = ( ( ImageView )finder.findRequiredView( source, R.id.ic_search, "field 'icSearch'" ) );
    target.meaSearchAddress = ( ( EditText )finder.findRequiredView( source, R.id.mea_search_address, "field 'meaSearchAddress'" ) );
    target.contSearch = ( ( LinearLayout )finder.findRequiredView( source, R.id.cont_search, "field 'contSearch'" ) );
    target.setFocus = ( ( FrameLayout )finder.findRequiredView( source, R.id.set_focus, "field 'setFocus'" ) );
    // view2 is reused for the three click-only buttons, which have no matching field on the
    // target.
    View view2 = ( View )finder.findRequiredView( source, R.id.aa_button_ready_adress, "method 'onReady'" );
    ( ( View )view2 ).setOnClickListener( new MapReadyClickListener(target) );
    view2 = ( View )finder.findRequiredView( source, R.id.ic_back, "method 'onBack'" );
    ( ( View )view2 ).setOnClickListener( new MapSearchToggleClickListener(target) );
    view2 = ( View )finder.findRequiredView( source, R.id.aa_button_cancel, "method 'onCancel'" );
    ( ( View )view2 ).setOnClickListener( new MapBackClickListener(target) );
  }

  /**
   * Only the seven view fields are nulled; the click listeners set in inject are not removed here.
   */
  public static void reset( FFreeRideMap target )
  {
    target.aaAdressValue = null;
    target.meaAdressList = null;
    target.meaClearAddress = null;
    target.icSearch = null;
    target.meaSearchAddress = null;
    target.contSearch = null;
    target.setFocus = null;
  }
}
