import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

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
            Container content = f instanceof JFrame ? ((JFrame) f).getContentPane() : f;
            for (Component c : content.getComponents()) {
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
    void transparentScalingLeavesTransparentBandsAroundAWidePicture() {
        BufferedImage wide = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = wide.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 400, 200);
        g.dispose();

        BufferedImage scaled = new TransparentImage("scaled", 10, 10).getTransparentScaledImage(wide, 100, 100);

        assertEquals(100, scaled.getWidth());
        assertEquals(100, scaled.getHeight());
        assertEquals(0, scaled.getRGB(50, 10) >>> 24);
        assertEquals(Color.RED.getRGB(), scaled.getRGB(50, 50));
        assertEquals(Color.RED.getRGB(), scaled.getRGB(0, 26));
        assertEquals(0, scaled.getRGB(50, 90) >>> 24);
    }
}
