/*
 * Gives a student program, written as a subclass, one object whose plain method calls reach sound,
 * images, console input, binary numbers, files, maths, strings and assertions, most of them passed
 * straight to an extensions class, java.lang.Math or System.out. main builds the named subclass by
 * reflection, runs its algorithm and then ends the JVM. Each Image made through newImage,
 * copyAndResize or copySubset goes through join, which wires its mouse, key, button and text
 * events to the overridable handlers inherited from ProgramDocumentation. Console reads share one
 * queue filled by a background thread, so a timed read can give up without losing a line typed
 * later.
 */
import client.FileUtils;
import extensions.Binary;
import extensions.CSVFile;
import extensions.File;
import extensions.Image;
import extensions.MouseControler;
import extensions.RGBColor;
import extensions.Sound;
import ijava.Assertions;
import ijava.Binaries;
import ijava.Files;
import ijava.Maths;
import ijava.Miscellaneous;
import ijava.Multimedia;
import ijava.TextInputOutput;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Base class of student programs: a subclass writes algorithm() and calls the helpers of the
 * ijava interfaces as its own methods. Every Image it creates sends its events to the handlers of
 * ProgramDocumentation, which the subclass may override.
 */
public abstract class Program extends ProgramDocumentation
        implements Assertions, Binaries, Files, Maths, Miscellaneous, Multimedia, TextInputOutput {
    
    /**
     * The student's code; main calls it once, on a fresh instance made with the no-argument
     * constructor, so a subclass needs one that is reachable.
     */
    abstract void algorithm();
    
    /**
     * java Program ClassName runs the algorithm of that Program subclass, then quits, closing
     * its windows and ending its sounds.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        ((Program) Class.forName(args[0]).getDeclaredConstructor().newInstance()).algorithm();
        // Exits even when windows are still open, since a shown AWT window would otherwise keep
        // the JVM running after algorithm returns.
        System.exit(0);
    }
    
    // ---------------------------------------------------------------- Events
    
    private final MouseControler mouseHandler = new MouseControler() {
        public void mouseEvent(String name, int x, int y, int button, String event) {
            // Passes the event on unchanged; this one instance is shared by every joined image.
            mouseChanged(name, x, y, button, event);
        }
    };
    
    /**
     * One listener for every image, mapping each of the three AWT key callbacks to keyChanged with
     * the character and a word naming the kind of event.
     */
    private final KeyListener keyHandler = new KeyListener() {
        public void keyTyped(KeyEvent e) {
            // Only typed events carry a reliable character; for pressed and released, getKeyChar
            // gives KeyEvent.CHAR_UNDEFINED for keys such as arrows.
            keyChanged(e.getKeyChar(), "TYPED");
        }
        public void keyPressed(KeyEvent e) {
            keyChanged(e.getKeyChar(), "PRESSED");
        }
        public void keyReleased(KeyEvent e) {
            keyChanged(e.getKeyChar(), "RELEASED");
        }
    };
    
    // One listener for every button, so that addButtonControler never adds it twice to a button.
    private final ActionListener buttonHandler = e -> buttonPushed(e.getActionCommand());
    
    /**
     * Attaches the shared mouse, key and button listeners and a new text listener to i, then
     * returns it so a caller can wrap a constructor call in it.
     */
    private Image join(Image i) {
        i.addMouseControler(mouseHandler);
        i.addKeyControler(keyHandler);
        // Buttons added after this call get the same listener through addButton.
        i.addButtonControler(buttonHandler);
        i.addTextControler(e -> textEntered(e.getActionCommand()));
        return i;
    }
    
    // ---------------------------------------------------------------- Multimedia: sound
    
    public void playSound(String name) {
        // The false is passed on to play as its background flag.
        playSound(name, false);
    }
    
    public void playSound(String name, boolean async) {
        // The file is opened anew on each call; when it can't be, newSound has already reported it
        // and nothing is played.
        Sound s = newSound(name);
        if (s != null) {
            play(s, async);
        }
    }
    
    /**
     * @return the sound, or null when the file can't be opened (that is reported)
     */
    public Sound newSound(String name) {
        try {
            return new Sound(name);
        } catch (Exception e) {
            // Any exception from the Sound constructor becomes this message and a null result, so
            // a caller of newSound must check for null before playing or stopping.
            System.out.println("[iJava] Impossible to open sound file " + name);
            return null;
        }
    }
    
    public void play(Sound p_s) {
        // Unlike playSound(name), this one-argument play runs in the background.
        play(p_s, true);
    }
    
    private void play(Sound s, boolean background) {
        try {
            s.play(background);
        } catch (Exception e) {
            // A failure to play is reported and swallowed, so the program goes on.
            System.out.println("[iJava] Impossible to play sound file " + s);
        }
    }
    
    public void stop(Sound p_s) {
        // p_s must not be null, and a sound from a failed newSound is null.
        p_s.stop();
    }
    
    // ---------------------------------------------------------------- Multimedia: images
    
    public Image newImage(String title, String path) {
        return join(new Image(title, path));
    }
    
    public Image newImage(String path) {
        // The path doubles as the window title.
        return newImage(path, path);
    }
    
    public Image newImage(String path, int width, int height) {
        // The original is made without join; only the resized copy, joined inside copyAndResize,
        // sends events.
        Image original = new Image(path, path);
        Image resized = copyAndResize(original, path, width, height);
        // Only the copy is kept, so the window of the original is released.
        original.close();
        return resized;
    }
    
    public Image newImage(int width, int height) {
        // A blank image titled "Image", joined like the others.
        return join(new Image("Image", width, height));
    }
    
    public int getHeight(Image i) {
        return i.getHeight();
    }
    
    public int getWidth(Image i) {
        return i.getWidth();
    }
    
    public void setName(Image i, String name) {
        i.setName(name);
    }
    
    public String getName(Image i) {
        return i.getName();
    }
    
    public RGBColor randomColor() {
        // Math.random() lies in [0, 1), so each product stays below 256 and the cast truncates it
        // to 0..255: 0.9999 * 256 = 255.97 gives 255.
        return new RGBColor((int) (Math.random() * 256), (int) (Math.random() * 256), (int) (Math.random() * 256));
    }
    
    public void addButton(Image i, String text) {
        i.addButton(text);
        // addButtonControler reaches only the buttons present when it is called.
        i.addButtonControler(buttonHandler);
    }
    
    public void removeButton(Image i, String text) {
        i.removeButton(text);
    }
    
    public void removeAllButtons(Image i) {
        i.removeAllButtons();
    }
    
    public void changeButton(Image i, String text, String text2) {
        i.changeButton(text, text2);
    }
    
    public void setMessage(Image i, String text) {
        i.setMessage(text);
    }
    
    public void setText(Image i, String text) {
        i.setText(text);
    }
    
    public void setGrid(Image i, int length, int width) {
        i.setGrid(length, width);
    }
    
    public int getLines(Image i) {
        return i.getLines();
    }
    
    public int getColumns(Image i) {
        return i.getColumns();
    }
    
    public int getGridLines(Image i) {
        return i.getGridLines();
    }
    
    public int getGridColumns(Image i) {
        return i.getGridColumns();
    }
    
    // x is horizontal and y vertical, while Image takes (line, column).
    
    public int get(Image i, int x, int y) {
        return i.get(y, x);
    }
    
    public void set(Image i, int x, int y, int color) {
        i.set(y, x, color);
    }
    
    public void set(Image i, int x, int y, RGBColor color) {
        // toInt gives the opaque packed int, the same form the int overload takes.
        i.set(y, x, color.toInt());
    }
    
    public void set(Image i, int x, int y) {
        i.set(y, x);
    }
    
    public void set(Image i, int x, int y, Image src) {
        i.set(y, x, src);
    }
    
    public void fill(Image i) {
        i.fill();
    }
    
    public void fill(Image i, int color) {
        i.fill(color);
    }
    
    public void fill(Image i, RGBColor color) {
        i.fill(color.toInt());
    }
    
    public void show(Image i) {
        i.setVisible(true);
    }
    
    public void hide(Image i) {
        i.setVisible(false);
    }
    
    public void close(Image i) {
        i.close();
    }
    
    public Image copyAndResize(Image src, String title, int width, int height) {
        // The copy is a new Image and must be joined to send events; the source keeps its own
        // listeners.
        return join(src.copyAndResize(title, width, height));
    }
    
    public Image copySubset(Image src, String title, int x, int y, int width, int height) {
        // x and y go through in this order, with no swap as get and set make.
        return join(src.copySubset(title, x, y, width, height));
    }
    
    public void drawOval(Image i, int x, int y, int width, int height) {
        i.drawOval(x, y, width, height);
    }
    
    public void fillOval(Image i, int x, int y, int width, int height) {
        i.fillOval(x, y, width, height);
    }
    
    public void drawRect(Image i, int x, int y, int width, int height) {
        i.drawRect(x, y, width, height);
    }
    
    public void fillRect(Image i, int x, int y, int width, int height) {
        i.fillRect(x, y, width, height);
    }
    
    public void drawLine(Image i, int x1, int y1, int x2, int y2) {
        i.drawLine(x1, y1, x2, y2);
    }
    
    public int getStringLength(Image i, String text) {
        return i.getStringLength(text);
    }
    
    public void drawString(Image i, String text, int x, int y) {
        i.drawString(text, x, y);
    }
    
    public void drawImage(Image i1, Image i2, int x, int y) {
        i1.drawImage(i2, x, y);
    }
    
    public void setStroke(Image i, double width) {
        // Narrowed to float for Image.setStroke; the double parameter lets callers pass a literal
        // such as 2.5.
        i.setStroke((float) width);
    }
    
    public void setFocus(Image i, boolean value) {
        i.setFocus(value);
    }
    
    public void setColor(Image i, RGBColor color) {
        // java.awt.Color(int) ignores the top byte and makes the colour opaque, giving the same
        // red, green and blue.
        i.setColor(new Color(color.toInt()));
    }
    
    public void setColor(Image i, int r, int g, int b) {
        // Color(r, g, b) throws IllegalArgumentException when any part is outside 0..255.
        i.setColor(new Color(r, g, b));
    }
    
    public int rgb(int r, int g, int b) {
        // RGBColor stores its parts unchecked; the range check happens in toInt through
        // java.awt.Color: rgb(255, 0, 0) gives 0xFFFF0000, that is -65536, while rgb(256, 0, 0)
        // throws.
        return rgbColor(r, g, b).toInt();
    }
    
    public RGBColor rgbColor(int r, int g, int b) {
        return new RGBColor(r, g, b);
    }
    
    public String[] getAllFontNames() {
        return Image.getAllFontNames();
    }
    
    public void setNewFont(Image i, String fontName, String fontStyle, int fontSize) {
        i.setNewFont(fontName, fontStyle, fontSize);
    }
    
    public void addZone(Image i, String name, int x, int y, int width, int height) {
        i.addZone(name, x, y, width, height);
    }
    
    public void removeZone(Image i, String name) {
        i.removeZone(name);
    }
    
    public void removeAllZone(Image i) {
        i.removeAllZone();
    }
    
    public void delay(long timeInMilliSec) {
        FileUtils.delay(timeInMilliSec);
    }
    
    public long getTime() {
        // Milliseconds since the epoch, the unit delay takes, so the difference of two readings is
        // an elapsed time in that unit.
        return System.currentTimeMillis();
    }
    
    // ---------------------------------------------------------------- TextInputOutput
    
    public void print(String s) {
        // Each print and println overload picks System.out's matching one, so a char prints as a
        // character and not as its code.
        System.out.print(s);
    }
    
    public void print(int i) {
        System.out.print(i);
    }
    
    public void print(long l) {
        System.out.print(l);
    }
    
    public void print(float f) {
        System.out.print(f);
    }
    
    public void print(double d) {
        System.out.print(d);
    }
    
    public void print(char c) {
        System.out.print(c);
    }
    
    public void print(boolean b) {
        System.out.print(b);
    }
    
    public void println() {
        System.out.println();
    }
    
    public void println(String s) {
        System.out.println(s);
    }
    
    public void println(int i) {
        System.out.println(i);
    }
    
    public void println(long l) {
        System.out.println(l);
    }
    
    public void println(float f) {
        System.out.println(f);
    }
    
    public void println(double d) {
        System.out.println(d);
    }
    
    public void println(char c) {
        System.out.println(c);
    }
    
    public void println(boolean b) {
        System.out.println(b);
    }
    
    /**
     * Lines of standard input, read by a thread of their own so that a timed read can give up
     * while a line entered late is kept for the next read. END stands for the end of input.
     */
    private BlockingQueue<String> lines;
    /**
     * A fresh String object compared by identity in nextLine, so no line read from input can be
     * taken for it, whatever its text.
     */
    private static final String END = new String();
    
    /**
     * Synchronized so that two first calls from different threads start only one reader. The queue
     * is unbounded, so the reader never waits on it and every line typed before a read is kept.
     */
    private synchronized BlockingQueue<String> lines() {
        if (lines == null) {
            lines = new LinkedBlockingQueue<String>();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            Thread reader = new Thread(() -> {
                try {
                    // readLine returns null at the end of input, which ends the loop.
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        lines.add(line);
                    }
                } catch (IOException ioe) {
                    // An I/O error is printed and then treated like the end of input.
                    ioe.printStackTrace();
                }
                lines.add(END);
            });
            // A daemon thread, so a reader blocked on System.in does not keep the JVM alive.
            reader.setDaemon(true);
            reader.start();
        }
        return lines;
    }
    
    /**
     * @return the next line, or null at the end of input or when none came within timeInMilliSec
     * (a negative time waits for ever)
     */
    private String nextLine(long timeInMilliSec) {
        try {
            // take waits without limit; poll returns null when the time runs out, which callers
            // see the same as the end of input. A time of zero returns at once with a line already
            // queued, if any.
            String line = timeInMilliSec < 0 ? lines().take() : lines().poll(timeInMilliSec, TimeUnit.MILLISECONDS);
            if (line == END) {
                // END is put back so every later read also sees the end at once instead of
                // blocking for ever; the field is set by now because lines() ran above.
                lines.add(END);
                return null;
            }
            return line;
        } catch (InterruptedException ie) {
            // Restores the interrupt flag that the exception cleared, so the caller's thread still
            // sees it.
            Thread.currentThread().interrupt();
            return null;
        }
    }
    
    public int readInt() {
        // The time -1 makes nextLine wait for ever.
        return readInt(-1);
    }
    
    public long readLong() {
        return readLong(-1);
    }
    
    public float readFloat() {
        return readFloat(-1);
    }
    
    public double readDouble() {
        return readDouble(-1);
    }
    
    public String readString() {
        return readString(-1);
    }
    
    public char readChar() {
        return readChar(-1);
    }
    
    public int readInt(long timeInMilliSec) {
        String line = nextLine(timeInMilliSec);
        // A timeout or the end of input gives 0; a line that isn't a whole number, with spaces
        // around it or not, throws NumberFormatException.
        return line == null ? 0 : Integer.parseInt(line);
    }
    
    public long readLong(long timeInMilliSec) {
        String line = nextLine(timeInMilliSec);
        return line == null ? 0 : Long.parseLong(line);
    }
    
    public float readFloat(long timeInMilliSec) {
        String line = nextLine(timeInMilliSec);
        return line == null ? 0 : Float.parseFloat(line);
    }
    
    public double readDouble(long timeInMilliSec) {
        String line = nextLine(timeInMilliSec);
        // As with readInt, no line gives 0 and text that doesn't parse throws
        // NumberFormatException.
        return line == null ? 0 : Double.parseDouble(line);
    }
    
    public String readString(long timeInMilliSec) {
        return nextLine(timeInMilliSec);
    }
    
    public char readChar(long timeInMilliSec) {
        String line = nextLine(timeInMilliSec);
        // On a timeout or the end of input the result is '\0'; an empty line makes charAt(0) throw
        // StringIndexOutOfBoundsException.
        return line == null ? '\0' : line.charAt(0);
    }
    
    // ---------------------------------------------------------------- Binaries
    
    public Binary newBinary(long value) {
        // Long.toBinaryString writes no leading zeros and, for a negative value, all 64 bits of
        // its two's complement: 5 gives "101" and -1 gives sixty-four ones.
        return new Binary(Long.toBinaryString(value));
    }
    
    public Binary newBinary(long value, int size) {
        return new Binary(value, size);
    }
    
    public Binary newBinary(String binString) {
        return new Binary(binString);
    }
    
    public Binary newBinary(String binString, int size) {
        return new Binary(binString, size);
    }
    
    public Binary readBinary() {
        // readString waits for ever; at the end of input it returns null, which is passed on to
        // newBinary.
        return newBinary(readString());
    }
    
    public Binary readBinary(int size) {
        return newBinary(readString(), size);
    }
    
    public void println(Binary bi) {
        System.out.println(bi);
    }
    
    public Binary and(Binary b1, Binary b2) {
        return b1.and(b2);
    }
    
    public Binary or(Binary b1, Binary b2) {
        return b1.or(b2);
    }
    
    public Binary xor(Binary b1, Binary b2) {
        return b1.xor(b2);
    }
    
    public Binary not(Binary b1) {
        return b1.not();
    }
    
    public Binary asr(Binary b1, int step) {
        return b1.asr(step);
    }
    
    public Binary lsl(Binary b1, int step) {
        return b1.lsl(step);
    }
    
    public Binary lsr(Binary b1, int step) {
        return b1.lsr(step);
    }
    
    public Binary add(Binary b1, Binary b2) {
        return b1.add(b2);
    }
    
    public Binary getCarry(Binary b1) {
        return b1.getCarry();
    }
    
    public Binary dropCarry(Binary b1) {
        return b1.dropCarry();
    }
    
    // ---------------------------------------------------------------- Files
    
    public String[] getAllFilesFromDirectory(String folder) {
        // File.list returns null when folder isn't a directory or can't be read, and that becomes
        // an exception here, so callers never get null. The names are bare, without the folder,
        // and come in no promised order.
        String[] names = new java.io.File(folder).list();
        if (names == null) {
            throw new RuntimeException("[iJava] Impossible to list directory " + folder);
        }
        return names;
    }
    
    public String[] getAllFilesFromCurrentDirectory() {
        // user.dir is the directory the JVM was started from.
        return getAllFilesFromDirectory(System.getProperty("user.dir"));
    }
    
    public File newFile(String name) {
        return new File(name);
    }
    
    public boolean ready(File p_f) {
        return p_f.ready();
    }
    
    public String readLine(File p_f) {
        return p_f.readLine();
    }
    
    public CSVFile loadCSV(String name) {
        return loadCSV(name, ',');
    }
    
    public CSVFile loadCSV(String name, char sep) {
        return new CSVFile(name, sep);
    }
    
    public int rowCount(CSVFile p_csv) {
        return p_csv.rowCount();
    }
    
    public int columnCount(CSVFile p_csv) {
        // Counts the cells of the first row only; rows may differ in width, so other rows need the
        // two-argument form. A file with no rows makes this throw.
        return p_csv.columnCount(0);
    }
    
    public int columnCount(CSVFile p_csv, int p_index) {
        return p_csv.columnCount(p_index);
    }
    
    public String getCell(CSVFile p_csv, int i, int j) {
        return p_csv.getCell(i, j);
    }
    
    public void saveCSV(String[][] tab, String name) {
        // The comma matches the default of loadCSV, so the file reads back with loadCSV(name).
        saveCSV(tab, name, ',');
    }
    
    public void saveCSV(String[][] tab, String name, char sep) {
        CSVFile.save(tab, name, sep);
    }
    
    // ---------------------------------------------------------------- Maths
    
    public double random() {
        return Math.random();
    }
    
    public int abs(int a) {
        // Math.abs(Integer.MIN_VALUE) overflows and stays negative, as it has no positive int.
        return Math.abs(a);
    }
    
    public long abs(long a) {
        return Math.abs(a);
    }
    
    public float abs(float a) {
        return Math.abs(a);
    }
    
    public double abs(double a) {
        return Math.abs(a);
    }
    
    public double pow(double a, double b) {
        return Math.pow(a, b);
    }
    
    public double sqrt(double a) {
        return Math.sqrt(a);
    }
    
    public int stringToInt(String p_s) {
        // Throws NumberFormatException on text that isn't a whole int, such as "3.0" or " 3".
        return Integer.parseInt(p_s);
    }
    
    public double stringToDouble(String p_s) {
        return Double.parseDouble(p_s);
    }
    
    public int charToInt(char c) {
        // The char widens to its UTF-16 code: 'A' gives 65.
        return c;
    }
    
    public double acos(double arg) {
        return Math.acos(arg);
    }
    
    public double asin(double arg) {
        return Math.asin(arg);
    }
    
    public double atan(double arg) {
        return Math.atan(arg);
    }
    
    public double atan2(double y, double x) {
        return Math.atan2(y, x);
    }
    
    public double cbrt(double arg) {
        return Math.cbrt(arg);
    }
    
    public double ceil(double arg) {
        return Math.ceil(arg);
    }
    
    public double copySign(double magnitude, double sign) {
        return Math.copySign(magnitude, sign);
    }
    
    public float copySign(float magnitude, float sign) {
        return Math.copySign(magnitude, sign);
    }
    
    public double cos(double arg) {
        return Math.cos(arg);
    }
    
    public double cosh(double x) {
        return Math.cosh(x);
    }
    
    public double exp(double arg) {
        return Math.exp(arg);
    }
    
    public double expm1(double x) {
        return Math.expm1(x);
    }
    
    public double floor(double arg) {
        return Math.floor(arg);
    }
    
    public int getExponent(double d) {
        return Math.getExponent(d);
    }
    
    public int getExponent(float f) {
        return Math.getExponent(f);
    }
    
    public double hypot(double x, double y) {
        return Math.hypot(x, y);
    }
    
    public double IEEEremainder(double f1, double f2) {
        // The quotient is rounded to the nearest integer, not truncated, so IEEEremainder(5, 3) is
        // -1 where 5 % 3 is 2.
        return Math.IEEEremainder(f1, f2);
    }
    
    public double log(double arg) {
        return Math.log(arg);
    }
    
    public double log10(double arg) {
        return Math.log10(arg);
    }
    
    public double log1p(double x) {
        return Math.log1p(x);
    }
    
    public double max(double arg1, double arg2) {
        return Math.max(arg1, arg2);
    }
    
    public float max(float arg1, float arg2) {
        return Math.max(arg1, arg2);
    }
    
    public int max(int arg1, int arg2) {
        return Math.max(arg1, arg2);
    }
    
    public long max(long arg1, long arg2) {
        return Math.max(arg1, arg2);
    }
    
    public double min(double arg1, double arg2) {
        return Math.min(arg1, arg2);
    }
    
    public float min(float arg1, float arg2) {
        return Math.min(arg1, arg2);
    }
    
    public int min(int arg1, int arg2) {
        return Math.min(arg1, arg2);
    }
    
    public long min(long arg1, long arg2) {
        return Math.min(arg1, arg2);
    }
    
    public double nextAfter(double start, double direction) {
        return Math.nextAfter(start, direction);
    }
    
    public float nextAfter(float start, double direction) {
        return Math.nextAfter(start, direction);
    }
    
    public double nextUp(double d) {
        return Math.nextUp(d);
    }
    
    public float nextUp(float f) {
        return Math.nextUp(f);
    }
    
    public double rint(double arg) {
        // rint rounds halves to the even neighbour, unlike round: rint(2.5) is 2.0 and rint(3.5)
        // is 4.0.
        return Math.rint(arg);
    }
    
    public long round(double arg) {
        // Math.round rounds halves up: round(2.5) is 3 and round(-2.5) is -2.
        return Math.round(arg);
    }
    
    public int round(float arg) {
        return Math.round(arg);
    }
    
    public double scalb(double d, int scaleFactor) {
        return Math.scalb(d, scaleFactor);
    }
    
    public float scalb(float f, int scaleFactor) {
        return Math.scalb(f, scaleFactor);
    }
    
    public double signum(double d) {
        return Math.signum(d);
    }
    
    public float signum(float f) {
        return Math.signum(f);
    }
    
    public double sin(double arg) {
        return Math.sin(arg);
    }
    
    public double sinh(double x) {
        return Math.sinh(x);
    }
    
    public double tan(double arg) {
        return Math.tan(arg);
    }
    
    public double tanh(double x) {
        return Math.tanh(x);
    }
    
    // ---------------------------------------------------------------- Miscellaneous
    
    public boolean equals(String stringA, String stringB) {
        // stringA must not be null; a null stringB just gives false.
        return stringA.equals(stringB);
    }
    
    public String toUpperCase(String string) {
        return string.toUpperCase();
    }
    
    public String toLowerCase(String string) {
        return string.toLowerCase();
    }
    
    public int compare(String stringA, String stringB) {
        // Gives the difference of the first differing chars, or else of the lengths:
        // compare("apple", "b") is 'a' - 'b' = -1, and compare("ab", "abc") is -1.
        return stringA.compareTo(stringB);
    }
    
    public int length(String string) {
        return string.length();
    }
    
    public String substring(String string, int beginIndex, int endIndex) {
        // endIndex is exclusive: substring("hello", 1, 3) is "el".
        return string.substring(beginIndex, endIndex);
    }
    
    public char charAt(String string, int index) {
        return string.charAt(index);
    }
    
    /**
     * Dimension 1 is the outer one; each further dimension is measured on the first element.
     */
    public int length(Object array, int dimension) {
        // Walks down through element 0, dimension - 1 times: for new int[3][5], dimension 2 gives
        // the length of the first row, 5. A dimension of 0 or 1 gives the outer length; a level
        // with no elements makes Array.get throw.
        for (int d = 1; d < dimension; d++) {
            array = Array.get(array, 0);
        }
        return Array.getLength(array);
    }
    
    public int length(Object array) {
        // Array.getLength throws IllegalArgumentException when the argument isn't an array.
        return Array.getLength(array);
    }
    
    // ---------------------------------------------------------------- Assertions
    
    public void assertEquals(Object expected, Object value) {
        // Objects.equals treats two nulls as equal; otherwise it calls expected.equals, so
        // assertEquals(1, 1L) fails, since an Integer never equals a Long.
        if (!Objects.equals(expected, value)) {
            throw new AssertionException("Expected " + expected + " but value is " + value);
        }
    }
    
    public void assertNotEquals(Object expected, Object value) {
        if (Objects.equals(expected, value)) {
            throw new AssertionException("Expected a value other than " + expected + " but value is " + value);
        }
    }
    
    public void assertTrue(Boolean value) {
        // true is boxed to Boolean.TRUE, so a null value fails with a message ending in null.
        assertEquals(true, value);
    }
    
    public void assertFalse(Boolean value) {
        assertEquals(false, value);
    }
    
    public void assertArrayEquals(Object[] expected, Object[] value) {
        // deepEquals compares nested arrays by content, level by level, and deepToString prints
        // them the same way in the message.
        if (!Arrays.deepEquals(expected, value)) {
            throw new AssertionException("Expected " + Arrays.deepToString(expected) + " but value is " + Arrays.deepToString(value));
        }
    }
    
    public void assertArrayNotEquals(Object[] expected, Object[] value) {
        if (Arrays.deepEquals(expected, value)) {
            throw new AssertionException("Expected an array other than " + Arrays.deepToString(expected) + " but value is " + Arrays.deepToString(value));
        }
    }
}
