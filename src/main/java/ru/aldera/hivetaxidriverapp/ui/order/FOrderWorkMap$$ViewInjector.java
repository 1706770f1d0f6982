/*
 * Binds the order work map screen's views to fields of its fragment and routes their clicks to the
 * fragment's handler methods. inject looks up each view by resource id in the given source, casts
 * it to the field's type and stores it. For clickable views it attaches one of the nested listener
 * classes, and each of those forwards a click to a single fragment method. reset undoes only the
 * field part of inject by nulling every field inject assigned. It must run only after the views
 * are gone, because any later access through those fields then fails.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

/**
 * Holds no state of its own: both entry points are static and work on the fragment instance passed
 * in.
 */
public class FOrderWorkMap$$ViewInjector {
  /**
   * Each findRequiredView fails with the quoted description when the id is missing from source, so
   * the layout must contain every id below. Binding order does not matter, because no binding
   * depends on another.
   */
  public static void inject(Finder finder, final FOrderWorkMap target, Object source) {
    target.vToolbar = (ToolbarV1) finder.findRequiredView(source, R.id.owm_toolbar, "field 'vToolbar'");
    target.vAddress = (TextView) finder.findRequiredView(source, R.id.owm_address, "field 'vAddress'");
    target.vAddressType = (TextView) finder.findRequiredView(source, R.id.owm_address_type, "field 'vAddressType'");
    // A single local is reused so that a view that is both a field and a click target is looked up
    // once, then stored and given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.owm_button_delay, "field 'vDelay' and method 'onDelayClicked'");
    target.vDelay = view;
    view.setOnClickListener(new DelayClickListener(target));
    target.vMenu = finder.findRequiredView(source, R.id.owm_menu, "field 'vMenu'");
    target.vOrderCancel = (FrameLayout) finder.findRequiredView(source, R.id.order_cancel, "field 'vOrderCancel'");
    // The same lookup serves both the vMenuActionButton field and onActionClicked, so the cast to
    // TextView must match the layout's view type.
    view = finder.findRequiredView(source, R.id.owm_menu_action, "field 'vMenuActionButton' and method 'onActionClicked'");
    target.vMenuActionButton = (TextView) view;
    view.setOnClickListener(new ActionClickListener(target));
    view = finder.findRequiredView(source, R.id.owm_menu_cancel_order, "field 'vMenuCancelButton' and method 'onCancelOrderClicked'");
    target.vMenuCancelButton = (TextView) view;
    view.setOnClickListener(new CancelOrderClickListener(target));
    view = finder.findRequiredView(source, R.id.owm_rel_placement, "field 'vReleaseOrderPlacement' and method 'onReleaseOrderClicked'");
    target.vReleaseOrderPlacement = view;
    view.setOnClickListener(new ReleaseOrderClickListener(target));
    target.vReleaseOrderAddress = (TextView) finder.findRequiredView(source, R.id.owm_rel_adress_start, "field 'vReleaseOrderAddress'");
    target.vRideTime = (TextView) finder.findRequiredView(source, R.id.owm_ride_time, "field 'vRideTime'");
    target.vRideDist = (TextView) finder.findRequiredView(source, R.id.owm_ride_dist, "field 'vRideDist'");
    target.vRideSpeed = (TextView) finder.findRequiredView(source, R.id.owm_ride_speed, "field 'vRideSpeed'");
    view = finder.findRequiredView(source, R.id.owm_button_idle, "field 'vIdleButton' and method 'onIdleClicked'");
    target.vIdleButton = view;
    view.setOnClickListener(new IdleClickListener(target));
    target.vIdleIcon = (ImageView) finder.findRequiredView(source, R.id.owm_button_idle_icon, "field 'vIdleIcon'");
    target.vIdleTime = (TextView) finder.findRequiredView(source, R.id.owm_button_idle_time, "field 'vIdleTime'");
    target.vMenuRideItems = finder.findRequiredView(source, R.id.owm_menu_ride_items, "field 'vMenuRideItems'");
    view = finder.findRequiredView(source, R.id.owm_menu_rel, "field 'vMenuRel' and method 'onExemptClicked'");
    target.vMenuRel = (TextView) view;
    view.setOnClickListener(new ExemptClickListener(target));
    target.disallowContractor = (LinearLayout) finder.findRequiredView(source, R.id.cont_name_disallow_contractor, "field 'disallowContractor'");
    // The ids from here to the end are bound for clicks only: the fragment keeps no field for
    // them, and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.owm_button_menu, "method 'onMenuClicked'");
    view.setOnClickListener(new MenuClickListener(target));
    view = finder.findRequiredView(source, R.id.owm_close_menu, "method 'onCloseMenuClicked'");
    view.setOnClickListener(new CloseMenuClickListener(target));
    view = finder.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
    view.setOnClickListener(new OrderCancelBackClickListener(target));
    view = finder.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
    view.setOnClickListener(new OrderCancelOkClickListener(target));
    // The description and the call both use the handler name onMenuDetialsClicked exactly as the
    // fragment spells it.
    view = finder.findRequiredView(source, R.id.owm_menu_details, "method 'onMenuDetialsClicked'");
    view.setOnClickListener(new MenuDetailsClickListener(target));
    view = finder.findRequiredView(source, R.id.owm_menu_add_point, "method 'onAddPoint'");
    view.setOnClickListener(new AddPointClickListener(target));
    // The edit-route menu item is wired to onAddAdress, which opens the separate add-address
    // screen rather than the nearest-address flow of onAddPoint.
    view = finder.findRequiredView(source, R.id.owm_menu_edit_route, "method 'onAddAdress'");
    view.setOnClickListener(new AddAddressClickListener(target));
  }

