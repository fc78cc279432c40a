package extensions;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The cells of a CSV file, one row a line and one separator between two cells; rows need not
 * share one width.
 */
public class CSVFile {

  protected final String[][] cells;

  public CSVFile(String name, char separator) {
    List<String> lines;
    try {
      lines = Files.readAllLines(Paths.get(name));
    } catch (IOException ioe) {
      throw new RuntimeException("[iJava] Impossible to read CSV file " + name, ioe);
    }
    cells = new String[lines.size()][];
    for (int i = 0; i < cells.length; i++) {
      // The limit -1 keeps the empty cells at the end of a row.
      cells[i] = lines.get(i).split(Pattern.quote(String.valueOf(separator)), -1);
    }
  }

  public int rowCount() {
    return cells.length;
  }

  public int columnCount(int row) {
    return cells[row].length;
  }

  public String getCell(int row, int column) {
    return cells[row][column];
  }

  /**
   * Writes tab in the form the constructor reads back
   */
  public static void save(String[][] tab, String name, char separator) {
    try {
      Files.write(Paths.get(name), Arrays.stream(tab)
          .map(row -> String.join(String.valueOf(separator), row))
          .collect(Collectors.toList()));
    } catch (IOException ioe) {
      throw new RuntimeException("[iJava] Impossible to write CSV file " + name, ioe);
    }
  }
}
