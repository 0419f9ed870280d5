/*
 * Stand-in for the sheet server the app reads, which can't be had here: the web app over the
 * spreadsheet (sheets Info, Institute, Author, Videos) and the search script. Plain JDK; its sample
 * data is sheets.tsv beside it. It listens on 127.0.0.1 only.
 *
 *   GET .../exec?sheet=NAME&...   {"records":[...]}: one object per row of sheet NAME, keys from the
 *                                 header row; each further parameter that names a column keeps only
 *                                 the rows whose cell equals its value.
 *   GET .../exec?search=TERM      {"records":[...]}: the rows of Videos whose Topics or Subjects
 *                                 contain TERM, ignoring case.
 *
 * Alone: java stubs/server/sheetserver/SheetServer.java PORT [DATA_FILE]
 */
package sheetserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SheetServer {

    public static final String DATA = "stubs/server/sheetserver/sheets.tsv";

    /** Sheet name to its rows, each row a column-to-cell map in header order. */
    private final Map<String, List<Map<String, String>>> sheets = new LinkedHashMap<>();

    /**
     * The data file: a line "# NAME" starts a sheet, the next line is its header, and each further
     * line up to a blank one is a row. Cells are separated by tabs.
     */
    SheetServer(Path data) throws IOException {
        List<String> header = null;
        List<Map<String, String>> rows = null;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.startsWith("# ")) {
                rows = new ArrayList<>();
                sheets.put(line.substring(2).trim(), rows);
                header = null;
            } else if (line.isEmpty() || rows == null) {
                rows = null;
            } else if (header == null) {
                header = Arrays.asList(line.split("\t", -1));
            } else {
                String[] cells = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.size(); i++) {
                    row.put(header.get(i), i < cells.length ? cells[i] : "");
                }
                rows.add(row);
            }
        }
    }

    public static HttpServer start(int port, Path data) throws IOException {
        SheetServer sheets = new SheetServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", sheets::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        List<Map<String, String>> found = new ArrayList<>();
        int status = 200;
        if (!exchange.getRequestURI().getPath().endsWith("/exec")) {
            status = 404;
        } else if (query.containsKey("search")) {
            String term = query.get("search").toLowerCase(Locale.ROOT);
            for (Map<String, String> row : sheets.getOrDefault("Videos", List.of())) {
                if (row.get("Topics").toLowerCase(Locale.ROOT).contains(term)
                        || row.get("Subjects").toLowerCase(Locale.ROOT).contains(term)) {
                    found.add(row);
                }
            }
        } else if (sheets.containsKey(query.get("sheet"))) {
            for (Map<String, String> row : sheets.get(query.get("sheet"))) {
                boolean keep = true;
                for (Map.Entry<String, String> filter : query.entrySet()) {
                    if (row.containsKey(filter.getKey()) && !row.get(filter.getKey()).equals(filter.getValue())) {
                        keep = false;
                    }
                }
                if (keep) {
                    found.add(row);
                }
            }
        } else {
            status = 404;
        }
        byte[] body = (status == 200 ? toJson(found) : "{\"error\":\"no such sheet\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String toJson(List<Map<String, String>> rows) {
        StringBuilder json = new StringBuilder("{\"records\":[");
        for (int r = 0; r < rows.size(); r++) {
            json.append(r == 0 ? "{" : ",{");
            int c = 0;
            for (Map.Entry<String, String> cell : rows.get(r).entrySet()) {
                json.append(c++ == 0 ? "" : ",").append(quote(cell.getKey())).append(':').append(quote(cell.getValue()));
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                quoted.append('\\').append(ch);
            } else if (ch < 0x20) {
                quoted.append(String.format("\\u%04x", (int) ch));
            } else {
                quoted.append(ch);
            }
        }
        return quoted.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, Paths.get(args.length > 1 ? args[1] : DATA));
        System.out.println("Sheet server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
