/*
 * Starts a local HTTP translation service, points the plug-in at it through the translate.url
 * system property, and checks translations sent to the sender alone or, with "#a", to everyone.
 * After the service stops, it checks the failure message.
 */
package bellario.UselessUsefulPluginDistr;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;

import standin.TranslationStandIn;

class TranslateTest extends ServerRun {
    @Test
    void translatesForTheSenderOrEveryoneAndFailsWithoutTheService() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the URL.
        HttpServer service = TranslationStandIn.start(0);
        System.setProperty("translate.url", "http://127.0.0.1:" + service.getAddress().getPort() + "/");
        run("join Steve op", "join Alex");
        try {
            String own = run("Steve: /translate ko en 안녕 친구");
            assertTrue(own.contains("to Steve: §7[번역]§r hello friend"));
            // Without "#a", only the sender sees the translation.
            assertFalse(own.contains("to Alex"));
            assertTrue(run("Steve: /translate ko en 안녕 친구 #a").contains("to Alex: §7[번역]§r hello friend"));
            assertTrue(run("Steve: /translate ko").contains("to Steve: /translate [원문 언어] [번역 언어] [문장...] 으로 쓰시죠"));
            assertTrue(run("tab Steve: /translate ko ").contains("completions: [ko, en, ja]"));
        } finally {
            service.stop(0);
        }
        // With the service stopped, the request fails and the sender gets an error line.
        assertTrue(run("Steve: /translate ko en 안녕").contains("to Steve: §c번역에 실패했습니다."));
    }
}
