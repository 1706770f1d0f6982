/*
 * Event carrying one message string, set by the constructor and left public.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusFValidatePin {
    public String message;

    public BusFValidatePin(String message) {
        this.message = message;
    }
}
