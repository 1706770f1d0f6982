/*
 * Declares an empty package-private class with no fields or methods.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

class OrderPlaceholder {
}
