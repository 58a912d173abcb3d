// Stand-in for the Tinkoff acquiring SDK (card payments through the bank; a billing service that can't
// be had here). It takes no payment: every payment it is asked about is unpaid, unless a test marks it paid.
package ru.tinkoff.acquiring.sdk;

import java.util.HashSet;
import java.util.Set;

public final class TinkoffAcquiring {
    /** The status of a payment the bank has not confirmed. */
    public static final String STATUS_NEW = "NEW";
    /** The status of a payment the bank took. */
    public static final String STATUS_CONFIRMED = "CONFIRMED";

    private static final Set<Long> PAID = new HashSet<>();

    public final String terminalKey;
    public final String publicKey;

    public TinkoffAcquiring(String terminalKey, String publicKey) {
        this.terminalKey = terminalKey;
        this.publicKey = publicKey;
    }

    /** The payment's status at the bank: unpaid, unless a test marked it paid. */
    public String getPaymentStatus(long paymentId) {
        synchronized (PAID) {
            return PAID.contains(paymentId) ? STATUS_CONFIRMED : STATUS_NEW;
        }
    }

    /** For tests only: the bank takes this payment. */
    public static void markPaidForTest(long paymentId) {
        synchronized (PAID) {
            PAID.add(paymentId);
        }
    }

    /** For tests only: the bank forgets the payments marked paid. */
    public static void clearPaidForTest() {
        synchronized (PAID) {
            PAID.clear();
        }
    }
}
