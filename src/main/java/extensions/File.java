package extensions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * A text file read line by line; the next line is read ahead, so ready tells whether one is left.
 */
public class File {

  protected final String name;
  protected BufferedReader reader;
  protected String nextLine;

  public File(String name) {
    this.name = name;
    try {
      reader = new BufferedReader(new FileReader(name));
    } catch (IOException ioe) {
      throw new RuntimeException("[iJava] Impossible to open file " + name, ioe);
    }
    advance();
  }

  private void advance() {
    try {
      nextLine = reader.readLine();
      // The file is closed as soon as its last line has been read.
      if (nextLine == null) reader.close();
    } catch (IOException ioe) {
      throw new RuntimeException("[iJava] Impossible to read file " + name, ioe);
    }
  }

  public boolean ready() {
    return nextLine != null;
  }

  /**
   * @return the next line, or null when none is left
   */
  public String readLine() {
    String line = nextLine;
    if (line != null) advance();
    return line;
  }
}
