/*
 * Small working replacement for the weather service the app reads (wthrcdn.etouch.cn WeatherApi and the
 * m.weather.com.cn icons), which can't be had: written from the app's callers (WeatherFetcher,
 * CommonUtils.downloadWeatherIcon). /WeatherApi?citykey=<key> answers the XML the app parses, built from
 * the line of stubs/server/weather.txt with that key (404 for an unknown key); /img/b<N>.gif serves the
 * placeholder icon stubs/server/weather-icon.gif. Registered in ReplacementServer's static block.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherService {

	static final Path data = Paths.get(System.getProperty("server.data", "stubs/server"));

	/** GET /WeatherApi?citykey=<9-digit key> */
	static void weather(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		String key = null;
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith("citykey=")) {
					key = ReplacementServer.decode(pair.substring(8));
				}
			}
		}
		String[] city = key == null ? null : find(key);
		if (city == null) {
			send(ex, 404, "text/plain; charset=utf-8", "unknown citykey".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<resp>"
				+ "<city>" + city[1] + "</city>"
				+ "<updatetime>" + new SimpleDateFormat("HH:mm").format(new Date()) + "</updatetime>"
				+ "<environment><aqi>" + city[2] + "</aqi><quality>" + city[3] + "</quality></environment>"
				+ "<forecast><weather><date>" + new SimpleDateFormat("d日").format(new Date()) + "</date>"
				+ "<high>" + city[4] + "</high><low>" + city[5] + "</low>"
				+ "<day><type>" + city[6] + "</type></day></weather></forecast></resp>";
		send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	/** GET /img/b<N>.gif: the same placeholder icon for every weather number N. */
	static void icon(HttpExchange ex) throws IOException {
		if (!ex.getRequestURI().getPath().matches("/img/b\\d+\\.gif")) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		send(ex, 200, "image/gif", Files.readAllBytes(data.resolve("weather-icon.gif")));
	}

	/** The fields of the data line with this city key, or null. */
	static String[] find(String key) throws IOException {
		for (String line : Files.readAllLines(data.resolve("weather.txt"), StandardCharsets.UTF_8)) {
			String[] f = line.split("\\|");
			if (!line.startsWith("#") && f.length == 7 && f[0].equals(key)) {
				return f;
			}
		}
		return null;
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
