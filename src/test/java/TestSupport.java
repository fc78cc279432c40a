import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * What several tests share: capturing standard output, waiting for a condition, counting windows,
 * and starting a program in a JVM of its own, from the project root, as a user starts it.
 */
final class TestSupport {

    interface Action {
        void run() throws Exception;
    }

    /**
     * Runs action and returns what it printed on standard output and standard error.
     */
    static String output(Action action) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(printed, true);
        System.setOut(capture);
        System.setErr(capture);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    /**
     * A program with nothing to do, whose helpers a test calls
     */
    static Program program() {
        return new Program() {
            @Override
            void algorithm() {
            }
        };
    }

    static void waitUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean(), "condition not met within " + timeoutMillis + " ms");
    }

    /**
     * How many windows hold native resources: shown ones, and packed ones not yet disposed
     */
    static int displayableWindows() {
        int count = 0;
        for (Frame f : Frame.getFrames()) {
            if (f.isDisplayable()) count++;
        }
        return count;
    }

    /**
     * Starts java -cp (this classpath) args..., its output and errors going to log.
     */
    static Process java(File log, String... args) throws IOException {
        String[] command = new String[args.length + 3];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        System.arraycopy(args, 0, command, 3, args.length);
        return new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
    }
}
