/*
 * Each TLS connection is a Connection that buffers bytes until the end of the HTTP head: a
 * WebSocket upgrade goes on to the library, and any other request becomes a form map that rest()
 * answers with a raw HTTP reply. Gzip frames reach onMessage, which refuses methods not starting
 * with Session.auth until auth() sets the driver, writes answer()'s result, then sends the pushes
 * queued through later(). HR confirmation issues the identity and secret that auth() checks by
 * HMAC-SHA256. The server's monitor serializes HR calls, requests and pushes, and the constructor
 * returns only after onStart.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.SSLSocketChannel2;
import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketAdapter;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * Local stand-in of the dispatcher server, not the real one. On one TLS port it serves the driver
 * WebSocket API at /api/driver-app/1.0/websocket (gzip JSON frames; {id, method, params}
 * requests, {id, result} or {id, error} replies, {method, params} pushes) and the HR REST API
 * (registration, login, a car's call sign step: plain HTTPS requests on the same port). It keeps
 * one small world: the drivers registered here, shift, stand, orders, balance, payments, plan;
 * each reply is built from the request and that state.
 */
public class DispatcherServer extends WebSocketServer {
	public static final String WS_PATH = "/api/driver-app/1.0/websocket";
	static final String ASSIGNED = "driver.assigned";
	/** The city of the service's addresses. */
	static final String CITY = "Kyiv";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");
	private static final Gson GSON = new Gson();

	private final CountDownLatch started = new CountDownLatch(1);
	private final Random random = new Random();
	/** Every WebSocket request received, as sent. */
	public final List<JsonObject> requests = new CopyOnWriteArrayList<>();
	// HR: phone -> code sent and when, registrations awaiting their code,
	// identity -> driver {identity, secret, phone, callSign, employee, cars}
	final Map<String, String> codes = new LinkedHashMap<>();
	final Map<String, Long> codeTimes = new LinkedHashMap<>();
	final Map<Long, JsonObject> registrations = new LinkedHashMap<>();
	final Map<String, JsonObject> drivers = new LinkedHashMap<>();
	// the world the replies show
	JsonObject driver, activation;
	boolean onShift;
	int statusId;
	long carId, nextId = 1000;
	Long standId;
	float balance;
	final Map<Long, JsonObject> orders = new LinkedHashMap<>();
	final Map<Long, String> viewOf = new LinkedHashMap<>();
	final Map<String, Long> offers = new LinkedHashMap<>();
	final Map<String, JsonObject> transfers = new LinkedHashMap<>();
	final Map<String, JsonObject> configs = new LinkedHashMap<>();
	final List<String> qiwiPhones = new ArrayList<>();
	final JsonArray payments = new JsonArray();
	/** Positions the app sent; the car fleet's news articles ({articleId, title, content, date}), newest first. */
	public final JsonArray positions = new JsonArray(), articles = new JsonArray();
	// the service's catalogue
	final JsonArray stands = array(obj("id", 1, "name", "Railway station", "queueSize", 2), obj("id", 2, "name", "Airport", "queueSize", 0));
	final JsonArray tariffs = array(tariff(1, "Standard", 40, 10, 2), tariff(2, "Comfort", 60, 14, 3));
	final JsonArray plans = array(obj("id", "p1", "name", "Day", "cost", 50, "description", "No commission for 24 hours", "timeBoundary", "PT24H"),
			obj("id", "p2", "name", "Ten orders", "cost", 80, "description", "No commission for 10 orders", "orderCountBoundary", 10));
	private final List<Object[]> later = new ArrayList<>();
	private final List<Connection> open = new CopyOnWriteArrayList<>();

	public DispatcherServer(int port, SSLContext tls) throws InterruptedException {
		super(new InetSocketAddress(port));
		setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls) {
			@Override
			public ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) throws IOException {
				// A context of its own for each connection, so no TLS session is resumed: in a resumed
				// handshake the client's request comes with its last handshake record, and this
				// library's TLS channel keeps it unread (an HR request then never gets its reply).
				SSLEngine engine;
				try {
					engine = StandIns.tls().createSSLEngine();
				} catch (Exception e) {
					throw new IOException(e);
				}
				engine.setUseClientMode(false);
				// this library's TLS channel stalls in TLS 1.3 handshakes
				engine.setEnabledProtocols(new String[]{"TLSv1.2"});
				return new SSLSocketChannel2(channel, engine, exec, key);
			}

