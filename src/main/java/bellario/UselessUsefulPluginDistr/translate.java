/*
 * Sends the text to a translation web endpoint as a GET query, parses the JSON reply, joins the
 * translated segments and shows them to the sender or to every online player. The base address
 * comes from the translate.url system property when it is set, and it must end with a slash
 * because the path is appended directly.
 */
package bellario.UselessUsefulPluginDistr;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/**
 * /translate [원문 언어] [번역 언어] [문장...] [#a] through Google's web translation endpoint; with a
 * trailing #a every online player sees the result. The system property translate.url sets the
 * endpoint's base address.
 */
public class translate implements TabExecutor {
    private static final String DEFAULT_URL = "https://translate.googleapis.com/";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // #a counts as a flag only when it is the last argument.
        boolean everyone = args.length > 0 && args[args.length - 1].equals("#a");
        int end = everyone ? args.length - 1 : args.length;
        // end leaves out the flag, so with #a at least four arguments are needed, e.g. ko en 안녕
        // #a.
        if (end < 3) {
            sender.sendMessage("/translate [원문 언어] [번역 언어] [문장...] 으로 쓰시죠. 맨 끝에 #a를 붙이면 모두에게 보여줍니다");
            return true;
        }
        String text = String.join(" ", Arrays.copyOfRange(args, 2, end));
        try {
            // Each value is URL-encoded as UTF-8, so spaces and Korean text survive the query;
            // args[0] goes in sl and args[1] in tl.
            String url = System.getProperty("translate.url", DEFAULT_URL) + "translate_a/single?client=gtx&sl=" + encode(args[0])
                    + "&tl=" + encode(args[1]) + "&dt=t&q=" + encode(text);
            // The ten-second timeout makes a slow endpoint end in the failure message; send blocks
            // the calling thread until a reply or the timeout.
            HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).build();
            String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
            // The reply's first element lists the translated segments, each starting with its text.
            StringBuilder result = new StringBuilder();
            // A reply that is not shaped as expected throws while it is read here and is reported
            // in the same way as a network error.
            for (JsonElement segment : JsonParser.parseString(body).getAsJsonArray().get(0).getAsJsonArray()) {
                result.append(segment.getAsJsonArray().get(0).getAsString());
            }
            String message = "§7[번역]§r " + result;
            if (everyone) {
                sender.getServer().getOnlinePlayers().forEach(p -> p.sendMessage(message));
            } else {
                sender.sendMessage(message);
            }
        } catch (Exception e) {
            // The exception's own text is included so that different failures can be told apart.
            sender.sendMessage("§c번역에 실패했습니다. (" + e + ")");
        }
        return true;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Language codes are suggested only for the first two arguments.
        return args.length <= 2 ? List.of("ko", "en", "ja") : List.of();
    }
}
