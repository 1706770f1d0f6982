/*
 * Shows an order's route points as a draggable list, lets the driver reorder, delete or add a
 * point, and submits the resulting route. onActivityCreated builds the list from the order and the
 * host's pending address, wrapping the adapter with the drag and touch guard managers. Bus events
 * drive the rest: the plus button opens the map picker, delete removes a row, and the edit-route
 * result closes the host. onReady maps each item back to an order address by its id, with id 1000
 * meaning the newly picked address.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import android.view.Gravity;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.order.AddressItem;
import ru.aldera.hivetaxidriverapp.ui.order.OrderScreenHost;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FFreeRideMap;

public class FAddEditAdress extends Fragment implements OrderScreenHost {
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewDragDropManager dragDropManager;
    private String addressName;
    private long orderId;
    @InjectView(R.id.aa_list) RecyclerView recyclerView;
    @InjectView(R.id.start_adress) TextView startAdress;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerViewTouchActionGuardManager touchGuardManager;
    private AddressListAdapter adapter;
    private TaxiOrder order;
    private WS_Address address;
    /**
     * Guards onReady so repeated taps send at most one route request per fragment instance.
     */
    private boolean submitting = false;

    @Override
    public Activity getHostActivity() {
        return getAddressHost();
    }

    public static FAddEditAdress newInstance(String name) {
        FAddEditAdress fragment = new FAddEditAdress();
        Bundle args = new Bundle();
        args.putString("nameAdress", name);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReady() {
        if (submitting) return;
        submitting = true;

        // Existing item ids index into order.route.route, so the list order becomes the new order
        // of those addresses.
        List<WS_Address> addresses = order.route.route;
        List<WS_Address> newPoints = new ArrayList<>();
        List<AddressItem> adrList = ((AddressItemList) adapter.rideSource).items;
        // With no new point name only the order changes, e.g. ids [2, 0, 1] send route[2],
        // route[0], route[1].
        if (addressName == null) {
            //трогаем все, только порядок
            for (AddressItem i : adrList) {
                newPoints.add(addresses.get((int) i.id));
            }
            WSOrderEditRoute.request(orderId, newPoints);
        } else {
            // The map picker has not delivered an address, so the driver gets a toast and the
            // screen closes without a request.
            if (address == null) {
                App.getBus().post(new BusShowToast(getString(R.string.error_time_out_add_adress)));
                getAddAddrHost().finish();
            } else {
                for (AddressItem i : adrList) {
                    int id = (int) i.id;
                    // Only when the picked address has no street and house text does its alias
                    // take the row text, or the default point name if that text is null.
                    if (id == 1000 && address.getStreetHomeString(false) == null) {
                        address.point.alias = i.text == null ? getString(R.string.WS_o_a_adress_point_default) : i.text;
                    }
                    // Id 1000 equals AddressItemList.ID_ADR_DEF and stands for the picked address;
                    // any other id indexes the order's route.
                    newPoints.add(id != 1000 ? addresses.get(id) : address);
                }
                WSOrderEditRoute.request(orderId, newPoints);
            }
        }
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(ServiceLocator.getContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    @Subscribe
    public void onBusOrderEditRoute(BusOrderEditRoute osuRoute) {
        // The screen closes on both outcomes; a failed edit only adds an error toast.
        if (!osuRoute.status) {
            showToast(getString(R.string.title_value_error));
        }
        getAddAddrHost().finish();
    }

    @OnClick(R.id.aa_button_cancel)
    public void onButtonCancel() {
        getAddAddrHost().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        View root = inflater.inflate(R.layout.f_add_edit_adress, container, false);
        ButterKnife.inject(this, root);
        App.getBus().register(this);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle args) {
        super.onActivityCreated(args);
        // newInstance always sets arguments; without them the host closes.
        if (getArguments() != null) {
            orderId = getAddAddrHost().orderId;
            addressName = getArguments().getString("nameAdress");
            order = ServiceLocator.getStore().orderList.findOrderById(orderId);
            if (order == null) {
                getAddAddrHost().finish();
            } else {
                // When pickup may be changed, the first point is edited in the list, so the
                // separate label is hidden; otherwise the label shows it and the list hides its
                // first row.
                if (ServiceLocator.getStore().config.isDriverAllowModifyPickup()) {
                    startAdress.setVisibility(View.GONE);
                }
                startAdress.setText(order.startAddress);
                layoutManager = new LinearLayoutManager(getAddAddrHost(), LinearLayoutManager.VERTICAL, false);
                RecyclerView.ItemAnimator animator;
                touchGuardManager = new RecyclerViewTouchActionGuardManager();
                dragDropManager = new RecyclerViewDragDropManager();
                touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
                touchGuardManager.setEnabled(true);
                animator = new RefactoredDefaultItemAnimator();
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(animator);
                // Read before the list is built; onReady uses it for id 1000.
                address = getAddAddrHost().getAddress();
                adapter = new AddressListAdapter(new AddressItemList(order, addressName));
                // The drag manager wraps the adapter and the wrapped one goes to the RecyclerView;
                // both managers attach after the adapter is set.
                wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
                recyclerView.setAdapter(wrappedAdapter);
                touchGuardManager.attachRecyclerView(recyclerView);
                dragDropManager.attachRecyclerView(recyclerView);
            }
        } else {
            getAddAddrHost().finish();
        }
    }

    public AddAddrActivity getAddAddrHost() {
        return (AddAddrActivity) getActivity();
    }

    @Subscribe
    public void onBusShowFMapAddEditAdress(BusShowFMapAddEditAdress busShowFMapAddEditAdress) {
        // Without a tariff the map cannot be opened, so only an error toast is shown.
        WS_Tariff tariff = order.tariff;
        if (tariff == null) {
            showToast(getString(R.string.error_tarif_settings));
        } else {
            long tariffId = tariff.id;
            AddAddrActivity host = getAddAddrHost();
            host.showFragment(FFreeRideMap.newInstance(tariffId));
        }
    }

    @Subscribe
    public void onBusRemoveItemAddList(BusRemoveItemAddList rem) {
        // Only a visible editor removes rows.
        if (isVisible()) {
            List<AddressItem> list = ((AddressItemList) adapter.rideSource).items;
            // Positions past the end are ignored, e.g. a stale position 3 on a list of three
            // items.
            if (rem.position <= list.size() - 1) {
                list.remove(rem.position);
                adapter.notifyItemRemoved(rem.position);
                wrappedAdapter.notifyItemRemoved(rem.position);
                // The full refresh rebinds rows so delete listeners capture their new positions.
                adapter.notifyDataSetChanged();
                wrappedAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        // Any drag in progress is cancelled before the fragment leaves the foreground.
        if (dragDropManager != null) {
            dragDropManager.cancelDrag();
        }
        super.onPause();
    }

    /**
     * Unregisters from the bus and releases the managers, the RecyclerView's adapter and the
     * wrapper, nulling each since the fragment can outlive its view.
     */
    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        App.getBus().unregister(this);
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }
        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        // A refresh request closes the editor instead of rebuilding it.
        getAddAddrHost().finish();
    }

    public AddAddrActivity getAddressHost() {
        return (AddAddrActivity) getActivity();
    }
}
