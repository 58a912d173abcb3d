// Stand-in for the EMVCo 3-D Secure SDK specification interfaces (com.emvco3ds.sdk.spec, not served by any
// registry): only the members the SDK's customization classes in ru.lorvimex.tds.sdk use.
package com.emvco3ds.sdk.spec;

/**
 * Thrown when a value given to the SDK is not valid. Unchecked, as the callers neither catch nor declare it.
 */
public class InvalidInputException extends RuntimeException {
    public InvalidInputException(String message) {
        super(message);
    }
}
