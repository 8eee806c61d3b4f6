// Stand-in for the horoscope web service that api.HoroscopeApiProvider calls (its address is not in the code): a small HTTP server on this machine.
package horoscope.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Answers GET /horoscope?sign=S&day=D with one JSON object {color, number, mood, time, content}:
 * the reading of sign S for day value D as the app sends it, worked out from the sign, the day value
 * and the date of the request, so the same three give the same reading.
 * Run alone: java horoscope.server.HoroscopeServer [port] (8080 by default).
 */
public final class HoroscopeServer {
    private static final String[] COLORS = {"Red", "Orange", "Yellow", "Green", "Blue", "Purple",
            "Pink", "White", "Silver", "Gold", "Turquoise", "Brown"};
    private static final String[] MOODS = {"Calm", "Cheerful", "Curious", "Confident", "Playful",
            "Thoughtful", "Romantic", "Energetic", "Patient", "Hopeful"};
    private static final String[] OPENINGS = {"The stars favour a fresh start", "A quiet day suits you best",
            "Someone close needs your attention", "Your ideas find an audience", "Money matters ask for care",
            "An old friend may get in touch"};
    private static final String[] ADVICE = {"trust your first feeling.", "take one step at a time.",
            "say what you mean kindly.", "leave room for rest.", "try something new after dark.",
            "keep your plans to yourself for now."};

    private final HttpServer server;

    private HoroscopeServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 at the given port (0: any free port). */
    public static HoroscopeServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/horoscope", HoroscopeServer::handle);
        server.start();
        return new HoroscopeServer(server);
    }

    /** The base URL to give api.HoroscopeApiProvider (system property horoscope.api.url). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = reading(query.getOrDefault("sign", ""), query.getOrDefault("day", ""))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    /** The reading of a sign for a day value, as JSON. */
    static String reading(String sign, String day) {
        LocalDate date = LocalDate.now();
        Random random = new Random((sign.toLowerCase() + "|" + day + "|" + date).hashCode());
        JsonObject json = new JsonObject();
        json.addProperty("color", COLORS[random.nextInt(COLORS.length)]);
        json.addProperty("number", String.valueOf(1 + random.nextInt(99)));
        json.addProperty("mood", MOODS[random.nextInt(MOODS.length)]);
        json.addProperty("time", String.format("%02d:%02d", random.nextInt(24), 15 * random.nextInt(4)));
        json.addProperty("content", (sign.isEmpty() ? "" : sign + ", ") + date + ": "
                + OPENINGS[random.nextInt(OPENINGS.length)] + "; " + ADVICE[random.nextInt(ADVICE.length)]);
        return json.toString();
    }

    public static void main(String[] args) throws IOException {
        HoroscopeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Horoscope server at " + server.url());
    }
}
