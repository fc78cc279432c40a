package extensions;

/**
 * This interface is used for handling mouse events
 * on an Image surface
 *
 * name ::= zone name or "?" if no zone
 * x ::= x coord
 * y ::= y coord
 * button ::= button code
 * event ::= event code (e.g. pressed released clicked...)
 */
public interface MouseControler {

  /**
   * Called once per zone containing the pointer, or once with "?".
   */
  public void mouseEvent(String name, int x, int y, int button, String event);

}
