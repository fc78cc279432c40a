package extensions;

import java.util.function.IntBinaryOperator;

/**
 * A fixed number of bits, its size, written most significant first. An addition keeps the carry
 * out of its leftmost bit beside the result.
 */
public class Binary {

    protected final char[] bits;
    protected boolean carry = false;

    /**
     * The two's complement of value in size bits; higher bits are dropped
     */
    public Binary(long value, int size) {
        bits = new char[size];
        for (int i = 0; i < size; i++) {
            // Past the 64 bits of a long, every bit is a copy of its sign.
            setBit(i, (int) (value >> Math.min(i, 63)) & 1);
        }
    }

    public Binary(String binString) {
        this(binString, binString.length());
    }

    /**
     * binString padded on the left with zeros, or its last size bits
     */
    public Binary(String binString, int size) {
        if (!binString.matches("[01]*")) {
            throw new RuntimeException("[iJava] Not a binary string: \"" + binString + "\"");
        }
        bits = new char[size];
        for (int i = 0; i < size; i++) {
            setBit(i, i < binString.length() ? binString.charAt(binString.length() - 1 - i) - '0' : 0);
        }
    }

    /**
     * Bit i counted from the right, 0 past the leftmost one
     */
    private int bit(int i) {
        return i < bits.length ? bits[bits.length - 1 - i] - '0' : 0;
    }

    private void setBit(int i, int value) {
        bits[bits.length - 1 - i] = (char) ('0' + value);
    }

    private Binary combine(Binary other, IntBinaryOperator operator) {
        Binary result = new Binary(0, Math.max(bits.length, other.bits.length));
        for (int i = 0; i < result.bits.length; i++) {
            result.setBit(i, operator.applyAsInt(bit(i), other.bit(i)));
        }
        return result;
    }

    public Binary and(Binary other) {
        return combine(other, (a, b) -> a & b);
    }

    public Binary or(Binary other) {
        return combine(other, (a, b) -> a | b);
    }

    public Binary xor(Binary other) {
        return combine(other, (a, b) -> a ^ b);
    }

    public Binary not() {
        return combine(this, (a, b) -> 1 - a);
    }

    /**
     * Bits move left by step; zeros enter on the right
     */
    public Binary lsl(int step) {
        Binary result = new Binary(0, bits.length);
        for (int i = step; i < bits.length; i++) result.setBit(i, bit(i - step));
        return result;
    }

    /**
     * Bits move right by step; zeros enter on the left
     */
    public Binary lsr(int step) {
        Binary result = new Binary(0, bits.length);
        for (int i = 0; i < bits.length; i++) result.setBit(i, bit(i + step));
        return result;
    }

    /**
     * Bits move right by step; copies of the leftmost bit enter on the left
     */
    public Binary asr(int step) {
        Binary result = new Binary(0, bits.length);
        for (int i = 0; i < bits.length; i++) result.setBit(i, bit(Math.min(i + step, bits.length - 1)));
        return result;
    }

    public Binary add(Binary other) {
        Binary result = new Binary(0, Math.max(bits.length, other.bits.length));
        int c = 0;
        for (int i = 0; i < result.bits.length; i++) {
            int sum = bit(i) + other.bit(i) + c;
            result.setBit(i, sum & 1);
            c = sum >> 1;
        }
        result.carry = c == 1;
        return result;
    }

    public Binary getCarry() {
        return new Binary(carry ? 1 : 0, 1);
    }

    public Binary dropCarry() {
        return new Binary(toString());
    }

    @Override
    public String toString() {
        return new String(bits);
    }
}
