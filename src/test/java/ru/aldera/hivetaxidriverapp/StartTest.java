/*
 * Runs a fresh install end to end. StandIns starts the servers, AppLauncher starts the app, and
 * the test lets it run until ActivityStartRegistration appears. It then checks three things: the
 * central server was asked with the package name, the saved local server list is the dispatcher's
 * host:port, and the session's WebSocket URL is built from that entry.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;
import standin.StandIns;

/**
 * A new install, started from its launcher intent, gets the server list from the central server
 * (its stand-in) and opens the first screen of registration.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void newInstallFetchesServerListAndOpensRegistration() throws Exception {
        StandIns servers = StandIns.start();
        // Counting the requests already seen makes get(asked) pick the first request made by this
        // launch.
        int asked = servers.central.asked.size();
        AppLauncher start = new AppLauncher();

        start.launch();

        // run gives the app up to 15000 ms, and the assertion needs it to hand back an
        // ActivityStartRegistration.
        assertNotNull(start.run(15000, ActivityStartRegistration.class));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), servers.central.asked.get(asked));
        List<String> dispatcher = Collections.singletonList(StandIns.DISPATCHER_HOST + ":" + servers.dispatcher.port());
        assertEquals(dispatcher, ServiceLocator.getPrefs().getLocalServers());
        assertEquals("wss://" + dispatcher.get(0) + "/api/driver-app/1.0/websocket", ServiceLocator.getSession().getWebSocketUrl());
    }
}
