/*
 * Single-method callback that a caller runs when some action fires.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

public interface ActionCallback {
    void onAction();
}
