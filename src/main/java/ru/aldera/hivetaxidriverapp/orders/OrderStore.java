/*
 * Keeps the driver's orders in four groups and merges server order records into them. Group 0 is
 * the plain order list, group 1 the indicated list, group 2 the preorder list and group 3 the
 * single active order. Most methods take one of these numbers, and getGroupList maps it to the
 * backing storage. updateOrder finds or creates a TaxiOrder, copies the non-null fields of the
 * server record into it and, for a new order, inserts it through addOrder, which re-sorts groups 1
 * and 2. Readers get copies taken under the store's lock, so they can iterate while other threads
 * add or remove orders.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPreorderTimeChanged;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.network.models.WS_OrderAction;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;

public class OrderStore {

    /**
     * Group 0. New entries go to the front, and the list is never sorted.
     */
    private List<TaxiOrder> orders	= new ArrayList<>();
    /**
     * Group 1. It is re-sorted by order time through PreorderTimeComparator each time an order is
     * added.
     */
    private List<TaxiOrder> indicatedOrders = new ArrayList<>();
    /**
     * Group 2. It is re-sorted by indicate time through IndicateTimeComparator each time an order
     * is added, with missing times last.
     */
    private List<TaxiOrder> preorders = new ArrayList<>();

    /**
     * Group 3 is at most one order, held outside the lists; it is null when there is none.
     */
    private TaxiOrder activeOrder;

    /**
     * Blocked only when no activation info is given and at least one preorder has status 2, 3 or
     * 4. With activation info the result is always false.
     */
    public boolean isActivationBlocked(WS_ActivationInfo ai) {
        List<TaxiOrder> preorders = getPreorders();
        boolean isPreorderActive = false;
        if (preorders != null)
            for (TaxiOrder o : preorders)
                if (o.status == 2 || o.status == 3
                        || o.status == 4) isPreorderActive = true;
        return isPreorderActive && ai == null;
    }

    /**
     * Checks the active order first. It then searches a snapshot of all groups in the order plain,
     * indicated, preorders, active and returns the first entry with this id. Null entries are
     * skipped, and null is returned when nothing matches.
     */
    public TaxiOrder findOrderById(long orderId) {
        TaxiOrder order = activeOrder;
        if (order == null || order.orderId != orderId) {
            for (TaxiOrder o : getAllOrders()) {
                if (o != null && o.orderId == orderId) {
                    return o;
                }
            }
            return null;
        }
        return order;
    }

    /**
     * Searches the list that getGroupList gives for the group. An unknown group number therefore
     * searches the preorders, and group 3 searches only the active order.
     */
    public TaxiOrder findOrderInGroup(long id, int group) {
        for (TaxiOrder o : getGroupList(group))
            if (o.orderId == id) return o;
        return null;
    }

    /**
     * Counts only group 0, not the indicated orders, the preorders or the active order.
     */
    public int getActiveCount() {
        return orders.size();
    }

    /**
     * Inserts at the front, then sorts groups 1 and 2 so the new order moves to its place. Group 3
     * replaces any current active order, and every number other than 1, 2 and 3 adds to group 0.
     */
    public synchronized void addOrder(TaxiOrder order, int group) {
        switch (group) {
            case 2:
                preorders.add(0, order);
                sortPreorders();
                break;

            case 1:
                indicatedOrders.add(0, order);
                sortIndicated();
                break;

            case 3:
                activeOrder = order;
                break;

            default:
                orders.add(0, order);
                break;
        }
    }

    /**
     * For group 3 the active order is cleared whatever the id. For other groups the first order
     * with the id is removed, and a missing id is ignored.
     */
    public synchronized void removeOrder(long id, int group) {
        if (group == 3) {
            activeOrder = null;
        } else {
            TaxiOrder order = findOrderInGroup(id, group);
            if (order != null)
                getGroupList(group).remove(order);
        }
    }

    /**
     * Returns the live list for groups 0 and 1 and the preorder list for 2 and any other number.
     * For group 3 it returns a fresh list with one element or none, so removing from that result
     * changes nothing.
     */
    private List<TaxiOrder> getGroupList(int group) {
        switch (group) {
            case 0: return orders;
            case 1: return indicatedOrders;
            case 3:
                List<TaxiOrder> result = new ArrayList<>(1);
                if (activeOrder != null)
                    result.add(activeOrder);
                return result;
            default: return preorders;
        }
    }

    /**
     * Copies under the lock so the caller never holds the live list.
     */
    public synchronized List<TaxiOrder> getOrdersByGroup(int group) {
        ArrayList<TaxiOrder> tmp = new ArrayList<>();
        tmp.addAll(getGroupList(group));
        return tmp;
    }


    /**
     * Merges a server order record into the stored order with this id in the group, or into a new
     * order when none exists. Fields that are null in the record keep their current values. It
     * returns null, leaving a new order unstored, when the record carries a route with no
     * addresses.
     */
    public TaxiOrder updateOrder(WS_Order o, int group, boolean force) {
        boolean add = false;
        TaxiOrder x = findOrderInGroup(o.id, group);
        if (x == null) {
            add = true;
            x = new TaxiOrder();
            x.orderId = o.id;
        }

        if (o.carOptions != null) x.carOptions = o.carOptions;
        if (o.loyaltyProgram != null) x.loyaltyProgram = o.loyaltyProgram;

        if (o.preorder != null) x.preorder = o.preorder;
        // Set on every call, unlike the fields around it: true only for group 1.
        x.fromQueue = group == 1;
        // The server distance is divided by 1000, so 2500 becomes 2.5.
        if (o.distance != null) x.distance = (float) o.distance / 1000.f;

        AppConfig config = ServiceLocator.getStore().config;

        if (o.routeModificationAllowed != null)
            x.routeModificationAllowed = (boolean) o.routeModificationAllowed;

        if (o.costModifier != null)
            x.setCostModifier(o.costModifier);

        if (o.indicateDt != null)
            x.indicateTime = config.parseDateTime(o.indicateDt);

        if (o.lastChangeStatusDt != null)
            x.lastStatusChangeTime = config.parseDateTime(o.lastChangeStatusDt);

        if (o.driverBeingLateStartTime != null)
            x.driverLateStartTime = config.parseDateTime(o.driverBeingLateStartTime);

        if (o.driverConfirmPreorderMinutes != null)
            x.confirmPreorderMinutes = o.driverConfirmPreorderMinutes;

        if (o.driverBeginConfirmPreorderMinutes != null)
            x.beginConfirmPreorderMinutes = o.driverBeginConfirmPreorderMinutes;

        if (o.time != null) {
            DateTime newTime = config.parseDateTime(o.time);
            // The change event is posted only for an existing order whose old time was set and
            // differs from the new one, and only if that order is in the preorder list. It is
            // posted once for each matching preorder entry.
            if (!add && x.time != null && !x.time.equals(newTime))
                for (TaxiOrder curr : preorders)
                    if (x.orderId == curr.orderId)
                        App.getBus().post(new BusPreorderTimeChanged());
            x.time = newTime;
            DateTime c = new DateTime();
            // Joda's interval includes its start and excludes its end. Times from two weeks ago up
            // to just before twelve hours ahead get the short hour-minute label: with now at
            // 10:00, an order at 15:00 gets a short label, and one at 09:00 the next day (23 hours
            // ahead) gets a long one. Only one label is written; the other keeps its previous
            // value.
            if (new Interval(c.minusWeeks(2), c.plusHours(12)).contains(newTime.getMillis())) {
                x.shortTimeLabel = config.formatHourMinute(x.time);
            } else {
                x.longTimeLabel = config.formatDayMonthTime(x.time);
            }
        }
        if (o.status != null)
            x.status = (int) o.status;

        if (o.route != null) {
            List<WS_Address> list = o.route.route;
            // Returning here skips every later field and the add. Fields already copied onto an
            // existing order stay changed.
            if (list.size() == 0)
                return null;
            x.route = o.route;
            boolean first = true;
            List<AddressInfo> stops = new LinkedList<>();
            for (WS_Address addr : list) {
                // Only the first stop of a preorder (group 2) is formatted with getString(true).
                AddressInfo stop = new AddressInfo(addr.getString(group == 2 && first), addr.getAddressType());
                first = false;
                stop.setAccuracy(-1.f);
                if (addr.point != null)
                    stop.setAddressPoint(addr.point);
                if (addr.info != null && !addr.info.isEmpty())
                    stop.setDisplayName(addr.getInfoWithCityname());
                stop.addressId = addr.typeId;
                // A stop is kept only if it has a point, non-empty info or address text. If no
                // stop is kept, setStops fails in refreshFromStops with IllegalStateException.
                if (addr.point != null || addr.info != null && !addr.info.isEmpty() || stop.getAddressText() != null)
                    stops.add(stop);
            }
            x.setStops(stops);
            x.routeDistance = o.route.distance;
        }

        if (o.departmentId != null) x.departmentId = (long) o.departmentId;
        if (o.client != null && o.client.name != null)
            x.clientName = o.client.name;
        if (o.client != null && o.client.contacts != null && o.client.contacts.size() > 0)
            x.contact = o.client.contacts.get(0);
        // A direct contact on the record overrides the client's first contact.
        if (o.contact != null)
            x.contact = o.contact;

        if (o.callState != null)
            x.callStatus = o.callState.status;

        if (o.messageState != null)
            x.messageStatus = o.messageState.status;

        if (o.history != null) {
            // The history replaces the stored action dates entirely, keyed by action id, with
            // values in epoch milliseconds.
            x.actionDates.clear();
            for (WS_OrderAction action : o.history) {
                x.actionDates.put(action.id, config.parseDateTime(action.date).getMillis());
            }
        }

        // A fixed driver cost leaves the percent untouched; otherwise the driver tariff sets both.
        if (o.driverCost != null) {
            x.driverFixedCost = o.driverCost;
        } else if (o.driverTariff != null){
            x.driverFixedCost = o.driverTariff.fixed;
            x.driverPercentCost = o.driverTariff.percent;
        }
        // An undefined driver tariff clears both costs, even one just set from driverCost.
        if (o.driverTariff != null && o.driverTariff.undefined != null && o.driverTariff.undefined) {
            x.driverFixedCost = null;
            x.driverPercentCost = null;
        }

        // Any payment type other than exactly "cash" counts as non-cash.
        if (o.paymentType != null)
            x.nonCash = !"cash".equals(o.paymentType);
        // The add comes after time and indicate time are set, because addOrder sorts by them. The
        // parameters below are applied to the same object, which the list already holds.
        if (add) {
            addOrder(x, group);
            x.added = true;
        }

        // Cost, comment, cost correction, the tariff check, the parameter items and payWithBonuses
        // are copied from the parameters without null checks. Only tariff and the two notification
        // flags are guarded.
        if (o.parameters != null) {
            x.lastParametersTime = App.instance.getLastLocationTime();
            x.cost = o.parameters.cost;
            x.comment = o.parameters.comment;
            x.costCorrection = o.parameters.costCorrection;
            List<CashItem> parameterItems = new ArrayList<>();
            WS_TariffCheck tariffCheck = o.parameters.check;
            if (tariffCheck != null) {
                // Only check items marked optional become parameter items.
                for (WS_TariffCheck.Item item : tariffCheck.details)
                    if (item.optional != null && item.optional)
                        parameterItems.add(new CashItem(item.detail, item.value));
            }
            x.tariffCheck = tariffCheck;
            x.parameterItems = parameterItems;
            if (o.parameters.enabledVoiceNotification != null)
                x.voiceNotification = (boolean) o.parameters.enabledVoiceNotification;
            if (o.parameters.enabledSmsNotification != null)
                x.smsNotification = (boolean) o.parameters.enabledSmsNotification;
            if (o.parameters.tariff != null)
                x.tariff = o.parameters.tariff;

            x.payWithBonuses = o.parameters.payWithBonuses;
        }
        return x;
    }

    public synchronized List<TaxiOrder> getOrders() {
        ArrayList<TaxiOrder> tmp = new ArrayList<>();
        tmp.addAll(orders);
        return tmp;
    }

    public synchronized List<TaxiOrder> getIndicatedOrders() {
        ArrayList<TaxiOrder> tmp = new ArrayList<>();
        tmp.addAll(indicatedOrders);
        return tmp;
    }

    public synchronized List<TaxiOrder> getPreorders() {
        ArrayList<TaxiOrder> tmp = new ArrayList<>();
        tmp.addAll(preorders);
        return tmp;
    }

    /**
     * The order of the result matches findOrderById's search: plain orders, indicated orders,
     * preorders, then the active order.
     */
    public synchronized List<TaxiOrder> getAllOrders() {
        ArrayList<TaxiOrder> tmp = new ArrayList<>();
        tmp.addAll(orders);
        tmp.addAll(indicatedOrders);
        tmp.addAll(preorders);
        if (activeOrder != null) tmp.add(activeOrder);
        return tmp;
    }

    public synchronized int countByGroup(int group) {
        // Any group other than 0 and 1, including 3, counts the preorders.
        return group == 0 ? orders.size() : group == 1 ? indicatedOrders.size() : preorders.size();
    }

    /**
     * Indicated orders are sorted by their order time, with missing times last.
     */
    synchronized void sortIndicated() {
        if (indicatedOrders.size() >= 2)
            Collections.sort(indicatedOrders, new PreorderTimeComparator(this));
    }

    /**
     * Preorders are sorted by indicate time, earliest first, with missing times last.
     */
    synchronized void sortPreorders() {
        if (preorders.size() >= 2)
            Collections.sort(preorders, new IndicateTimeComparator(this));
    }

    /**
     * Sets the status of the order with this id, if the store holds it.
     */
    public void setStatus(long orderId, int status) {
        TaxiOrder order = findOrderById(orderId);
        if (order != null)
            order.status = status;
    }

    public synchronized void clearActiveOrder() {
        activeOrder = null;
    }

    /**
     * Re-evaluates tariff conditions at the current position for each preorder with status 4. A
     * null location does nothing.
     */
    public synchronized void updateRouteLocation(Location curLoc) {
        if (preorders != null && curLoc != null)
            for (TaxiOrder tx : preorders) {
                if (tx.status == 4) {
                    tx.recalcTariffs(curLoc.getLatitude(), curLoc.getLongitude());
                }
            }
    }

    public boolean hasStartedOrder() {
        for (TaxiOrder tx : getPreorders())
            if (tx.status == 4) return true;
        return false;
    }

    /**
     * Returns the id of the first status 4 preorder whose cache key does not end in "Cont",
     * meaning its continuation flag is unset. Returns null when there is none.
     */
    public synchronized Long findStartedOrderId() {
        for (TaxiOrder tx : preorders)
            if (tx.status == 4 && !tx.getCacheKey().endsWith("Cont")) {
                return tx.orderId;
            }
        return null;
    }

    /**
     * True when any preorder has a status other than 7; false for an empty list.
     */
    public boolean hasNotFinishedOrder() {
        for (TaxiOrder tx : getPreorders())
            if (tx.status != 7) return true;
        return false;
    }

    /**
     * Reads preorders through the store reached from ServiceLocator and returns the first with
     * status 2 and a different id.
     */
    public TaxiOrder findOtherWaitingOrder(long orderId) {
        for (TaxiOrder order : ServiceLocator.getStore().orderList.getPreorders()) {
            if (order.orderId != orderId && order.status == 2) {
                return order;
            }
        }
        return null;
    }

    /**
     * The index refers to the live group list; an index outside it makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public synchronized void removeOrderAt(int index, int group) {
        if (group == 3) {
            activeOrder = null;
        } else {
            getGroupList(group).remove(index);
        }
    }
}
