package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hivetaxi.driver.clubua.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityLogin;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;

/** Getting to work: the start of a registered install, registration, login on a new device, call sign and PIN. */
public class GettingToWorkTest extends Jobs {
    /** A registered install asks the central server once and opens ActivityWork after Session.auth. */
    @Test
    public void registeredInstallOpensWorkAfterAuth() throws Exception {
        JsonObject driver = signedUp();
        int asked = servers.central.asked.size();

        atWork();

        assertEquals(driver.get("identity"), awaitRequest("Session.auth").getAsJsonObject("mac").get("identity"));
        assertEquals(asked + 1, servers.central.asked.size());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), servers.central.asked.get(asked));
    }

    /** Registration through FRegStep1-4 checks the fields and the code, stores the credentials and ends on ActivityWork. */
    @Test
    public void registrationStoresCredentialsAndOpensWork() throws Exception {
        String phone = newPhone();
        int asked = servers.central.asked.size();
        app.launch();
        assertNotNull(app.run(15000, ActivityStartRegistration.class));
        app.tap(R.id.start_reg_register);
        type(R.id.reg_last_name, "Shevchenko");
        type(R.id.reg_birth_date, "09.03.1985");
        type(R.id.reg_phone, phone);
        type(R.id.reg_residence, "Kyiv");
        next();
        assertEquals("Fill in all fields", text(R.id.reg_error));
        type(R.id.reg_first_name, "Taras");
        next();
        type(R.id.reg_car_model, "Skoda Octavia");
        type(R.id.reg_car_color, "White");
        next();
        ((ViewGroup) await(R.id.mask_cont)).getChildAt(0).performClick();
        type(R.id.reg_plate_number, "AA 1234 BB");
        next();
        assertTrue(app.until(10000, () -> dispatcher.code(phone) != null));
        String code = dispatcher.code(phone);
        type(R.id.reg_code, code.equals("0000") ? "1111" : "0000");
        next();
        assertTrue(app.until(10000, () -> "Wrong code".equals(text(R.id.reg_error))));
        type(R.id.reg_code, code);
        await(R.id.reg_next).performClick();

        assertNotNull(app.run(20000, ActivityWork.class));
        JsonObject driver = dispatcher.driver(phone);
        assertEquals(driver.get("identity").getAsString(), ServiceLocator.getPrefs().getIdentity());
        assertEquals(driver.get("secret").getAsString(), ServiceLocator.getPrefs().getSecret());
        assertEquals(driver.get("identity"), awaitRequest("Session.auth").getAsJsonObject("mac").get("identity"));
        // the start after registration reuses the server list the process got
        assertEquals(asked + 1, servers.central.asked.size());
    }

    /** Login on a new device refuses an unknown phone; the code sent to a known one stores its credentials. */
    @Test
    public void loginOnNewDeviceStoresCredentials() throws Exception {
        String phone = newPhone();
        register(phone);
        toLogin();
        type(R.id.login_phone_code, newPhone().substring(4));
        app.tap(R.id.login_send);
        assertTrue(app.until(10000, () -> "This phone number cannot log in. Register first or ask the dispatcher.".equals(text(R.id.login_error))));

        logIn(phone);

        assertNotNull(app.run(20000, ActivityWork.class));
        JsonObject driver = dispatcher.driver(phone);
        assertEquals(driver.get("identity").getAsString(), ServiceLocator.getPrefs().getIdentity());
        assertEquals(driver.get("secret").getAsString(), ServiceLocator.getPrefs().getSecret());
        assertEquals(driver.get("identity"), awaitRequest("Session.auth").getAsJsonObject("mac").get("identity"));
    }

    /** A car's device asks for the call sign (a wrong one shows the error) and the PIN (a wrong one is refused), then works as that driver. */
    @Test
    public void carDeviceWorksAsDriverOfCallSignAndPin() throws Exception {
        JsonObject driver = register(newPhone());
        String car = newPhone(), pin = driver.get("pin").getAsString();
        dispatcher.carAccount(car);
        toLogin();
        logIn(car);
        assertNotNull(app.run(20000, ActivityInitPin.class));
        type(R.id.fvc_callsign, "0");
        app.tap(R.id.fvc_send);
        assertEquals("Wrong call sign", dialog());
        type(R.id.fvc_callsign, driver.get("callSign").getAsString());
        app.tap(R.id.fvc_send);
        type(R.id.fvp_pin, pin.equals("0000") ? "1111" : "0000");
        app.tap(R.id.fvp_send);
        assertEquals("Wrong PIN", dialog());
        type(R.id.fvp_pin, pin);
        app.tap(R.id.fvp_send);

        assertNotNull(app.run(20000, ActivityWork.class));
        JsonObject auth = awaitRequest("Session.auth", count("Session.auth"));
        assertEquals("car", auth.get("owner").getAsString());
        assertEquals(driver.get("workerId").getAsLong(), auth.get("onBehalfWorkerId").getAsLong());
        awaitRequest("Session.getConfigs");
    }

    /** From the launcher intent to ActivityLogin, as a new install opens it. */
    private void toLogin() throws InterruptedException {
        app.launch();
        assertNotNull(app.run(15000, ActivityStartRegistration.class));
        app.tap(R.id.start_reg_login);
        assertNotNull(app.run(10000, ActivityLogin.class));
    }

    /** On ActivityLogin: the phone (after its country code) gets a code, which is typed in. */
    private void logIn(String phone) throws InterruptedException {
        type(R.id.login_phone_code, phone.substring(4));
        app.tap(R.id.login_send);
        await(R.id.login_code);
        type(R.id.login_code, dispatcher.code(phone));
        app.tap(R.id.login_send);
    }

    /** The message of the error dialog once it shows; OK closes it. */
    private String dialog() throws InterruptedException {
        String message = ((TextView) await(R.id.dialog_mess)).getText().toString();
        tap(R.id.dialo_yes);
        return message;
    }

    private void type(int id, String text) throws InterruptedException {
        ((TextView) await(id)).setText(text);
    }

    /** Taps "Next" once the step's progress (a request in flight) is gone. */
    private void next() throws InterruptedException {
        assertTrue(app.until(15000, () -> !app.top().findViewById(R.id.reg_progress_frame).isShown()));
        tap(R.id.reg_next);
    }
}
