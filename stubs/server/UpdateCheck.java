/*
 * Small working replacement for the maker's update check (RequestTask mode 9, form type UPDATE_SOFT:
 * field vercode, POST /dh/request.php), written from the app's callers (HttpUtils, FunctionHandler 16,
 * CommonUtils.parseServerResponse). The current version is the one stubs/server/update.properties gives:
 * a lower vercode gets 0x0022 with {vercode, vername, note, time, url}, any other gets 0x0023 (no update).
 * Registered in ReplacementServer's static block.
 */
package server;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

public class UpdateCheck {

	static String answer(Map<String, String> f) {
		if (!f.containsKey("vercode") || f.containsKey("data")) {
			return null;
		}
		Properties current = new Properties();
		try (Reader in = Files.newBufferedReader(WeatherService.data.resolve("update.properties"), StandardCharsets.UTF_8)) {
			current.load(in);
		} catch (IOException e) {
			return ReplacementServer.code("0x0023");
		}
		int client;
		try {
			client = Integer.parseInt(f.get("vercode").trim());
		} catch (NumberFormatException e) {
			return ReplacementServer.code("0x0023");
		}
		if (client >= Integer.parseInt(current.getProperty("vercode").trim())) {
			return ReplacementServer.code("0x0023");
		}
		return ReplacementServer.code("0x0022", "vercode", current.getProperty("vercode"),
				"vername", current.getProperty("vername"), "note", current.getProperty("note"),
				"time", current.getProperty("time"), "url", current.getProperty("url"));
	}
}
