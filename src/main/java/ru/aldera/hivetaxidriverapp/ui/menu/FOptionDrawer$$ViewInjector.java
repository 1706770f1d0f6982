/*
 * Binds FOptionDrawer's views. inject looks up eight required views in source by id, casts each
 * and stores it in the matching target field. The client-call icon gets an
 * OptionDrawerClientCallListener, which forwards taps to onCallClientClicked, and the dispatcher
 * icon gets a listener of its own. reset nulls all eight fields and leaves the listeners on their
 * views.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class FOptionDrawer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.menu.FOptionDrawer target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field and method, when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.option_call_client_icon, "field 'optionCallClientIcon' and method 'onCallClientClicked'");
    target.optionCallClientIcon = (ImageView) view;
    view.setOnClickListener(new OptionDrawerClientCallListener(target));
    view = finder.findRequiredView(source, R.id.option_call_client, "field 'optionCallClient'");
    target.optionCallClient = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.option_call_disp_icon, "field 'optionCallDispIcon' and method 'onCallDispClicked'");
    target.optionCallDispIcon = (ImageView) view;
    // Dispatcher icon taps go through OptionDrawerButtonListener.
    view.setOnClickListener(new OptionDrawerButtonListener(target));
    view = finder.findRequiredView(source, R.id.option_call_disp_text, "field 'optionCallDispText'");
    target.optionCallDispText = (TextView) view;
    view = finder.findRequiredView(source, R.id.option_call_disp, "field 'optionCallDisp'");
    target.optionCallDisp = (FrameLayout) view;
    // The SOS icon and frame are only stored; no listener is attached to them here.
    view = finder.findRequiredView(source, R.id.option_call_sos_icon, "field 'optionCallSosIcon'");
    target.optionCallSosIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.option_call_sos, "field 'optionCallSos'");
    target.optionCallSos = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.option_call_client_text, "field 'optionCallClientText'");
    target.optionCallClientText = (TextView) view;
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.menu.FOptionDrawer target) {
    target.optionCallClientIcon = null;
    target.optionCallClient = null;
    target.optionCallDispIcon = null;
    target.optionCallDispText = null;
    target.optionCallDisp = null;
    target.optionCallSosIcon = null;
    target.optionCallSos = null;
    target.optionCallClientText = null;
  }
}
