package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "TaxiStands.get" without parameters; the reply is handled by WSStandsGet.
 */
public class WSStandsGet$Request extends WSRequest {
    public WSStandsGet$Request() {
        super("TaxiStands.get");
    }

    @Override
    public Class getHandlerClass() {
        return WSStandsGet.class;
    }
}
