package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in of the version server (http://mversion.taxiservice.example:8181), not the real
 * one: it answers the latest version published for a package name.
 */
public class VersionServer implements HttpHandler {
	/** package name -> latest version; the start publishes the app's own. */
	public final Map<String, String> published = new ConcurrentHashMap<>();

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String pkg = StandIns.form(ex.getRequestURI().getRawQuery()).get("packageName");
		String version = pkg == null ? null : published.get(pkg);
		if (version == null) {
			StandIns.send(ex, 404, StandIns.error("no version published for " + pkg));
			return;
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("version", version);
		StandIns.send(ex, 200, reply);
	}
}
