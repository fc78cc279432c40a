/*
 * Provides a minimal chained test recorder. describe creates an instance per function name and
 * registers it in a shared static map. it sets the description, expect stores the actual value,
 * and toBe compares and appends a SmallTest snapshot. results later prints every recorded snapshot
 * from every registered instance and counts the failures.
 */
package test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class JasmineTest {
	
	
	public static enum Status { WAITING, SUCCESS, FAILURE};
	/**
	 * Holds only the latest comparison's outcome. Each SmallTest keeps its own copy.
	 */
	public Status status = Status.WAITING;
	public final String function;
	public String description;
	public Object expected;
	public Object actual;
	
	public JasmineTest(String function){
		this.function = function;
	}

	public JasmineTest it(String text){
		this.description = text;
		return this;
	}
	
	public JasmineTest expect(Object actual){
		this.actual = actual;
		return this;
	}
	
	
	/**
	 * Uses expected.equals(actual), so a boxed 5 matches a boxed int 5, but a null expected throws
	 * NullPointerException before anything is recorded.
	 */
	public JasmineTest toBe(Object expected){
		this.expected = expected;
		if(expected.equals(actual)){
			status = Status.SUCCESS;
		}
		else{
			status = Status.FAILURE;
		}
		// The snapshot takes the description set by the last it call. Several expect/toBe pairs
		// after one it therefore share that description.
		this.smallTests.add(new SmallTest(description,expected,actual,status));
		return this;
	}
	
	/**
	 * Declared after toBe but initialised before any constructor body runs, so the list exists
	 * before the first toBe call.
	 */
	public List<SmallTest> smallTests = new ArrayList<SmallTest>();
	
	
	
	
	/**
	 * Inner, not static, so toString can read the enclosing instance's function name.
	 */
	class SmallTest{
		final String description;
		final Object expected;
		final Object actual;
		final Status status;
		
		public SmallTest(String description,Object expected,Object actual,Status status ){
			this.description = description;
			this.expected = expected;
			this.actual = actual;
			this.status = status;
		}
		
		/**
		 * function and description are appended with no separator. Function "add" and description
		 * " should add two integers " give "add should add two integers  : SUCCESS !".
		 */
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append(function);
			sb.append(description);
			sb.append(" : ");
			switch(status){
			case SUCCESS: sb.append("SUCCESS !"); break;
			case FAILURE: 
				sb.append("FAILURE !\n");
				sb.append("\tExpected ").append(expected).append(" but value is ").append(actual);
				break;
			// Only reached for WAITING, which toBe never records, because it always sets SUCCESS
			// or FAILURE first.
			default:
				sb.append(" HAS NOT BEEN EXECUTED :(");
			}
			return sb.toString();
		}
	}
	
	/**
	 * A TreeMap keyed by function name, so results walks the names in sorted order. Calling
	 * describe twice with the same name replaces the earlier instance and its recorded tests.
	 */
	public static Map<String,JasmineTest> allTests =  new TreeMap<String,JasmineTest>();
	public static JasmineTest describe(String f){
		JasmineTest newTest = new JasmineTest(f);
		allTests.put(f,newTest);
		return newTest;
	}
	
	
	/**
	 * Prints this instance's function as a header, then walks all registered tests, not just this
	 * one. Counts every snapshot and the FAILURE ones; with two passing checks the last line reads
	 * "0 tests have failed on 2 tests.".
	 */
	public void results() {
		int nbTests = 0;
		int nbFailures = 0;
		System.out.println("Testing "+function);
		for( String name : allTests.keySet() ){
			JasmineTest test = allTests.get(name);
			for(SmallTest st : test.smallTests ){
				System.out.println(st);
				nbTests ++;
				if( st.status.equals(Status.FAILURE) ){
					++nbFailures;
				}
			}
		}
		System.out.println(nbFailures+" tests have failed on "+nbTests+" tests.");
	}

	
	
}
