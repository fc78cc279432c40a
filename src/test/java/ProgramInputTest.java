/*
 * Checks Program's standard-input readers, replacing System.in before the Program is made and
 * restoring it after each test. One test feeds a fixed text with one value per line; the other
 * uses a pipe to show timed reads giving up and a late line staying for the next read.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProgramInputTest {

    private final InputStream standardInput = System.in;

    @AfterEach
    void restoreStandardInput() {
        System.setIn(standardInput);
    }

    @Test
    void readsOneLineOfStandardInputForEachValue() {
        System.setIn(new ByteArrayInputStream("42\n-9000000000\n2.5\n1e3\nhello world\nxyz\n101\n11\nabc\n".getBytes()));
        Program p = TestSupport.program();
        assertEquals(42, p.readInt());
        assertEquals(-9000000000L, p.readLong());
        assertEquals(2.5f, p.readFloat());
        assertEquals(1000.0, p.readDouble());
        assertEquals("hello world", p.readString());
        assertEquals('x', p.readChar());
        assertEquals("101", p.readBinary().toString());
        // 11 read with a width of 4 is padded to 0011.
        assertEquals("0011", p.readBinary(4).toString());
        // abc is not a number, so readInt throws, and that line is used up, which leaves the end
        // of input.
        assertThrows(NumberFormatException.class, p::readInt);
        // At the end of input.
        assertNull(p.readString());
        assertNull(p.readString(100));
    }

    @Test
    void aTimedReadGivesUpAndTheLateLineIsKeptForTheNextRead() throws Exception {
        PipedOutputStream keyboard = new PipedOutputStream();
        System.setIn(new PipedInputStream(keyboard));
        Program p = TestSupport.program();

        long start = System.currentTimeMillis();
        // Nothing is written for 300 ms, so the timed read returns 0 after at least that long;
        // timed char and string reads give '\0' and null.
        assertEquals(0, p.readInt(300));
        assertTrue(System.currentTimeMillis() - start >= 300);
        assertEquals('\0', p.readChar(50));
        assertNull(p.readString(50));

        keyboard.write("7\n".getBytes());
        keyboard.flush();
        // The 7 arrives after the timed reads gave up, and an untimed read still gets it.
        assertEquals(7, p.readInt());
        keyboard.write("8.5\n".getBytes());
        keyboard.flush();
        assertEquals(8.5, p.readDouble(5000));
        keyboard.close();
    }
}
