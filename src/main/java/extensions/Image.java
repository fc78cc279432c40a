package extensions;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe permettant d'afficher une image dans une frame et de la
 * m&eacute;moriser dans un tableau de pixels
 *
 * This class extends Panel and adds some facilities for mapping
 * a square of pixels on real image.
 *
 */
public class Image extends Panel {

  // Frame and other utilities
  private Frame frame;
  private int gridLines = 0;
  private int gridColumns = 0;

  private Panel mControlPanel;
  private Panel buttonPanel;
  private Button loadButton;
  private Label label;
  private TextField textfield;

  public String messageLabel = "Message";
  public String buttonLabel = "Bouton";
  private ActionListener buttonControler;
  private ActionListener textControler;
  private Graphics2D g2d;
  protected BufferedImage mBufferedImage;
  private MouseZoneListener mListener;
  private MouseControler mControler;

  //map of currently displayed buttons (labels are unique)
  private Map<String, Button> buttons = new HashMap<String, Button>();

  /**
   * Modification du focus de la fenêtre
   *
   * @param onImage focus sur l'image <code>true</code>, <code>false</code> sur le TextField
   */
  public void setFocus(boolean onImage) {
    if (onImage) {
      requestFocus();
    } else {
      textfield.requestFocus();
    }
  }

  /**
   * Create a new image Image from the current image with the new size (width,
   * height)
   *
   * Note that an Image is returned and not drawn
   *
   * @param width new width
   * @param height new height
   * @return return the resized image
   */
  public Image copyAndResize(String name, int width, int height) {
    // The result gets its own frame, which is released until the copy is shown. drawImage
    // stretches the whole source to width x height, so a 640x480 source drawn at 50x75 is scaled
    // down on both axes.
    Image resized = new Image(name, width, height);
    resized.createEmptyImage(width, height);
    Graphics2D g = resized.mBufferedImage.createGraphics();
    g.drawImage(mBufferedImage, 0, 0, width, height, null);
    g.dispose();
    resized.frame.dispose();
    return resized;
  }

  /**
   * Create a new image from the current one choosing a subset
   *
   * Note that an Image is returned and not drawn (no animation)
   */
  public Image copySubset(String name, int x, int y, int width, int height) {
    Image resized = new Image(name, width, height);
    resized.createEmptyImage(width, height);

    Graphics2D g = resized.mBufferedImage.createGraphics();
    // getSubimage throws if the rectangle leaves the source. For example, copySubset(name, 5, 10,
    // 45, 20) needs a source at least 50 wide and 30 high.
    g.drawImage(mBufferedImage.getSubimage(x,y,width, height), 0, 0, width, height, null);
    g.dispose();
    resized.frame.dispose();
    return resized;
  }

  /**
   * Drawing interface of Graphics2D
   */
  public void drawOval(int x, int y, int w, int h) {
      // Shapes are drawn through the shared g2d, so the current color, stroke and font apply.
      // repaint is needed for the change to appear.
      g2d.draw(new Ellipse2D.Double(x,y,w,h));
      validate();
      repaint();
  }

  /**
   * Drawing interface of Graphics2D
   */
  public void fillOval(int x, int y, int w, int h) {
      g2d.fill(new Ellipse2D.Double(x,y,w,h));
      validate();
      repaint();
  }

  /**
   * Drawing interface of Graphics2D
   */
  public void drawRect(int x, int y, int w, int h) {
      g2d.draw(new Rectangle2D.Double(x,y,w,h));
      validate();
      repaint();
  }

  /**
   * Drawing interface of Graphics2D
   */
  public void fillRect(int x, int y, int w, int h) {
      g2d.fill(new Rectangle2D.Double(x,y,w,h));
      validate();
      repaint();
  }


  public void setStroke(float width) {
      g2d.setStroke(new BasicStroke(width));
  }

  public void drawLine(int x1, int y1, int x2, int y2) {
      g2d.draw(new Line2D.Double(x1, y1, x2, y2));
      validate();
      repaint();
  }

  public int getStringLength(String text) {
    return g2d.getFontMetrics().stringWidth(text);
  }

