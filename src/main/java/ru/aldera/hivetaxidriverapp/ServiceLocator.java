package ru.aldera.hivetaxidriverapp;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.hivetaxidriverapp.network.rest.ApiCentral;
import ru.aldera.hivetaxidriverapp.network.rest.GoogleRouteApi;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.network.rest.TrackApi;
import ru.aldera.hivetaxidriverapp.network.rest.VersionApi;
import ru.aldera.hivetaxidriverapp.orders.DriverState;
import ru.aldera.hivetaxidriverapp.orders.TrackManager;
import ru.aldera.hivetaxidriverapp.utils.AppSettings;
import ru.aldera.hivetaxidriverapp.utils.OrderTracker;
import ru.aldera.hivetaxidriverapp.utils.SessionStorage;
import ru.aldera.hivetaxidriverapp.utils.SoundPlayer;

/**
 * Class for providing of DI container
 */
public class ServiceLocator {

    public static final String TAG = ServiceLocator.class.getName();

    private static SoundPlayer soundPlayer;
    private static ServerConnectionManager session;
    private static SessionStorage prefs;
    private static DriverState store;
    private static AppSettings storage;
    private static OrderTracker orderTracker;
    private static Context context;

    private static Typeface typeface = null;

    //Services
    private static VersionApi versionApi;
    private static GoogleRouteApi googleRouteApi;
    private static HRApi hrApi;
    private static TrackApi trackApi;
    private static WSConnector wsConnector;
    private static TrackManager trackManager;

    private static String serverUrl = null;

    /**
     * Called to check if smartphone is in landscape or portrait position
     *
     * @return true if in landscape, false if in portrait
     */
    public static boolean isLandscape() {
        DisplayMetrics metricsB = getContext().getResources().getDisplayMetrics();
        Log.d("hghghgh", "metricsB.widthPixels = " + metricsB.widthPixels);
        Log.d("hghghgh", "metricsB.heightPixels = " + metricsB.heightPixels);
        return metricsB.heightPixels < metricsB.widthPixels;
    }

    /**
     * Get the stored context
     *
     * @return the stored context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Store the specified context
     *
     * @param context - the context to store
     */
    public static void setContext(Context context) {
        ServiceLocator.context = context;
    }

