/*
 * Error categories as plain constants with no fields or behaviour.
 */
package app.billing;

public enum ErrorType {
    INTERNAL_ERROR,
    SDK_ERROR,
    SERVER_ERROR,
    INTEGRATION_ERROR,
    NETWORK_ERROR
}
