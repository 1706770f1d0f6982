package ru.aldera.hivetaxidriverapp.network;

/**
 * Sends "Shift.begin" with the selected car; the reply is handled by WSShiftBegin.
 */
public class WSShiftBegin$Request extends WSRequest {
    public WSShiftBegin$Request() {
        super("Shift.begin");
        params = new WSShiftBegin$Request$ShiftBeginParams();
    }

    @Override
    public Class getHandlerClass() {
        return WSShiftBegin.class;
    }
}
