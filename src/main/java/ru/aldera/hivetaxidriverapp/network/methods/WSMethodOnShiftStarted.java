package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_Shift;
import ru.aldera.hivetaxidriverapp.orders.DriverState;

public class WSMethodOnShiftStarted extends WSMessage {

    @SerializedName("params")
    WS_Shift params;

    @Override
    public void handle() {
        super.handle();
        DriverState store = ServiceLocator.getStore();
        store.selectedCarId = this.params.carId;
        store.shiftStatus = this.params.statusId;
        // The call sign of the department that owns the shift's car becomes callSign. break leaves
        // only the inner loop, so a later matching department wins. With no match, callSign keeps
        // its old value.
        for (WS_DriverDeparmentDto department : store.departments.values()) {
            for (WS_Car car : department.cars) {
                if (car.id == this.params.carId) {
                    store.callSign = department.callSign;
                    break;
                }
            }
        }
        App.getBus().post(new BusDriverInfoChanged());
    }
}
