/*
 * Builds the reorderable point list for an order: one item per stop with non-empty display text,
 * then an optional item for a newly added address.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.order.AddressItem;
import ru.aldera.hivetaxidriverapp.ui.order.RideSource;

public class AddressItemList extends RideSource {
    /**
     * Id of the new point; stop items instead get their index among kept stops, e.g. stops "A",
     * "", "B" yield ids 0 and 1.
     */
    public static final int ID_ADR_DEF = 1000;

    public List<AddressItem> items = new ArrayList<>();

    public AddressItemList(TaxiOrder order, String nameAdress) {
        for (AddressInfo i: order.getStops()) {
            String s = i.getDisplayText();
            if (s != null && !s.isEmpty()) {
                items.add(new AddressItem(items.size(), s));
            }
        }
        if (nameAdress != null) {
            items.add(new AddressItem(ID_ADR_DEF, nameAdress));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AddressItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Remove then insert at the target index, so moving 0 to 2 in [a, b, c] gives [b, c, a].
        if (fromPosition == toPosition) return;
        final AddressItem item = items.remove(fromPosition);
        items.add(toPosition, item);
    }
}
