package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local stand-in of the track server (http://track.taxiservice.example:9999/track_down.php), not
 * the real one: it keeps each multipart upload (part name -> bytes).
 */
public class TrackServer implements HttpHandler {
	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	public final List<Map<String, byte[]>> uploads = new CopyOnWriteArrayList<>();

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		int at = type == null ? -1 : type.indexOf("boundary=");
		if (!"POST".equals(ex.getRequestMethod()) || at < 0) {
			StandIns.send(ex, 400, StandIns.error("multipart POST expected"));
			return;
		}
		byte[] body = StandIns.body(ex.getRequestBody());
		byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
		Map<String, byte[]> parts = new LinkedHashMap<>();
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int next = indexOf(body, delimiter, start + delimiter.length);
			if (next < 0) break;
			// part: CRLF, headers, CRLF CRLF, content, CRLF
			int from = start + delimiter.length + 2;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
			String headers = new String(body, from, Math.max(headersEnd - from, 0), StandardCharsets.UTF_8);
			Matcher name = NAME.matcher(headers);
			if (headersEnd >= 0 && headersEnd < next && name.find()) {
				parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, next - 2));
			}
			start = next;
		}
		uploads.add(parts);
		StandIns.log("track: upload with parts " + parts.keySet());
		JsonObject reply = new JsonObject();
		reply.addProperty("response", "ok");
		StandIns.send(ex, 200, reply);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) continue outer;
			}
			return i;
		}
		return -1;
	}
}
