package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Shift.end" without parameters; the reply is handled by WSShiftEnd.
 */
public class WSShiftEnd$Request extends WSRequest {
    public WSShiftEnd$Request() {
        super("Shift.end");
    }

    @Override
    public Class getHandlerClass() {
        return WSShiftEnd.class;
    }
}
