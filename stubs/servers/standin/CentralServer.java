package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local stand-in of the central server (https://driver-central.example:8283), not the real one:
 * for an app id or an organisation code it lists the dispatcher servers ("host:port", highest
 * prio first to be tried), here the dispatcher stand-in.
 */
public class CentralServer implements HttpHandler {
	private final List<String> dispatchers;
	/** The app ids and org codes asked for, in order. */
	public final List<String> asked = new CopyOnWriteArrayList<>();

	CentralServer(List<String> dispatchers) {
		this.dispatchers = dispatchers;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> query = StandIns.form(ex.getRequestURI().getRawQuery());
		String app = query.containsKey("appId") ? query.get("appId") : query.get("orgCode");
		if (!"GET".equals(ex.getRequestMethod()) || app == null || app.isEmpty()) {
			StandIns.send(ex, 400, StandIns.error("GET with appId or orgCode expected"));
			return;
		}
		asked.add(app);
		JsonArray urls = new JsonArray();
		for (int i = 0; i < dispatchers.size(); i++) {
			JsonObject url = new JsonObject();
			url.addProperty("url", dispatchers.get(i));
			url.addProperty("prio", dispatchers.size() - i);
			urls.add(url);
		}
		JsonObject reply = new JsonObject();
		reply.add("urls", urls);
		StandIns.log("central: servers for " + app + " -> " + urls);
		StandIns.send(ex, 200, reply);
	}
}
