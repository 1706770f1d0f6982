/*
 * Keeps one gzip-compressed WebSocket connection to the server and carries JSON both ways over it.
 * Connecting, reconnecting, closing, sending and the handling of received messages are all queued
 * on one single-thread executor, so those steps run one at a time in the order they were queued.
 * connect(boolean) first fetches the server list, then connect(String) opens the socket. Until the
 * state is STATE_READY, sendRequest holds requests in tasks, and each received message releases
 * one of them. ContentDeserializer picks the class of each incoming message, from methods for
 * server-initiated messages and from requestIds for replies, and that message's handle() does the
 * work.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServerListCallback;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodAccountUpdate;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodCallStatus;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnConfigChanged;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnConnect;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnLogOut;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftCountsChange;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftEnded;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftStarted;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftStatusSet;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrderOffer;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrderOfferExpired;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrdersViewUpdated;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodSmsStatus;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodStandsNoPosition;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodStandsPosition;

public class WSConnector {
	/**
	 * Maps the id of each sent request to the class its reply is parsed into. sendRequest adds an
	 * entry, the deserializer removes it on the first matching reply, and forgetTasks and close
	 * clear the whole map.
	 */
	static HashMap<Integer, Class<?>> requestIds = new HashMap<>();
	private static int lastRequestId = 0;
	/**
	 * Maps the method name of a server-initiated message to the class it is parsed into. The
	 * deserializer checks this map before requestIds, and two names share
	 * WSMethodOrdersViewUpdated.
	 */
	static HashMap<String, Class<?>> methods = new HashMap<>();
	static {
		methods.put("onConnect", WSMethodOnConnect.class);// Уведомление о подключении
		methods.put("onShiftStarted", WSMethodOnShiftStarted.class);// Уведомление о начале смены
		methods.put("onShiftEnded", WSMethodOnShiftEnded.class);// Уведомление о завершении смены
		methods.put("onShiftCountsChange", WSMethodOnShiftCountsChange.class);// Уведомление об изменении счетчиков смены сервером
		methods.put("Order.view.updated", WSMethodOrdersViewUpdated.class);// Уведомление об изменении обработанного вью с заказами на сервере
		methods.put("Order.view.initialized", WSMethodOrdersViewUpdated.class);// Уведомление о начале трансляции обработанного вью с заказами
		methods.put("Sms.status", WSMethodSmsStatus.class);// Уведомление об изменении статуса смс
		methods.put("Call.status", WSMethodCallStatus.class);// Запрос на обновление статуса звонка
		methods.put("Order.offer", WSMethodOrderOffer.class);// Запрос на приём оффера заказа
		methods.put("Order.offer.expired", WSMethodOrderOfferExpired.class);// Уведомление о прекращении действия оффера заказа
		methods.put("onShiftStatusSet", WSMethodOnShiftStatusSet.class);// Уведомление о новом статусе на смене
		methods.put("onLogOut", WSMethodOnLogOut.class);// Уведомление об успешном выходе
		methods.put("TaxiStands.positionBecome", WSMethodStandsPosition.class);// Уведомление, что водитель попал на стоянку
		methods.put("TaxiStands.positionGone", WSMethodStandsNoPosition.class);// Уведомление, что водитель слетел со стоянки
		methods.put("DriverPlans.activated", WSMethodDriverPlansActivated.class);// Дополнительноe уведомление, что водителю автоматически активирован тарифный план
		methods.put("DriverPlans.deactivated", WSMethodDriverPlansDeactivated.class);// Дополнительноe уведомление, что водителю автоматически деактивирован тарифный план
		methods.put("onConfigChanged", WSMethodOnConfigChanged.class);// уведомление об изменении сервером некоторых настроек для конкретного водителя
		methods.put("Account.update", WSMethodAccountUpdate.class);// уведомление об изменении счёта клиента
	}
	public static final int STATE_NOT_LAUNCHED = 0;//соединение не было запущено
	public static final int STATE_REQUESTING_URL = 1;//запрашиваем адрес сервера
	public static final int STATE_NOT_CONNECTED = 2;//не подключено
	public static final int STATE_CONNECTING = 3;//идет подключение к WebSocket
	public static final int STATE_SIGNING = 4;//идет подписывание
	public static final int STATE_READY = 5;//готово к работе...
	/**
	 * Holds requests until the state is STATE_READY and is guarded by its own monitor. Because it
	 * is a HashSet, requests are replayed in hash order, not in the order they were added.
	 */
	final HashSet<WSRequest> tasks = new HashSet<>();
	public int connectionState = STATE_NOT_LAUNCHED;
	/**
	 * Posts a BusConnectionStateChanged on every call, even when the value does not change.
	 */
	public void setConnectionState(int connectionState) {
		this.connectionState = connectionState;
		App.getBus().post(new BusConnectionStateChanged(this.connectionState));
	}
	/**
	 * Holds the current client. ConnectionClosedTask compares against it by identity, so closes
	 * from clients that have been replaced are ignored.
	 */
	WebSocketClient webSocketClient = null;
	Gson gson;
	String localWSUrl;
	/**
	 * Bound to the main looper and used only for the delayed session-time check that onOpen
	 * schedules.
	 */
	Handler handler;
	public WSConnector() {
		GsonBuilder builder = new GsonBuilder();
		builder.disableHtmlEscaping();
		builder.registerTypeAdapter(WSMessage.class, new ContentDeserializer());
		gson = builder.create();
		setConnectionState(STATE_NOT_LAUNCHED);
		handler = new Handler(Looper.getMainLooper());
	}
	/**
	 * Set by reconnect to its argument. It is cleared by any received message and by sending any
	 * request that is not a WSSessionAuthType.
	 */
	boolean isInReconnect = false;
	/**
	 * Encodes the text as UTF-8 and gzips it. close() writes the gzip trailer, so the byte array
	 * is taken only after it.
	 */
	public static ByteBuffer compress(String string) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		GZIPOutputStream gos = new GZIPOutputStream(os);
		gos.write(string.getBytes(Charset.forName("UTF-8")));
		gos.flush();
		gos.close();
		return ByteBuffer.wrap(os.toByteArray());
	}
	public static String uncompress(ByteBuffer input) throws IOException {
		// Reads capacity() bytes from the current position, so the buffer must be at position 0
		// with its limit at capacity. Otherwise get throws BufferUnderflowException.
		byte[] bb = new byte[input.capacity()];
		input.get(bb);
		GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(bb));
		ByteArrayOutputStream out = new ByteArrayOutputStream(65535);
		byte[] buf = new byte[65535];
		// Copies the decompressed data in 65535-byte chunks until read returns -1 at the end of
		// the stream.
		while (true) {
			int length = gis.read(buf);
			if (length == -1) {
				break;
			}
			out.write(buf, 0, length);
		}
		return new String(out.toByteArray(), Charset.forName("UTF-8"));
	}
	/**
	 * Returns 0, 1, 2 and so on across all instances, and is synchronized on the class so two
	 * callers never get the same value. Past Integer.MAX_VALUE the ids wrap to negative values.
	 */
	public synchronized static int getNextRequestId() {
		return lastRequestId++;
	}
	/**
	 * Stamp of the latest onOpen, and it always increases. For example, if the previous stamp is
	 * 1000 and the clock still reads 1000, the new stamp is 1001. A delayed
	 * SessionTimeRequestRunnable compares this stamp to tell whether a newer connection has
	 * opened.
	 */
	long lastConnectTime = 0;
	/**
	 * The single worker thread keeps connection changes, sends and message handling in the order
	 * they were submitted.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();
	public synchronized void connect(String url) {
		executor.execute(new ConnectTask(this, url));
	}
	public synchronized void reconnect(boolean reconnectIteration) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Acts only if the state is STATE_NOT_CONNECTED when the task runs. Once one
				// reconnect has set STATE_CONNECTING, duplicate reconnects queued behind it do
				// nothing.
				if (connectionState == STATE_NOT_CONNECTED) {
					isInReconnect = reconnectIteration;
					// A value of true takes the session's current URL, which onError advances with
					// switchToNextServer. A value of false reuses localWSUrl.
					if (reconnectIteration) {
						localWSUrl = ServiceLocator.getSession().getWebSocketUrl();
					}
					// The old client is closed and dropped first, so its onClose finds it is no
					// longer current and ConnectionClosedTask ignores it.
					if (webSocketClient != null) {
						webSocketClient.close();
						webSocketClient = null;
					}
					connectWebSocket();
				}
			}
		});
	}
	public synchronized void close() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Runs after all work queued before it. After the reset to STATE_NOT_LAUNCHED,
				// sendRequest holds requests but never reconnects until connect is called again.
				ServiceLocator.getPrefs().setConnected(false);
				if (webSocketClient != null) {
					webSocketClient.close();
					webSocketClient = null;
				}
				setConnectionState(STATE_NOT_LAUNCHED);
				synchronized (tasks) {
					tasks.clear();
				}
				requestIds.clear();
			}
		});
	}
	void log(String message) {
		// Splits long text into 4000-character pieces. For example, 9000 characters are logged as
		// pieces of 4000, 4000 and 1000.
		while (message.length() > 4000) {
			Log.d("WS", message.substring(0, 4000));
			message = message.substring(4000);
		}
		Log.d("WS", message);
	}
	/**
	 * Called here only from executor tasks, and does nothing when localWSUrl is null.
	 */
	final void connectWebSocket() {
		if (localWSUrl != null) {
			Log.d("WS", "Connecting to server...");
			setConnectionState(STATE_CONNECTING);
			URI uri;
			try {
				uri = new URI(localWSUrl);
			} catch (URISyntaxException e) {
				// If the URL does not parse, no client is created and the state stays at
				// STATE_CONNECTING.
				Log.e("WS", "" + localWSUrl, e);
				return;
			}
			webSocketClient = new WebSocketClient(uri) {
				@Override
				public void onOpen(ServerHandshake handshakedata) {
					// Opening the socket does not change the state here. It only stamps the
					// connection and asks for the session time.
					lastConnectTime = Math.max(System.currentTimeMillis(), lastConnectTime + 1);
					WSSessionAuthTime.request();//получаем время сессии
					// Runs on the main looper after 60000 ms. It carries this connection's stamp,
					// so it does nothing if a later connection has opened.
					handler.postDelayed(new SessionTimeRequestRunnable(WSConnector.this, lastConnectTime), 1000 * 60);//через минуту ещё раз получаем время сессии
				}
				@Override
				public void onMessage(ByteBuffer bytes) {
					try {
						// Binary frames are gzip, so they are decompressed and then handled as
						// text. Any failure, including bad gzip, is logged and the frame is
						// dropped.
						onMessage(uncompress(bytes));
					} catch (Exception e) {
						Log.e("WS", "IOException:", e);
					}
				}
				@Override
				public void onMessage(String json) {
					// Handed to the executor so that parsing, handle() and the release of a held
					// request run in order with sends and state changes.
					executor.execute(new Runnable() {
						@Override
						public void run() {
							isInReconnect = false;
							try {
								WSMessage message = gson.fromJson(json, WSMessage.class);
								// The result is null when neither methods nor requestIds matches,
								// for example a second reply with an id that has already been
								// used.
								if (message == null) {
									Log.e("WS", "UNKNOWN JSON " + json);
								} else {
									message.handle();
								}
							} catch (Exception e) {
								// Exceptions from parsing or from handle() are reported together
								// with the raw JSON, and they do not stop the held-request release
								// below.
								Crashlytics.logException(new RuntimeException(e.getMessage() + " json=" + json));
							}
							WSRequest task = null;
							synchronized (tasks) {
								// Each received message releases at most one held request.
								// sendRequest holds it again if the state is still not
								// STATE_READY.
								if (tasks.size() > 0) {
									task = tasks.iterator().next();
									tasks.remove(task);
								}
							}
							if (task != null) {
								sendRequest(task);
							}
						}
					});
				}
				@Override
				public void onClose(int code, String reason, boolean remote) {
					Log.i("WS", "onClose():Closed " + reason);
					// Passes this client so the task can check whether it is still the current
					// one.
					executor.execute(new ConnectionClosedTask(this));
				}
				@Override
				public void onError(Exception ex) {
					// The state becomes STATE_NOT_CONNECTED before the switch to the next server, so
					// the reconnect it queues finds that state and connects.
					if (App.getBus() != null) {
						Log.i("WS", "onError():Error ", ex);
						setConnectionState(STATE_NOT_CONNECTED);
						ServiceLocator.getSession().switchToNextServer();
					}
				}
			};
			try {
				// Sets up TLS with WSTrustManager, which checks the server certificates through
				// the session. If this setup throws, the error is logged and connect() still runs
				// without the custom socket.
				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, new TrustManager[]{new WSTrustManager(this)}, new SecureRandom());
				SSLSocketFactory factory = sslContext.getSocketFactory();
				webSocketClient.setSocket(factory.createSocket());
			} catch (Exception e) {
				Log.e("test", "", e);
			}
			webSocketClient.connect();
		}
	}
	/**
	 * Drops held requests and reply mappings, so later replies to those ids parse to null. It
	 * posts BusHideProgress when a bus exists.
	 */
	final void forgetTasks() {
		synchronized (tasks) {
			tasks.clear();
		}
		requestIds.clear();
		if (App.getBus() != null)
			App.getBus().post(new BusHideProgress());
	}
	/**
	 * Sends only if the state is already STATE_READY, checked on the caller's thread. Otherwise
	 * the request is dropped: it is not held and it does not start a reconnect.
	 */
	public void sendHiddenRequest(WSRequest request) {
		if (connectionState == STATE_READY) {
			sendRequest(request);
		}
	}
	/**
	 * Returns the same request at once, while the actual send happens later on the executor.
	 */
	public WSRequest sendRequest(WSRequest request) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// WSSessionAuthType requests skip both the isInReconnect reset and the hold, so
				// they go out in any state.
				if (!(request instanceof WSSessionAuthType)) {
					isInReconnect = false;
				}
				synchronized (tasks) {
					// пока соединение не готово, запрос откладывается (кроме авторизации)
					if (!(request instanceof WSSessionAuthType) && connectionState != STATE_READY) {
						tasks.add(request);
						// Only STATE_NOT_CONNECTED starts reconnect(false). In STATE_NOT_LAUNCHED
						// or STATE_REQUESTING_URL, the request waits for an outside connect.
						if (connectionState == STATE_NOT_CONNECTED) {
							reconnect(false);
						}
						return;
					}
				}
				// Registered before sending so that the reply carrying the same id is parsed into
				// getHandlerClass().
				requestIds.put(request.id, request.getHandlerClass());
				try {
					String json = gson.toJson(request);
					Log.d("WS", "Sending:" + json);
					webSocketClient.send(compress(json).array());
				} catch (Exception e) {
					Log.e("WS", "Error:", e);
					close();
					if (App.getBus() != null) {
						App.getBus().post(new BusHideProgress());
						App.getBus().post(new BusConnectionStateChanged(STATE_NOT_CONNECTED));
					}
				}
			}
		});
		return request;
	}
	/**
	 * запрос адреса хоста для WebSocket'а
	 */
	public void connect(boolean waitUntilWakeUp) {
		// Marks the connection as wanted in prefs, then waits in STATE_REQUESTING_URL for the
		// server list.
		ServiceLocator.getPrefs().setConnected(true);
		setConnectionState(STATE_REQUESTING_URL);
		ServiceLocator.getSession().requestServerList(new ServerListCallback() {
			@Override
			public void onGotServerList(List<String> servers) {
				// The reply is ignored if the state changed while the list was being requested,
				// for example by close().
				if (connectionState == STATE_REQUESTING_URL) {
					setConnectionState(STATE_NOT_CONNECTED);
					// The URL comes from the session, not from the servers argument. If there is
					// none, onError resets the state to STATE_NOT_LAUNCHED.
					String url = ServiceLocator.getSession().getWebSocketUrl();
					if (url != null) {
						connect(url);
					} else {
						onError();
					}
				}
			}
			@Override
			public void onError() {
				setConnectionState(STATE_NOT_LAUNCHED);
			}
		});
	}

	static final class ContentDeserializer implements JsonDeserializer<WSMessage> {
		@Override
		public WSMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			JsonObject obj = json.getAsJsonObject();
			// A "method" or "id" that is not a primitive, such as JSON null, throws
			// ClassCastException, and the onMessage task reports it.
			JsonPrimitive methodName = (JsonPrimitive) obj.get("method");
			// The method is tried first. A message whose method is unknown still falls through to
			// the id lookup.
			if (methodName != null) {
				String method = methodName.getAsString();
				Class<?> value = WSConnector.methods.get(method);
				if (value != null) {
					return context.deserialize(json, value);
				}
			}
			JsonPrimitive id = (JsonPrimitive) obj.get("id");
			if (id != null) {
				int idNumber = id.getAsInt();
				Class<?> clazz = WSConnector.requestIds.get(idNumber);
				if (clazz != null) {
					// The entry is removed so that each id matches only one reply.
					WSConnector.requestIds.remove(idNumber);
					return context.deserialize(json, clazz);
				}
			}
			return null;
		}
	}

	/**
	 * Requests the session time once more (WSSessionTime, which only syncs the clock and does not
	 * authenticate again), only if no newer connection has opened and the state is
	 * STATE_READY. It does not reschedule itself.
	 */
	static class SessionTimeRequestRunnable implements Runnable {
		final WSConnector wsConnector;
		final long lastConnectTime;

		public SessionTimeRequestRunnable(WSConnector wsConnector, long lastConnectTime) {
			super();
			this.wsConnector = wsConnector;
			this.lastConnectTime = lastConnectTime;
		}

		@Override
		public void run() {
			// For example, if this task was scheduled with stamp 1001 and a reconnect then opened
			// at 1500, the stamps differ and nothing is sent.
			if (wsConnector.lastConnectTime == lastConnectTime && wsConnector.connectionState == WSConnector.STATE_READY)
				WSSessionTime.request();
		}
	}
}
