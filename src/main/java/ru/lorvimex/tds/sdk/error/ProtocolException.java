package ru.lorvimex.tds.sdk.error;

/**
 * A message from the ACS breaks the 3-D Secure protocol.
 */
public class ProtocolException extends Exception {

    public final ErrorCode errorCode;
    public final String detail;

    public ProtocolException(ErrorCode errorCode, String message, String detail) {
        // The message repeats the code and detail, so a log line alone shows both.
        super(message + " (" + errorCode + ": " + detail + ")");
        this.errorCode = errorCode;
        this.detail = detail;
    }
}
