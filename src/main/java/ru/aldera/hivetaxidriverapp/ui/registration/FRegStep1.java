/*
 * onCreateView fills the fields from regData.form when one exists, converting the stored birth
 * date back to the shown pattern. onNextClick checks the fields, converts the date the other way
 * and replaces the whole form before goNext. Birth dates are typed as dd.MM.yyyy and stored as
 * yyyy-MM-dd, both through formatDate.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.ui.registration.b.RegistrationForm;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationFragment;

/**
 * First registration step: the driver's names, gender, date of birth, phone and city. The phone
 * is the one the confirmation code goes to.
 */
public class FRegStep1 extends RegistrationFragment {

    private EditText lastName;
    private EditText firstName;
    private EditText middleName;
    private RadioGroup gender;
    private EditText birthDate;
    private EditText phone;
    private EditText residence;
    private TextView error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_reg_step1, container, false);
        lastName = (EditText) view.findViewById(R.id.reg_last_name);
        firstName = (EditText) view.findViewById(R.id.reg_first_name);
        middleName = (EditText) view.findViewById(R.id.reg_middle_name);
        gender = (RadioGroup) view.findViewById(R.id.reg_gender);
        birthDate = (EditText) view.findViewById(R.id.reg_birth_date);
        phone = (EditText) view.findViewById(R.id.reg_phone);
        residence = (EditText) view.findViewById(R.id.reg_residence);
        error = (TextView) view.findViewById(R.id.reg_error);
        view.findViewById(R.id.reg_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });

        // form is null on the first visit; it is set when returning to this step or when a stored
        // registration is resumed.
        RegistrationForm form = ((ActivityRegistration) getActivity()).regData.form;
        if (form != null) {
            lastName.setText(form.lastName);
            firstName.setText(form.firstName);
            middleName.setText(form.middleName);
            // Any stored gender other than 2 shows male.
            gender.check(form.gender == 2 ? R.id.reg_gender_female : R.id.reg_gender_male);
            // E.g. a stored "1985-03-07" is shown as "07.03.1985"; an unparsable stored value
            // becomes null.
            birthDate.setText(formatDate(form.birthDate, "yyyy-MM-dd", "dd.MM.yyyy"));
            phone.setText(form.phone);
            residence.setText(form.residence);
        }
        return view;
    }

    void onNextClick() {
        String last = lastName.getText().toString().trim();
        String first = firstName.getText().toString().trim();
        // null for an empty or invalid date, which fails the check below; e.g. "31.02.1990" is
        // rejected because parsing is strict.
        String birth = formatDate(birthDate.getText().toString().trim(), "dd.MM.yyyy", "yyyy-MM-dd");
        String phoneNumber = phone.getText().toString().trim();
        String city = residence.getText().toString().trim();
        // The middle name is optional and not checked.
        if (last.isEmpty() || first.isEmpty() || birth == null || phoneNumber.isEmpty() || city.isEmpty()) {
            error.setText(R.string.reg_fill_fields);
            error.setVisibility(View.VISIBLE);
            return;
        }
        ActivityRegistration activity = (ActivityRegistration) getActivity();
        // The car from step 2 is carried into the new form, so going back to this step and on
        // again keeps it.
        RegistrationForm old = activity.regData.form;
        // Gender as in ISO 5218: 1 male, 2 female.
        activity.regData.form = new RegistrationForm(last, first, middleName.getText().toString().trim(),
                gender.getCheckedRadioButtonId() == R.id.reg_gender_female ? 2 : 1,
                birth, phoneNumber, old != null ? old.car : null, city);
        goNext();
    }

    /**
     * Rewrites a date from one pattern into another; null when the text is no valid date.
     */
    private static String formatDate(String text, String from, String to) {
        if (text == null || text.isEmpty()) return null;
        // Locale.US keeps the digits and pattern handling independent of the device locale.
        SimpleDateFormat parser = new SimpleDateFormat(from, Locale.US);
        // Strict parsing turns out-of-range fields into a ParseException instead of rolling them
        // over; otherwise "32.01.2000" would become 01.02.2000.
        parser.setLenient(false);
        try {
            Date date = parser.parse(text);
            return new SimpleDateFormat(to, Locale.US).format(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
