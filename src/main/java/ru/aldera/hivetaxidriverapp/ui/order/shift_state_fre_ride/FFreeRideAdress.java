/*
 * Shows the route's start address and a drag-reorderable list of route points inside
 * AWorkFreeRide, reading and writing that activity's public route field. With a null argument it
 * asks the server for the address nearest the current location. The found address, or a BusAlias
 * alias, then becomes a new one-stop TaxiOrder; with an argument it only redraws the existing
 * route. Bus events open the map or remove points from both list and route, and the ready button
 * hands control to the activity's proceed. Bus registration and the drag and touch managers last
 * from onCreateView to onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusAlias;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.order.AddressItem;

/**
 * Works only inside AWorkFreeRide, because getWorkActivity casts the host to it.
 */
public class FFreeRideAdress extends Fragment {
    //region Variables
    @InjectView(R.id.aa_list)
    RecyclerView recyclerView;
    @InjectView(R.id.start_adress)
    TextView startAdress;
    @InjectView(R.id.info_finish_adress)
    TextView infoFinishAdress;

    /**
     * The RecyclerView holds this drag-drop wrapper, not adapter, so removals notify both.
     */
    private RecyclerView.Adapter wrappedAdapter;
    private RideListAdapter adapter;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerViewTouchActionGuardManager touchGuardManager;
    private RecyclerView.LayoutManager layoutManager;
    private WS_Address address;
    /**
     * The "nameAdress" argument. Null means this screen must find the start address itself; the
     * value is also handed to FreeRideAddressList.
     */
    private String addressName;

    //endregion

    //region Service

        public static FFreeRideAdress newInstance(String resultAddress) {
            FFreeRideAdress adress = new FFreeRideAdress();
            Bundle args = new Bundle();
            // A null value is meaningful here: onActivityCreated then looks up the nearest
            // address.
            args.putString("nameAdress", resultAddress);
            adress.setArguments(args);
            return adress;
        }

    //endregion

