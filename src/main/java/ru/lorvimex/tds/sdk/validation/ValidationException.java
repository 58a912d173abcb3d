package ru.lorvimex.tds.sdk.validation;

/**
 * A field breaks its {@link Required} or {@link Length} rule.
 */
public class ValidationException extends Exception {

    /**
     * Name of the failing field, also added to the message after a colon.
     */
    public final String fieldName;

    public ValidationException(String message, String fieldName) {
        super(message + ": " + fieldName);
        this.fieldName = fieldName;
    }
}
