/**
 * A checked exception that keeps its message in its own field and returns it from getMessage.
 */
public class MessageException extends Exception {
    String message;
    
    public MessageException(final String message) {
        super(message);
        this.message = message;
    }
    
    public String getMessage() {
        return this.message;
    }
}
