package ru.aldera.hivetaxidriverapp.ui.order;

/**
 * One row of a route list: a stop's text and the id the list keeps it under. The id stays with
 * the row when rows are reordered; viewType is the row's view type in the list.
 */
public class AddressItem {
    public long id;
    public int viewType;
    public String text;

    public AddressItem(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
