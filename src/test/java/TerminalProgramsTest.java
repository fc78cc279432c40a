/*
 * Runs two terminal demo programs in this JVM and checks what they print: ANSI escape sequences
 * for styles, colours and cursor moves, then file timestamps taken around a touch.
 */
import org.junit.jupiter.api.Test;

import test.TestAnsi;
import test.TestFileLastModified;

import static org.junit.jupiter.api.Assertions.assertTrue;

class TerminalProgramsTest {

    @Test
    void testAnsiPrintsItsStylesAndMovesTheCursorBack() throws Exception {
        String printed = TestSupport.output(() -> TestAnsi.main(new String[0]));
        assertTrue(printed.startsWith("\033[1mbold\033[0m\n\033[3mitalic\033[0m\n"), printed);
        assertTrue(printed.contains("\033[34m\033[42mgreen background \033[37m and white text \033[0m\n"), printed);
        assertTrue(printed.contains("\033[s\033[3;3H\033[1A\033[1C\033[1B\033[1D"), printed);
        // The output ends with the saved cursor restored, eight moves right, one up, two line
        // erasures and a move to the next line, with no final newline.
        assertTrue(printed.endsWith("\033[u" + "Testing deletion and moving\n" + "\033[1C".repeat(8) + "\033[1A\033[0K\033[1K\033[1E"), printed);
    }

    @Test
    void testFileLastModifiedPrintsALaterTimeAfterTheTouch() throws Exception {
        String printed = TestSupport.output(() -> TestFileLastModified.main(new String[0]));
        String[] lines = printed.split("\n");
        long before = Long.parseLong(lines[0].substring("Before ts=".length()));
        long after = Long.parseLong(lines[1].substring("After  ts=".length()));
        // The second timestamp must be at least 1000 ms after the first.
        assertTrue(after - before >= 1000, printed);
    }
}
