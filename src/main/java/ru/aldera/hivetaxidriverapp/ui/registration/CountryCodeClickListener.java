/*
 * Click handler for one country entry in the login screen's picker. It stores that country on the
 * activity and resets the phone field to its mask and dialing prefix.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import ru.aldera.hivetaxidriverapp.orders.CountryData;

class CountryCodeClickListener implements View.OnClickListener {

    final ActivityLogin login;
    final String phone;

    CountryCodeClickListener(ActivityLogin login, String phone) {
        this.login = login;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {

        // This is set first because the mask and prefix lookups below read login.countryCode.
        login.countryCode = phone;
        login.hideKeyboard();
        // The old number and hint are cleared so digits typed under the previous country's mask do
        // not remain.
        login.loginPhoneCode.setText("");
        login.loginPhoneCode.setHint("");
        login.setPhoneMask(CountryData.getPhoneMask(login.countryCode));
        login.loginPhoneCodePrefix.setText(CountryData.getPhoneCode(login.countryCode) + " ");
        login.loginCountrySelect.setVisibility(View.GONE);
    }
}
