package ru.lorvimex.tds.sdk.error;

/**
 * Why a message from the ACS was refused.
 */
public enum ErrorCode {
    REQUIRED_DATA_MISSING,
    DATA_FORMAT_INVALID,
    RECEIVED_MESSAGE_INVALID,
    TRANSACTION_ID_NOT_RECOGNIZED,
    DATA_DECRYPTION_FAILURE
}