  /**
   * Clears the fields set in inject. The click listeners stay attached to their views, and each
   * still refers to the fragment until those views are released.
   */
  public static void reset(FOrderWorkMap target) {
    target.vToolbar = null;
    target.vAddress = null;
    target.vAddressType = null;
    target.vDelay = null;
    target.vMenu = null;
    target.vOrderCancel = null;
    target.vMenuActionButton = null;
    target.vMenuCancelButton = null;
    target.vReleaseOrderPlacement = null;
    target.vReleaseOrderAddress = null;
    target.vRideTime = null;
    target.vRideDist = null;
    target.vRideSpeed = null;
    target.vIdleButton = null;
    target.vIdleIcon = null;
    target.vIdleTime = null;
    target.vMenuRideItems = null;
    target.vMenuRel = null;
    target.disallowContractor = null;
  }

  /**
   * Pattern shared by every nested listener: it keeps the fragment from construction and, in
   * doClick, calls exactly one handler while ignoring the clicked view. DebouncingOnClickListener
   * calls doClick only after filtering rapid repeated clicks.
   */
  private static class DelayClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    DelayClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onDelayClicked();
    }
  }

  /**
   * Forwards the menu action button to onActionClicked, which picks the next order step from the
   * order's status.
   */
  private static class ActionClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    ActionClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onActionClicked();
    }
  }

  /**
   * Forwards only to onCancelOrderClicked, which shows the confirmation overlay; the decline
   * request is sent by OrderCancelOkClickListener.
   */
  private static class CancelOrderClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    CancelOrderClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onCancelOrderClicked();
    }
  }

  private static class ReleaseOrderClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    ReleaseOrderClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onReleaseOrderClicked();
    }
  }

  /**
   * Forwards the idle button to onIdleClicked, which re-enables the order's meters.
   */
  private static class IdleClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    IdleClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onIdleClicked();
    }
  }

  private static class ExemptClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    ExemptClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onExemptClicked();
    }
  }

  private static class MenuClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    MenuClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onMenuClicked();
    }
  }

  private static class CloseMenuClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    CloseMenuClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onCloseMenuClicked();
    }
  }

  private static class OrderCancelBackClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    OrderCancelBackClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onOrderCancelBackClicked();
    }
  }

  /**
   * Forwards the confirm button of the cancel overlay; this is the only click here that leads to
   * WSOrderDecline.
   */
  private static class OrderCancelOkClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    OrderCancelOkClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onOrderCancelOkClicked();
    }
  }

  private static class MenuDetailsClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    MenuDetailsClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onMenuDetialsClicked();
    }
  }

  private static class AddPointClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    AddPointClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onAddPoint();
    }
  }

  /**
   * Bound to owm_menu_edit_route in inject despite the class name.
   */
  private static class AddAddressClickListener extends DebouncingOnClickListener {
    private FOrderWorkMap target;

    AddAddressClickListener(FOrderWorkMap target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onAddAdress();
    }
  }
}
