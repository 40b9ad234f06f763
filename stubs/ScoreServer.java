/*
 * Stand-in for the game's online score server, which is not part of the game and can't be had
 * here: a plain HTTP server on this machine that keeps the submitted scores in memory and lists
 * them in the form the game reads. Start it with: java -cp target/classes ScoreServer PORT
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer {
    /** The entries submitted for each game, in the order they came: {name, score}. */
    private final Map<String, List<String[]>> games = new HashMap<String, List<String[]>>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    static HttpServer start(int port) throws IOException {
        final ScoreServer scores = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/wapsite/SubmitScore.asp", exchange -> answer(exchange, scores.submit(query(exchange))));
        server.createContext("/wapsite/ShowScore.asp", exchange -> answer(exchange, scores.show(query(exchange))));
        server.start();
        return server;
    }

    private synchronized String submit(Map<String, String> query) {
        String game = query.get("game");
        if (!games.containsKey(game)) {
            games.put(game, new ArrayList<String[]>());
        }
        games.get(game).add(new String[] {query.get("name"), query.get("score")});
        return "";
    }

    /** The entries of the game sorted by score, ascending unless order=desc, at most top of them. */
    private synchronized String show(Map<String, String> query) {
        List<String[]> entries = new ArrayList<String[]>();
        if (games.containsKey(query.get("game"))) {
            entries.addAll(games.get(query.get("game")));
        }
        Comparator<String[]> byScore = Comparator.comparingInt(entry -> Integer.parseInt(entry[1]));
        Collections.sort(entries, "desc".equals(query.get("order")) ? byScore.reversed() : byScore);
        int top = Math.min(entries.size(), Integer.parseInt(query.get("top")));
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < top; i++) {
            body.append(i == 0 ? "" : "~~").append(entries.get(i)[0]).append("~~").append(entries.get(i)[1]);
        }
        return body.toString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