    /**
     * Lazily loads the Roboto regular typeface from assets
     */
    public static Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
        }
        return typeface;
    }

    /**
     * If DriverState instance is missing - create new one
     *
     * @return instance of DriverState
     */
    public static DriverState getStore() {
        if (store == null) {
            store = new DriverState();
        }
        return store;
    }

    /**
     * If AppSettings instance is missing - create new one
     *
     * @return instance of AppSettings
     */
    public static AppSettings getStorage() {
        if (storage == null) {
            storage = new AppSettings(getContext());
        }
        return storage;
    }

    /**
     * If SessionStorage instance is missing - create new one
     *
     * @return instance of SessionStorage
     */
    public static SessionStorage getPrefs() {
        if (prefs == null) {
            prefs = new SessionStorage(getContext());
        }
        return prefs;
    }

    /**
     * If OrderTracker instance is missing - create new one
     *
     * @return instance of OrderTracker
     */
    public static OrderTracker getOrderTracker() {
        if (orderTracker == null) {
            orderTracker = new OrderTracker();
        }
        return orderTracker;
    }

    /**
     * Default locale of the device (language & country)
     *
     * @return instance of Locale
     */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Get api for the server with endpoint url taken from {@link ServerConnectionManager}
     * If instance of {@link HRApi} missing or the url changed - create new one
     * Also creates instance of {@link HrRequestInterceptor}
     * Creates instance of {@link OkHttpClient}
     *
     * @return instance of {@link HRApi}, or null if no url is set
     */
    public static HRApi getHrApi() {
        final String localUrl = getSession().getHttpUrl();
        if (localUrl == null || "".equals(localUrl)) {
            return null;
        }
        Log.d("jkjkjkjk", "localLoginServerUrl = " + localUrl);
        if (hrApi == null || serverUrl == null || !serverUrl.equals(localUrl)) {
            serverUrl = localUrl;
            Log.d(TAG, "Creating REST service");
            final HrRequestInterceptor requestInterceptor = new HrRequestInterceptor();
            final OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(5, TimeUnit.SECONDS);
            client.setReadTimeout(15, TimeUnit.SECONDS);
            try {
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{new HrTrustManager()}, new SecureRandom());
                client.setSslSocketFactory(sslContext.getSocketFactory());
            } catch (Exception e1) {
                Log.e("test", "", e1);
            }
            hrApi = new RestAdapter.Builder()
                    .setEndpoint(localUrl)
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(new HrLogger())
                    .setRequestInterceptor(requestInterceptor)
                    .setClient(new OkClient(client))
                    .build()
                    .create(HRApi.class);
        }
        return hrApi;
    }

    public static ApiCentral createApiCentral(final String serverUrl) {
        Log.d(TAG, "Creating REST service");
        final ApiCentralRequestInterceptor requestInterceptor = new ApiCentralRequestInterceptor();
        final OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(5, TimeUnit.SECONDS);
        client.setReadTimeout(15, TimeUnit.SECONDS);
        return new RestAdapter.Builder()
                .setEndpoint(serverUrl)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new ApiCentralLogger())
                .setRequestInterceptor(requestInterceptor)
                .setClient(new OkClient(client))
                .build()
                .create(ApiCentral.class);
    }

    /**
     * Api for Google routes requests.
     * If instance of {@link GoogleRouteApi} missing - create new one
     * Also creates instance of {@link GoogleRouteRequestInterceptor}
     * Creates instance of {@link OkHttpClient}
     *
     * @return instance of {@link GoogleRouteApi}
     */
    public static GoogleRouteApi getGoogleRouteApi() {
        if (googleRouteApi == null) {
            final GoogleRouteRequestInterceptor requestInterceptor = new GoogleRouteRequestInterceptor();
            final OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(5, TimeUnit.SECONDS);
            client.setReadTimeout(15, TimeUnit.SECONDS);
            googleRouteApi = new RestAdapter.Builder()
                    .setEndpoint("https://maps.googleapis.com")
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(new GoogleRouteLogger())
                    .setRequestInterceptor(requestInterceptor)
                    .setClient(new OkClient(client))
                    .build()
                    .create(GoogleRouteApi.class);
        }
        return googleRouteApi;
    }

    /**
     * Api for version check requests.
     * If instance of {@link VersionApi} missing - create new one
     * Also creates instance of {@link VersionRequestInterceptor}
     * Creates instance of {@link OkHttpClient}
     *
     * @return instance of {@link VersionApi}
     */
    public static VersionApi getVersionApi() {
        if (versionApi == null) {
            final VersionRequestInterceptor requestInterceptor = new VersionRequestInterceptor();
            final OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(5, TimeUnit.SECONDS);
            client.setReadTimeout(15, TimeUnit.SECONDS);
            versionApi = new RestAdapter.Builder()
                    .setEndpoint("http://mversion.taxiservice.example:8181")
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(new VersionLogger())
                    .setRequestInterceptor(requestInterceptor)
                    .setClient(new OkClient(client))
                    .build()
                    .create(VersionApi.class);
        }
        return versionApi;
    }

    /**
     * Track server API
     * If instance of {@link TrackApi} missing - create new one
     * Also creates instance of {@link TrackRequestInterceptor}
     * Creates instance of {@link OkHttpClient}
     *
     * @return instance of {@link TrackApi}
     */
    public static TrackApi getTrackApi() {
        if (trackApi == null) {
            final TrackRequestInterceptor requestInterceptor = new TrackRequestInterceptor();
            final OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(5, TimeUnit.SECONDS);
            client.setReadTimeout(15, TimeUnit.SECONDS);
            trackApi = new RestAdapter.Builder()
                    .setEndpoint("http://track.taxiservice.example:9999")
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(new TrackLogger())
                    .setRequestInterceptor(requestInterceptor)
                    .setClient(new OkClient(client))
                    .build()
                    .create(TrackApi.class);
        }
        return trackApi;
    }

    /**
     * If WSConnector instance is missing - create new one
     *
     * @return instance of WSConnector
     */
    public static WSConnector getWsConnector() {
        if (wsConnector == null) {
            wsConnector = new WSConnector();
        }
        return wsConnector;
    }

    public static SoundPlayer getSoundPlayer() {
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer();
        }
        return soundPlayer;
    }

    /**
     * If TrackManager instance is missing - create new one
     *
     * @return instance of TrackManager
     */
    public static TrackManager getTrackManager() {
        if (trackManager == null) {
            trackManager = new TrackManager();
        }
        return trackManager;
    }

    /**
     * If ServerConnectionManager instance is missing - create new one
     *
     * @return instance of ServerConnectionManager
     */
    public static ServerConnectionManager getSession() {
        if (session == null) {
            session = new ServerConnectionManager();
        }
        return session;
    }
}