    //region Overridden method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_free_ride_adress, container, false);
        ButterKnife.inject(this, view);
        // Events can arrive while this fragment is hidden, which is why several handlers check
        // isVisible.
        App.getBus().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host has already set its support action bar.
        getWorkActivity().getSupportActionBar().setTitle(R.string.title_value_ffree_ride_adress);
        if (getArguments() != null) {
            addressName = getArguments().getString("nameAdress");
            // The hint shows only while the start address is still being looked up. Missing
            // arguments close the host.
            infoFinishAdress.setVisibility(addressName == null ? View.VISIBLE : View.GONE);
            // Если параметр пустой, то заполнить адрес
            if (addressName == null)
                requestNearestAddress();
            else
                refreshRoute();
        } else
            getWorkActivity().finish();
    }


    /**
     * Запрашивает ближайший адрес к текущему местоположению
     */
    private void requestNearestAddress() {

        // Отправляется запрос на сервер
        WSAddressFindNearest.request(App.instance.getLocationTracker().location.getLatitude(),
                App.instance.getLocationTracker().location.getLongitude());

    }

    /**
     * Если ближайший адрес найден, он становится началом маршрута,
     * иначе адрес определяется по координатам
     *
     * @param event
     */
    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest event) {
        // A hidden instance ignores the result and does not rebuild the route. A null or empty
        // result hands the current coordinates to the activity's setLocation; otherwise the first
        // result's search string becomes the start.
        if (isVisible()) {
            List<WS_Address> addressForName = event.result;
            //Получение Широты
            double leatitude= App.instance.getLocationTracker().location.getLatitude();
            // Получение Долготы
            double longitude= App.instance.getLocationTracker().location.getLongitude();
            if ((addressForName == null) || (addressForName.size() == 0)) {
                getWorkActivity().setLocation(leatitude ,longitude);
            } else {
                String address = addressForName.get(0).getStringAdressSearsh();
                applyAlias(address);
            }
        }
    }

    /**
     * Полученный адрес становится началом маршрута
     *
     * @param event {@link BusAlias}
     */
    @Subscribe
    public void onBusAlias(BusAlias event) {
        // Like the nearest-address result, the alias is used only while this fragment is visible.
        if (isVisible())
            applyAlias(event.alias);
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReady() {
        // Проверка, что список тарифов получен
        if (ServiceLocator.getStore().clientTariffs != null) {
            // If the tariff list has not arrived yet, the tap does nothing.
            getWorkActivity().proceed();
        }
    }

    /**
     * Создает маршрут с начальным адресом в текущем местоположении
     *
     * @param address - начальный адрес
     */
    private void applyAlias(String address) {
        //Получение Широты
        double latitude = App.instance.getLocationTracker().location.getLatitude();
        // Получение Долготы
        double longtude = App.instance.getLocationTracker().location.getLongitude();
        // Создание Объекта
        WS_AddressPoint.GjPoint point = new WS_AddressPoint.GjPoint(longtude, latitude);
        // A fresh TaxiOrder replaces any previous route, so earlier stops are dropped. The point
        // is built longitude first.
        TaxiOrder taxiOrder = new TaxiOrder(address, 1, point);
        getWorkActivity().route = taxiOrder;
        refreshRoute();
    }

    @OnClick(R.id.aa_button_cancel)
    public void onButtonCancel() {
        getWorkActivity().finish();
    }

    /**
     * Показывает начальный адрес и список точек маршрута
     */
    private void refreshRoute() {
        // Each check (route, stops, first stop, its display text) finishes the host and returns
        // before any view is touched. Only after all pass does it build new layout, drag and touch
        // managers and a new adapter; every call replaces the previous ones.
        TaxiOrder taxiOrder = getWorkActivity().route;
        if (taxiOrder == null)  {
            if ( (getWorkActivity() != null) && (taxiOrder == null))
                getWorkActivity().finish();
            return;
        }

        List<AddressInfo> stops = taxiOrder.getStops();

        if (stops == null)  {
            if ( (getWorkActivity() != null) && (stops == null))
               getWorkActivity().finish();
            return;
        }

        AddressInfo addressInfo = stops.get(0);

        if (addressInfo == null) {
            if (getWorkActivity() != null)
                getWorkActivity().finish();
            return;
        }

        String addrress = addressInfo.getDisplayText();

        if (addrress == null) {
            if (getWorkActivity() != null)
                getWorkActivity().finish();
            return;
        }

        startAdress.setText(addrress);

        layoutManager = new LinearLayoutManager(getWorkActivity(), LinearLayoutManager.VERTICAL, false);

        dragDropManager = new RecyclerViewDragDropManager();

        touchGuardManager = new RecyclerViewTouchActionGuardManager();

        touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchGuardManager.setEnabled(true);

        RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);

        // May be null. The address and addressName go with the route into FreeRideAddressList.
        address = getWorkActivity().getAddress();

        adapter = new RideListAdapter(new FreeRideAddressList(taxiOrder, address, addressName));

        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter); // wrap for dragging

        recyclerView.setAdapter(wrappedAdapter); // requires *wrapped* adapter

        touchGuardManager.attachRecyclerView(recyclerView);

        // NOTE: need to call RecyclerViewDragDropManager#attachRecyclerView() after
        // all ItemDecoration items are added to the RecyclerView
        dragDropManager.attachRecyclerView(recyclerView);

    }

    /**
     * getActivity returns null while the fragment is detached, and so does this.
     */
    public  AWorkFreeRide getWorkActivity()
    {return (AWorkFreeRide) getActivity();}

    /**
     * Reads tariff.id, so a tariff must already be selected. Unlike the other handlers, it has no
     * isVisible check.
     */
    @Subscribe
    public void onBusShowFMapAddEditAdress(BusShowFMapAddEditAdress event)
    {
        // Создание и прорисовка фрямента для построения маршрута на карте
        long clientTarifId=getWorkActivity().tariff.id;
        getWorkActivity().replaceFragment(FFreeRideMap.newInstance(clientTarifId));
    }

    @Subscribe
    public  void onBusRemoveItemAddList(BusRemoveItemAddList event)
    {
        // removePoint runs first, so stopIndex sees the list before the item is removed. Both the
        // inner and the wrapped adapter are then told about the change.
        if (isVisible())
        {
            // Удаление из списка позиции
            List<AddressItem> items = ((FreeRideAddressList) adapter.rides).items;
            removePoint(event.position);
            items.remove(event.position);
            adapter.notifyItemRemoved(event.position);
            wrappedAdapter.notifyItemRemoved(event.position);
            adapter.notifyDataSetChanged();
            wrappedAdapter.notifyDataSetChanged();
        }
    }

    private void removePoint(int position)
    {
        TaxiOrder route = getWorkActivity().route;
        // The stop is removed only when the mapped index lies inside the route. Example: with 2
        // stops and a mapped index of 2, the route is unchanged but the list item is still
        // removed.
        int stop = ((FreeRideAddressList) adapter.rides).stopIndex(position);
        if (stop < route.getStops().size())
            route.getStops().remove(stop);
    }

    @Override
    public void onPause() {
        // Cancels any drag in progress so that no drag is left active while the fragment is
        // paused.
        if (dragDropManager != null)
            dragDropManager.cancelDrag();

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        App.getBus().unregister(this);
        // The managers are released before the RecyclerView drops its adapter, and releaseAll runs
        // on the wrapper once nothing is attached to it.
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

//endregion
}
