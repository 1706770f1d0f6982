/*
 * Replaces the whole configuration on each reply. It clears the config, stores every typed value
 * under its name, and then posts a drawer update. A reply without a result ends with a fatal error
 * event instead.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusErrorFatal;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;

public class WSSessionGetConfigs extends WSMessage {

    @SuppressWarnings("unused")
    @SerializedName("result")
    List<WSSessionGetConfigs$ConfigValue> result;

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSSessionGetConfigs$Request());
    }

    @Override
    public void handle() {
        super.handle();
        // The config is cleared before the result is checked, so a reply without a result leaves
        // it empty.
        ServiceLocator.getStore().config.clearConfig();
        if (result!=null) {
            // Each non-null typed value of an entry is passed to setConfig under the same name, in
            // the order number, string, boolean, date. An entry with no value set is skipped.
            for (WSSessionGetConfigs$ConfigValue cv : result) {
                if (cv.numberValue!=null) {
                    ServiceLocator.getStore().config.setConfig(cv.name, cv.numberValue);
                }
                if (cv.stringValue!=null) {
                    ServiceLocator.getStore().config.setConfig(cv.name, cv.stringValue);
                }
                if (cv.booleanValue!=null) {
                    ServiceLocator.getStore().config.setConfig(cv.name, cv.booleanValue);
                }
                if (cv.dateValue!=null) {
                    ServiceLocator.getStore().config.setConfig(cv.name, cv.dateValue);
                }
            }
            App.getBus().post(new BusUpdateOptionDrawer());
        } else {
            // A missing result, including one from an error reply, posts BusErrorFatal.
            App.getBus().post(new BusErrorFatal());
        }
    }
}
