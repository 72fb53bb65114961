package bellario.UselessUsefulPluginDistr;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Each test starts the stand-in server in an empty server folder (the working folder) with the
 * plug-in loaded from plugin.yml, as the start loads it, and feeds it the start's input lines.
 */
abstract class ServerRun {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    StandInServer server;

    @BeforeEach
    void startInEmptyFolder() throws Exception {
        try (Stream<Path> files = Files.list(Path.of(""))) {
            files.map(Path::toFile).forEach(File::delete);
        }
        start();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /** A new start in the same folder; the plug-in's statics are as a new process has them. */
    void start() throws Exception {
        server = new StandInServer(new PrintStream(out, true, UTF_8));
        UselessUsefulPluginDistr.CHAT_MODIFY.clear();
        UselessUsefulPluginDistr.RECEIVING_CHATS = false;
        server.load(getClass().getClassLoader());
    }

    /** Feeds the lines to the server and returns what it printed meanwhile. */
    String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.input(line);
        }
        return out.toString(UTF_8);
    }

    static String read(String file) throws Exception {
        return Files.readString(Path.of("plugins\\UselessUsefulPluginDistr\\" + file));
    }
}