  public void drawString(String text, int x, int y) {
    g2d.drawString(text, x, y);
    validate();
    repaint();
  }

  /**
   * Draws the image img and registers a zone named after it
   */
  public void drawImage(Image img, int x, int y) {
      drawImage(img, x, y, true);
  }

  /**
   * Draws the image img into the current pixels
   */
  public void drawImage(Image img, int x, int y, boolean addZone) {

      // Pixels that fall outside this image are clipped. The zone takes the size of the drawn
      // image, and reusing a name replaces the earlier zone of that name.
      g2d.drawImage(img.mBufferedImage, null, x, y);
      if (addZone) {
          addZone(img.getName(), x, y, img.mBufferedImage.getWidth(), img.mBufferedImage.getHeight());
      }
      validate();
      repaint();
  }


  public void setColor(Color color) {
      g2d.setPaint(color);
  }

  /**
   * Return the current color RGB code
   *
   * @return current RGB code
   */
  public int getColor() {
        // With TYPE_INT_RGB the alpha byte of the result is always 0xFF.
        return g2d.getColor().getRGB();
  }

  /**
   * Return the font names available on the system
   * @return arrays of Strings (font names).
   */
  public static String[] getAllFontNames() {
      GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
      Font[] fonts = e.getAllFonts();
      String[] fontNames = new String[fonts.length];
      int idx = 0;
      for (Font f : fonts) {
        fontNames[idx++] = f.getFontName();
      }
      return fontNames;
  }

  /**
   * modify font
   *
   * @param name font's name
   */
  public void setNewFont(String name, String kind, int size) {
    int style;
    // The style names are compared exactly and are case sensitive.
    if (kind.equals("PLAIN"))       style = Font.PLAIN;
    else if (kind.equals("BOLD"))   style = Font.BOLD;
    else if (kind.equals("ITALIC")) style = Font.ITALIC;
    else if (kind.equals("BOLD+ITALIC")) style = Font.BOLD | Font.ITALIC;
    else {
      throw new RuntimeException("[iJava] Unknown font style: '"+kind+"' should be PLAIN, BOLD, ITALIC or BOLD+ITALIC");
    }
    g2d.setFont(new Font(name,style,size));
  }


  /**
   * Close the current window
   */
  public void close() {
    frame.setVisible(false);
    frame.dispose();
}

  /**
   * Listener for mouse events on an Image. Each event is forwarded to the
   * registered MouseControler with the name of the zone containing the
   * pointer, or "?" when no zone contains it.
   *
   */
  class MouseZoneListener implements MouseListener {

    // Keys are zone names; the program adds zones while the event thread reads them.
    private Map<String, Zone> zones = new ConcurrentHashMap<String, Zone>();

    public void addZone(String name, int x, int y, int w, int h) {
      // put means a zone with an existing name replaces the old one.
      zones.put(name, new Zone(name, x, y, w, h));
    }

    public void removeAllZone() {
        zones.clear();
    }
    
    public void removeZone(String name) {
        if (zones.containsKey(name)) {
            zones.remove(name);
        } else {
            throw new RuntimeException("[iJava] No zone named "+name);
        }
    }

    private void warnZone(MouseEvent e, String eventName) {
      boolean found = false;
      // Overlapping zones each receive the event. The map's order decides which is called first,
      // and "?" is sent only when no zone matched.
      for (Zone current : zones.values()) {
        if (current.contains(e.getX(), e.getY())) {
            if (mControler !=null) {
                mControler.mouseEvent(current.name, e.getX(), e.getY(), e.getButton(), eventName);
                found = true;
            }
        }
      }
      if (!found && mControler != null)
        mControler.mouseEvent("?", e.getX(), e.getY(), e.getButton(), eventName);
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
    public void mouseEntered(MouseEvent me) {
      warnZone(me, "ENTERED");
    }
    public void mouseExited(MouseEvent me) {
      warnZone(me, "EXITED");
    }

    /**
     * A rectangular zone for detecting clicks
     */
    class Zone {

      public final String name;
      public final int x, y, w, h;

      public Zone(String name, int x, int y, int w, int h) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
      }

      public boolean contains(int xT, int yT) {
        // The right and bottom edges are exclusive, so x = 200 and w = 50 match columns 200 to
        // 249, and two zones side by side share no pixel.
        return x <= xT && xT < x + w &&
            y <= yT && yT < y + h;
      }
    }
  }


