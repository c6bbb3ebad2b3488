/*
 * Stand-in for the app's e-card/product web service (not available here): serves e-cards,
 * premium products page by page, a per-product download counter and plain files from the
 * data/ folder beside it, on this machine.
 *
 * Run from the repo root: java stubs/webservice/WebServiceStub.java [port]   (default 8765)
 * Data folder: system property webservice.data, default stubs/webservice/data.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebServiceStub {
    private static final int PAGE_SIZE = 10;
    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final String base;
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();

    private WebServiceStub(HttpServer server, ExecutorService executor, File dataDir) throws IOException {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
        this.base = "http://localhost:" + server.getAddress().getPort();
        for (String product : productLines()) {
            String total = field(product, "total_downloads");
            downloads.put(field(product, "id"), total.matches("\\d+") ? Integer.parseInt(total) : 0);
        }
    }

    public static WebServiceStub start(int port) throws IOException {
        File dataDir = new File(System.getProperty("webservice.data", "stubs/webservice/data"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        WebServiceStub stub = new WebServiceStub(server, executor, dataDir);
        server.setExecutor(executor);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int downloadCount(String productId) {
        return downloads.getOrDefault(productId, 0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        WebServiceStub stub = start(port);
        System.out.println("Web service stub running at " + stub.base);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 404, "application/json", json("{\"error\":\"not found\"}"));
            } else if (path.equals("/ecards")) {
                send(ex, 200, "application/json", json(read("ecards.json")));
            } else if (path.equals("/products")) {
                int page = query.getOrDefault("page", "1").matches("\\d{1,6}")
                        ? Math.max(1, Integer.parseInt(query.get("page"))) : 1;
                List<String> all = productLines();
                List<String> slice = all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE),
                        Math.min(all.size(), page * PAGE_SIZE));
                send(ex, 200, "application/json",
                        json("{\"page\":" + page + ",\"products\":[" + String.join(",", slice) + "]}"));
            } else if (path.equals("/increment_download_count")) {
                String id = query.getOrDefault("product_id", "");
                Integer count = downloads.computeIfPresent(id, (k, v) -> v + 1);
                if (count == null) {
                    send(ex, 404, "application/json", json("{\"error\":\"unknown product\"}"));
                } else {
                    send(ex, 200, "application/json", json("{\"product_id\":\"" + id.replace("\"", "")
                            + "\",\"total_downloads\":" + count + "}"));
                }
            } else if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                File file = new File(new File(dataDir, "files"), name);
                if (name.isEmpty() || name.contains("..") || name.contains("/") || !file.isFile()) {
                    send(ex, 404, "application/json", json("{\"error\":\"not found\"}"));
                } else {
                    String type = name.endsWith(".png") ? "image/png"
                            : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
                    send(ex, 200, type, Files.readAllBytes(file.toPath()));
                }
            } else {
                send(ex, 404, "application/json", json("{\"error\":\"not found\"}"));
            }
        }
    }

    // products.json holds one product object per line between a "[" line and a "]" line; a trailing comma is dropped.
    private List<String> productLines() throws IOException {
        List<String> products = new ArrayList<>();
        for (String line : read("products.json").split("\n")) {
            String t = line.trim();
            if (t.endsWith(",")) t = t.substring(0, t.length() - 1);
            if (t.startsWith("{")) products.add(t);
        }
        return products;
    }

    private static String field(String object, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(object);
        return m.find() ? m.group(1) : "";
    }

    private String read(String name) throws IOException {
        return Files.readString(new File(dataDir, name).toPath(), StandardCharsets.UTF_8);
    }

    private byte[] json(String text) {
        return text.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type",
                type.equals("application/json") ? "application/json; charset=utf-8" : type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
