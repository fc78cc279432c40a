/*
 * Checks the Jasmine-style helper through its demo program's printed report and through a
 * describe/it/expect chain built here. Each test first empties the static allTests list, because
 * descriptions pile up there and the final count covers all of them.
 */
import org.junit.jupiter.api.Test;

import test.JasmineTest;
import test.TestJasmineTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JasmineTestTest {

    @Test
    void testJasmineTestReportsItsTwoSuccesses() throws Exception {
        JasmineTest.allTests.clear();
        String printed = TestSupport.output(() -> TestJasmineTest.main(new String[0]));
        assertEquals("Testing toto\n"
                + "add should add two integers  : SUCCESS !\n"
                + "add should add two integers  : SUCCESS !\n"
                + "0 tests have failed on 2 tests.\n", printed);
    }

    @Test
    void resultsCountTheFailuresOfEveryDescribedFunction() throws Exception {
        JasmineTest.allTests.clear();
        // One expectation holds (6) and one does not (4 against 5), so the whole description is
        // marked FAILURE.
        JasmineTest mult = JasmineTest.describe("mult").it(" multiplies ").expect(2 * 3).toBe(6).expect(2 * 2).toBe(5);
        assertEquals(JasmineTest.Status.FAILURE, mult.status);
        JasmineTest.describe("sub").it(" subtracts ").expect(3 - 1).toBe(2);
        String printed = TestSupport.output(mult::results);
        assertTrue(printed.contains("mult multiplies  : FAILURE !\n\tExpected 5 but value is 4\n"), printed);
        assertTrue(printed.contains("sub subtracts  : SUCCESS !\n"), printed);
        // Three expectations in all, two under mult and one under sub, and only mult's second one
        // failed.
        assertTrue(printed.endsWith("1 tests have failed on 3 tests.\n"), printed);
    }
}