  /**
   * Register a zone without drawing
   */
  public void addZone(String name, int x, int y, int w, int h) {
    mListener.addZone(name, x, y, w, h);
  }

  /**
   * Remove a zone previously registered by addZone
   */
  public void removeZone(String name) {
      mListener.removeZone(name);
  }
  /**
   * Remove all zones previously registered by addZone
   */
  public void removeAllZone() {
      mListener.removeAllZone();
  }

  /**
   * Creation d'une image vide avec le nom name
   *
   * @param name nom de l'image
   */
  public Image(String name) {
    // The UI is created before any image exists, so createUI sees a null mBufferedImage.
    setName(name);

    // User interface
   createUI();

    // Register mouse listeners on the image surface for clicking and zones
    mListener = new MouseZoneListener();
    addMouseListener(mListener);

  }

  /**
   * Creation d'une image du nom name et de la taille (m et n)
   */
  public Image(String name, int width, int height) {
    this(name);
    createEmptyImage(width,height);
    // adjustToImageSize sizes the frame to mBufferedImage, so it runs after the image is created.
    adjustToImageSize();
  }

  /**
   * Creation d'une image du nom name chargee depuis un fichier dont le nom est
   * passese en parametre.
   *
   * @param name nom de l'image
   * @param filename nom du fichier contenant les donnees de l'image au format jpg,
   * png ou gif.
   */
  public Image(String name, String filename) {
    this(name);
    load(filename);
    adjustToImageSize();
  }

