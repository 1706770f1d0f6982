/*
 * Runs the app's WSConnector against a local port that accepts but never answers. It swaps in a
 * client whose send unzips, parses and records each outgoing frame, and it plays server messages
 * into the connector's own client through onMessage. setUp leaves the connector in STATE_READY
 * with no request ids or tasks. Every send or feed needs a drain before asserting, because the
 * connector works on its executor and events reach the subscribers through the main looper. The
 * tests cover reply routing by id, push routing by method name, holding requests while signing,
 * and error replies opening ACrashBox.
 */
package ru.aldera.hivetaxidriverapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ShadowLeakCanary;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;

/**
 * Drives the app's own WSConnector: messages are fed to the socket client it builds, and the
 * frames it sends are read back unzipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLeakCanary.class)
public class WSConnectorTest {
    /** Takes the TCP connection and never answers, so the connector's client neither opens nor fails. */
    private static ServerSocket silentPort;

    private WSConnector connector;
    private WebSocketClient socket;
    /**
     * Decoded outgoing frames, in the order send received them.
     */
    private final List<JsonObject> sent = new ArrayList<>();
    /**
     * Bus events taken by the three subscriber methods below.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Created once for the whole run because the field is static; port 0 lets the system pick
        // any free port.
        if (silentPort == null) silentPort = new ServerSocket(0);
        App.getBus().register(this);
        connector = ServiceLocator.getWsConnector();
        connector.localWSUrl = "wss://127.0.0.1:" + silentPort.getLocalPort() + "/api/driver-app/1.0/websocket";
        connector.connectWebSocket();
        // The client built by connectWebSocket is kept as socket, so feed can call its onMessage
        // directly as if the server had sent the text.
        socket = connector.webSocketClient;
        // Swapped in after connecting, so whatever the connector sends goes to the sent list
        // instead of the network.
        connector.webSocketClient = new WebSocketClient(new URI("ws://127.0.0.1")) {
            @Override
            public void send(byte[] data) {
                try {
                    // Frames leave compressed, so each is run through WSConnector.uncompress and
                    // parsed as one JSON object; a failure is rethrown unchecked because send
                    // declares no checked exceptions.
                    sent.add(new JsonParser().parse(WSConnector.uncompress(ByteBuffer.wrap(data))).getAsJsonObject());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        // Drained before the clears, so work queued while connecting has run and its leftovers are
        // then removed.
        drain();
        // requestIds is static and would carry over from an earlier test; forcing STATE_READY
        // afterwards lets requests go straight out.
        WSConnector.requestIds.clear();
        connector.tasks.clear();
        connector.setConnectionState(WSConnector.STATE_READY);
    }

    @After
    public void tearDown() {
        // The bus is reached through App for the whole run, so an instance left registered would
        // keep collecting events after its test.
        App.getBus().unregister(this);
    }

    /**
     * Otto picks the handler by parameter type, so only these three event classes are recorded.
     */
    @Subscribe public void on(BusDriverBalanceChanged e) { events.add(e); }
    @Subscribe public void on(BusMethodOrdersGetTariffs e) { events.add(e); }
    @Subscribe public void on(BusUpdateOrderStatusResult e) { events.add(e); }

    @Test
    public void replyIsHandledByTheClassOfTheRequestWithItsId() throws Exception {
        WSRequest configs = connector.sendRequest(new WSSessionGetConfigs$Request());
        WSRequest tariffs = connector.sendRequest(new WSMethodOrdersGetTariffs$Request());
        drain();
        assertEquals("Session.getConfigs", sent.get(0).get("method").getAsString());
        assertEquals(configs.id, sent.get(0).get("id").getAsInt());

        // answered in the other order
        feed("{\"id\":" + tariffs.id + ",\"result\":[{\"id\":1,\"name\":\"Comfort\",\"options\":[]}]}");
        // Replies are matched by id, not by order: the tariffs reply, fed first, must still reach
        // the tariffs handler, and the configs reply must set the radius to 150.
        feed("{\"id\":" + configs.id + ",\"result\":[{\"name\":\"config.name.driver_order_finish_radius\",\"numberValue\":150}]}");
        assertEquals(150, ServiceLocator.getStore().config.getOrderFinishRadius());
        assertEquals(1, count(BusMethodOrdersGetTariffs.class));

        // an id is answered once: a repeated reply finds no handler
        feed("{\"id\":" + configs.id + ",\"result\":[{\"name\":\"config.name.driver_order_finish_radius\",\"numberValue\":70}]}");
        assertEquals(150, ServiceLocator.getStore().config.getOrderFinishRadius());
    }

    @Test
    public void pushGoesByMethodNameToItsHandler() throws Exception {
        // The message has no id, only a method, so Account.update is routed by name and sets the
        // store balance from params.balance, 120.5, not from amount.
        feed("{\"method\":\"Account.update\",\"params\":{\"amount\":5,\"balance\":120.5,\"accountId\":3}}");
        assertEquals(120.5f, ServiceLocator.getStore().balance, 0.001f);
        assertEquals(1, count(BusDriverBalanceChanged.class));
    }

    @Test
    public void requestWaitsUntilTheSessionIsReady() throws Exception {
        // In STATE_SIGNING, Session.getConfigs is held back while Session.authTime, sent after it,
        // still goes out.
        connector.setConnectionState(WSConnector.STATE_SIGNING);
        WSRequest configs = connector.sendRequest(new WSSessionGetConfigs$Request());
        connector.sendRequest(new WSSessionAuthTime$Request());
        drain();
        // only the authentication request goes out while signing
        assertEquals(1, sent.size());
        assertEquals("Session.authTime", sent.get(0).get("method").getAsString());

        connector.setConnectionState(WSConnector.STATE_READY);
        // the next incoming message releases the held request
        feed("{\"method\":\"onShiftStatusSet\",\"params\":{\"statusId\":1}}");
        // Index 1 is the configs request, sent after authTime under the id it got when it was
        // first queued.
        assertEquals(configs.id, sent.get(1).get("id").getAsInt());
    }

    @Test
    public void errorReplyOpensTheCrashBox() throws Exception {
        WSRequest arrived = connector.sendRequest(new WSOrderArrived$Request(7));
        drain();
        // The order id given to the constructor, 7, is sent as params.id.
        assertEquals(7, sent.get(0).getAsJsonObject("params").get("id").getAsLong());

        // An error object takes the place of result: its message must reach the crash screen's
        // error extra, and no order status event may be posted for it.
        feed("{\"id\":" + arrived.id + ",\"error\":{\"code\":-32000,\"message\":\"Order is gone\"}}");
        // Robolectric's shadow application records started activities; this takes the one the
        // error reply launched.
        Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ACrashBox.class.getName(), crash.getComponent().getClassName());
        assertTrue(crash.getStringExtra("error").contains("Order is gone"));
        assertFalse(events.stream().anyMatch(e -> e instanceof BusUpdateOrderStatusResult));
    }

    private void feed(String json) throws Exception {
        // Calls the connector's own client and so skips the network, then drains so that handling
        // is done before asserting.
        socket.onMessage(json);
        drain();
    }

    /** Waits for the connector's executor, including what it queues in turn, then delivers bus events. */
    private void drain() throws Exception {
        // Three awaited empty tasks give queued work, and the work it queues, up to three rounds
        // to finish.
        for (int i = 0; i < 3; i++) connector.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long count(Class<?> type) {
        // Counts recorded events that are instances of type, subclasses included.
        return events.stream().filter(type::isInstance).count();
    }
}
