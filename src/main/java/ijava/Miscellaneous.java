/*
 * Declares string helpers that take the string as their first argument. It also declares length
 * queries on arrays passed as Object, one of which takes a dimension index.
 */
package ijava;

public interface Miscellaneous {

	boolean equals(String stringA, String stringB);
	
	String toUpperCase(String string);
	String toLowerCase(String string);
	int compare(String stringA, String stringB);
	
	int length(String string);
	String substring(String string, int beginIndex, int endIndex);
	char charAt(String string, int index);
	
	int length(Object array, int dimension);
	int length(Object array);
}
