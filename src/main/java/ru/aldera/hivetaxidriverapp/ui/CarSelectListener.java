/*
 * Click handler for one car in the home screen's car list. A click picks that car as the one the
 * driver works with, then either reports that the car was not found or hides the popup, shows
 * progress and requests the start of a shift.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSShiftBegin;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;

class CarSelectListener implements View.OnClickListener {

    final FHome home;
    final WS_Car car;

    CarSelectListener(final FHome home, final WS_Car car) {
        this.home = home;
        this.car = car;
    }

    @Override
    public void onClick(final View v) {
        // Acts only when home.checkConnection() returns false and the home fragment is visible;
        // otherwise the click does nothing.
        if (!home.checkConnection() && home.isVisible()) {
            // The id is stored first because getSelectedCar resolves the car from it; a null
            // result means no car matched.
            ServiceLocator.getStore().selectedCarId = car.id;
            if (ServiceLocator.getStore().getSelectedCar() == null) {
                home.showToast(ServiceLocator.getContext().getResources().getString(R.string.noCarFound));
            } else {
                home.vPopup.startAnimation(home.hideAnimation);
                home.getWorkActivity().showProgress();
                WSShiftBegin.request();
            }
        }
    }
}
