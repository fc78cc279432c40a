/**
 * Gives default bodies for key, mouse, button and text events. Each one reports on standard error
 * that the matching handler is undefined, then prints the event it received with all of its
 * arguments. None of them returns a value, so an event that reaches them is only logged.
 */
public class ProgramDocumentation {
    
    void keyChanged(char c, String event) {
        System.err.println("[iJava] void keyChanged(char c, String event) is undefined !");
        System.err.println("[iJava] But I've received this event: key=" + c + " event=" + event);
    }
    
    void mouseChanged(String name, int x, int y, int button, String event) {
         System.err.println("[iJava] void mouseChanged(String name, int x, int y, int button, String event) is undefined !");
         System.err.println("[iJava] But I've received this event: name=" + name + " (" + x + "," + y + ") button=" + button + " event=" + event);
    }
    
    void buttonPushed(String buttonLabel) {
        System.err.println("[iJava] void buttonPushed(String buttonLabel) is undefined !");
        System.err.println("[iJava] But I've received this event: " + buttonLabel);
    }
    
    void textEntered(String text) {
        System.err.println("[iJava] void textEntered(String text) is undefined !");
        System.err.println("[iJava] But I've received this event: " + text);
    }
}