  /**
   * An Image can be made of [rows x columns] subimages.
   */
  public void setGrid (int lines, int columns) {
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
   * Add a button to the graphical interface ; adjust the panel size
   */
  public void addButton(String label) {
    Button b = new Button(label);
    // The map keeps one button per label. A second button with the same label stays in the panel
    // but can no longer be reached by label.
    buttons.put(label, b);
    buttonPanel.add(b);
    adjustToImageSize();

  }
  /**
   * Remove a button to the graphical interface ; adjust the panel size
   */
  public void removeButton(String label) {
    if (buttons.containsKey(label)) {
      Button b = buttons.remove(label);
      buttonPanel.remove(b);
    }
    adjustToImageSize();

  }
  /**
   * Remove all new buttons
   */
  public void removeAllButtons() {
    for (Button b : buttons.values()) buttonPanel.remove(b);
    buttons.clear();
    adjustToImageSize();
  }
  /**
   * Change the message associated to a button
   */
  public void changeButton(String oldlabel, String newlabel) {
    if (buttons.containsKey(oldlabel)) {
      // An unknown label is ignored. The map key stays the old label, so later changes and
      // removals still use oldlabel.
      buttons.get(oldlabel).setLabel(newlabel);
    }
  }
  /**
   * Modifie le message associ&eacute;
   *
   * @param label nouveau message
   */
  public void setMessage(String label) {
    this.label.setText(label);
  }

  /**
   * Set the defaut text in the text field for entries
   */
  public void setText(String text) {
    textfield.setText(text);
  }

  /**
   * Ajout d'un 'listener' perso sur les boutons donn&eacute;
   */
  public void addButtonControler(ActionListener controler) {
    this.buttonControler = controler;
    // This only reaches buttons present now, so buttons added later get no controler until this is
    // called again. Every component of buttonPanel is cast to Button.
    for (Component c : buttonPanel.getComponents()) {
          // Avoids adding the same controler several times...
          boolean found = false;
          for (ActionListener a : ((Button)c).getActionListeners())
              if (a.equals(controler)) found = true;
          if (!found) ((Button) c).addActionListener(buttonControler);
      }
  }

  /**
   * Adds a Key controler to the visual
   * @param controler
   */
  public void addKeyControler(KeyListener controler) {
      addKeyListener(controler);
      for (Component c: this.getComponents()) System.out.println(c);
  }

  /**
   * Adds a Mouse controler to the visual
   * @param controler a user provided MouseControler
   */
   public void addMouseControler(MouseControler controler) {
      mControler = controler;
  }

  /**
   * Ajout d'un 'listener' perso sur le textfield
   */
  public void addTextControler(ActionListener controler) {
    boolean wrapped = textControler != null;
    textControler = controler;
    // The wrapper is added once and calls the latest handler. The user's handler runs first, and
    // the image is revalidated and repainted afterwards so that drawing done in the handler shows.
    if (wrapped) return;
    textfield.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        textControler.actionPerformed(e);
        validate();
        repaint();
      }
    });
  }

  /**
   * Interface graphique
   */
  private void createUI() {
    frame = new Frame();
    frame.setFont(new Font("Serif", Font.PLAIN, 12));
    frame.setLayout(new BorderLayout());

    label = new Label(messageLabel);
    textfield = new TextField(20);
    textfield.setText("Saisie");

    mControlPanel = new Panel();
    mControlPanel.setLayout(new BorderLayout());
    Panel p = new Panel();
    p.add(label);
    p.add(textfield);
    mControlPanel.add(p, BorderLayout.NORTH);

    buttonPanel = new Panel();
    mControlPanel.add(buttonPanel, BorderLayout.SOUTH);

    frame.add(mControlPanel, BorderLayout.SOUTH);
    // Closing the window ends the whole JVM, including every other open Image.
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        frame.dispose();
        System.exit(0);
      }
    });
    // The preferred size stays 600x300 until an image gives the frame its real size.
    if (mBufferedImage==null) {
      this.setPreferredSize(new Dimension(600,300));
    }
    frame.add(this, BorderLayout.CENTER);

  }

  /**
   * Adjust the frame size to the image and control panel
   */
  private void adjustToImageSize() {
    // An image that was never sized gets the default surface that paint would give it.
    if (mBufferedImage==null) createEmptyImage(640,480);
    // pack runs first so the insets and the control panel height are real values. For example, a
    // 640x480 image with insets 8/8/31/8 and a 60 px panel gives a 656x579 frame.
    frame.pack();

    Insets insets = frame.getInsets();
    int w = mBufferedImage.getWidth() + insets.left + insets.right;
    int h = mBufferedImage.getHeight() + insets.top + insets.bottom;
    h += mControlPanel.getHeight();

    frame.setSize(w, h);
  }

  /**
   * Centre la fenetre detecteur sur l'ecran
   */
  private void center() {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension d = frame.getSize();
    // For example, a 1920x1080 screen and a 640x480 frame give location 640,300.
    int x = (screen.width - d.width) / 2;
    int y = (screen.height - d.height) / 2;
    frame.setLocation(x, y);
  }


  /**
   * Return the nb of lines in the Image surface
   */
    public int getLines() {
      return mBufferedImage.getHeight();
  }

  /**
   * Return the nb of columns in the Image surface
   */
  public int getColumns() {
      return mBufferedImage.getWidth();
  }

   /**
   * Return the height of the Image surface
   */
  @Override
    public int getHeight() {
      // getHeight and getWidth return the image size, so layout and getMinimumSize follow the
      // image. Both need mBufferedImage to be set.
      return mBufferedImage.getHeight();
  }

  /**
   * Return the width of the Image surface
   */
  @Override
  public int getWidth() {
      return mBufferedImage.getWidth();
  }

  /**
   * Return the RGB composition of the pixel value
   */
  public int get(int line, int column) {
      // Arguments are given as (line, column) but passed to getRGB as (x, y), so line is the y
      // coordinate. Coordinates outside the image throw.
      return mBufferedImage.getRGB(column, line);
  }

  /**
   * Set the pixel with the current color
   *
   * This method calls set(line, column, color(RGB))
   */
  public void set(int line, int column) {
    set(line, column, g2d.getColor().getRGB());
  }

  /**
   * If gridLines and gridColumns were care fully initialized, then
   * set color the whole rectangle ((nLines / gridLines),(mColumns / gridColumns))
   * starting at (line * nLines / gridLines,(column * mColumns / gridColumns))
   */
  public void set(int line, int column, int color) {
    // Both grid values must be zero or both non-zero. With only one of them zero the division
    // below throws ArithmeticException.
    if (gridLines==0 && gridColumns == 0)
      mBufferedImage.setRGB(column, line, color);
    else {
        // For a 100x50 image with a 3x4 grid, a cell is 25 wide and 16 high. set(1, 2, c) fills
        // x=50, y=16, and the bottom 2 rows belong to no cell.
        int lineW = getLines() / gridLines;
        int columnW = getColumns() / gridColumns;
        int shiftL = lineW * line ;
        int shiftC = columnW * column ;
        // A separate Graphics is used so the shared g2d keeps its color. It is disposed once the
        // cell is filled.
        Graphics2D g2d = mBufferedImage.createGraphics();
        g2d.setColor(new Color(color));
        g2d.fillRect(shiftC, shiftL, columnW, lineW);
        g2d.dispose();
    }
    // When automatic repaint is off, pixel changes show only after refresh.
    if (automaticRepaint) repaint();
  }

  /**
   * Draw pip, scaled to the cell, into the grid cell (line, column);
   * setGrid must have been called with non-zero values first
   */
  public void set(int line, int column, Image pip) {
    int lineW = getLines() / gridLines;
    int columnW = getColumns() / gridColumns;
    drawImage(pip.copyAndResize(pip.getName(), columnW, lineW), columnW * column, lineW * line);
  }

  private boolean automaticRepaint = true;

  /**
   * For very SLOW animation
   * Set the automatic repaint to false in order
   * to gain time (used in conjunction with "refresh")
   */
  public void setAutomaticRepaint(boolean repaint) {
      automaticRepaint = repaint;
  }

