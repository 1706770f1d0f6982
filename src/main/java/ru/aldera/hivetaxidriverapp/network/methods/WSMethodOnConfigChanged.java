/*
 * Reacts to a config change notice by hiding the progress indicator and, when no error came with
 * it, requesting the session configs again.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.WSSessionGetConfigs;

public class WSMethodOnConfigChanged extends WSMessage {

    @Override
    public void handle() {
        super.handle();
        App.getBus().post(new BusHideProgress());
        if (this.error == null) {
            WSSessionGetConfigs.request();
        }
    }
}
