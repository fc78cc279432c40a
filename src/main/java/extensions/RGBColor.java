package extensions;

import java.awt.Color;

/**
 * A colour made of red, green and blue, each from 0 to 255.
 */
public class RGBColor {

  public static final RGBColor ANTIQUEWHITE = new RGBColor(250, 235, 215);

  private final int red;
  private final int green;
  private final int blue;

  public RGBColor(int red, int green, int blue) {
    this.red = red;
    this.green = green;
    this.blue = blue;
  }

  /**
   * The packed RGB int, opaque, as Image.get returns it for a pixel of this colour
   */
  public int toInt() {
    return new Color(red, green, blue).getRGB();
  }
}
