/*
 * Declares sound and image operations over the extensions Sound, Image and RGBColor types. An
 * Image is created from a path or a size, then drawn on, shown, hidden or closed. It can also
 * carry buttons, a message, text, a grid and named zones. Colours are passed either as an int or
 * as an RGBColor.
 */
package ijava;

import extensions.Image;
import extensions.RGBColor;
import extensions.Sound;

public interface Multimedia {
	// Sound extension
	
	void playSound(String name);
	void playSound(String name, boolean async);
	
	Sound newSound(String name);
	void play(Sound p_s);
	void stop(Sound p_s);
	
	/**
	 * Four ways to create an Image: from a titled path, from a path alone, from a path with a
	 * width and height, or as a blank width-by-height image.
	 */
	Image newImage(String title, String path);
	Image newImage(String path);
	Image newImage(String path, int width, int height);
	Image newImage(int width, int height);
	
	int getHeight(Image i);
	int getWidth(Image i);
	
	void setName(Image i, String name);
	String getName(Image i); 
	
	RGBColor randomColor();
	void addButton(Image i, String text);
	void removeButton(Image i, String text);
	void removeAllButtons(Image i);
	void changeButton(Image i, String text, String text2);
	
	void setMessage(Image i, String text);
	void setText(Image i, String text);
	
	/**
	 * A grid is set with a length and a width. getGridLines and getGridColumns are separate from
	 * getLines and getColumns.
	 */
	void setGrid(Image i, int length, int width);
	int getLines(Image i);
	int getColumns(Image i);
	int getGridLines(Image i);
	int getGridColumns(Image i);
	
	/**
	 * Reads a pixel at x, y as an int colour, the same form that set and fill accept.
	 */
	int get(Image i, int x, int y); 
	
	/**
	 * Pixel writes come in three forms: an int colour, an RGBColor, or no colour argument at all.
	 */
	void set(Image i, int x, int y, int color);
	void set(Image i, int x, int y, RGBColor color);
	void set(Image i, int x, int y);
	
	void fill(Image i);
	void fill(Image i, int color);
	void fill(Image i, RGBColor color);
	
	/**
	 * This set overload places a whole source Image at x, y instead of a single colour.
	 */
	void set(Image i, int x, int y, Image src);
	
	void show(Image i);
	void hide(Image i);
	void close(Image i);
	
	/**
	 * Both produce a new titled Image from src. One scales it to width by height; the other copies
	 * the width-by-height region starting at x, y.
	 */
	Image copyAndResize(Image src, String title, int width, int height);
	Image copySubset(Image src, String title, int x, int y, int width, int height);
	
	void drawOval(Image i, int x, int y, int width, int height);
	void fillOval(Image i, int x, int y, int width, int height);
	void drawRect(Image i, int x, int y, int width, int height);
	void fillRect(Image i, int x, int y, int width, int height);
	void drawLine(Image i, int x1, int y1, int x2, int y2);
	int getStringLength(Image i, String text);
	void drawString(Image i, String text, int x, int y);
	void drawImage(Image i1, Image i2, int x, int y);
	void setStroke(Image i, double width);
	void setFocus(Image i, boolean value); 
	void setColor(Image i, RGBColor color);
	
	void setColor(Image i, int r, int g, int b);
	
	/**
	 * rgb packs the three components into an int colour, while rgbColor returns an RGBColor
	 * object.
	 */
	int rgb(int r, int g, int b);
	RGBColor rgbColor(int r, int g, int b); 

	String[] getAllFontNames();
	void setNewFont(Image i, String fontName, String fontStyle, int fontSize);
	
	/**
	 * Zones are named rectangles on an Image, removed by the same name or all at once.
	 */
	void addZone(Image i, String name, int x, int y, int width, int height);
	void removeZone(Image i, String name);
	void removeAllZone(Image i);
	/**
	 * Timing helpers, with the delay given in milliseconds.
	 */
	void delay(long timeInMilliSec);
	long getTime();
}
