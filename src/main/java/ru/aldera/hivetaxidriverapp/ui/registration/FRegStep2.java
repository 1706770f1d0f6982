/*
 * onCreateView restores the model and colour and wires the suggestion list. onActivityCreated
 * requests the registration dictionary with a RegDictionaryCallback. onDictionary turns a
 * dictionary into plate formats stored in regData and a CarAdapter that the typed model filters.
 * onNextClick saves the car into the form and then either skips to the next step with selectedId 0
 * or opens RegNumberDialog, depending on whether any formats are stored.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ServerConfig;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.orders.CountryData;
import ru.aldera.hivetaxidriverapp.ui.registration.a.CarAdapter;
import ru.aldera.hivetaxidriverapp.ui.registration.b.CarInfo;
import ru.aldera.hivetaxidriverapp.ui.registration.c.CarItem;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationFragment;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RegDictionaryResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.model.RegNumberMask;

/**
 * Second registration step: the car's model, picked from the department's list as it is typed,
 * and its colour. It ends in RegNumberDialog, whose plate format choice opens the next step.
 */
public class FRegStep2 extends RegistrationFragment {

    private EditText carModel;
    private ListView carList;
    private EditText carColor;
    private TextView error;
    private CarAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_step2, container, false);
        carModel = (EditText) view.findViewById(R.id.reg_car_model);
        carList = (ListView) view.findViewById(R.id.reg_car_list);
        carColor = (EditText) view.findViewById(R.id.reg_car_color);
        error = (TextView) view.findViewById(R.id.reg_error);
        view.findViewById(R.id.reg_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
        carList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // Row tags hold their CarItem. The list is hidden after setText, which overrides
                // the watcher showing it again for the picked name.
                carModel.setText(((CarItem) row.getTag()).name);
                carList.setVisibility(View.GONE);
            }
        });

        // Assumes step 1 has set form; car is null until this step has been passed once.
        CarInfo car = getRegActivity().regData.form.car;
        if (car != null) {
            carModel.setText(car.model);
            carColor.setText(car.color);
        }
        // Added after the text is restored, so the list opens only when the driver types.
        carModel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // adapter is null until the dictionary arrives, so earlier typing filters nothing;
                // text set while the field lacks focus does not open the list.
                if (adapter != null && carModel.hasFocus()) {
                    adapter.filter(s.toString());
                    // Shown only for non-empty text with at least one match.
                    carList.setVisibility(s.length() != 0 && adapter.getCount() != 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requested each time the fragment's activity is created, including after going back to
        // this step.
        HRApi api = ServiceLocator.getHrApi();
        // Without an API the error is shown and no progress frame is started.
        if (api == null) {
            showErrorRes(R.string.central_server_access_error);
            return;
        }
        getRegActivity().showProgress();
        api.getRegistrationDictionary(ServerConfig.clientId, new RegDictionaryCallback(this));
    }

    /**
     * The plate formats become RegNumberMask rows with the flag and example plate CountryData
     * knows for them.
     */
    void onDictionary(RegDictionaryResponse.Dictionary dictionary) {
        ArrayList<RegNumberMask> masks = new ArrayList<>();
        ArrayList<CarItem> cars = new ArrayList<>();
        if (dictionary != null) {
            if (dictionary.masks != null) {
                for (RegDictionaryResponse.Mask mask : dictionary.masks) {
                    Integer flag = CountryData.getFlagIcon(mask.countryCode);
                    Integer example = CountryData.getPlateIcon(mask.mask, mask.countryCode);
                    // A missing flag or example becomes 0; FRegStep3 shows the example only when
                    // it is above 0.
                    masks.add(new RegNumberMask(mask.id, mask.mask, flag != null ? flag : 0, example != null ? example : 0));
                }
            }
            if (dictionary.cars != null) {
                cars.addAll(dictionary.cars);
            }
        }
        // Replaced on every dictionary, with an empty list when the dictionary or its formats are
        // null; onNextClick and FRegStep3 read it from here.
        getRegActivity().regData.regNumberMasks = masks;
        adapter = new CarAdapter(getActivity(), android.R.layout.simple_list_item_1, cars);
        carList.setAdapter(adapter);
    }

    void onNextClick() {
        String model = carModel.getText().toString().trim();
        String color = carColor.getText().toString().trim();
        if (model.isEmpty() || color.isEmpty()) {
            showErrorRes(R.string.reg_fill_fields);
            return;
        }
        ActivityRegistration activity = getRegActivity();
        activity.regData.form.car = new CarInfo(model, color);
        // A null list is treated like an empty one.
        if (activity.regData.regNumberMasks == null || activity.regData.regNumberMasks.isEmpty()) {
            // No formats are offered: the plate is typed freely.
            activity.regData.selectedId = 0;
            goNext();
        } else {
            new RegNumberDialog(activity).show();
        }
    }

    ActivityRegistration getRegActivity() {
        return (ActivityRegistration) getActivity();
    }

    void hideProgress() {
        // getActivity is null once the fragment is detached, so a late reply does not fail here.
        if (getActivity() != null) getRegActivity().hideProgress();
    }

    void showError(String message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    void showErrorRes(int stringId) {
        showError(getString(stringId));
    }
}
