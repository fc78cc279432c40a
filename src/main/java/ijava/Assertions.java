/*
 * Declares equality, boolean and array comparison checks, each taking the expected value before
 * the value under test.
 */
package ijava;

public interface Assertions {
    void assertEquals(Object expected,Object value);
	void assertNotEquals(Object expected,Object value);
	void assertTrue(Boolean value);
	void assertFalse(Boolean value);
	void assertArrayEquals(Object[] expected, Object[] value);
	void assertArrayNotEquals(Object[] expected, Object[] value);
}
