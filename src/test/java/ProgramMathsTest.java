/*
 * Checks Program's plain helpers: parsing, character codes, rounding, string wrappers, array
 * lengths by dimension, and its own assertions, which throw AssertionException with an "Expected …
 * but value is …" message when they fail.
 */
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProgramMathsTest {

    private final Program p = TestSupport.program();

    @Test
    void parsesStringsAndGivesCharacterCodes() {
        assertEquals(-42, p.stringToInt("-42"));
        assertEquals(2.5, p.stringToDouble("2.5"));
        assertEquals(65, p.charToInt('A'));
        // stringToInt takes whole numbers only: 4.2 throws rather than being cut to 4.
        assertThrows(NumberFormatException.class, () -> p.stringToInt("4.2"));
        // A half rounds up, so 2.5 gives 3 as a long.
        assertEquals(3L, p.round(2.5));
        assertEquals(8.0, p.pow(2, 3));
    }

    @Test
    void stringHelpersHandOnToString() {
        assertTrue(p.equals("abc", "abc"));
        assertFalse(p.equals("abc", "ABC"));
        assertEquals("ABC", p.toUpperCase("abc"));
        assertEquals("abc", p.toLowerCase("ABC"));
        assertTrue(p.compare("abc", "abd") < 0);
        assertEquals(3, p.length("abc"));
        assertEquals("bc", p.substring("abcd", 1, 3));
        assertEquals('c', p.charAt("abc", 2));
    }

    @Test
    void arrayLengthsAlongEachDimension() {
        int[][] grid = new int[3][4];
        assertEquals(3, p.length(grid));
        // Dimensions count from 1: for int[3][4], dimension 1 is 3 and dimension 2 is 4, and
        // length without a dimension gives the first.
        assertEquals(3, p.length(grid, 1));
        assertEquals(4, p.length(grid, 2));
        assertEquals(5, p.length(new String[2][6][5], 3));
    }

    @Test
    void assertionsThatHoldDoNothingAndFailedOnesTellWhy() {
        p.assertEquals("a", "a");
        p.assertNotEquals(1, 2);
        p.assertTrue(true);
        p.assertFalse(false);
        // Elements are compared down into nested arrays, so two separate {2, 3} arrays count as
        // equal.
        p.assertArrayEquals(new Object[] {1, new int[] {2, 3}}, new Object[] {1, new int[] {2, 3}});
        p.assertArrayNotEquals(new Object[] {1, new int[] {2, 3}}, new Object[] {1, new int[] {2, 4}});

        assertEquals("Expected 1 but value is 2",
                assertThrows(AssertionException.class, () -> p.assertEquals(1, 2)).getMessage());
        assertEquals("Expected true but value is false",
                assertThrows(AssertionException.class, () -> p.assertTrue(false)).getMessage());
        assertThrows(AssertionException.class, () -> p.assertFalse(true));
        assertThrows(AssertionException.class, () -> p.assertNotEquals("a", "a"));
        // The message spells out nested arrays as lists, for both the expected and the actual
        // value.
        assertEquals("Expected [1, [2, 3]] but value is [1, [2, 4]]",
                assertThrows(AssertionException.class,
                        () -> p.assertArrayEquals(new Object[] {1, new int[] {2, 3}}, new Object[] {1, new int[] {2, 4}})).getMessage());
        // Nested arrays with equal content count as equal, so assertArrayNotEquals fails here.
        assertThrows(AssertionException.class,
                () -> p.assertArrayNotEquals(new Object[] {new int[] {2}}, new Object[] {new int[] {2}}));
    }
}
