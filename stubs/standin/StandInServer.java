/*
 * Loopback stand-in for the two web services that the app calls and that can't be reached here: the
 * YouTube Data API search and the download service. Both answer from catalog.txt (an id and a title
 * a line). The tests and the start run it on a free port and point the app's addresses at it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

public class StandInServer {
    private final Map<String, String> catalog = new LinkedHashMap<>();
    private final HttpServer server;

    public StandInServer() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("catalog.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] entry = line.split(" ", 2);
                catalog.put(entry[0], entry[1]);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/youtube/v3/search", exchange -> {
            String[] words = query(exchange).getOrDefault("q", "").toLowerCase(Locale.ROOT).split("\\s+");
            StringJoiner items = new StringJoiner(",", "{\"kind\":\"youtube#searchListResponse\",\"items\":[", "]}");
            for (Map.Entry<String, String> video : catalog.entrySet()) {
                // Unlike the YouTube Data API, which ranks results by relevance and returns at
                // most maxResults items, this stub lists every catalog entry whose title contains
                // each query word, ignoring case, in catalog order. It also ignores the key, part,
                // type and maxResults parameters.
                if (Arrays.stream(words).allMatch(video.getValue().toLowerCase(Locale.ROOT)::contains)) {
                    items.add("{\"id\":{\"kind\":\"youtube#video\",\"videoId\":" + JSONObject.quote(video.getKey())
                            + "},\"snippet\":{\"title\":" + JSONObject.quote(video.getValue()) + "}}");
                }
            }
            answer(exchange, 200, "application/json", items.toString());
        });
        server.createContext("/youtube_downloader", exchange -> {
            String id = query(exchange).get("id");
            answer(exchange, 200, "application/json", catalog.containsKey(id)
                    ? "[{\"url\":" + JSONObject.quote(url("/files/" + id + ".mp4")) + "}]" : "[]");
        });
        server.createContext("/files/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/files/".length()).replace(".mp4", "");
            if (catalog.containsKey(id)) {
                // A few KB of stand-in video: the entry's line, repeated.
                answer(exchange, 200, "video/mp4", (id + " " + catalog.get(id) + "\n").repeat(100));
            } else {
                answer(exchange, 404, "text/plain", "no such file");
            }
        });
        server.start();
    }

    /** The address of path on this server. */
    public String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> parameters = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            parameters.put(parts[0], URLDecoder.decode(parts.length < 2 ? "" : parts[1], StandardCharsets.UTF_8));
        }
        return parameters;
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
