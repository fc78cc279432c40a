/*
 * Tests a Client, built with a port and a folder, and a CompilerDaemon watching a folder. Each
 * test swaps System.out for an in-memory stream, reads the daemon's progress from the printed
 * text, polls with TestSupport.waitUntil, and in finally restores System.out and stops what it
 * started. The first test checks the HTTP answer and that only a changed source is compiled again;
 * the second checks that a source with very long error output is still reported as failed.
 */
import client.CompilerDaemon;
import client.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

class ClientTest {

    @TempDir
    Path dir;

    private static int count(String text, String part) {
        // The limit -1 keeps the trailing empty piece, so n occurrences always give n + 1 pieces:
        // count("a,b,", ",") is 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void servesHelloWorldWhileItsDaemonCompilesChangedSources() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, released again before Client binds it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Client client = new Client(port, dir.toString());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush, so each println reaches printed at once for the polling below.
        System.setOut(new PrintStream(printed, true));
        try {
            client.start();
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/any/path").openConnection();
            assertEquals(200, http.getResponseCode());
            assertEquals("Hello world", new String(http.getInputStream().readAllBytes()));

            File hello = FileUtils.createHelloWorld(dir.toString());
            TestSupport.waitUntil(() -> new File(dir.toFile(), "HelloWorld.class").exists(), 30000);
            // Waits before counting so that output still arriving about the first compile is
            // included in the base count.
            Thread.sleep(1500);
            int compiled = count(printed.toString(), "CHANGED: HelloWorld.java");

            FileUtils.touchFile(hello);
            // Touching the file must bring exactly one more report for it.
            TestSupport.waitUntil(() -> count(printed.toString(), "CHANGED: HelloWorld.java") == compiled + 1, 30000);

            Files.writeString(dir.resolve("Broken.java"), "class Broken { int }");
            TestSupport.waitUntil(() -> printed.toString().contains("Compilation FAILED"), 30000);
            Thread.sleep(1500);
            // The unchanged HelloWorld.java was not compiled again.
            assertEquals(compiled + 1, count(printed.toString(), "CHANGED: HelloWorld.java"));
        } finally {
            System.setOut(out);
            // stop must return within five seconds, or the test fails.
            assertTimeoutPreemptively(Duration.ofSeconds(5), client::stop);
        }
    }

    @Test
    void theDaemonReportsASourceWhoseMessagesOverflowThePipe() throws Exception {
        // javac quotes the line of each of its hundred messages: a thousand characters each.
        StringBuilder source = new StringBuilder("class Big {\n");
        for (int i = 0; i < 150; i++) {
            // Each field line runs past a thousand characters, so the error output totals around a
            // hundred thousand characters.
            source.append("    int a" + i + " = \"" + "x".repeat(1000) + "\";\n");
        }
        Files.writeString(dir.resolve("Big.java"), source + "}\n");
        CompilerDaemon daemon = new CompilerDaemon(List.of(dir.toFile()));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            daemon.start();
            TestSupport.waitUntil(() -> printed.toString().contains("Compilation FAILED"), 30000);
        } finally {
            System.setOut(out);
            daemon.stop();
        }
    }
}
