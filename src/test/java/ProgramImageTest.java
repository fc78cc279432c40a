/*
 * Tests Program's image windows in two ways. One test starts TestMouseEvents in a JVM of its own,
 * locates its window with a Robot, clicks until the log shows the event, checks pixels, then ends
 * the program through its standard input. The others build images in this JVM through Handlers and
 * dispatch AWT events to them or read pixels back. closeWindows disposes every frame after each
 * test so windows do not carry over.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import extensions.Image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Opens windows: run under a display (xvfb-run -a), from the project root.
 */
class ProgramImageTest {

    /**
     * Records each callback as one line, so a test can compare the order and text of events with a
     * list; algorithm stays empty because the tests only call helpers.
     */
    static class Handlers extends Program {
        final List<String> events = new ArrayList<String>();

        @Override
        void algorithm() {
        }

        @Override
        void mouseChanged(String name, int x, int y, int button, String event) {
            events.add(name + " (" + x + "," + y + ") " + event);
        }

        @Override
        void keyChanged(char c, String event) {
            events.add(c + " " + event);
        }

        @Override
        void buttonPushed(String buttonLabel) {
            events.add("button " + buttonLabel);
        }

        @Override
        void textEntered(String text) {
            events.add("text " + text);
        }
    }

    @AfterEach
    void closeWindows() {
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    /**
     * Depth-first search for the first component of the given type, or null if none, used to reach
     * the Button and TextField in the container that holds the image.
     */
    private static Component find(Container in, Class<?> type) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c)) return c;
            Component inside = c instanceof Container ? find((Container) c, type) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    @TempDir
    Path dir;

    @Test
    void testMouseEventsShowsItsImageAndAClickReachesTheFallbackHandler() throws Exception {
        File log = dir.resolve("log").toFile();
        Process program = TestSupport.java(log, "Program", "TestMouseEvents");
        try {
            Robot robot = new Robot();
            // The window stands at the middle of the screen: the black 600x400 image, then the
            // control panel below it, the first thing from the top that is not black.
            Rectangle whole = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
            // Waits until something other than black appears, then pauses before taking the
            // capture used to locate the panel.
            TestSupport.waitUntil(() -> notBlack(robot.createScreenCapture(whole)) != null, 30000);
            Thread.sleep(500);
            Point panel = notBlack(robot.createScreenCapture(whole));
            int left = panel.x;
            // The panel's first non-black pixel lies just below the 600x400 image, so the image's
            // top is 400 pixels higher and its left edge is taken as the panel's.
            int top = panel.y - 400;
            // The click is repeated until the log shows it, since a click may be lost while the
            // window is still coming up.
            TestSupport.waitUntil(() -> {
                robot.mouseMove(left + 100, top + 100);
                robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
                robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
                robot.delay(200);
                return read(log).contains("event=CLICKED");
            }, 30000);
            // The program defines no mouseChanged, so the fallback reports that and the event it
            // got, at (100,100) inside the image.
            assertTrue(read(log).contains("[iJava] void mouseChanged(String name, int x, int y, int button, String event) is undefined !\n"
                    + "[iJava] But I've received this event: name=? (100,100) button=1 event=CLICKED"), read(log));

            BufferedImage screen = robot.createScreenCapture(new Rectangle(left, top, 600, 420));
            // The image's bottom-right pixel is still black, while 10 pixels below the image the
            // panel is not.
            assertEquals(Color.BLACK.getRGB(), screen.getRGB(599, 399));
            assertTrue(screen.getRGB(300, 410) != Color.BLACK.getRGB());

            // The line it waits for ends the program.
            try (OutputStream in = program.getOutputStream()) {
                in.write("done\n".getBytes());
            }
            assertTrue(program.waitFor(20, TimeUnit.SECONDS));
            assertEquals(0, program.exitValue());
        } finally {
            // Kills the child JVM however the test ends, so a failed assertion leaves no program
            // running.
            program.destroyForcibly();
        }
    }

    /**
     * The first pixel, line by line from the top, that is not black
     */
    private static Point notBlack(BufferedImage screen) {
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                if (screen.getRGB(x, y) != Color.BLACK.getRGB()) return new Point(x, y);
            }
        }
        return null;
    }

    private static String read(File log) {
        try {
            return Files.readString(log.toPath());
        } catch (java.io.IOException e) {
            return "";
        }
    }

    @Test
    void imagesOfAProgramSendTheirEventsToItsHandlers() {
        Handlers p = new Handlers();
        Image img = p.newImage(200, 100);
        p.addZone(img, "door", 10, 10, 20, 20);
        p.addButton(img, "Go");

        // The first click, at (15,25), falls inside the door zone and is reported with that name;
        // the second, at (150,50), is in no zone and comes with ?.
        img.dispatchEvent(new MouseEvent(img, MouseEvent.MOUSE_CLICKED, 0, 0, 15, 25, 1, false, MouseEvent.BUTTON1));
        img.dispatchEvent(new MouseEvent(img, MouseEvent.MOUSE_CLICKED, 0, 0, 150, 50, 1, false, MouseEvent.BUTTON1));
        // Past the focus manager, which holds keys back from a window that has no focus.
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .redispatchEvent(img, new KeyEvent(img, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'k'));
        Button go = (Button) find(img.getParent(), Button.class);
        go.dispatchEvent(new ActionEvent(go, ActionEvent.ACTION_PERFORMED, go.getActionCommand()));
        TextField field = (TextField) find(img.getParent(), TextField.class);
        field.setText("hello");
        field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, field.getText()));

        assertEquals(List.of("door (15,25) CLICKED", "? (150,50) CLICKED", "k TYPED", "button Go", "text hello"), p.events);
    }

    @Test
    void pixelsAndGridCellsSetThroughAProgramReadBackAsRgb() {
        Handlers p = new Handlers();
        Image img = p.newImage(40, 20);
        // A new image starts black, down to its last pixel (39,19).
        assertEquals(p.rgb(0, 0, 0), p.get(img, 39, 19));

        // x is horizontal: (30, 5) lies inside a 40x20 image, (5, 30) would not.
        p.set(img, 30, 5, p.rgb(255, 128, 0));
        assertEquals(p.rgb(255, 128, 0), p.get(img, 30, 5));

        // 2 lines and 4 columns of 10x10 cells.
        p.setGrid(img, 2, 4);
        p.set(img, 3, 1, p.rgbColor(0, 255, 0));
        assertEquals(p.rgb(0, 255, 0), p.get(img, 35, 15));
        assertEquals(p.rgb(0, 0, 0), p.get(img, 25, 15));

        Image blue = p.newImage(5, 5);
        p.fill(blue, p.rgb(0, 0, 255));
        int windows = TestSupport.displayableWindows();
        // The 5x5 blue image is scaled up to fill cell (0,1), pixels 0..9 by 10..19, and the line
        // above stays black.
        p.set(img, 0, 1, blue);
        // The scaled copy that was drawn keeps no window.
        assertEquals(windows, TestSupport.displayableWindows());
        assertEquals(p.rgb(0, 0, 255), p.get(img, 0, 10));
        assertEquals(p.rgb(0, 0, 255), p.get(img, 9, 19));
        assertEquals(p.rgb(0, 0, 0), p.get(img, 0, 9));
    }

    @Test
    void anImageLoadedWithASizeIsScaledToIt() {
        Handlers p = new Handlers();
        int windows = TestSupport.displayableWindows();
        // The path is relative to the project root, and scaling the loaded picture to 20x30 must
        // not leave a window of its own.
        Image img = p.newImage("ressources/obey.jpg", 20, 30);
        assertEquals(windows, TestSupport.displayableWindows());
        assertEquals(20, p.getWidth(img));
        assertEquals(30, p.getHeight(img));
        assertEquals(p.rgb(255, 255, 255), p.get(img, 10, 15));
    }
}