			@Override
			public WebSocketImpl createWebSocket(WebSocketAdapter a, Draft d) {
				return new Connection(a, Collections.singletonList(d));
			}

			@Override
			public WebSocketImpl createWebSocket(WebSocketAdapter a, List<Draft> d) {
				return new Connection(a, d);
			}
		});
		setReuseAddr(true);
		start();
		started.await();
		// The library's selector sets a connection back to read-only after each batch it writes, and
		// so drops a write demand that a worker makes meanwhile (a reply then waits for the next
		// write, and an HR reply for ever); the demand is made again while anything waits to go.
		Thread flusher = new Thread(() -> {
			while (true) {
				for (Connection c : open) {
					if (c.isClosed()) open.remove(c);
					else if (!c.outQueue.isEmpty()) onWriteDemand(c);
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "stand-in dispatcher writes");
		flusher.setDaemon(true);
		flusher.start();
	}

	public int port() {
		return getPort();
	}

	/** Sends a server method to the connected app, keeping the orders, offers, shift and stand it carries. */
	public synchronized void push(String method, Object params) {
		JsonObject p = params instanceof JsonObject ? (JsonObject) params : GSON.toJsonTree(params).getAsJsonObject();
		if (method.startsWith("Order.view.")) {
			for (String list : new String[]{"added", "updated"}) {
				for (JsonElement o : p.getAsJsonArray(list)) keep(o.getAsJsonObject(), p.get("name").getAsString());
			}
			for (JsonElement id : p.getAsJsonArray("removed")) viewOf.remove(id.getAsLong());
		} else if (method.equals("Order.offer")) {
			keep(p.getAsJsonObject("order"), "offer");
			offers.put(p.get("offerId").getAsString(), p.getAsJsonObject("order").get("id").getAsLong());
		} else if (method.equals("onShiftStarted") || method.equals("onShiftStatusSet") || method.equals("onShiftEnded")) {
			onShift = !method.equals("onShiftEnded");
			if (p.has("carId")) carId = p.get("carId").getAsLong();
			if (p.has("statusId")) statusId = p.get("statusId").getAsInt();
		} else if (method.startsWith("TaxiStands.position")) {
			standId = p.has("id") ? p.get("id").getAsLong() : null;
		}
		StandIns.log("dispatcher: push " + method + " " + p);
		for (WebSocket conn : getConnections()) if (conn.isOpen()) write(conn, obj("method", method, "params", p));
	}

	/** Puts an order on a view ("driver.current", "driver.preorders" or "driver.assigned"). */
	public synchronized void addOrder(JsonObject order, String view) {
		if (!order.has("id")) order.addProperty("id", nextId++);
		if (order.has("status")) status(order, order.get("status").getAsInt());
		push("Order.view.updated", view(view, "added", order));
	}

	/** Offers an order to the driver for ttl seconds. */
	public synchronized void offer(JsonObject order, int ttl) {
		if (!order.has("id")) order.addProperty("id", nextId++);
		push("Order.offer", obj("order", order, "offerId", UUID.randomUUID().toString(), "ttl", ttl));
	}

	/** Sets a config value ({name, numberValue | stringValue | booleanValue | dateValue}) and tells the app. */
	public synchronized void setConfig(JsonObject value) {
		configs.put(value.get("name").getAsString(), value);
		push("onConfigChanged", new JsonObject());
	}

	/** Opens a car's account: a device that logs in with its phone works on behalf of the drivers here. */
	public synchronized void carAccount(String phone) {
		credentials(obj("phone", phone, "owner", "car"));
	}

	/** A registered driver ({phone, callSign, pin, employee, cars, identity, secret}), or null. */
	public synchronized JsonObject driver(String phone) {
		JsonObject who = driverBy("phone", phone);
		return who == null || who.has("owner") ? null : who;
	}

	/** Forgets the world the replies show (orders, shift, stand, money, plan, configs, requests); drivers stay. */
	public synchronized void reset() {
		driver = activation = null;
		onShift = false;
		standId = null;
		balance = 0;
		for (Map<?, ?> m : Arrays.asList(orders, viewOf, offers, transfers, configs)) m.clear();
		for (JsonArray a : new JsonArray[]{payments, positions, articles}) while (a.size() > 0) a.remove(0);
		qiwiPhones.clear();
		requests.clear();
		later.clear();
	}

	/** The code last sent to a phone by SMS or call. */
	public synchronized String code(String phone) {
		return codes.get(phone);
	}

	@Override
	public void onStart() {
		StandIns.log("dispatcher: wss://" + StandIns.DISPATCHER_HOST + ":" + getPort() + WS_PATH + " and HR REST on the same port");
		started.countDown();
	}

	@Override
	public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) throws InvalidDataException {
		if (!request.getResourceDescriptor().startsWith(WS_PATH)) throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "no socket here");
		return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		StandIns.log("dispatcher: app connected");
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		StandIns.log("dispatcher: app disconnected (" + code + " " + reason + ")");
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		StandIns.log("dispatcher: " + ex);
	}

	@Override
	public void onMessage(WebSocket conn, ByteBuffer bytes) {
		byte[] data = new byte[bytes.remaining()];
		bytes.get(data);
		try {
			onMessage(conn, new String(StandIns.body(new GZIPInputStream(new ByteArrayInputStream(data))), StandardCharsets.UTF_8));
		} catch (IOException e) {
			StandIns.log("dispatcher: not a gzip frame: " + e);
		}
	}

	@Override
	public synchronized void onMessage(WebSocket conn, String text) {
		JsonObject request = new JsonParser().parse(text).getAsJsonObject();
		requests.add(request);
		String method = request.get("method").getAsString();
		JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
		JsonObject reply = obj("id", request.get("id"));
		try {
			if (driver == null && !method.startsWith("Session.auth")) throw new Failure(-40100, "Not signed in");
			reply.add("result", answer(method, params));
		} catch (Failure f) {
			reply.add("error", obj("code", f.code, "message", f.getMessage()));
		} catch (RuntimeException e) {
			reply.add("error", obj("code", -32602, "message", "Invalid params: " + e));
		}
		StandIns.log("dispatcher: " + method + " " + params + " -> " + (reply.has("error") ? reply.get("error") : reply.get("result")));
		write(conn, reply);
		for (Object[] p : later) push((String) p[0], p[1]);
		later.clear();
	}

	/** The result of a request; null for none. Pushes that follow it go through later(). */
	private JsonElement answer(String method, JsonObject p) {
		JsonObject order = method.startsWith("Order.") && p.has("id") ? orders.get(p.get("id").getAsLong()) : null;
		if (order == null && method.startsWith("Order.") && p.has("id")) throw new Failure(-32602, "No order " + p.get("id"));
		switch (method) {
			case "Session.authTime":
			case "Session.time":
				return obj("time", now());
			case "Session.auth":
				return auth(p);
			case "Session.getConfigs":
				return GSON.toJsonTree(configs.values());
			case "Order.view.apply": {
				JsonArray shown = new JsonArray();
				JsonObject filter = p.getAsJsonObject("filter");
				for (Map.Entry<Long, String> e : viewOf.entrySet()) {
					JsonObject o = orders.get(e.getKey());
					boolean costly = filter == null || !o.has("parameters") || o.getAsJsonObject("parameters").get("cost").getAsFloat() >= filter.get("minOrderCost").getAsFloat();
					if (e.getValue().equals(p.get("name").getAsString()) && costly && shown.size() < p.get("limit").getAsInt()) shown.add(o);
				}
				later("Order.view.initialized", obj("name", p.get("name"), "added", shown, "updated", new JsonArray(), "removed", new JsonArray()));
				return null;
			}
			case "Account.getBalance":
				return GSON.toJsonTree(balance);
			case "AutoOffer.setMaxRadius":
			case "Order.discharging":
			case "App.registerFcm":
				return null;
			case "Address.findNearest":
			case "Address.findAddress": {
				JsonObject at = p.getAsJsonObject("position");
				// a query names the street, after the city it may start with
				String name = p.has("query") ? p.get("query").getAsString().replaceFirst("^[\\s,]*" + CITY + "\\b", "").replaceAll("^[\\s,]+|[\\s,]+$", "")
						: String.format("%.5f, %.5f", at.get("lat").getAsDouble(), at.get("lon").getAsDouble());
				return array(obj("cityName", CITY, "streetName", name, "point", obj("point", obj("coordinates", array(at.get("lon"), at.get("lat"))))));
			}
			case "CarFleetNews.getArticles": {
				JsonArray some = new JsonArray();
				for (int i = 0; i < Math.min(p.get("limit").getAsInt(), articles.size()); i++) some.add(articles.get(i));
				return some;
			}
			case "DriverPlans.getList":
				return plans;
			case "DriverPlans.getActive":
				return obj("plan", activation);
			case "DriverPlans.activate": {
				JsonObject plan = find(plans, "id", p.get("driverPlanId"));
				activation = obj("activationId", UUID.randomUUID().toString(), "driverPlanId", plan.get("id"), "driverPlanName", plan.get("name"));
				money("payment.driver_buy_tariff_plan", -plan.get("cost").getAsFloat());
				later("DriverPlans.activated", activation);
				return activation.get("activationId");
			}
			case "DriverPlans.deactivate":
				if (activation == null || !activation.get("activationId").equals(p.get("activationId"))) throw new Failure(-32602, "No such activation");
				later("DriverPlans.deactivated", activation);
				activation = null;
				return null;
			case "Order.tryTake":
			case "Order.tryApply":
				move(order, ASSIGNED, "driver.preorders".equals(viewOf.get(order.get("id").getAsLong())) ? 7 : 2);
				return null;
			case "Order.offer.accept":
			case "Order.offer.decline": {
				Long id = offers.remove(p.get("offerId").getAsString());
				if (id == null) throw new Failure(-32602, "No such offer");
				if (method.endsWith("accept")) move(orders.get(id), ASSIGNED, 2);
				else viewOf.remove(id);
				return null;
			}
			case "Order.arrived":
			case "Order.underway":
				move(order, ASSIGNED, method.endsWith("arrived") ? 3 : 4);
				return null;
			case "Order.decline":
				move(order, "driver.current", 1);
				return null;
			case "Order.editRoute":
			case "Order.lateArrival":
				if (p.has("route")) order.getAsJsonObject("route").add("route", p.get("route"));
				else order.addProperty("driverBeingLateStartTime", now());
				move(order, viewOf.get(order.get("id").getAsLong()), order.get("status").getAsInt());
				return null;
			case "Order.complete":
				order.addProperty("status", 5);
				order.getAsJsonObject("parameters").add("cost", p.get("costAfterTaximeter"));
				later("Order.view.updated", view(viewOf.remove(order.get("id").getAsLong()), "removed", order.get("id")));
				return null;
			case "Order.reestimate": {
				JsonObject cost = p.getAsJsonObject("taximeterCost");
				JsonArray details = array(obj("id", 1, "value", cost.get("minCost")), obj("id", 4, "value", cost.get("distanceCost")), obj("id", 5, "value", cost.get("durationCost")));
				float total = 0;
				for (JsonElement d : details) total += d.getAsJsonObject().get("value").getAsFloat();
				return obj("checkInfo", obj("details", details, "total", total, "complete", false));
			}
			case "Order.tariffForTaximeter":
				return obj("ordinary", find(tariffs, "id", order.getAsJsonObject("parameters").getAsJsonObject("tariff").get("id")).get("taximeter"),
						"contractor", null, "displayContractor", false);
			case "Order.getTariffs": {
				JsonArray list = new JsonArray();
				for (JsonElement t : tariffs) list.add(obj("id", t.getAsJsonObject().get("id"), "name", t.getAsJsonObject().get("name"), "options", carOptions()));
				return list;
			}
			case "Orders.submit": {
				JsonObject tariff = find(tariffs, "id", p.get("tariffId"));
				JsonArray route = new JsonArray();
				for (JsonElement stop : p.getAsJsonArray("route")) {
					JsonObject point = stop.getAsJsonObject().getAsJsonObject("point");
					route.add(obj("streetName", point.get("address"), "point", obj("point", point.get("point"))));
				}
				JsonObject ride = obj("id", nextId++, "preorder", false, "paymentType", "cash", "time", now(), "route", obj("distance", 0, "route", route),
						"parameters", obj("cost", tariff.get("minimal"), "comment", "", "tariff", obj("id", tariff.get("id"), "name", tariff.get("name"))));
				orders.put(ride.get("id").getAsLong(), ride);
				move(ride, ASSIGNED, 4);
				return null;
			}
			case "Order.connectWithClient":
			case "Order.connectWithDispatcher":
				later("Call.status", obj("orderId", p.get("fareId"), "status", 1));
				return null;
			case "Shift.begin":
				later("onShiftStarted", obj("carId", find(cars(), "id", p.get("carId")).get("id"), "statusId", 1));
				return null;
			case "Shift.set":
				later("onShiftStatusSet", obj("statusId", p.get("statusId")));
				return null;
			case "Shift.end":
				if (standId != null) later("TaxiStands.positionGone", new JsonObject());
				later("onShiftEnded", new JsonObject());
				return null;
			case "TaxiStands.get": {
				JsonArray list = new JsonArray();
				for (JsonElement s : stands) list.add(stand(s.getAsJsonObject()));
				return list;
			}
			case "TaxiStands.register": {
				JsonObject stand = find(stands, "id", p.get("standId")).deepCopy();
				stand.addProperty("queueSize", stand.get("queueSize").getAsInt() + 1);
				stand.add("position", stand.get("queueSize"));
				later("TaxiStands.positionBecome", stand);
				return null;
			}
			case "TaxiStands.unregister":
				later("TaxiStands.positionGone", new JsonObject());
				return null;
			case "Position.send":
				positions.add(p.get("position"));
				return null;
			case "Car.update":
				find(find(cars(), "id", p.get("carId")).getAsJsonArray("optionList"), "id", p.get("optionId")).add("state", p.get("state"));
				return null;
			case "Tariff.getGeometry":
				find(tariffs, "id", p.get("id"));
				return new JsonArray(); // the catalogue's tariffs have no zones
			case "Payment.getCredentials": {
				JsonArray phones = array(driver.get("phone"));
				for (String phone : qiwiPhones) if (!phone.equals(driver.get("phone").getAsString())) phones.add(phone);
				return obj("orgId", 1, "values", phones);
			}
			case "Payment.qiwi":
			case "Payment.qiwiWalletToOrg":
				if (!qiwiPhones.contains(p.get("phone").getAsString())) qiwiPhones.add(p.get("phone").getAsString());
				money("payment.driver_external_payment", p.get("amount").getAsFloat());
				return null;
			case "Payment.transferNew": {
				JsonObject to = driverBy("callSign", p.get("callsign").getAsString());
				if (to == null) throw new Failure(-32602, "No driver with call sign " + p.get("callsign"));
				JsonObject transfer = obj("recipient", obj("name", to.getAsJsonObject("employee").get("fullName"), "callsign", p.get("callsign")),
						"amount", p.get("amount"), "transferId", UUID.randomUUID().toString());
				transfers.put(transfer.get("transferId").getAsString(), transfer);
				return transfer;
			}
			case "Payment.transferConfirm": {
				JsonObject transfer = transfers.remove(p.get("transferId").getAsString());
				if (transfer == null) throw new Failure(-32602, "No such transfer");
				money("payment.worker_withdraw_funds", -transfer.get("amount").getAsFloat());
				return null;
			}
			case "Payment.details":
				find(payments, "id", p.get("id"));
				return obj("order", null); // the payments recorded here belong to no order
			case "Report.payments": {
				JsonArray rows = new JsonArray();
				for (JsonElement row : payments) {
					long at = time(row.getAsJsonObject().get("dt").getAsString());
					if (at >= time(p.get("from").getAsString()) && at <= time(p.get("till").getAsString())) rows.add(row);
				}
				return rows;
			}
			case "Profile.register":
				return GSON.toJsonTree("The profile of " + driver.getAsJsonObject("employee").get("fullName").getAsString() + " went to the dispatcher");
			default:
				throw new Failure(-32601, "Method not found: " + method);
		}
	}

	private JsonElement auth(JsonObject p) {
		JsonObject mac = p.getAsJsonObject("mac");
		JsonObject who = drivers.get(mac.get("identity").getAsString());
		if (who == null) throw new Failure(-40101, "Unknown identity");
		// A car's device signs on behalf of one of the drivers, with that driver's PIN in front of
		// datetime + nonce; a driver's own device puts nothing there.
		JsonObject as = who;
		if (who.has("owner")) {
			as = driverBy("workerId", p.get("onBehalfWorkerId").getAsString());
			if (as == null) throw new Failure(-40103, "No driver " + p.get("onBehalfWorkerId") + " for this car");
		}
		String pin = who.has("owner") ? as.get("pin").getAsString() : "";
		if (!hmac(who.get("secret").getAsString(), pin + mac.get("datetime").getAsString() + mac.get("nonce").getAsString()).equals(mac.get("signature").getAsString())) {
			throw new Failure(-40102, who.has("owner") ? "Wrong PIN" : "Bad signature");
		}
		who = as;
		driver = who;
		return obj("employee", who.get("employee"), "organization", "Local stand-in taxi service",
				"shift", onShift ? obj("status", statusId, "carId", carId, "callSign", who.get("callSign")) : null,
				"departments", array(obj("id", 1, "callSign", who.get("callSign"), "cars", cars())),
				"contacts", array(obj("value", "+380440000000")));
	}

	/** HR REST: registration, login by a code sent to the phone, and a car's call sign step. */
	private JsonObject rest(String method, String path, Map<String, String> headers, Map<String, String> f) {
		JsonObject reg = f.containsKey("id") ? registrations.get(Long.parseLong(f.get("id"))) : null;
		switch (method + " " + path) {
			case "POST /api/hr/1.0/login/sms":
			case "POST /api/hr/1.0/login/call":
				if (driverBy("phone", f.get("phone")) == null) return hrError("-40833", "No driver with phone " + f.get("phone"));
				return sendCode(f.get("phone"), false);
			case "POST /api/hr/1.0/login/confirm": {
				JsonObject who = driverBy("phone", f.get("phone"));
				if (who == null || !f.get("code").equals(codes.get(f.get("phone")))) return hrError("-40834", "Wrong code");
				codes.remove(f.get("phone"));
				drivers.remove(who.get("identity").getAsString());
				JsonObject data = credentials(who);
				data.addProperty("owner", who.has("owner") ? who.get("owner").getAsString() : "driver");
				return obj("data", data);
			}
			case "GET /api/hr/1.0/registration/dictionary":
				return obj("data", obj("cars", array(obj("name", "Skoda Octavia"), obj("name", "Toyota Camry"), obj("name", "Hyundai Elantra")),
						"masks", array(obj("id", 1, "mask", "UU #### UU", "countryCode", 980))));
			case "POST /api/hr/1.0/registration": {
				for (String field : new String[]{"lastName", "firstName", "phone", "car"}) {
					if (!f.containsKey(field) || f.get(field).isEmpty()) return hrError("-32602", "No " + field);
				}
				if (driverBy("phone", f.get("phone")) != null) return hrError("-40835", "Phone " + f.get("phone") + " is registered already");
				long id = nextId++;
				registrations.put(id, GSON.toJsonTree(f).getAsJsonObject());
				sendCode(f.get("phone"), false);
				return obj("data", obj("id", id));
			}
			case "POST /api/hr/1.0/registration/call":
			case "POST /api/hr/1.0/registration/resend":
				if (reg == null) return hrError("-32602", "No registration " + f.get("id"));
				return sendCode(reg.get("phone").getAsString(), path.endsWith("resend"));
			case "POST /api/hr/1.0/registration/confirm": {
				if (reg == null || !f.get("code").equals(codes.get(reg.get("phone").getAsString()))) return hrError("-40834", "Wrong code");
				registrations.remove(Long.parseLong(f.get("id")));
				codes.remove(reg.get("phone").getAsString());
				JsonObject car = new JsonParser().parse(reg.get("car").getAsString()).getAsJsonObject();
				String model = car.get("model").getAsString();
				long worker = nextId++;
				JsonObject who = obj("phone", reg.get("phone"), "callSign", String.valueOf(worker), "workerId", String.valueOf(worker),
						"pin", String.format("%04d", random.nextInt(10000)),
						"employee", obj("id", worker, "fullName", reg.get("firstName").getAsString() + " " + reg.get("lastName").getAsString(),
								"firstName", reg.get("firstName"), "lastName", reg.get("lastName"), "middleName", reg.get("middleName"),
								"gender", Integer.parseInt(reg.get("gender").getAsString())),
						"cars", array(obj("id", nextId++, "brandName", model.split(" ")[0], "modelName", model, "modelShortName", model,
								"regnum", car.get("regNumber"), "color", car.get("color"), "optionList", carOptions())));
				StandIns.log("HR: PIN of driver " + who.get("callSign").getAsString() + " is " + who.get("pin").getAsString());
				return obj("data", credentials(who));
			}
			case "GET /api/hr/1.0/car/callsign":
			case "GET /api/hr/1.0/car/value": {
				String[] auth = String.valueOf(headers.get("authentication")).replace("hmac ", "").split(":");
				JsonObject car = auth.length == 3 ? drivers.get(auth[0]) : null;
				if (car == null || !hmac(car.get("secret").getAsString(), method + path + headers.get("date") + auth[1]).equals(auth[2])) {
					return hrError("-40101", "Bad signature");
				}
				JsonObject who = driverBy("callSign", f.get("callsign"));
				if (who == null) return hrError("-40836", "No driver with call sign " + f.get("callsign"));
				JsonObject itsCar = who.getAsJsonArray("cars").get(0).getAsJsonObject();
				return obj("data", path.endsWith("callsign") ? obj("workerId", who.getAsJsonObject("employee").get("id"), "name", who.getAsJsonObject("employee").get("fullName"))
						: obj("regnum", itsCar.get("regnum"), "model", itsCar.get("modelName")));
			}
			default:
				return hrError("-32601", "No " + method + " " + path);
		}
	}

	/** A new code for the phone; a repeated request within a minute is not carried out. */
	private JsonObject sendCode(String phone, boolean again) {
		Long sent = codeTimes.get(phone);
		if (again && sent != null && System.currentTimeMillis() - sent < 60000) return obj("data", new JsonObject());
		codes.put(phone, String.format("%04d", random.nextInt(10000)));
		codeTimes.put(phone, System.currentTimeMillis());
		StandIns.log("HR: code for " + phone + " is " + codes.get(phone));
		return new JsonObject();
	}

	/** Gives the driver a new identity and secret, which Session.auth then checks. */
	private JsonObject credentials(JsonObject who) {
		byte[] secret = new byte[32];
		random.nextBytes(secret);
		who.addProperty("identity", UUID.randomUUID().toString());
		who.addProperty("secret", Base64.getEncoder().encodeToString(secret));
		drivers.put(who.get("identity").getAsString(), who);
		return obj("identity", who.get("identity"), "secret", who.get("secret"));
	}

	private JsonObject driverBy(String key, String value) {
		for (JsonObject d : drivers.values()) if (d.has(key) && d.get(key).getAsString().equals(value)) return d;
		return null;
	}

	private JsonArray cars() {
		return driver.getAsJsonArray("cars");
	}

	private static JsonArray carOptions() {
		return array(obj("id", 1, "name", "Air conditioning", "state", false, "mutable", true), obj("id", 2, "name", "Child seat", "state", false, "mutable", true));
	}

	/** A stand with the driver counted in its queue when the driver stands there. */
	private JsonObject stand(JsonObject s) {
		JsonObject copy = s.deepCopy();
		if (Long.valueOf(s.get("id").getAsLong()).equals(standId)) copy.addProperty("queueSize", s.get("queueSize").getAsInt() + 1);
		return copy;
	}

	/** Moves an order to a view with a new status, telling the app of both views. */
	private void move(JsonObject order, String view, int status) {
		long id = order.get("id").getAsLong();
		String from = viewOf.get(id);
		status(order, status);
		if (from != null && !from.equals(view) && !from.equals("offer")) later("Order.view.updated", view(from, "removed", id));
		later("Order.view.updated", view(view, view.equals(from) ? "updated" : "added", order));
	}

	/** Sets a status, stamping its change (and, for 2 and 3, the time the driver is due) when it is new. */
	private static void status(JsonObject order, int status) {
		if (!order.has("status") || order.get("status").getAsInt() != status || !order.has("lastChangeStatusDt")) {
			order.addProperty("lastChangeStatusDt", now());
			// the time the driver is due: at the pickup (2), or the end of the free wait (3)
			if (status == 2 || status == 3) order.addProperty("indicateDt", OffsetDateTime.now().plusMinutes(status == 2 ? 5 : 3).format(TIME));
		}
		order.addProperty("status", status);
	}

	private void keep(JsonObject order, String view) {
		orders.put(order.get("id").getAsLong(), order);
		viewOf.put(order.get("id").getAsLong(), view);
	}

	private void money(String acronym, float sum) {
		balance += sum;
		payments.add(obj("id", nextId++, "acronym", acronym, "dt", now(), "sum", sum));
		later("Account.update", obj("amount", Math.abs(sum), "withdrawal", sum < 0, "seq", payments.size(), "date", now(), "balance", balance, "accountId", 1));
	}

	private void later(String method, JsonObject params) {
		later.add(new Object[]{method, params});
	}

	private static void write(WebSocket conn, JsonObject message) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
			gzip.write(message.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		conn.send(out.toByteArray());
	}

	private static String hmac(String base64Key, String message) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(Base64.getDecoder().decode(base64Key), "HmacSHA256"));
			return Base64.getEncoder().encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JsonObject hrError(String code, String message) {
		return obj("error", obj("code", code, "message", message));
	}

	public static String now() {
		return OffsetDateTime.now().format(TIME);
	}

	private static long time(String iso) {
		try {
			return OffsetDateTime.parse(iso).toInstant().toEpochMilli();
		} catch (RuntimeException e) {
			return LocalDateTime.parse(iso).toInstant(ZoneOffset.UTC).toEpochMilli();
		}
	}

	private static JsonObject tariff(long id, String name, float minimal, float perKm, float perMinute) {
		JsonObject taximeter = obj("id", id, "calcTypeId", 4, "calcTypeName", "distance and time", "typeId", 1,
				"items", array(obj("typeId", 1, "fixed", minimal), obj("typeId", 4, "fixed", perKm, "intervals", array(obj("threshold", 0, "value", perKm))),
						obj("typeId", 5, "fixed", perMinute, "intervals", array(obj("threshold", 0, "value", perMinute)))),
				"options", new JsonArray(), "conditions", new JsonArray());
		return obj("id", id, "name", name, "minimal", minimal, "taximeter", taximeter);
	}

	static JsonObject view(String name, String list, Object item) {
		JsonObject v = obj("name", name, "added", new JsonArray(), "updated", new JsonArray(), "removed", new JsonArray());
		v.getAsJsonArray(list).add(GSON.toJsonTree(item));
		return v;
	}

	private static JsonObject find(JsonArray list, String key, Object value) {
		for (JsonElement e : list) if (e.getAsJsonObject().get(key).equals(GSON.toJsonTree(value))) return e.getAsJsonObject();
		throw new Failure(-32602, "No " + key + " " + value);
	}

	/** {"k1": v1, "k2": v2, ...} from alternating keys and values. */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
		return o;
	}

	static JsonArray array(Object... items) {
		JsonArray a = new JsonArray();
		for (Object item : items) a.add(item instanceof JsonElement ? (JsonElement) item : GSON.toJsonTree(item));
		return a;
	}

	static final class Failure extends RuntimeException {
		final int code;

		Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/**
	 * One TLS connection: a WebSocket upgrade goes on as usual; any other HTTP request is an HR
	 * REST call, answered here, after which the client closes the connection.
	 */
	private final class Connection extends WebSocketImpl {
		private ByteArrayOutputStream head = new ByteArrayOutputStream();

		Connection(WebSocketAdapter listener, List<Draft> drafts) {
			super(listener, drafts);
			open.add(this);
		}

		@Override
		public void decode(ByteBuffer bytes) {
			if (head == null) {
				super.decode(bytes);
				return;
			}
			byte[] chunk = new byte[bytes.remaining()];
			bytes.get(chunk);
			head.write(chunk, 0, chunk.length);
			byte[] all = head.toByteArray();
			String text = new String(all, StandardCharsets.ISO_8859_1);
			int end = text.indexOf("\r\n\r\n");
			if (end < 0) return;
			Map<String, String> headers = new LinkedHashMap<>();
			String[] lines = text.substring(0, end).split("\r\n");
			for (int i = 1; i < lines.length; i++) headers.put(lines[i].split(":", 2)[0].trim().toLowerCase(), lines[i].split(":", 2)[1].trim());
			if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
				head = null;
				super.decode(ByteBuffer.wrap(all));
				return;
			}
			int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
			if (all.length < end + 4 + length) return;
			head = null;
			String body = new String(all, end + 4, length, StandardCharsets.UTF_8);
			Map<String, String> form = new LinkedHashMap<>();
			if (body.startsWith("{")) {
				for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
					if (!e.getValue().isJsonNull()) form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
				}
			} else form.putAll(StandIns.form(body));
			String[] line = lines[0].split(" "), path = line[1].split("\\?", 2);
			if (path.length > 1) form.putAll(StandIns.form(path[1]));
			JsonObject reply;
			synchronized (DispatcherServer.this) {
				reply = rest(line[0], path[0], headers, form);
			}
			StandIns.log("HR: " + line[0] + " " + path[0] + " " + form + " -> " + reply);
			byte[] json = reply.toString().getBytes(StandardCharsets.UTF_8);
			byte[] status = ("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=UTF-8\r\nContent-Length: " + json.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1);
			outQueue.add((ByteBuffer) ByteBuffer.allocate(status.length + json.length).put(status).put(json).flip());
			getWebSocketListener().onWriteDemand(this);
		}
	}
}
