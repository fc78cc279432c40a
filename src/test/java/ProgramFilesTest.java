/*
 * Checks Program's file helpers on files in a JUnit temporary folder: a CSV save and reload, a
 * line-by-line text read, folder listings and the error for a missing path. The CSV table is
 * rebuilt cell by cell from rowCount, columnCount and getCell, so a lost or extra cell shows up in
 * the array comparison.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import extensions.CSVFile;
import extensions.File;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProgramFilesTest {

    @TempDir
    Path dir;

    private final Program p = TestSupport.program();

    @Test
    void aRaggedArraySavedAsCsvLoadsBackEqual() throws Exception {
        // Rows of different lengths, empty cells and a comma inside a cell must all survive the
        // round trip under a semicolon separator.
        String[][] tab = {{"name", "age", ""}, {"Ada", "36"}, {"", "", "", "x,y"}};
        String name = dir.resolve("people.csv").toString();
        p.saveCSV(tab, name, ';');
        assertEquals("name;age;\nAda;36\n;;;x,y\n", Files.readString(dir.resolve("people.csv")));

        CSVFile csv = p.loadCSV(name, ';');
        assertEquals(3, p.rowCount(csv));
        // Without a row index the count is 3, that of the first row rather than the widest one
        // (4), so the rebuild asks columnCount(csv, i) for each row.
        assertEquals(3, p.columnCount(csv));
        String[][] back = new String[p.rowCount(csv)][];
        for (int i = 0; i < back.length; i++) {
            back[i] = new String[p.columnCount(csv, i)];
            for (int j = 0; j < back[i].length; j++) {
                back[i][j] = p.getCell(csv, i, j);
            }
        }
        assertArrayEquals(tab, back);

        // The forms without a separator save and load with the same default, so the second cell
        // reads back as b.
        p.saveCSV(new String[][] {{"a", "b"}}, name);
        assertEquals("b", p.getCell(p.loadCSV(name), 0, 1));
    }

    @Test
    void aTextFileIsReadLineByLineToItsEnd() throws Exception {
        Files.writeString(dir.resolve("poem.txt"), "first\n\nlast\n");
        File f = p.newFile(dir.resolve("poem.txt").toString());
        List<String> lines = new ArrayList<String>();
        // ready stays true through the empty middle line and turns false only after the last one,
        // and a further read gives null.
        while (p.ready(f)) {
            lines.add(p.readLine(f));
        }
        assertEquals(List.of("first", "", "last"), lines);
        assertFalse(p.ready(f));
        assertNull(p.readLine(f));
    }

    @Test
    void aFolderListsItsEntries() throws Exception {
        Files.createFile(dir.resolve("a.txt"));
        Files.createDirectory(dir.resolve("sub"));
        assertEquals(Set.of("a.txt", "sub"), Set.of(p.getAllFilesFromDirectory(dir.toString())));
        // The current directory must be the project root, where pom.xml lies.
        assertTrue(Arrays.asList(p.getAllFilesFromCurrentDirectory()).contains("pom.xml"));
    }

    @Test
    void aMissingFileIsReportedByName() {
        String missing = dir.resolve("missing.txt").toString();
        for (Runnable call : new Runnable[] {
                () -> p.newFile(missing), () -> p.loadCSV(missing), () -> p.getAllFilesFromDirectory(missing)}) {
            RuntimeException e = assertThrows(RuntimeException.class, call::run);
            assertTrue(e.getMessage().contains(missing), e.getMessage());
        }
    }
}
