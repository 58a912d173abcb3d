package ru.lorvimex.tds.sdk.message;

/**
 * Message types of the challenge flow, with the value the JSON carries.
 */
public enum MessageType {
    CREQ("CReq"),
    CRES("CRes");

    /**
     * The exact messageType text of the JSON, case included.
     */
    public final String strValue;

    MessageType(String strValue) {
        this.strValue = strValue;
    }
}
