package ru.aldera.hivetaxidriverapp.ui.money;

/**
 * One entry of the payment methods list: its title and icon.
 */
class PaymentMethod {
    final String title;
    final int icon;

    PaymentMethod(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
