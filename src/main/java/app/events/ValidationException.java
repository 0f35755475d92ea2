/*
 * Checked exception that ModelValidator throws when a field breaks a constraint or cannot be read.
 */
package app.events;

public class ValidationException extends Exception {

    public ValidationException(String detailMessage) {
        super(detailMessage);
    }

    public ValidationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
