/*
 * Exercises extensions.Image and TransparentImage in real windows: their demo mains, a default
 * surface, pixel placement in a grid, copies that open no window, key dispatch, and scaling with
 * transparent bands. closeWindows disposes every frame after each test, so showsImage, which scans
 * all frames, sees only the current test's windows. Pixel checks compare with java.awt.Color
 * getRGB values, which are opaque packed ints.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import extensions.Image;
import extensions.TransparentImage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Opens windows: run under a display (xvfb-run -a), from the project root.
 */
class ImageDemoTest {

    @AfterEach
    void closeWindows() {
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    /**
     * Whether a window shows an image of that width
     */
    private static boolean showsImage(int width) {
        for (Frame f : Frame.getFrames()) {
            // A JFrame keeps its children in its content pane, while a plain Frame holds them
            // itself.
            Container content = f instanceof JFrame ? ((JFrame) f).getContentPane() : f;
            for (Component c : content.getComponents()) {
                // isShowing is true only for a component that is visible inside a window on
                // screen.
                if (c.isShowing() && (c instanceof Image || c instanceof TransparentImage) && c.getWidth() == width) return true;
            }
        }
        return false;
    }

    @Test
    void imageDemoRunsToItsEnd() {
        Image.main(new String[0]);
        assertTrue(showsImage(640));
    }

    @Test
    void transparentImageDemoRunsToItsEnd() {
        TransparentImage.main(new String[] {"ressources/AlanTuring.jpg"});
        assertTrue(showsImage(640));
    }

    @Test
    void anImageMadeWithANameAloneShowsTheDefaultSurface() {
        new Image("blank").setVisible(true);
        assertTrue(showsImage(640));
    }

    @Test
    void aGreyPictureWithAlphaFillsAGridCellAndCopiesTakeDrawingWithoutAWindow(@TempDir Path dir) throws Exception {
        // Grey with alpha has no BufferedImage type of its own, neither here nor read back.
        ComponentColorModel greyAlpha = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY),
                true, false, Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
        // The colour model makes a raster with one grey and one alpha band per pixel.
        BufferedImage grey = new BufferedImage(greyAlpha, greyAlpha.createCompatibleWritableRaster(4, 4), false, null);
        Graphics2D g = grey.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 4, 4);
        g.dispose();
        File png = dir.resolve("grey.png").toFile();
        ImageIO.write(grey, "png", png);

        TransparentImage grid = new TransparentImage("grid", 40, 20);
        grid.setGrid(2, 4);
        // Counted before the picture is made, so the check below sees the one window it adds.
        int windows = TestSupport.displayableWindows();
        // The 40 by 20 surface split 2 by 4 gives 10-pixel cells; the asserts read (15, 35) as a
        // point inside cell (1, 3) and (15, 25) as one in the empty cell beside it.
        grid.set(1, 3, new TransparentImage("pip", png.getPath()));
        assertEquals(Color.WHITE.getRGB(), grid.get(15, 35));
        assertEquals(Color.BLACK.getRGB(), grid.get(15, 25));

        TransparentImage resized = grid.copyAndResize(grid, 8, 4);
        TransparentImage subset = grid.copySubset(grid, 0, 0, 8, 4);
        // The picture keeps the window it was made with; the copies keep none.
        assertEquals(windows + 1, TestSupport.displayableWindows());
        resized.fill(Color.RED.getRGB());
        subset.fill(Color.RED.getRGB());
        // A point inside both 8 by 4 copies shows the fill, so the copies take drawing though they
        // have no window.
        assertEquals(Color.RED.getRGB(), resized.get(2, 6));
        assertEquals(Color.RED.getRGB(), subset.get(2, 6));
    }

    @Test
    void aKeyControlerOfATransparentImageHearsItsKeys() {
        TransparentImage img = new TransparentImage("keys", 20, 20);
        StringBuilder typed = new StringBuilder();
        img.addKeyControler(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                typed.append(e.getKeyChar());
            }
        });
        // Past the focus manager, which holds keys back from a window that has no focus.
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .redispatchEvent(img, new KeyEvent(img, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'k'));
        // The listener ran synchronously during redispatchEvent, so the text is already there.
        assertEquals("k", typed.toString());
    }

    @Test
    void transparentScalingLeavesTransparentBandsAroundAWidePicture() {
        BufferedImage wide = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = wide.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 400, 200);
        g.dispose();

        BufferedImage scaled = new TransparentImage("scaled", 10, 10).getTransparentScaledImage(wide, 100, 100);

        assertEquals(100, scaled.getWidth());
        assertEquals(100, scaled.getHeight());
        // The asserts expect 400 by 200 fitted into 100 by 100 with its 2:1 ratio kept: 100 by 50,
        // centred, leaving rows 0 to 24 and 75 to 99 clear. So rows 10 and 90 have alpha 0, found
        // with >>> 24, while rows 26 and 50 are red.
        assertEquals(0, scaled.getRGB(50, 10) >>> 24);
        assertEquals(Color.RED.getRGB(), scaled.getRGB(50, 50));
        assertEquals(Color.RED.getRGB(), scaled.getRGB(0, 26));
        assertEquals(0, scaled.getRGB(50, 90) >>> 24);
    }
}
