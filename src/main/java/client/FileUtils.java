/*
 * Static helpers for sleeping, creating and deleting files and directories, appending text, and
 * moving a file's modification time forward. createHelloWorld chains createEmptyFile and append to
 * write a small source file. touchFile surrounds setLastModified with delays so that the new time
 * can be seen differing from the old one.
 */
package client;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileUtils {
    
    public static void delay(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException ex) {
            // An interruption is logged at SEVERE and ends the sleep early; it is not rethrown.
            Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public static boolean deleteFile(String filename) {
        File f = new File(filename);
        // Returns false instead of throwing when the file is missing or cannot be removed.
        return(f.delete());
    }
    
    public static File createDirectory(String absoluteDirectoryName) {
        File newDirectory = new File(absoluteDirectoryName);
        // The mkdir result is ignored; the parent directory must already exist, and the File is
        // returned whether or not anything was created.
        newDirectory.mkdir();
        return newDirectory;
    }
    
    public static boolean deleteDirectory(String absoluteDirectoryName) {
        File directory = new File(absoluteDirectoryName);
        
        // Only entries directly inside are deleted; File.delete fails on a non-empty subdirectory,
        // and then the directory itself cannot be removed either, yet true is returned.
        for(File f: directory.listFiles()) {
            f.delete();
        }
        
        directory.delete();
        return true;
    }
    
    public static File createEmptyFile(String absoluteFileName) {
        File file = new File(absoluteFileName);
        // An existing file makes this throw, so createHelloWorld never overwrites an earlier
        // HelloWorld.java.
        if(!file.exists()) {
            try {
                file.createNewFile();
                file.setWritable(true);
                return file;
            } catch(IOException ioe) {
                throw new RuntimeException("FileUtils.createEmptyFile fails with " + absoluteFileName);
            }
        } else {
            throw new RuntimeException("FileUtils.createEmptyFile " + absoluteFileName + " already exists !");
        }
    }
    
    public static File createHelloWorld(String path) {
        File sourcefile = FileUtils.createEmptyFile(path + File.separator + "HelloWorld.java");
        StringBuilder sourcecode = new StringBuilder();
        // The generated class prints "Hello World !" when run; the whole source goes into the new
        // empty file in one append.
        sourcecode.append("class HelloWorld {\n  public static void main(String[] arg) {\n");
        sourcecode.append("    System.out.println(\"Hello World !\");\n  }\n}");
        FileUtils.append(sourcefile, sourcecode.toString());
        return sourcefile;
    }
    
    public static void touchFile(File file) {
        long before = file.lastModified();
        System.out.println(">>> " + file.getAbsoluteFile() + " last mofified = " + before);
        
        // The 10 ms pause makes the current time differ from a modification time set in the same
        // millisecond.
        FileUtils.delay(10);
        file.setLastModified(System.currentTimeMillis());
        FileUtils.delay(1000);
        System.out.println(">>> " + file.getAbsoluteFile() + " after touch   = " + file.lastModified());
        // This check runs only when the JVM is started with assertions enabled.
        assert(before != file.lastModified());
    }
    
    public static void append(File f, String line) {
        BufferedWriter out = null;
        try {
            // The true flag opens the file in append mode and creates it if absent; the text is
            // written exactly as given, with no newline added.
            out = new BufferedWriter(new FileWriter(f,true));
            out.write(line);
        } catch (IOException ex) {
            throw new RuntimeException("FileUtils.append Unable to append " + line + " to " + f);
        } finally {
            try {
                // the writer is null when the file could not be opened
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(FileUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
