package extensions;

/**
 * Declares no fields or methods, so it holds no binary data.
 */
public class Binary {
    
}
