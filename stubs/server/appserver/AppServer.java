// Stand-in for the app's server (stubs/): the remote config and the issue reports, on this machine.
// POST /config and GET /config2 answer with config.json and config2.json from the folder it is
// given (a missing file is a 404, so the app falls back); POST /issue, a form with DeviceId and
// Text, answers Success true for a DeviceId it has not seen and false for one it has.
// Run: java stubs/server/appserver/AppServer.java 8089 stubs/server
package appserver;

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
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("App server stand-in on http://localhost:" + args[0]);
    }

    public static HttpServer start(int port, Path configs) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/config", exchange -> config(exchange, "POST", configs.resolve("config.json")));
        server.createContext("/config2", exchange -> config(exchange, "GET", configs.resolve("config2.json")));
        Set<String> devices = ConcurrentHashMap.newKeySet();
        server.createContext("/issue", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!form.containsKey("DeviceId") || !form.containsKey("Text")) {
                reply(exchange, 400, "");
                return;
            }
            boolean isNew = devices.add(form.get("DeviceId"));
            reply(exchange, 200, "{\"Success\":" + isNew + ",\"Message\":\""
                    + (isNew ? "Issue saved." : "This device has already sent an issue.") + "\"}");
        });
        server.start();
        return server;
    }

    private static void config(HttpExchange exchange, String method, Path file) throws IOException {
        if (!exchange.getRequestMethod().equals(method)) {
            reply(exchange, 405, "");
        } else if (!Files.isRegularFile(file)) {
            reply(exchange, 404, "");
        } else {
            reply(exchange, 200, Files.readString(file));
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
