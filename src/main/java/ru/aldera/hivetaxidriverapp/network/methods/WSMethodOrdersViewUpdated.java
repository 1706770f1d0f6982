/*
 * Applies one server update of an order view to the matching group in the shared order list and
 * tells the UI what changed. The view name picks the group. Added orders are merged and checked
 * for newness through the order tracker, which can play sounds; assigned orders also get tariff
 * requests. Updated orders are merged without saving, and removed ids stop their taximeters and
 * leave the list. For Order.view.initialized, any order missing from added and updated is also
 * dropped. Bus events then ask to show an order or the list, and report list and order changes.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusIsStartOrdersViewApply;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrder;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrderList;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.WSOrderTariffForTaximeter;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.orders.OrderState;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.TariffEngine;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterManager;
import ru.aldera.hivetaxidriverapp.utils.OrderNotifier;
import ru.aldera.hivetaxidriverapp.utils.OrderTracker;

public class WSMethodOrdersViewUpdated extends WSMessage {

    @SerializedName("params")
    WSMethodOrdersViewUpdated$ReceivedOrdersList params;

    /**
     * Compared with Order.view.initialized to tell a full snapshot from an incremental update.
     */
    @SerializedName("method")
    public String method;

    @Override
    public void handle() {
       super.handle();
        Iterator it;
        // The pending flag and the apply event are reset first, before params are read.
        ServiceLocator.getStore().ordersViewPending = false;
        App.getBus().post(new BusIsStartOrdersViewApply(false));
        // 0 - free orders, 1 - preorders, 2 - orders assigned to the driver
        int orderType = 0;
        // Any name other than the two below leaves orderType 0. For example, driver.assigned gives
        // 2.
        if (this.params.name.equals("driver.preorders")) {
            orderType = 1;
        } else if (this.params.name.equals("driver.assigned")) {
            orderType = 2;
        }
        // An int used as a flag. It is set to 1 by any added order, any removed id, or an order
        // dropped from a snapshot, and it decides whether BusOrdersListChanged is posted.
        int listChanged = 0;
        boolean newOrder = false;
        boolean newPreorder = false;
        // Stays -1 unless an assigned order moves ahead; only a positive id triggers
        // BusWishShowOrder at the end.
        long wishShowOrderId = -1;
        // Set to 1 when an assigned order arrives with status 7; it is used only if no order id
        // was picked.
        int wishShowStatus = 0;
        HashSet<Long> orderIdsSet = new HashSet<>();
        boolean isMassUpdate = this.method.equals("Order.view.initialized");
        List<TaxiOrder> orders = ServiceLocator.getStore().orderList.getOrdersByGroup(orderType);
        // Asks the list to remove null entries from the group before the update is applied.
        int size = orders.size();
        int index = 0;
        while (index < size) {
            if (orders.get(index) == null) {
                ServiceLocator.getStore().orderList.removeOrderAt(index, orderType);
            }
            index++;
        }
        // Holds the furthest status seen so far in this message, by OrderState.compareStatuses; an
        // order whose status compares greater becomes the order to show.
        int allLastStatus = 0;
        for (WS_Order order : this.params.added) {
            orderIdsSet.add(order.id);
            // The tracker decides newness. An id it does not hold sets the matching sound flag and
            // is then recorded. At most one of these two branches runs, since they need different
            // orderType values, and assigned orders set neither flag.
            if (!ServiceLocator.getOrderTracker().hasOrder(order.id) && orderType == 0) {
                newOrder = true;
                ServiceLocator.getOrderTracker().addOrder(order.id);
            }
            if (!ServiceLocator.getOrderTracker().hasOrder(order.id) && orderType == 1) {
                newPreorder = true;
                ServiceLocator.getOrderTracker().addOrder(order.id);
            }
            // Added orders are merged with saving on; updated orders below pass false.
            boolean needSave = true;
            listChanged = 1;
            // updateOrder may return null; then the order gets no tracking or notification.
            TaxiOrder updatedOrder = ServiceLocator.getStore().orderList.updateOrder(order, orderType, needSave);
            if (updatedOrder != null) {
                if (orderType == 2) {
                    OrderState state = ServiceLocator.getOrderTracker().getOrder(updatedOrder.orderId);
                    // An assigned order is processed only when the tracker does not know it, or
                    // when its status compares greater than the tracked one. Repeats and backward
                    // moves skip the sound, the choice of order to show and the tariff request.
                    if (state == null || OrderState.compareStatuses(updatedOrder.status, state.status) == 1) {
                        // Sound 4 plays for an assigned order the tracker did not know, or one
                        // whose tracked status was 7 or 1.
                        if (state == null || state.status == 7 || state.status == 1) {
                            ServiceLocator.getSoundPlayer().play(4, false);
                        }
                        OrderTracker.getOrCreateOrder(updatedOrder.orderId);
                        // An order with status 7 never becomes the order to show; it sets
                        // wishShowStatus instead, so the list may be shown.
                        if (updatedOrder.status != 7 && OrderState.compareStatuses(updatedOrder.status, allLastStatus) == 1) {
                            allLastStatus = updatedOrder.status;
                            wishShowOrderId = updatedOrder.orderId;
                        }
                        if (updatedOrder.status == 7) {
                            wishShowStatus = 1;
                        }
                        // Tariffs are requested only during a shift; shiftStatus -1 means no shift.
                        if (ServiceLocator.getStore().shiftStatus != -1) {
                            // sortIndex takes whatever value the tariff request returns.
                            updatedOrder.sortIndex = WSOrderTariffForTaximeter.request(updatedOrder.orderId);
                        }
                    }
                } else if (orderType == 0 && App.sessionCounter == 2) {
                    OrderNotifier.showOfferNotification(updatedOrder);
                }
                // Runs for every non-null merged order of any group, so the tracked status follows
                // the latest merge.
                OrderTracker.getOrCreateOrder(updatedOrder.orderId).status = updatedOrder.status;
            }
        }
        // Played at most once per message, however many new orders arrived.
        if (newOrder) {
            ServiceLocator.getSoundPlayer().play(0, false);
        }
        if (newPreorder) {
            ServiceLocator.getSoundPlayer().play(6, false);
        }
        for (WS_Order orderItm : this.params.updated) {
            // Updated orders are merged with saving off and do not set listChanged. Their id goes
            // into orderIdsSet even when the merge returns null.
            TaxiOrder updatedOrder = ServiceLocator.getStore().orderList.updateOrder(orderItm, orderType, false);
            orderIdsSet.add(orderItm.id);
            if (orderType == 2 && updatedOrder != null) {
                OrderState state = ServiceLocator.getOrderTracker().getOrder(updatedOrder.orderId);
                // If state was null, the condition holds and getOrCreateOrder fills it, so state
                // is non-null below. Unlike added orders, status 7 is not excluded here from
                // becoming the order to show.
                if (state == null || OrderState.compareStatuses(updatedOrder.status, state.status) == 1) {
                    state = OrderTracker.getOrCreateOrder(updatedOrder.orderId);
                    if (OrderState.compareStatuses(updatedOrder.status, allLastStatus) == 1) {
                        allLastStatus = updatedOrder.status;
                        wishShowOrderId = updatedOrder.orderId;
                    }
                }
                // Written whether or not the status moved ahead.
                state.status = updatedOrder.status;
                // During a shift, the tariff is requested for every updated assigned order, even
                // when its status did not change.
                if (ServiceLocator.getStore().shiftStatus != -1) {
                    updatedOrder.sortIndex = WSOrderTariffForTaximeter.request(updatedOrder.orderId);
                }
            }
        }
        for (Long orderId : this.params.removed) {
            // Set for every removed id, even one that is not found in the group.
            listChanged = 1;
            TaxiOrder updatedOrder = ServiceLocator.getStore().orderList.findOrderInGroup(orderId.longValue(), orderType);
            if (updatedOrder != null) {
                // The base and continuation taximeters of the order are both stopped before it
                // leaves the list.
                TariffEngine mainMeter = TaximeterManager.getInstance().getMeter(updatedOrder.getBaseKey());
                if (mainMeter != null) {
                    mainMeter.stop();
                }
                TariffEngine extraMeter = TaximeterManager.getInstance().getMeter(updatedOrder.getContinuationKey());
                if (extraMeter != null) {
                    extraMeter.stop();
                }
                // Read before removal so that BusOrderRemoved can report it.
                boolean pendingRemoved = updatedOrder.pending;
                ServiceLocator.getStore().orderList.removeOrder(orderId.longValue(), orderType);
                App.getBus().post(new BusOrderRemoved(orderId, pendingRemoved, orderType));
                OrderNotifier.cancelForOrder(orderId.longValue());
            }
        }
        if (isMassUpdate) {
            // Orders missing from the initial snapshot are dropped
            it = ServiceLocator.getStore().orderList.getOrdersByGroup(orderType).iterator();
            while (it.hasNext()) {
                TaxiOrder updatedOrder = (TaxiOrder) it.next();
                boolean hasOrder = false;
                // An order is kept if its id appears in added, or else in updated; both searches
                // are linear.
                for (WS_Order order22 : this.params.added) {
                    if (order22.id == updatedOrder.orderId) {
                        hasOrder = true;
                        break;
                    }
                }
                if (!hasOrder) {
                    Iterator it2 = this.params.updated.iterator();
                    while (it2.hasNext()) {
                        if (((WS_Order) it2.next()).id == updatedOrder.orderId) {
                            hasOrder = true;
                            break;
                        }
                    }
                }
                if (!hasOrder) {
                    listChanged = 1;
                    ServiceLocator.getStore().orderList.removeOrder(updatedOrder.orderId, orderType);
                    // Unlike the removed-ids path, no taximeters are stopped for orders dropped
                    // here.
                    App.getBus().post(new BusOrderRemoved(updatedOrder.orderId, updatedOrder.pending, orderType));
                    OrderNotifier.cancelForOrder(updatedOrder.orderId);
                }
            }
        }
        // Showing a specific order takes priority over showing the list.
        if (wishShowOrderId > 0) {
            App.getBus().post(new BusWishShowOrder(wishShowOrderId, 3));
        } else if (wishShowStatus != 0) {
            App.getBus().post(new BusWishShowOrderList(3));
        }
        if (listChanged != 0) {
            App.getBus().post(new BusOrdersListChanged());
        }
        // Holds ids from added and updated only; removed ids are reported through BusOrderRemoved.
        if (orderIdsSet.size() > 0) {
            App.getBus().post(new BusUpdateOrders(orderIdsSet));
        }
    }
}
