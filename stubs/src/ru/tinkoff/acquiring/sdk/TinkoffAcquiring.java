// Stand-in for the Tinkoff acquiring SDK (card payments through the bank; a billing service that can't
// be had here). It takes no payment: every payment it is asked about is unpaid.
package ru.tinkoff.acquiring.sdk;

public final class TinkoffAcquiring {
    /** The status of a payment the bank has not confirmed. */
    public static final String STATUS_NEW = "NEW";

    public final String terminalKey;
    public final String publicKey;

    public TinkoffAcquiring(String terminalKey, String publicKey) {
        this.terminalKey = terminalKey;
        this.publicKey = publicKey;
    }

    /** The payment's status at the bank: always unpaid. */
    public String getPaymentStatus(long paymentId) {
        return STATUS_NEW;
    }
}
