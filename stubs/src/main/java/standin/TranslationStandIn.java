// Stand-in for Google's web translation endpoint, which cannot be reached here: a small HTTP server
// on a loopback port that answers GET /translate_a/single (client=gtx, sl, tl, dt=t, q) with a reply
// of the same shape, translating word by word from a small word list between ko, en and ja.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;

public final class TranslationStandIn {
    private static final List<String> LANGUAGES = List.of("ko", "en", "ja");
    private static final String[][] WORDS = {
        {"안녕", "hello", "こんにちは"},
        {"친구", "friend", "友達"},
        {"고마워", "thanks", "ありがとう"},
        {"세계", "world", "世界"},
        {"오늘", "today", "今日"},
    };

    /** Starts it on 127.0.0.1 at that port (0: any free one); stop() ends it. */
    public static HttpServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
            String text = query.get("q");
            // [[["translated text", "original text", null, null, 1]], null, "source language"]
            JsonArray segment = new JsonArray();
            segment.add(translate(text, LANGUAGES.indexOf(query.get("sl")), LANGUAGES.indexOf(query.get("tl"))));
            segment.add(text);
            JsonArray segments = new JsonArray();
            segments.add(segment);
            JsonArray reply = new JsonArray();
            reply.add(segments);
            reply.add((String) null);
            reply.add(query.get("sl"));
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        return http;
    }

    /** Each listed word in the other language; unknown words and languages stay as they are. */
    static String translate(String text, int from, int to) {
        return Arrays.stream(text.split(" ")).map(word -> {
            for (String[] row : WORDS) {
                if (from >= 0 && to >= 0 && row[from].equals(word)) {
                    return row[to];
                }
            }
            return word;
        }).collect(Collectors.joining(" "));
    }

    /** java -cp ... standin.TranslationStandIn [port, default 8099] */
    public static void main(String[] args) throws IOException {
        HttpServer http = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("translation stand-in on http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }
}
