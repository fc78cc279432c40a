/*
 * Declares operations on the extensions Binary type: building one from a long or a bit string with
 * an optional size, reading and printing, bitwise logic, shifts by a step count, addition, and
 * getting or dropping a carry. Every operation except println returns a Binary.
 */
package ijava;

import extensions.Binary;

public interface Binaries {

	Binary newBinary(long value);
	Binary newBinary(long value,int size);
	Binary newBinary(String binString);
	Binary newBinary(String binString,int size);
	
	Binary readBinary();
	Binary readBinary(int size);
	
	void println(Binary bi);
	
	Binary and(Binary b1,Binary b2);
	Binary or(Binary b1,Binary b2);
	Binary xor(Binary b1,Binary b2);
	Binary not(Binary b1);
	
	Binary asr(Binary b1,int step);
	Binary lsl(Binary b1,int step);
	Binary lsr(Binary b1,int step);
	
	Binary add(Binary b1,Binary b2);
	
	Binary getCarry(Binary b1);
	Binary dropCarry(Binary b1);
	
}
