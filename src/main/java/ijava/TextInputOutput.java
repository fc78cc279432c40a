/*
 * Declares console printing for strings and every primitive type, with and without a trailing
 * newline. It also declares typed reads of user input.
 */
package ijava;

public interface TextInputOutput {

	void print(String s);
	void print(int i);
	void print(long l);
	void print(float f);
	void print(double d);
	void print(char c);
	void print(boolean b);
	
	void println();
	void println(String s);
	void println(int i);
	void println(long l);
	void println(float f);
	void println(double d);
	void println(char c);
	void println(boolean b);
	
	int readInt();
	long readLong();
	float readFloat();
	double readDouble();
	String readString();
	char readChar();
	/**
	 * Each read overload has a twin taking a time limit in milliseconds.
	 */
	int readInt(long timeInMilliSec);
	long readLong(long timeInMilliSec);
	float readFloat(long timeInMilliSec);
	double readDouble(long timeInMilliSec);
	String readString(long timeInMilliSec);
	char readChar(long timeInMilliSec);
	
}
