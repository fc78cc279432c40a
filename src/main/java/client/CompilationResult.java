/*
 * An empty class; CompilerDaemon uses it only as the element type of its log list.
 */
package client;

public class CompilationResult {
    
}
