/*
 * Exercises Program's binary helpers on an idle Program from TestSupport: building values from
 * numbers and bit strings, bitwise logic, shifts, and addition with carry. Each result is checked
 * through toString, which the tests expect to give the bits most significant first.
 */
import org.junit.jupiter.api.Test;

import extensions.Binary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProgramBinariesTest {

    private final Program p = TestSupport.program();

    @Test
    void createsBinariesFromNumbersAndStrings() throws Exception {
        assertEquals("00000101", p.newBinary(5, 8).toString());
        // -3 over 8 bits is two's complement 11111101, a width of 2 keeps only the low bits of 5
        // (01), and a width of 70 extends -1's ones past 64 bits.
        assertEquals("11111101", p.newBinary(-3, 8).toString());
        assertEquals("01", p.newBinary(5, 2).toString());
        assertEquals("1".repeat(70), p.newBinary(-1, 70).toString());
        assertEquals("101", p.newBinary(5).toString());
        assertEquals("1".repeat(64), p.newBinary(-1).toString());
        assertEquals("0110", p.newBinary("0110").toString());
        assertEquals("00011", p.newBinary("11", 5).toString());
        // A width shorter than the string keeps its rightmost bits, so 110101 cut to 3 is 101,
        // while a longer width pads with zeros on the left.
        assertEquals("101", p.newBinary("110101", 3).toString());
        assertEquals("00011\n", TestSupport.output(() -> p.println(p.newBinary("11", 5))));

        RuntimeException refused = assertThrows(RuntimeException.class, () -> p.newBinary("10a1"));
        assertTrue(refused.getMessage().contains("10a1"), refused.getMessage());
        assertThrows(RuntimeException.class, () -> p.newBinary("102", 8));
    }

    @Test
    void logicWorksBitByBitAsWideAsTheWiderOperand() {
        Binary a = p.newBinary("1100");
        Binary b = p.newBinary("10");
        // The narrower operand is padded on the left, so 10 becomes 0010: 1100 AND 0010 is 0000,
        // and OR gives 1110.
        assertEquals("0000", p.and(a, b).toString());
        assertEquals("1110", p.or(a, b).toString());
        assertEquals("1110", p.xor(a, b).toString());
        assertEquals("0110", p.xor(b, p.newBinary("0100")).toString());
        assertEquals("0011", p.not(a).toString());
    }

    @Test
    void shiftsKeepTheSizeAndOnlyAsrCopiesTheLeftmostBit() {
        Binary b = p.newBinary("10010110");
        assertEquals("01011000", p.lsl(b, 2).toString());
        assertEquals("00100101", p.lsr(b, 2).toString());
        // Shifting 10010110 right by 2 fills with 0 for lsr (00100101) but repeats the leftmost 1
        // for asr (11100101).
        assertEquals("11100101", p.asr(b, 2).toString());
        assertEquals("00010010", p.lsr(p.newBinary("01001011"), 2).toString());
        assertEquals("00010010", p.asr(p.newBinary("01001011"), 2).toString());
        assertEquals("11111111", p.asr(b, 20).toString());
        assertEquals("00000000", p.lsl(b, 20).toString());
    }

    @Test
    void anAdditionKeepsTheCarryOutOfItsLeftmostBit() {
        // 1111 + 0001 overflows 4 bits, so the sum stays 0000 and the lost bit is kept as a carry
        // of 1, which dropCarry clears.
        Binary sum = p.add(p.newBinary("1111"), p.newBinary("1"));
        assertEquals("0000", sum.toString());
        assertEquals("1", p.getCarry(sum).toString());
        assertEquals("0000", p.dropCarry(sum).toString());
        assertEquals("0", p.getCarry(p.dropCarry(sum)).toString());

        Binary noCarry = p.add(p.newBinary("0101"), p.newBinary("011"));
        assertEquals("1000", noCarry.toString());
        assertEquals("0", p.getCarry(noCarry).toString());
    }
}
