/*
 * A Swing panel that keeps an off-screen BufferedImage, draws into it through one Graphics2D held
 * in g2d, and shows it in its own JFrame with a message label, a text field and a row of buttons
 * underneath. Each drawing method paints into the buffer first and then calls repaint, so
 * paintComponent copies the buffer to the screen later. A nested mouse listener keeps named
 * rectangles and reports each mouse event to the MouseControler, once a MouseControler is set,
 * with the name of each rectangle under the pointer, or "?" when none matches. Drawing calls need
 * g2d, which createEmptyImage, load or a copy method sets.
 */
package extensions;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TransparentImage extends JPanel {

  /**
   * Window holding this panel in its center and the control panel at its south edge. createUI
   * builds it; the copy methods dispose it, so their results serve only as image holders.
   */
  private JFrame frame;

  /**
   * Both zero means pixel mode in set; otherwise they are the number of cell rows and columns. The
   * set overload taking an image divides by both, so both must be nonzero before calling it.
   */
  private int gridLines;
  private int gridColumns;

  private JPanel mControlPanel;
  private JPanel buttonPanel;
  private JButton loadButton;

  private JLabel label;
  private JTextField textfield;

  /**
   * Read once by createUI as the label's first text; later changes to this field do not reach the
   * label, which setMessage updates instead.
   */
  public String messageLabel = "Message";
  public String buttonLabel = "Bouton";
  /**
   * Last listener given to addButtonControler; only buttons already on the panel at that call
   * receive it.
   */
  private ActionListener buttonControler;
  /**
   * Read by the text field's wrapper listener on every Enter, so replacing it redirects input
   * without adding another listener.
   */
  private ActionListener textControler;

  /**
   * The only drawing context on mBufferedImage. Color, stroke and font persist between calls, but
   * each time the buffer is replaced a new context is made and these settings return to defaults.
   */
  private Graphics2D g2d;

  /**
   * Pixels are addressed as (column, line), that is (x, y), by get and set.
   */
  protected BufferedImage mBufferedImage;

  /**
   * Key listeners from addKeyControler sit on this panel, so they receive keys only while the
   * panel, not the text field, has focus.
   */
  public void setFocus(boolean onImage) {
    if (onImage) {
      this.requestFocus();
    } else {
      textfield.requestFocus();
    }
  }


  /**
   * Example: a 200×100 source scaled to 50×50 gives scaleX 0.25 and scaleY 0.5, so the picture is
   * squeezed more horizontally.
   */
  public static BufferedImage getScaledImage(BufferedImage image, int width, int height) throws IOException {
    int imageWidth = image.getWidth();
    int imageHeight = image.getHeight();

    // Each axis is scaled on its own, so the aspect ratio is not preserved. The target image takes
    // the source's type, or ARGB when that type has no constant.
    double scaleX = (double)width/imageWidth;
    double scaleY = (double)height/imageHeight;
    AffineTransform scaleTransform = AffineTransform.getScaleInstance(scaleX, scaleY);
    // Bilinear interpolation blends neighbouring source pixels, so edges come out smoothed rather
    // than blocky.
    AffineTransformOp bilinearScaleOp = new AffineTransformOp(scaleTransform, AffineTransformOp.TYPE_BILINEAR);

    int type = image.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : image.getType();
    return bilinearScaleOp.filter(image, new BufferedImage(width, height, type));
  }

  /**
   * Returns a Toolkit Image, not a BufferedImage, whose pixels are produced through the filter
   * when the image is drawn. A pixel whose RGB equals the given color's RGB gets alpha zero and
   * keeps its RGB bits; every other pixel passes through unchanged.
   */
  private static Image makeColorTransparent(Image im, final Color color) {
    ImageFilter filter = new RGBImageFilter() {
      // the color we are looking for... Alpha bits are set to opaque
      public int markerRGB = color.getRGB() | 0xFF000000;

      @Override
      public final int filterRGB(int x, int y, int rgb) {
        // OR-ing both sides with 0xFF000000 ignores the incoming alpha, so only the RGB bits
        // decide a match. Example: 0xFFFFFFFF matches white and becomes 0x00FFFFFF.
        if ((rgb | 0xFF000000) == markerRGB) {
          // Mark the alpha bits as zero - transparent
          return 0x00FFFFFF & rgb;
        } else {
          // nothing to do
          return rgb;
        }
      }
    };

    // The filter is applied while the producer feeds a consumer, so the result has to be drawn
    // onto a BufferedImage to obtain real pixels.
    ImageProducer ip = new FilteredImageSource(im.getSource(), filter);
    return Toolkit.getDefaultToolkit().createImage(ip);
  }

  /** Re-scale image to a certain resolution according to its original aspect ratio
   *
   * The image is fitted into the specified width and height boundaries without changing the aspect ratio of the original image.
   * If an aspect ratio change is observed, the missing pixel regions will be filled with white.
   * White pixels will appear transparent in the output image.
   *
   * @param originalImage the original image you need to resize
   * @param finalWidth the width of the new image
   * @param finalHeight the height of the new image
   * @return the scaled image, or the original one if it has no size or already has the final size
   */
  public BufferedImage getTransparentScaledImage(BufferedImage originalImage, int finalWidth, int finalHeight) {

    int originalWidth = originalImage.getWidth();
    int originalHeight = originalImage.getHeight();

    if (originalWidth == 0 || originalHeight == 0) return originalImage;
    if (originalWidth == finalWidth && originalHeight == finalHeight) return originalImage;

    double aspectRatio = ((double)originalWidth)/originalHeight;
    double boundaryAspect = ((double)finalWidth)/finalHeight;

    int newWidth;
    int newHeight;
    // A wider source than the box fills the width; otherwise it fills the height. Example: 400×200
    // (ratio 2.0) into 100×100 (ratio 1.0) gives newWidth 100 and newHeight 50.
    if (aspectRatio > boundaryAspect) {
      newWidth = finalWidth;
      newHeight = (int)Math.round (newWidth/aspectRatio);
    } else {
      newHeight = finalHeight;
      newWidth = (int)Math.round (aspectRatio*newHeight);
    }

    // The offsets center the fitted picture. Integer division floors, so an odd remainder puts the
    // extra pixel on the right or bottom: 101 − 50 = 51 gives an offset of 25.
    int xOffset = (finalWidth-newWidth)/2;
    int yOffset = (finalHeight - newHeight)/2;

    // The intermediate image is opaque RGB. The white background fill and the Color.WHITE
    // background passed to drawImage turn margins and transparent source pixels into white.
    BufferedImage intermediateImage = new BufferedImage(finalWidth, finalHeight, BufferedImage.TYPE_INT_RGB);
    Graphics2D gi = intermediateImage.createGraphics ();
    gi.setComposite (AlphaComposite.SrcOver);
    gi.setColor (Color.WHITE);
    gi.fillRect (0, 0, finalWidth, finalHeight);
    gi.drawImage (originalImage, xOffset, yOffset, xOffset+newWidth, yOffset+newHeight, 0, 0, originalWidth, originalHeight, Color.WHITE, null);
    gi.dispose ();
    // Every white pixel becomes transparent at this step, including white pixels inside the
    // picture itself, not only the margins.
    Image intermediateWithTransparentPixels = makeColorTransparent (intermediateImage, Color.WHITE);

    BufferedImage finalImage = new BufferedImage(finalWidth, finalHeight, BufferedImage.TYPE_INT_ARGB);
    Graphics2D gf = finalImage.createGraphics ();
    gf.setComposite (AlphaComposite.SrcOver);
    gf.setColor (new Color(0,0,0,0));
    gf.fillRect (0, 0, finalWidth, finalHeight);
    // The filtered image is drawn at its own size, so no scaling happens here and its transparent
    // pixels stay transparent in the ARGB result.
    gf.drawImage (intermediateWithTransparentPixels, 0, 0, finalWidth, finalHeight, new Color(0,0,0,0), null);
    gf.dispose ();
    return finalImage;
  }

  /**
   * Scales the original's buffer, not this one's, by stretching each axis separately. The
   * constructor first makes an empty black RGB buffer of the target size. If scaling throws, that
   * black buffer is the result.
   */
  public TransparentImage copyAndResize(TransparentImage original, int width, int height) {
    TransparentImage resized = new TransparentImage(original.getName(), width, height);
    try {
      resized.mBufferedImage = getScaledImage(original.mBufferedImage, width, height);
      // g2d must follow the new buffer; drawing methods on the copy would otherwise paint into the
      // discarded empty buffer.
      resized.g2d = resized.mBufferedImage.createGraphics();
    } catch (IOException ioe) {
      System.err.println("[iJava] Error while trying to resize " + original);
      ioe.printStackTrace();
    }
    resized.frame.dispose();
    return resized;
  }

  /**
   * Scales this instance's buffer into an RGB buffer, so alpha is lost and transparent pixels end
   * up over the black background. createEmptyImage replaces the buffer the constructor made and
   * gives the copy a new g2d.
   */
  public TransparentImage copyAndResize(String name, int width, int height) {
    TransparentImage resized = new TransparentImage(name, width, height);
    resized.createEmptyImage(width, height);
    Graphics2D g = resized.mBufferedImage.createGraphics();
    g.drawImage(this.mBufferedImage, 0, 0, width, height, null);
    g.dispose();
    resized.frame.dispose();
    return resized;
  }


  /**
   * getSubimage throws RasterFormatException when the rectangle is not fully inside this image.
   * The copy is RGB, so transparency is lost.
   */
  public TransparentImage copySubset(String name, int x, int y, int width, int height) {
    TransparentImage resized = new TransparentImage(name, width, height);
    resized.createEmptyImage(width, height);
    Graphics2D g = resized.mBufferedImage.createGraphics();
    g.drawImage(this.mBufferedImage.getSubimage(x, y, width, height), 0, 0, width, height, null);
    g.dispose();
    resized.frame.dispose();
    return resized;
  }

  /**
   * Unlike the String overload, this copy is ARGB, so transparent pixels of the original stay
   * transparent. It reads the given original, not this instance.
   */
  public TransparentImage copySubset(TransparentImage original, int x, int y, int width, int height) {
    TransparentImage resized = new TransparentImage(original.getName(), width, height);
    BufferedImage resizedImage = new BufferedImage(width,height, BufferedImage.TYPE_INT_ARGB); 
    Graphics2D g = resizedImage.createGraphics();
    g.drawImage(original.mBufferedImage.getSubimage(x, y, width, height), 0, 0, width, height, null);
    g.dispose();
    resized.mBufferedImage = resizedImage;
    resized.g2d = resizedImage.createGraphics();
    resized.frame.dispose();
    return resized;
  }


  /**
   * Pixels in the buffer change at once; validate and repaint only schedule the on-screen update.
   * Outlines use the stroke from setStroke and the paint from setColor.
   */
  public void drawOval(int x, int y, int w, int h) {
    g2d.draw(new Ellipse2D.Double(x, y, w, h));
    validate();
    repaint();
  }

  public void fillOval(int x, int y, int w, int h) {
    g2d.fill(new Ellipse2D.Double(x, y, w, h));
    validate();
    repaint();
  }

  public void drawRect(int x, int y, int w, int h) {
    g2d.draw(new Rectangle2D.Double(x, y, w, h));
    validate();
    repaint();
  }

  public void fillRect(int x, int y, int w, int h) {
    g2d.fill(new Rectangle2D.Double(x, y, w, h));
    validate();
    repaint();
  }

  /**
   * Only outlines drawn later are affected: drawOval, drawRect and drawLine. Fills and set are
   * unaffected.
   */
  public void setStroke(float width) {
    g2d.setStroke(new BasicStroke(width));
  }

  public void drawLine(int x1, int y1, int x2, int y2) {
    g2d.draw(new Line2D.Double(x1, y1, x2, y2));
    validate();
    repaint();
  }

  /**
   * Measured with the current font, so the result changes after setNewFont.
   */
  public int getStringLength(String text) {
    return g2d.getFontMetrics().stringWidth(text);
  }

  /**
   * y is the text baseline, not the top, so glyphs extend above y.
   */
  public void drawString(String text, int x, int y) {
    g2d.drawString(text, x, y);
    validate();
    repaint();
  }

  public void drawImage(TransparentImage img, int x, int y) {
    drawImage(img, x, y, true);
  }

  /**
   * The image is drawn at its natural size. The zone is keyed by img.getName(), so drawing a
   * second image with the same name replaces the earlier zone; main renames its image before each
   * draw to keep separate zones.
   */
  public void drawImage(TransparentImage img, int x, int y, boolean addZone) {
    g2d.drawImage(img.mBufferedImage, x, y, this);
    if (addZone) {
      addZone(img.getName(), x, y, img.mBufferedImage.getWidth(), img.mBufferedImage.getHeight());
    }
    validate();
    repaint();
  }

  /**
   * setPaint with a Color also sets the color that getColor, fill() and the two-argument set read
   * back.
   */
  public void setColor(Color color) {
    g2d.setPaint(color);
  }

  /**
   * Packed ARGB int; Color.RED gives 0xFFFF0000.
   */
  public int getColor() {
    return g2d.getColor().getRGB();
  }

  /**
   * Each entry is a font face name in the order the graphics environment lists them. The array
   * length equals the number of fonts installed.
   */
  public String[] getAllFontNames(){
    GraphicsEnvironment e =GraphicsEnvironment.getLocalGraphicsEnvironment();
    Font[] fonts = e.getAllFonts();
    String[] fontNames = new String[fonts.length];
    int idx=0;
    for (Font f : fonts) {
      fontNames[idx++]= f.getFontName();
    }
    return fontNames;
  }

  /**
   * kind is matched exactly and is case-sensitive, so "bold" throws. BOLD+ITALIC combines both
   * style bits.
   */
  public void setNewFont(String name, String kind, int size) {
    int style;
    if (kind.equals("PLAIN")) style = Font.PLAIN;
    else if (kind.equals("BOLD")) style = Font.BOLD;
    else if (kind.equals("ITALIC")) style = Font.ITALIC;
    else if (kind.equals("BOLD+ITALIC")) style = Font.BOLD | Font.ITALIC;
    else throw new RuntimeException("[iJava] Unknown font style: '" + kind + "' should be PLAIN, BOLD, ITALIC or BOLD+ITALIC");
    // An unknown font name does not throw; the Font constructor falls back to a default logical
    // font.
    g2d.setFont(new Font(name, style, size));
  }

  /**
   * Hides and disposes only this window. Closing it with the window button instead ends the JVM.
   */
  public void close() {
    frame.setVisible(false);
    frame.dispose();
  }

  /**
   * Registered on the panel, so event coordinates are panel coordinates. Zone rectangles use the
   * same coordinates as drawImage.
   */
  class MouseZoneListener implements MouseListener
  {
    // Zones are added by the program while the event thread reads them.
    private Map<String, Zone> zones = new ConcurrentHashMap<String, Zone>();

    /**
     * Names are keys, so adding an existing name replaces that zone.
     */
    public void addZone(String name, int x, int y, int w, int h)
    {
      zones.put(name, new Zone(name, x, y, w, h));
    }

    public void removeAllZone()
    {
      zones.clear();
    }

    /**
     * Unlike removeAllZone and removeButton, an unknown name throws here.
     */
    public void removeZone(String name) 
    {
      if (zones.containsKey(name))
      {
        zones.remove(name);
      }
      else
      {
        throw new RuntimeException("[iJava] No zone named " + name);
      }
    }

    /**
     * Each zone containing the point produces its own call, so overlapping zones give several
     * calls for one event, in map iteration order rather than insertion order. Example: with zone
     * TOTO at (200,175,50,125), a left click at (210,200) calls
     * mouseEvent("TOTO",210,200,1,"CLICKED"). No call happens while mControler is null.
     */
    private void warnZone(MouseEvent e, String eventName)
    {
      boolean found = false;
      for (Zone current : zones.values())
      {
        if (current.contains(e.getX(), e.getY()))
        {
          if (mControler != null)
          {
            mControler.mouseEvent(current.name, e.getX(), e.getY(), e.getButton(), eventName);
            found = true;
          }
        }
      }
      if (!found && mControler != null)
      {
        mControler.mouseEvent("?", e.getX(), e.getY(), e.getButton(), eventName);
      }
    }

    public void mouseClicked(MouseEvent me) {
      warnZone(me, "CLICKED");
    }
    public void mousePressed(MouseEvent me) {
      warnZone(me, "PRESSED");
    }
    public void mouseReleased(MouseEvent me) {
      warnZone(me, "RELEASED");
    }
    /**
     * Entry and exit fire at the panel border, so they usually report "?" unless a zone touches
     * that edge.
     */
    public void mouseEntered(MouseEvent me) {
      warnZone(me, "ENTERED");
    }
    public void mouseExited(MouseEvent me) {
      warnZone(me, "EXITED");
    }

    class Zone
    {
      public final String name;
      public final int x;
      public final int y;
      public final int w;
      public final int h;
      public Zone(String name, int x, int y, int w, int h)
      {
        this.name = name;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
      }

      public boolean contains(int xT, int yT) 
      {
        // The right and bottom edges are exclusive, so a zone at x 200 with w 50 accepts x from 200
        // to 249, and two zones side by side share no pixel.
        return (x <= xT && xT < x + w) && (y <= yT && yT < y + h);
      }
    }
  }

  /**
   * Created in every constructor, so the zone methods below can always delegate to it.
   */
  private MouseZoneListener mListener;

  public void addZone(String name, int x, int y, int w, int h)
  {
    mListener.addZone(name, x, y, w, h);
  }

  public void removeZone(String name)
  {
    mListener.removeZone(name);
  }

  public void removeAllZone()
  {
    mListener.removeAllZone();
  }

  /**
   * Builds only the zone listener; frame, control widgets and the image stay unset.
   */
  private TransparentImage()
  {
    mListener = new MouseZoneListener();
    addMouseListener(mListener);
  }

  /**
   * createUI runs first so the frame and text field exist before any other call touches them.
   */
  public TransparentImage(String name)
  {
    setName(name);
    createUI();
    mListener = new MouseZoneListener();
    addMouseListener(mListener);
  }

  /**
   * After this, the frame is sized to the image plus window insets and the control panel, and
   * centered on screen.
   */
  public TransparentImage(String name, int width, int height)
  {
    this(name);
    createEmptyImage(width, height);
    adjustToImageSize();
  }

  /**
   * If loading fails, load's adjustToImageSize call supplies an empty 800×600 image instead.
   */
  public TransparentImage(String name, String filename)
  {
    this(name);
    load(filename);
    adjustToImageSize();
  }

  /**
   * Example: setGrid(5,10) on a 600×300 image makes cells 60 pixels wide (600/10) and 60 pixels
   * tall (300/5).
   */
  public void setGrid(int lines, int columns)
  {
    gridLines = lines;    
    gridColumns = columns;    
  }

  public int getGridLines() {
    return gridLines;
  }

  public int getGridColumns() {
    return gridColumns;
  }

  /**
   * Buttons are keyed by label, so a repeated label adds a second button to the panel while the
   * map keeps only the newer one. New buttons get no listener; call addButtonControler after
   * adding them.
   */
  public void addButton(String label) {
    JButton b = new JButton(label);
    buttons.put(label, b);
    buttonPanel.add(b);
    buttonPanel.validate();
  }

  /**
   * An unknown label is ignored.
   */
  public void removeButton(String label) {
    if (buttons.containsKey(label)) {
      JButton b = buttons.remove(label);
      buttonPanel.remove(b);
    }
    buttonPanel.validate();
  }

  public void removeAllButtons() {
    for (JButton b : buttons.values()) {
      buttonPanel.remove(b);
    }
    buttons.clear();
    buttonPanel.validate();
  }

  /**
   * Only the visible text changes; the map key stays oldlabel, so removeButton still needs the old
   * label.
   */
  public void changeButton(String oldlabel, String newlabel) {
    if (buttons.containsKey(oldlabel)) {
      buttons.get(oldlabel).setText(newlabel);
    }
  }

  public void setMessage(String label) {
    this.label.setText(label);
  }

  public void setText(String text) {
    this.textfield.setText(text);
  }

  private Map<String, JButton> buttons = new HashMap<String, JButton>();

  /**
   * Buttons that already hold this exact listener are skipped, so repeated calls do not double
   * events. Every panel component is cast to JButton, which holds because only addButton fills the
   * panel.
   */
  public void addButtonControler(ActionListener controler) {
    buttonControler = controler;
    for (Component c : buttonPanel.getComponents()) {
      boolean found = false;
      for (ActionListener a : ((JButton) c).getActionListeners()) {
        if (a.equals(controler)) found = true;
      }
      if (!found) 
        ((JButton) c).addActionListener(buttonControler);
    }
  }

  /**
   * The listener reacts only while the panel has focus (see setFocus). Child components are
   * printed to standard output.
   */
  public void addKeyControler(KeyListener controler) {
    this.addKeyListener(controler);
    for (Component c : this.getComponents()) {
      System.out.println(c);
    }
  }

  /**
   * Null until addMouseControler; zone events are dropped until then.
   */
  private MouseControler mControler;
  public void addMouseControler(MouseControler controler) {
    mControler = controler;
  }

  public void addTextControler(ActionListener controler) {
    boolean wrapped = textControler != null;
    textControler = controler;
    // The wrapper is added once and reads textControler when Enter is pressed, so it forwards to
    // the latest controller.
    if (wrapped) return;
    // After the controller runs, validate and repaint make any drawing it did appear.
    textfield.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            textControler.actionPerformed(e);
            validate();
            repaint();
          }
        });
  }

  /**
   * Layout: the label and text field sit in a row above the button row, both at the frame's south
   * edge, with this panel in the center.
   */
  private void createUI() {
    frame = new JFrame();
    frame.setFont(new Font("Serif", Font.PLAIN, 12));
    frame.setLayout(new BorderLayout());

    label = new JLabel(messageLabel);
    textfield = new JTextField(20);
    textfield.setText("Saisie");

    mControlPanel = new JPanel();
    mControlPanel.setLayout(new BorderLayout());

    JPanel p = new JPanel();
    p.add(label);
    p.add(textfield);
    mControlPanel.add(p, BorderLayout.NORTH);

    buttonPanel = new JPanel();
    mControlPanel.add(buttonPanel, BorderLayout.SOUTH);

    frame.add(mControlPanel, BorderLayout.SOUTH);

    // Closing the window calls System.exit(0), ending the whole program and not just this frame.
    frame.addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {frame.dispose(); System.exit(0);}});
    // When called from the constructor there is no image yet, so this preferred size holds only
    // until adjustToImageSize sets the frame size.
    if (mBufferedImage == null) {
      setPreferredSize(new Dimension(600, 300));
    }

    frame.add(this, BorderLayout.CENTER); 

    frame.pack();
  }

  // Adaptation de la fenêtre à la taille de l'image affichée
  private void adjustToImageSize() {
    // A panel with no image gets the buffer that paintComponent would give it.
    if (mBufferedImage == null) createEmptyImage(800, 600);
    // pack must run first so the insets and the control panel height are real. Example: a 400×300
    // image, a top inset of 28, other insets 0 and a control panel of 70 give a 400×398 frame.
    frame.pack();
    Insets insets = frame.getInsets();
    int w = mBufferedImage.getWidth() +  insets.left + insets.right;
    int h = mBufferedImage.getHeight()   + insets.top + insets.bottom;

    h += mControlPanel.getHeight();
    frame.setSize(w, h);
    repaint();
  }

  /**
   * A frame larger than the screen gets a negative position.
   */
  private void center() {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension d = frame.getSize();
    int x = (screen.width - d.width) / 2;
    int y = (screen.height - d.height) / 2;
    frame.setLocation(x, y);
  }

  /**
   * Lines are rows, so this is the height; getColumns is the width.
   */
  public int getLines() {
    return mBufferedImage.getHeight();
  }

  public int getColumns() {
    return mBufferedImage.getWidth();
  }

  /**
   * The overrides report the image size instead of the component's size, so getMinimumSize, fill
   * and Swing code calling these see the image dimensions.
   */
  @Override
    public int getHeight() {
      return mBufferedImage.getHeight();
    }

  @Override
    public int getWidth() {
      return mBufferedImage.getWidth();
    }

  /**
   * Arguments are swapped into getRGB(x, y). Coordinates outside the image throw
   * ArrayIndexOutOfBoundsException.
   */
  public int get(int line, int column) {
    return mBufferedImage.getRGB(column, line);
  }

  public void set(int line, int column) {
    set(line, column, g2d.getColor().getRGB());
  }

  /**
   * Example in grid mode: 300 lines with 7 grid lines give cells 42 tall, so the last 6 rows are
   * never covered by any cell.
   */
  public void set(int line, int column, int color)
  {
    if (gridLines == 0 && gridColumns == 0)
    {
      mBufferedImage.setRGB(column, line, color);
    }
    else
    {
      int lineW = getLines() / gridLines;
      int columnW = getColumns() / gridColumns;

      int shiftL = lineW * line;
      int shiftC = columnW * column;

      // This changes g2d's color, so later drawing also uses this color.
      this.g2d.setColor(new Color(color));
      this.g2d.fillRect(shiftC, shiftL, columnW, lineW);
    }

    repaint();
  }

  /**
   * The image is stretched to the cell size and drawn with a zone named after pip. Each call
   * builds a new scaled copy.
   */
  public void set(int line, int column, TransparentImage pip)
  {
    int lineW = getLines() / gridLines;
    int columnW = getColumns() / gridColumns;

    int shiftL = lineW * line;
    int shiftC = columnW * column;

    drawImage(
      pip.copyAndResize(pip, columnW, lineW),
      shiftC, shiftL
    );
  }

  private boolean automaticRepaint = true;

  public void setAutomaticRepaint(boolean repaint) {
    automaticRepaint = repaint;
  }

  public void refresh() {
    repaint();
  }

  // Limits the rate of repaints to avoid flickering
  private long start;
  final long REPAINT_DELAY = 100;

  /**
   * The first call repaints and starts the clock; calls within 100 ms do nothing; the first call
   * after that repaints and resets start. Example: calls at 0, 50, 150 and 160 ms repaint at 0,
   * 150 and 160.
   */
  private void repaintEventually() {
    if (start == 0) {
      start = System.currentTimeMillis();
      repaint();
    } else if (System.currentTimeMillis() - start > REPAINT_DELAY) {
      repaint();  
      start = 0;
    }
  }

  public void fill() {
    fill(g2d.getColor().getRGB());
  }

  /**
   * new Color(int) ignores the alpha byte, so fill(0) paints opaque black. The fill color stays in
   * g2d for later drawing.
   */
  public void fill(int color) {
    g2d.setColor(new Color(color));
    g2d.fill(new Rectangle2D.Double(0, 0, getWidth(), getHeight()));
    validate();
    repaint();
  }

  /**
   * The loaded image keeps the file's own type, so a PNG with alpha keeps its transparency, unlike
   * images from createEmptyImage.
   */
  public void load(String filename) {
    try {
      // ImageIO.read returns null when no reader accepts the file. After an error the previous
      // image is kept, and adjustToImageSize makes an empty one if there is none.
      BufferedImage image = ImageIO.read(new java.io.File(filename));
      if (image == null) throw new IOException("No image reader accepts " + filename);
      mBufferedImage = image;
      g2d = ((Graphics2D) mBufferedImage.getGraphics());      
    } catch (IOException ioe) {
      System.err.println("[iJava] Impossible to load image " + filename);
      ioe.printStackTrace();
    }

    adjustToImageSize();
    center();
    validate();
    repaint();
  }

  /**
   * An RGB buffer starts all black. Each call also resizes and recenters the frame.
   */
  public void createEmptyImage(int width, int height) {
    mBufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    g2d = mBufferedImage.createGraphics();
    adjustToImageSize();
    center();
    validate();
    repaint();
  }

  @Override
    public Dimension getMinimumSize() {
      return new Dimension(getWidth(), getHeight());
    }

  /**
   * An image is created on first paint if none exists, so painting always has a buffer to draw.
   */
  @Override
    public void paintComponent(Graphics g) {
      if (mBufferedImage == null) {
        createEmptyImage(800, 600);
      } 

      Insets insets = this.getInsets();
      g.drawImage(mBufferedImage, insets.left, insets.top, this);
    }

  /**
   * The frame is resized to the current image before showing or hiding.
   */
  public void setVisible(boolean b) {
    adjustToImageSize();
    this.frame.setVisible(b);
  }

  /**
   * Relative "ressources" paths resolve against the working directory printed below.
   */
  public static void main(String [] args) {
    String PATH = "/Users/student/Documents/Dropbox/Code/ap12-examples/";
    String fileName = PATH + "ressources/AlanTuring.jpg";
    System.out.println(System.getProperty("user.dir"));
    if (args.length > 0) {
      fileName = args[0];
    }

    TransparentImage ifrm = new TransparentImage("Alan", fileName);
    ifrm.setVisible(true);
    // Covers the loaded picture with opaque black.
    ifrm.fill(0);

    try {
      // Pauses so the black window stays visible before drawing continues.
      Thread.sleep(2000);
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    }

    // Test Draw
    TransparentImage img = new TransparentImage("Dessin", 20,40);
    img.fill(0);
    img.setColor(Color.GRAY);
    img.drawOval(0,0,19,39);
    img.drawLine(0,10,19,10);
    img.setColor(Color.MAGENTA);
    img.drawString("O", 4, 14);
    int cpt = 1;
    // i takes 10, 55, … 370, giving nine copies at y 20 to 380; renaming first gives each one its
    // own zone.
    for (int i = 10; i < 400; i += 45) {
      img.setName("Dessin" + cpt++);
      ifrm.drawImage(img, 300, 10+i);
    }

    TransparentImage original = new TransparentImage("Obey", "ressources/obey.jpg");
    TransparentImage resized = original.copyAndResize("obey-small", 50, 75);
    ifrm.drawImage(resized, 0, 0);

    ifrm.setColor(Color.YELLOW);
    ifrm.drawOval(50,50,100,200);
    ifrm.fillOval(75,75,50,100);

    ifrm.setColor(Color.RED);
    ifrm.drawRect(175,150,100,250);
    ifrm.fillRect(200,175,50,125);

    ifrm.setColor(Color.WHITE);
    ifrm.drawLine(50, 50,200,175);

    ifrm.setNewFont("Times", "BOLD", 64);
    ifrm.drawString("OBEY", 100, 350);


    // Test Event
    ifrm.addKeyListener(
      new KeyListener(){
        public void keyTyped(KeyEvent ke){
          System.err.println("key typed" + ke);
        }
        public void keyPressed(KeyEvent ke){
          System.err.println("key pressed" + ke);
        }
        public void keyReleased(KeyEvent ke){
          System.err.println("key released" + ke);
        }
      }
    );

    // Test mouse
    ifrm.addZone("TOTO", 200,175,50,125);
    // The zone matches the filled red rectangle, so clicks on it report "TOTO" and clicks
    // elsewhere report "?".
    ifrm.addMouseControler(new MouseControler()
        {
          public void mouseEvent(String name, int x, int y, int button, String event)
          {
            System.out.println("In mouseEvent: "+ name + "  ("+x+","+ y+") b="+button+ " event="+event);
          }
        }
    );

    // Test copy-resize-load
    TransparentImage sub = ifrm.copySubset("test", 5, 10, 45, 20);
    // The copy is taken from pixels x 5–49 and y 10–29 of the current drawing.
    ifrm.drawImage(sub, 100, 270);

    // Test Event Button
    ifrm.addButton("Hello");
    ifrm.addButton("Test");
    ifrm.addButton("Bye bye");

    try {
      Thread.sleep(2000);
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    }

    ifrm.removeButton("Test");

    TransparentImage sprite = new TransparentImage("pony", "ressources/sprite1.png");
    ifrm.drawImage(sprite, 50, 50);
    // From here on, set works on cells rather than pixels.
    ifrm.setGrid(5,10);

    ifrm.set(4,2, RGBColor.ANTIQUEWHITE.toInt());
    ifrm.set(4,3, new TransparentImage("obey2", "ressources/obey.jpg"));
    ifrm.set(4,4, sprite);


    // Called on ifrm but copies from sprite, keeping its transparency in an ARGB image.
    ifrm.drawImage(ifrm.copySubset(sprite, 40,20,25,40), 205,180);
    // This copy is RGB, so the sprite's transparent pixels appear black.
    ifrm.drawImage(sprite.copyAndResize("little-pony", 40,20), 205,260);
  }
}
