/*
 * Tests how ServerConnectionManager gets its server list through CentralConnectionsCallback. A
 * successful central reply is sorted by priority, handed to the listener and kept. A failure of
 * the last central server falls back to the kept list, or reports onError when nothing was kept.
 * The anonymous listener records a copy of each list and counts errors, and the @Before step
 * clears the prefs so every test starts with nothing saved.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

/**
 * The server list as ActivityStart and WSConnector get it: from a central reply, or from the list
 * saved earlier once every central server has failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLeakCanary.class)
public class ServerConnectionManagerTest {
    /**
     * Each delivered list is copied, so a recorded entry stays as it was even if the caller later
     * changes the list it passed.
     */
    private final List<List<String>> lists = new ArrayList<>();
    private int errors;
    private final ServerListCallback listener = new ServerListCallback() {
        @Override
        public void onGotServerList(List<String> serverList) {
            lists.add(new ArrayList<>(serverList));
        }

        @Override
        public void onError() {
            errors++;
        }
    };

    @Before
    public void clearSavedList() {
        // The fallback path reads from these prefs, so clearing them first is what makes
        // centralDownWithNothingSavedIsAnError reach the error branch.
        ServiceLocator.getPrefs().clearAll();
    }

    /** Every central server has failed: the last failure falls back to the saved list. */
    private ServerConnectionManager startWithCentralDown() {
        ServerConnectionManager manager = new ServerConnectionManager();
        // Pointing serverIndex at the last central URL makes this one failure the final one, so
        // the callback takes the fallback path and does not try another central server.
        manager.serverIndex = ServerConfig.serverUrls.length - 1;
        new CentralConnectionsCallback(manager, listener).failure(null);
        return manager;
    }

    private static CentralConnectionsResult.URL url(String host, int prio) {
        CentralConnectionsResult.URL url = new CentralConnectionsResult.URL();
        url.url = host;
        url.prio = prio;
        return url;
    }

    @Test
    public void centralListIsUsedAndSavedInPriorityOrder() {
        ServerConnectionManager manager = new ServerConnectionManager();
        CentralConnectionsResult result = new CentralConnectionsResult();
        // Priorities are given out of order (1, 5, 3), so the expected order high(5), mid(3),
        // low(1) shows that the higher prio comes first.
        result.urls = new ArrayList<>(Arrays.asList(url("low:1", 1), url("high:2", 5), url("mid:3", 3)));

        new CentralConnectionsCallback(manager, listener).success(result, null);

        List<String> byPriority = Arrays.asList("high:2", "mid:3", "low:1");
        // Exactly one list has been delivered so far, already sorted.
        assertEquals(Arrays.asList(byPriority), lists);
        assertEquals("wss://high:2/api/driver-app/1.0/websocket", manager.getWebSocketUrl());
        // The list came from the central reply, not from storage, so it is not marked cached.
        assertFalse(manager.isCached());

        // A fresh manager whose central servers all fail still gets the same order back, which
        // shows the sorted list was saved by success().
        ServerConnectionManager restarted = startWithCentralDown();
        assertEquals(Arrays.asList(byPriority, byPriority), lists);
        assertEquals("https://high:2", restarted.getHttpUrl());
        assertTrue(restarted.isCached());
        assertEquals(0, errors);
    }

    @Test
    public void centralDownWithNothingSavedIsAnError() {
        startWithCentralDown();
        // With the prefs cleared, the fallback has nothing to give, so the listener gets exactly
        // one onError and no list.
        assertEquals(1, errors);
        assertTrue(lists.isEmpty());
    }
}