/**
   * Request the immediate redrawing of the image
   */
  public void refresh() {
      repaint();
  }

  //Repaint at most each REPAINT_DELAY ms
  private long start;
  final long REPAINT_DELAY = 100L;

  private void repaintEventually() {
      // The first call repaints and records the time. Later calls repaint only once more than 100
      // ms have passed, and then reset start so the following call repaints at once.
      if (start == 0) {
          start = System.currentTimeMillis();
          repaint();
      } else if ((System.currentTimeMillis() - start) > (REPAINT_DELAY) ) {
          repaint();
          start = 0;
      }
  }


  /**
   * Fill the image with the current color.
   */
  public void fill() {
    fill(g2d.getColor().getRGB());
  }

  public void fill(int color) {
      // This changes the shared color for good, so later drawing uses it. Color(int) ignores the
      // alpha bits.
      g2d.setColor(new Color(color));
      g2d.fill(new Rectangle2D.Double(0,0,getWidth(), getHeight()));
    validate();
    repaint();
  }

  /**
   * Charge l'image situe a path
   *
   * @param fileName nom du fichier.
   */
  public void load(String fileName) {

    // getImage loads asynchronously, and the MediaTracker wait blocks until loading succeeds or
    // fails. Only after that are getWidth and getHeight valid.
    java.awt.Image image = Toolkit.getDefaultToolkit().getImage(fileName);
    MediaTracker mt = new MediaTracker(this);
    mt.addImage(image, 0);
    try {
      mt.waitForID(0);
    }
    catch (InterruptedException ie) {
      // When interrupted, the method returns and the previous image stays in place.
      return;
    }
    if (mt.isErrorID(0)) throw new RuntimeException("Impossible to load Image from file "+fileName);

    // TYPE_INT_RGB drops transparency. The new g2d starts with default color, font and stroke, so
    // earlier settings are lost.
    mBufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
    g2d = mBufferedImage.createGraphics();
    g2d.drawImage(image, null, null);
    adjustToImageSize();
    center();
    validate();
    repaint();
  }


  /**
   * Create an empty image of width x height (it's color is black)
   */
 public void createEmptyImage(int width, int height) {
    // The new image is all black, and any previous drawing state is discarded.
    mBufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    g2d = mBufferedImage.createGraphics();
    adjustToImageSize();
    center();
    validate();
    repaint();
  }

 /**
  * Three methods to adjust the GUI to the image
  */
  @Override
  public Dimension getMinimumSize() {
    return new Dimension(getWidth(), getHeight());
  }


  @Override
  public void paint(Graphics g) {
    // An image that was never sized gets a default 640x480 black surface on its first paint.
    if (mBufferedImage==null) createEmptyImage(640,480);
    Insets insets = getInsets();
    g.drawImage(mBufferedImage, insets.left, insets.top, this);
  }

  @Override
  public void setVisible(boolean b) {
    // The frame is resized before it is shown. The frame is toggled, not just this panel.
    adjustToImageSize();
    frame.setVisible(b);
  }

  public static void main(String[] args) {

        String fileName =  "ressources/AlanTuring.jpg";

        System.out.println(System.getProperty("user.dir"));
        if (args.length > 0) fileName = args[0];


        // TEST CHARGEMENT
        //-----------------

        Image ifrm = new Image("Alan",fileName);
        ifrm.fill(0);
        ifrm.setVisible(true);

        // Test des fonctions de dessin

        Image img = new Image("Dessin", 20, 40);
        img.fill(0);
        img.setColor(Color.GRAY);
        img.drawOval(0, 0, 19, 39);
        img.drawLine(0, 10, 19, 10);
        img.setColor(Color.MAGENTA);
        img.drawString("O", 4, 14);
        int cpt = 1;
        // i takes the values 10, 55, ... 370, which is 9 draws. Renaming each time registers the
        // distinct zones Dessin1 to Dessin9 instead of replacing one.
        for (int i = 10; i < 400; i += 45) {
          img.setName("Dessin"+cpt++);
          ifrm.drawImage(img, 300, 10 + i);
        }

        //TEST AVEC TAILLE
        //----------------

        Image original = new Image("Obey",
                "ressources/obey.jpg");

        Image resized = original.copyAndResize("obey-small",50, 75);


        // Sur la première image donc

        ifrm.drawImage(resized, 0, 0);

        // Test des fonctions de dessin
        ifrm.setColor(Color.YELLOW);
        ifrm.drawOval(50, 50, 100, 200);
        ifrm.fillOval(75, 75, 50, 100);
        ifrm.setColor(Color.RED);
        ifrm.drawRect(175, 150, 100, 250);
        ifrm.fillRect(200, 175, 50, 125);
        ifrm.setColor(Color.WHITE);
        ifrm.drawLine(50,50,200,175);
        ifrm.setNewFont("Times","BOLD",64);
        ifrm.drawString("OBEY", 100, 350);

        ifrm.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent ke) {
               System.err.println("key typed"+ke);
            }

            @Override
            public void keyPressed(KeyEvent ke) {
                System.err.println("key pressed"+ke);
            }

            @Override
            public void keyReleased(KeyEvent ke) {
                System.err.println("key released"+ke);
            }

        });

        // This zone covers the same rectangle as the filled red box above.
        ifrm.addZone("TOTO",200, 175, 50, 125);
        ifrm.addMouseControler(new MouseControler() {
            public void mouseEvent(String name, int x, int y, int button, String event) {
               System.out.println("In mouseEvent: "+name+"  ("+x+","+y+") b="+button+" event="+event);
            }

        });
        Image sub = ifrm.copySubset("test", 5, 10, 45, 20);
        ifrm.drawImage(sub, 100,270);

        ifrm.addButton("Hello");
        ifrm.addButton("Test");
        ifrm.addButton("Bye bye");
        try {
            // The pause leaves the three buttons visible before one is removed.
            Thread.sleep(2000);
        } catch (InterruptedException ex) {
            Logger.getLogger(Image.class.getName()).log(Level.SEVERE, null, ex);
        }
        ifrm.removeButton("Test");
      }
}
