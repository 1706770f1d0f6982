/*
 * Binds the views of FTaximeterOther's layout to its fields and connects click listeners to its
 * handler methods. inject runs once the view hierarchy exists and does all lookups through the
 * given Finder; reset later clears the field references. Each lookup is a required one, so a
 * missing id fails with the quoted description naming the field or method that needed it.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class FTaximeterOther$$ViewInjector {
  public static void inject(Finder finder, final FTaximeterOther target, Object source) {
    View view;
    // The add-address row is used twice: its view is kept in emptyView and its clicks go to
    // onAddAdress.
    view = finder.findRequiredView(source, R.id.t_o_add_adress, "field 'emptyView' and method 'onAddAdress'");
    target.emptyView = (android.view.View) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAddAdress();
        }
      });
    target.icAddAddress = (android.widget.ImageView) finder.findRequiredView(source, R.id.ic_add_address, "field 'icAddAddress'");
    target.addAddressValue = (android.widget.TextView) finder.findRequiredView(source, R.id.ic_add_address_value, "field 'addAddressValue'");
    // One TextView is stored in two fields, so exemptTaximeter and exemptText are the same object
    // and a color set through either changes the same text.
    view = finder.findRequiredView(source, R.id.t_other_exempt_taximeter_text, "field 'exemptTaximeter' and field 'exemptText'");
    target.exemptTaximeter = (android.widget.TextView) view;
    target.exemptText = (android.widget.TextView) view;
    target.exemptTaximeterBlok = (android.widget.TextView) finder.findRequiredView(source, R.id.t_other_exempt_taximeter_text_blok, "field 'exemptTaximeterBlok'");
    target.imageOtherLamp = (android.widget.ImageView) finder.findRequiredView(source, R.id.ic_image_other_lamp, "field 'imageOtherLamp'");
    target.contNameDisallowContractor = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.cont_name_disallow_contractor, "field 'contNameDisallowContractor'");
    // The controls from here down get click listeners only; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.t_other_add_point, "method 'onAddPoint'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAddPoint();
        }
      });
    view = finder.findRequiredView(source, R.id.t_o_show_taximeter, "method 'onShowTaximeter'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onShowTaximeter();
        }
      });
    view = finder.findRequiredView(source, R.id.t_o_finish_taximeter, "method 'onFinishClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onFinishClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.t_o_exempt_taximeter, "method 'onExemptClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onExemptClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.t_o_show_order_info, "method 'onShowOrderWorkInfo'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onShowOrderWorkInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.t_o_show_navi, "method 'onShowNavi'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onShowNavi();
        }
      });
  }

  /**
   * Clears the eight field references set by inject; the click listeners stay on the views, which
   * still call into target.
   */
  public static void reset(FTaximeterOther target) {
    target.emptyView = null;
    target.icAddAddress = null;
    target.addAddressValue = null;
    target.exemptTaximeter = null;
    target.exemptText = null;
    target.exemptTaximeterBlok = null;
    target.imageOtherLamp = null;
    target.contNameDisallowContractor = null;
  }
}
