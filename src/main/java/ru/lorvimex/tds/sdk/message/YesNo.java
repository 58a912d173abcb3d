package ru.lorvimex.tds.sdk.message;

/**
 * A yes/no flag of a message, with the value the JSON carries.
 */
public enum YesNo {
    YES("Y"),
    NO("N");

    /**
     * Write and compare this value, not the enum name: the JSON holds "Y" or "N".
     */
    public final String strValue;

    YesNo(String strValue) {
        this.strValue = strValue;
    }
}
