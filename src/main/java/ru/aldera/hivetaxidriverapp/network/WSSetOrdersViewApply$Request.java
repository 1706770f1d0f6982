package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Order.view.apply" for one view name; the orders then arrive as Order.view.* pushes and
 * the reply itself is handled by WSSetOrdersViewApply.
 */
public class WSSetOrdersViewApply$Request extends WSRequest {
    public WSSetOrdersViewApply$Request(String type) {
        super("Order.view.apply");
        params = new WSSetOrdersViewApply$Request$OrdersViewApply(type);
    }

    @Override
    public Class getHandlerClass() {
        return WSSetOrdersViewApply.class;
    }
}
