/*
 * Checks that SdkUtils refuses a CRes message with the ErrorCode meant for each kind of fault, and
 * that its required-field and length checks name the field that breaks them. Each test goes
 * through a helper that turns the thrown exception into a value (the error code or the field name)
 * and a pass into null. That keeps each case to one assertion.
 */
package ru.lorvimex.tds.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ru.lorvimex.tds.sdk.error.ErrorCode.DATA_DECRYPTION_FAILURE;
import static ru.lorvimex.tds.sdk.error.ErrorCode.DATA_FORMAT_INVALID;
import static ru.lorvimex.tds.sdk.error.ErrorCode.RECEIVED_MESSAGE_INVALID;
import static ru.lorvimex.tds.sdk.error.ErrorCode.REQUIRED_DATA_MISSING;
import static ru.lorvimex.tds.sdk.error.ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED;

import org.junit.Test;

import java.util.UUID;
import java.util.function.Consumer;

import ru.lorvimex.tds.sdk.error.ErrorCode;
import ru.lorvimex.tds.sdk.error.ProtocolException;
import ru.lorvimex.tds.sdk.message.Message;
import ru.lorvimex.tds.sdk.validation.Length;
import ru.lorvimex.tds.sdk.validation.Required;
import ru.lorvimex.tds.sdk.validation.ValidationException;

public class SdkUtilsTest {

    /**
     * Random IDs go into the CRes and are also passed as the expected IDs, so a case passes only
     * while the message carries them unchanged.
     */
    private static final String SDK = UUID.randomUUID().toString();
    private static final String ACS = UUID.randomUUID().toString();
    private static final String DS = UUID.randomUUID().toString();

    /** The code a CRes is refused with after the change, null when it passes. */
    private static ErrorCode refusal(Consumer<Message> change) {
        // The base message passes as built, which the first assertion checks, so each change tests
        // one fault on its own.
        Message cres = new Message();
        cres.messageType = "CRes";
        cres.messageVersion = "2.1.0";
        cres.sdkTransID = SDK;
        cres.acsTransID = ACS;
        cres.threeDSServerTransID = DS;
        cres.acsCounterAtoS = "004";
        change.accept(cres);
        try {
            // The expected version, the three IDs and counter 4 match the fields set above, so the
            // counter "004" is accepted as 4.
            SdkUtils.validateCresMessage(cres, "2.1.0", SDK, ACS, DS, (byte) 4);
            return null;
        } catch (ProtocolException e) {
            return e.errorCode;
        }
    }

    @Test
    public void validateCresMessageRefusesEachFaultWithItsCode() {
        assertNull(refusal(cres -> { }));
        // A blank type counts as missing, the same as a null counter.
        assertEquals(REQUIRED_DATA_MISSING, refusal(cres -> cres.messageType = " "));
        assertEquals(REQUIRED_DATA_MISSING, refusal(cres -> cres.acsCounterAtoS = null));
        assertEquals(RECEIVED_MESSAGE_INVALID, refusal(cres -> cres.messageType = "CReq"));
        // An ID one character short is a format fault, but a well-formed ID that differs, or the
        // ACS ID in the server's place, is not recognized.
        assertEquals(DATA_FORMAT_INVALID, refusal(cres -> cres.acsTransID = ACS.substring(1)));
        assertEquals(DATA_FORMAT_INVALID, refusal(cres -> cres.messageVersion = "2.2.0"));
        // "128" is a format fault, while "5" is a decryption failure because it differs from the
        // expected 4.
        assertEquals(DATA_FORMAT_INVALID, refusal(cres -> cres.acsCounterAtoS = "128"));
        assertEquals(TRANSACTION_ID_NOT_RECOGNIZED, refusal(cres -> cres.sdkTransID = UUID.randomUUID().toString()));
        assertEquals(TRANSACTION_ID_NOT_RECOGNIZED, refusal(cres -> cres.threeDSServerTransID = ACS));
        assertEquals(DATA_DECRYPTION_FAILURE, refusal(cres -> cres.acsCounterAtoS = "5"));
    }

    /**
     * The private field shows the length check reaching non-public fields; note stays null and
     * still passes, since the first assertion expects no failure.
     */
    static class Fields {
        @Required
        public String name = "n";
        @Length(min = 2, max = 4)
        private String code = "ab";
        @Length(min = 2, max = 4)
        public String note;
    }

    /**
     * The required check runs before the length check; either failure gives the field name from
     * the ValidationException.
     */
    private static String failedField(Fields fields) {
        try {
            SdkUtils.checkRequiredFields(fields);
            SdkUtils.checkFieldLengths(fields);
            return null;
        } catch (ValidationException e) {
            return e.fieldName;
        }
    }

    @Test
    public void requiredFieldsAndLengthBoundsAreChecked() {
        Fields fields = new Fields();
        assertNull(failedField(fields));
        // The bounds are inclusive: four characters pass, while five and one fail.
        fields.code = "abcd";
        assertNull(failedField(fields));
        fields.code = "abcde";
        assertEquals("code", failedField(fields));
        fields.code = "a";
        assertEquals("code", failedField(fields));
        // code is put back in range first, so the later failures come only from name, and an empty
        // name fails like a null one.
        fields.code = "abc";
        fields.name = "";
        assertEquals("name", failedField(fields));
        fields.name = null;
        assertEquals("name", failedField(fields));
    }
}
