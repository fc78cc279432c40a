/*
 * Pairs a file with the modification time seen at its last sync. hasChanged compares that time to
 * the file's current one, and sync records the current time again. The constructor calls sync, and
 * CompilerDaemon calls it after each compile. equals compares only the wrapped File.
 */
package client;

import java.io.File;

public class FileMetadata {
    
    protected File file;
    
    protected long timestamp;
    
    public FileMetadata(File file) {
        this.file = file;
        sync();
    }
    
    public String getShortFileName() {
        return this.file.getName();
    }
    
    public String getAbsoluteFileName() {
        return this.file.getPath();
    }
    
    public boolean hasChanged() {
        // Any difference counts, including an earlier time; a deleted file reads as changed
        // because lastModified then returns 0.
        return(timestamp != this.file.lastModified());
    }
    
    public void sync() {
        timestamp = this.file.lastModified();
    }
    
    @Override
    public boolean equals(Object fm) {
        return this.file.equals(((FileMetadata) fm).file);
    }
    
    @Override
    public String toString() {
        // A trailing '!' marks a changed file, and a space marks an unchanged one.
        return(getAbsoluteFileName() + (hasChanged() ? '!':' '));
    }
    
}
