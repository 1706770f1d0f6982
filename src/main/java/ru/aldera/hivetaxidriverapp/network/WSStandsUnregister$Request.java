package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "TaxiStands.unregister" without parameters; the reply is handled by WSStandsUnregister.
 */
public class WSStandsUnregister$Request extends WSRequest {
    public WSStandsUnregister$Request() {
        super("TaxiStands.unregister");
    }

    @Override
    public Class getHandlerClass() {
        return WSStandsUnregister.class;
    }
}
