package baid.gcba.com.loginbaid;

/**
 * Error reported by the SDK to a BAIdCallback, or thrown for a wrong CallbackManager.
 */
public class BAIdException extends RuntimeException {
    public BAIdException(String message) {
        super(message);
    }

    public BAIdException(String message, Throwable cause) {
        super(message, cause);
    }
}
