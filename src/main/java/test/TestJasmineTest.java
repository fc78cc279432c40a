/*
 * Runs one sample spec. describe("add") records two checks of add, then results prints them. The
 * header names this instance, "toto", not "add".
 */
package test;

public class TestJasmineTest extends JasmineTest {
	
	public TestJasmineTest(String description) {
		super(description);
	}

	public void testA(){
		describe("add")
		.it(" should add two integers ")
			.expect(add(2,3)).toBe(5)
			.expect(add(2,2)).toBe(4)
		;
	}
	
	
	int add(int op1,int op2){
		return op1+op2;
	}
	
	public static void main(String[] args) {
		// The name passed here becomes function, printed as the results header. The recorded
		// checks live in the separate "add" instance.
		TestJasmineTest t = new TestJasmineTest("toto");
		t.testA();
		t.results();
	}

}
