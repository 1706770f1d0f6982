package ru.aldera.hivetaxidriverapp.ui;

import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;

/**
 * One row of the car options screen: the option's id, name and state, and the WS_CarOption it
 * came from, which gets the state back once the server has answered.
 */
class OptionItem {

    final long id;
    final String name;
    boolean checked;
    /**
     * False for options the driver cannot change; a missing server value counts as changeable.
     */
    final boolean mutable;
    /**
     * Set once the driver has toggled the option.
     */
    boolean changed;
    final WS_CarOption option;

    OptionItem(final long id, final String name, final boolean checked, final Boolean mutable, final WS_CarOption option) {
        this.id = id;
        this.name = name;
        this.checked = checked;
        this.mutable = mutable == null || mutable;
        this.option = option;
    }
}
