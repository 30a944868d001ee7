/*
 * Checked exception that passes only a message to Exception.
 */
package app.billing;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
