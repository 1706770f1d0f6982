/*
 * Event carrying one result string, set once by the constructor and left public.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusDriverPlansActivate {
    public String result;

    public BusDriverPlansActivate(String result) {
        this.result = result;
    }
}
