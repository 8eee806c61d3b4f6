// Stand-in for the strategy-config server (the real one can't be had): serves each app's PPConfigBean JSON at GET /config?name=<app name>, on this machine.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StrategyConfigServer {
    private final HttpServer server;
    private final Map<String, String> configs = new ConcurrentHashMap<>();

    /** A server on the loopback address; port 0 takes a free port. */
    public StrategyConfigServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", this::serve);
    }

    /** Sets the config (PPConfigBean JSON) that the app of this name gets; null: none (404). */
    public void putConfig(String name, String json) {
        if (json == null) {
            configs.remove(name);
        } else {
            configs.put(name, json);
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL for the setting strategy.config.url. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("name=")) {
                    name = URLDecoder.decode(pair.substring(5), "UTF-8");
                }
            }
        }
        String json = configs.get(name);
        byte[] body = (json != null ? json : "").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(json != null ? 200 : 404, json != null ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Usage: StrategyConfigServer PORT CONFIG.json [NAME]: serves the file as the config of the app NAME (default ""). */
    public static void main(String[] args) throws IOException {
        StrategyConfigServer s = new StrategyConfigServer(Integer.parseInt(args[0]));
        s.putConfig(args.length > 2 ? args[2] : "", new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        s.start();
        System.out.println("Strategy config at " + s.getUrl() + "config");
    }
}
