package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.orders.DriverState;
import ru.aldera.hivetaxidriverapp.utils.QuickIconMap;
import ru.aldera.hivetaxidriverapp.utils.UpdateHelper;

public class WSSessionAuth2 extends WSMessage {
    @SuppressWarnings("unused")
    @SerializedName("result")
    WSSessionAuth2$Result result;

    public static void request() {
        // Connection state is 4 while authenticating and becomes 5 only after a non-null result.
        ServiceLocator.getWsConnector().setConnectionState(WSConnector.STATE_SIGNING);
        ServiceLocator.getWsConnector().sendRequest(new WSSessionAuth2$Request());
    }

    @Override
    public void handle() {
        // Error -40603 only flags a new version; super.handle() and all state updates are skipped
        // on this path.
        if (error != null && error.code == -40603) {
            UpdateHelper.versionChecked = true;
            App.getBus().post(new BusNewVersionAvailable("", true));
        } else {
            // Any other error is posted as a PIN failure; a null message is posted below on
            // success.
            if (error!=null) App.getBus().post(new BusFValidatePin(error.message));
            super.handle();
            if (result != null) { // не пустой результат
               App.getBus().post(new BusFValidatePin(null));
                ServiceLocator.getWsConnector().setConnectionState(WSConnector.STATE_READY);
                DriverState ds = ServiceLocator.getStore();
                ds.employeeId = result.employee.id;
                ds.driverName = result.employee.fullName;
                // ds.middleName is overwritten only when middleName is present, otherwise the old
                // value stays.
                if (result.employee.middleName!=null) ds.middleName = result.employee.middleName;
                ds.lastName = result.employee.lastName;
                ds.firstName = result.employee.firstName;
                ds.gender = result.employee.gender;

                ds.organization = result.organization;
                // Without a shift, callSign becomes QuickIconMap.NO_VALUE and shiftStatus -1;
                // selectedCarId keeps its old value.
                if (result.shift!=null) {
                    ds.shiftStatus = result.shift.status;
                    ds.selectedCarId = result.shift.carId;
                    ds.callSign = result.shift.callSign;
                } else {
                    ds.callSign = QuickIconMap.NO_VALUE;
                    ds.shiftStatus = -1;
                }
                // Cars from all departments go into one flat store list. The departments are kept
                // too, so the onShiftStarted push can find the call sign of the shift's car.
                for (WS_DriverDeparmentDto dep:result.departments) {
                    ds.departments.put(dep.id, dep);
                    for (WS_Car car:dep.cars) {
                        ServiceLocator.getStore().addCar(car);
                    }
                }
                // The follow-up requests below are sent only after a successful auth, once the
                // store holds the driver data.
                ds.contacts = result.contacts;
                // выбрать заказы для боковой весёлки
                WSSetOrdersViewApply.request(WSSetOrdersViewApply.TYPE_CURRENT);
                // выбрать предзаказы для боковой весёлки
                WSSetOrdersViewApply.request(WSSetOrdersViewApply.TYPE_PREORDERS);
                // выбрать собственные заказы
                WSSetOrdersViewApply.request(WSSetOrdersViewApply.TYPE_ASSIGNED);
                App.getBus().post(new BusDriverInfoChanged());
                // запрос баланса
                WSAccountGetBalance.request();
                // Проверка версии
                UpdateHelper.checkForUpdates();
                // Получение конфигурации
                WSSessionGetConfigs.request();
                //Запросить настройку радара
                WSAutoOfferSetMaxRadius.request();

            }
        }
    }
}
