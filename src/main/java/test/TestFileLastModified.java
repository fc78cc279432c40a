/*
 * Prints a temporary file's modification time before and after a two-second pause and a
 * setLastModified call. The file is deleted when the JVM exits.
 */
package test;

import java.io.File;
import java.io.IOException;

public class TestFileLastModified {

	public static void main(String[] args) throws IOException, InterruptedException {

		File f = new File("/tmp/toto");
		f.createNewFile();

		System.out.println("Before ts="+f.lastModified());
		Thread.sleep(2000);
		
		f.setLastModified(System.currentTimeMillis());
		System.out.println("After  ts="+f.lastModified());


		f.deleteOnExit();

	}

}
