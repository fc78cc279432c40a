/*
 * Declares numeric helpers. Nearly every helper has the same name and parameter types as a static
 * method of java.lang.Math. The exceptions are three conversions from strings and chars.
 */
package ijava;

public interface Maths {

	/**
	 * random, abs, pow and sqrt have the same names and parameter lists as their java.lang.Math
	 * counterparts. Each abs overload returns the type it takes.
	 */
	double random();
	
	int abs(int a);
	long abs(long a);
	float abs(float a);
	double abs(double a);
	
	double pow (double a,double b);
	double sqrt (double a);
	
	/**
	 * These three conversions are the only members here with no java.lang.Math counterpart.
	 */
	int stringToInt(String p_s);
	double stringToDouble(String p_s);
	
	int charToInt(char c);
	
	/**
	 * From here on, every signature matches a static method of java.lang.Math. This includes the
	 * mixed ones: round(double) returns long, round(float) returns int, and nextAfter(float,
	 * double) returns float.
	 */
	double acos(double arg);
	double asin(double arg);
	double atan(double arg);
	double atan2(double y, double x);
	double cbrt(double arg);
	double ceil(double arg);
	double copySign(double magnitude, double sign);
	float copySign(float magnitude, float sign);
	double cos(double arg);
	double cosh(double x);
	double exp(double arg);
	double expm1(double x);
	double floor(double arg);
	int getExponent(double d);
	int getExponent(float f);
	double hypot(double x, double y);
	double IEEEremainder(double f1, double f2);
	double log(double arg);
	double log10(double arg);
	double log1p(double x);
	double max(double arg1, double arg2);
	float max(float arg1, float arg2);
	int max(int arg1, int arg2);
	long max(long arg1, long arg2);
	double min(double arg1, double arg2);
	float min(float arg1, float arg2);
	int min(int arg1, int arg2);
	long min(long arg1, long arg2);
	double nextAfter(double start, double direction);
	float nextAfter(float start, double direction);
	double nextUp(double d);
	float nextUp(float f);
	double rint(double arg);
	long round(double arg);
	int round(float arg);
	double scalb(double d, int scaleFactor);
	float scalb(float f, int scaleFactor);
	double signum(double d);
	float signum(float f);
	double sin(double arg);
	double sinh(double x);
	double tan(double arg);
	double tanh(double x);
	

	
	
}
