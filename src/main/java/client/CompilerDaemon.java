/*
 * Polls a set of directories on a background thread about every half second and runs javac on each
 * .java file that is new or whose modification time differs from the recorded one. Per-file state
 * lives in files as FileMetadata entries; filesToRecompile registers unseen files and reports
 * changed ones. After each compile that does not throw, whether it succeeded or failed, the daemon
 * syncs the stored time, so a file is compiled again only after a further edit. start sets alive
 * and spawns the thread; stop clears alive, and the loop ends after its current pass.
 */
package client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompilerDaemon {
    
    
    /**
     * Volatile so that the polling thread sees the false written by stop from another thread.
     */
    private volatile boolean alive = false;
    
    /**
     * Keyed by the file name without its directory, so equal names in two observed directories
     * share one entry.
     */
    protected Map<String,FileMetadata> files = new HashMap<String,FileMetadata>();
    
    protected List<File> directories = new ArrayList<File>();
    
    protected List<CompilationResult> compilationLogs = new ArrayList<CompilationResult>();
    
    
    /**
     * Throws on the first path that is not an existing directory; no daemon is returned then, even
     * though earlier paths were already added.
     */
    public CompilerDaemon(List<File> pathToObserve) {
        
        for(File currentDir: pathToObserve) {
            if(currentDir.exists() && currentDir.isDirectory()) {
                directories.add(currentDir);
            } else {
                throw new RuntimeException("[iJava/CompilerDaemon] " + currentDir + " do not exist or is not a directory !");
            }
        }
    }
    
    /**
     * Unlike the list constructor, this one does not check that /tmp exists.
     */
    public CompilerDaemon() {
        this.directories.add(new File("/tmp"));
    } // new CompilerDaemon(); will observe /tmp when will be started
    
    /**
     * An interruption is printed and only cuts this sleep short; the polling loop carries on.
     */
    private void delay(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
    
    public void start() {
        this.alive = true;
        
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // alive is checked only between passes, so after stop the current sleep and any
                // compilations still finish first.
                while(alive) {
                    
                    // Sleeping before each scan spaces passes at least 500 ms apart and delays the
                    // first scan by the same amount.
                    delay(500);
                    
                    for(File dir: directories) {
                        for(FileMetadata f: filesToRecompile(dir)) {
                            System.out.println(new Date() + "| CHANGED: " + f.getShortFileName());
                            
                            try {
                                if(compile(f)) {
                                    System.out.println("Compilation SUCCEEDED !");
                                } else {
                                    System.out.println("Compilation FAILED ...");
                                }
                                // Reached whether javac passed or failed, so a broken file is not
                                // rebuilt every pass; it waits for its next edit. When compile
                                // throws, this is skipped, so a known changed file keeps its old
                                // time and is tried again on the next pass.
                                f.sync();
                            } catch(IOException ie) {
                                System.err.println("[iJava/Compiler] Error while compiling " + f.file.getName());
                                ie.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        t.start();
    }
    
    public void stop() {
        this.alive = false;
    }
    
    public boolean isRunning() {
        return alive;
    }
    
    protected boolean compile(FileMetadata file) throws IOException {
        
        System.out.println("Trying to compile: " + file.file.getCanonicalPath());
        
        // The array form passes the canonical path as a single argument, so spaces in it are not
        // split; javac is looked up on the PATH and by default writes the class file next to the
        // source.
        Process p = Runtime.getRuntime().exec(new String[] {"javac", file.file.getCanonicalPath()});
        // Closing javac's input tells it that nothing will arrive on it.
        p.getOutputStream().close();
        
        // javac writes its messages on its error stream, which is read to its end while javac
        // runs, so that javac never waits on a full pipe.
        BufferedReader err = new BufferedReader(new InputStreamReader(p.getErrorStream()));
        String line;
        while((line = err.readLine()) != null) {
            System.out.println("Compile ERR: "+ line);
        }
        err.close();
        
        try {
            // Waiting happens only after the error stream has reached its end, which in turn
            // happens once javac closes it.
            p.waitFor();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        
        BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
        // ready reports only data that can be read without blocking, so this prints just the
        // output already buffered after javac exited.
        while(out.ready()) {
            System.out.println("Compile OUT: "+ out.readLine());
        }
        out.close();
        
        // An exit code of 0 means javac succeeded; any other value is reported as a failure.
        return(p.exitValue() == 0);
    }
    
    protected List<FileMetadata> filesToRecompile(File directory) {
        List<FileMetadata> filesChanged = new ArrayList<FileMetadata>();
        
        for(File f: directory.listFiles(new FilterJavaSourceFile())) {
            // A file seen for the first time is stored already synced by the FileMetadata
            // constructor and returned, so every .java file present at the first scan is compiled
            // once.
            if(!files.containsKey(f.getName())) {
                FileMetadata newFile = new FileMetadata(f);
                files.put(f.getName(),newFile);
                filesChanged.add(newFile);
            } else {
                FileMetadata file = files.get(f.getName());
                if(file.hasChanged()) {
                    filesChanged.add(file);
                }
            }
        }
        return filesChanged;
    }
    
    /**
     * The suffix test is case-sensitive, so a name ending in ".JAVA" is ignored.
     */
    protected class FilterJavaSourceFile implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".java");
        }
    }
    
    public static void main(String args[]) {
        List<File> dir = new ArrayList<File>();
        dir.add(new File("/tmp"));
        CompilerDaemon daemon = new CompilerDaemon(dir);
        System.out.print("Launching compiler daemon ... ");
        daemon.start();
        System.out.print("READY !");
        // The daemon runs for 60 seconds before main stops it.
        FileUtils.delay(60000);
        System.out.print("Stoping compiler daemon ... ");
        daemon.stop();
        System.out.print("DONE !");
    }
}
