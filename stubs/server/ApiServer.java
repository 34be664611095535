/*
 * Stand-in for the app's API server, which is not part of this project. It computes its answers
 * from the data files in data/: hot words ranked by how often each was searched (searches.txt),
 * the asked channel's guide (epg.tsv) and pay programmes (pay.tsv), their times of day placed on
 * today, and it serves the cover images in data/covers/. It listens on this machine only.
 * Run from the project folder: java stubs/server/ApiServer.java [port] (default 8080)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ApiServer {

    private static final Path DATA = Paths.get("stubs/server/data");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search/recommend", ex -> send(ex, "application/json", ("{\"data\":[" + hotWords() + "]}").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/epg", ex -> send(ex, "application/json",
                ("{\"content\":[" + programmes("epg.tsv", channelId(ex), "title") + "]}").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/pay/programs", ex -> send(ex, "application/json",
                ("{\"list\":[" + programmes("pay.tsv", channelId(ex), "vid", "name") + "]}").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/covers/", ex -> {
            Path file = DATA.resolve("covers").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(file)) {
                send(ex, "image/png", Files.readAllBytes(file));
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
            }
        });
        server.start();
        System.out.println("API stand-in listening on http://localhost:" + port);
    }

    /** Every searched word, the most searched first. */
    private static String hotWords() throws IOException {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String word : Files.readAllLines(DATA.resolve("searches.txt"), StandardCharsets.UTF_8)) {
            if (!word.trim().isEmpty()) {
                counts.merge(word.trim(), 1, Integer::sum);
            }
        }
        return counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .map(e -> "{\"title\":" + quote(e.getKey()) + "}").collect(Collectors.joining(","));
    }

    /** The channel's rows of a file: channel id, the named text columns, then start and end as HH:mm. */
    private static String programmes(String file, String channelId, String... names) throws IOException {
        List<String> items = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (cols.length != names.length + 3 || !cols[0].equals(channelId)) {
                continue;
            }
            StringBuilder item = new StringBuilder("{");
            for (int i = 0; i < names.length; i++) {
                item.append(quote(names[i])).append(':').append(quote(cols[i + 1])).append(',');
            }
            long start = today(cols[names.length + 1]);
            long end = today(cols[names.length + 2]);
            items.add(item + "\"startTime\":" + start + ",\"endTime\":" + (end > start ? end : end + 86_400_000L) + "}");
        }
        return String.join(",", items);
    }

    private static long today(String time) {
        return LocalDate.now().atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String channelId(HttpExchange ex) {
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("channelId=")) {
                return URLDecoder.decode(pair.substring("channelId=".length()), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
