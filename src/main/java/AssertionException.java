/**
 * An unchecked exception that only passes its message on to RuntimeException.
 */
public class AssertionException extends RuntimeException {
    
    public AssertionException(String message) {
        super(message);
    }
}
