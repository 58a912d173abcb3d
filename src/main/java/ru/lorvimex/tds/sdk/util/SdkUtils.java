package ru.lorvimex.tds.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

import ru.lorvimex.tds.sdk.error.ErrorCode;
import ru.lorvimex.tds.sdk.error.ProtocolException;
import ru.lorvimex.tds.sdk.message.Message;
import ru.lorvimex.tds.sdk.message.MessageType;
import ru.lorvimex.tds.sdk.log.LogLevel;
import ru.lorvimex.tds.sdk.log.Logger;
import ru.lorvimex.tds.sdk.validation.Length;
import ru.lorvimex.tds.sdk.validation.Required;
import ru.lorvimex.tds.sdk.validation.ValidationException;

/**
 * Utilities class valid for all ThreeDsSDK.
 */
public class SdkUtils {
    /**
     * Decode sample Bitmap size.
     *
     * @param path      Path
     * @param reqWidth  Required width
     * @param reqHeight Required height
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the dimensions into outWidth and outHeight. It allocates no pixels
        // and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 1000x800 image with a 240x240 request gives halves of 500x400. 500 and 400
        // are both at least 240, so the size becomes 2. Then 250 is at least 240 but 200 is not,
        // so the loop stops. The result is a 500x400 decode.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        // BitmapFactory treats inSampleSize values of 1 or less as full size.
        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // The full decode can still return null if the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Validate CRES Message.
     *
     * @param cresMessage           CRES message
     * @param messageVersion        Message version
     * @param sdkTransId            SDK transaction id
     * @param acsTransId            ACS transaction id
     * @param threeDsServerTransId  3DS server transaction id
     * @param cresCounterAtoS       ACS counter
     * @throws ProtocolException protocol exception
     */
    public static void validateCresMessage(Message cresMessage, String messageVersion, String sdkTransId,
                                            String acsTransId, String threeDsServerTransId, byte cresCounterAtoS)
        throws ProtocolException {

        // The checks run in a fixed order: annotations first, then length limits, then each header
        // field. The first failure determines the error code reported.
        try {
            checkRequiredFields(cresMessage);
        } catch (ValidationException e) {
            throw new ProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing",
                e.fieldName);
        }

        try {
            checkFieldLengths(cresMessage);
        } catch (ValidationException e) {
            throw new ProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in the required format",
                e.fieldName);
        }

        if (cresMessage.messageType == null || cresMessage.messageType.trim().isEmpty()) {
            throw new ProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing",
                "messageType");
        }

        // The message type must match the CRES value exactly. Case and surrounding whitespace are
        // not ignored.
        if (!MessageType.CRES.strValue.equals(cresMessage.messageType)) {
            throw new ProtocolException(ErrorCode.RECEIVED_MESSAGE_INVALID, "Wrong message type",
                cresMessage.messageType);
        }

        if (cresMessage.messageVersion == null || cresMessage.messageVersion.trim().isEmpty()) {
            throw new ProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing",
                "messageVersion");
        }

        // The version comparison is exact and case-sensitive against the version set for this
        // transaction.
        if (!messageVersion.equals(cresMessage.messageVersion)) {
            throw new ProtocolException(ErrorCode.DATA_FORMAT_INVALID,
                "Message version does not match the value set by 3DS server", cresMessage.messageVersion);
        }

        if (cresMessage.sdkTransID == null || cresMessage.sdkTransID.trim().isEmpty()) {
            throw new ProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing",
                "sdkTransId");
        }

        // All three transaction ids are compared exactly. Each mismatch gets its own detail text
        // so the failing id can be told apart.
        if (!sdkTransId.equals(cresMessage.sdkTransID)) {
            throw new ProtocolException(ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED, "Transaction id not valid",
                "Transaction id is not recognized");
        }

        if (cresMessage.acsTransID == null || cresMessage.acsTransID.trim().isEmpty()) {
            throw new ProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing",
                "acsTransId");
        }

        if (!acsTransId.equals(cresMessage.acsTransID)) {
            throw new ProtocolException(ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED, "Transaction id not valid",
                "ACS transaction id is not recognized");
        }

        if (cresMessage.threeDSServerTransID == null || cresMessage.threeDSServerTransID.trim().isEmpty()) {
            throw new ProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing",
                "threeDSServerTransID");
        }

        if (!threeDsServerTransId.equals(cresMessage.threeDSServerTransID)) {
            throw new ProtocolException(ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED, "Transaction id not valid",
                "DS transaction id is not recognized");
        }

        // The counter must be present before parsing. An empty value is reported as missing rather
        // than as badly formatted.
        if (cresMessage.acsCounterAtoS == null || cresMessage.acsCounterAtoS.trim().isEmpty()) {
            throw new ProtocolException(ErrorCode.REQUIRED_DATA_MISSING, "Required message element is missing",
                "acsCounterAtoS");
        }

        try {
            // Byte.parseByte accepts only -128 to 127. A value such as "128", or one with
            // surrounding spaces, throws NumberFormatException and is reported as a format error.
            byte counter = Byte.parseByte(cresMessage.acsCounterAtoS);
            // A well-formed counter that differs from the expected one is reported as a decryption
            // failure, not as a format error.
            if (counter != cresCounterAtoS) {
                throw new ProtocolException(ErrorCode.DATA_DECRYPTION_FAILURE,
                    "Wrong element value. Expected " + cresCounterAtoS + " found " + counter, "cResCounterAtoS");
            }
        } catch (NumberFormatException nfe) {
            throw new ProtocolException(ErrorCode.DATA_FORMAT_INVALID, "Data element not in required format",
                "cResCounterAtoS");
        }
    }

    /**
     * Gets an android system service.
     *
     * @param context The context from which the service should be gotten
     * @param service Which service to get.
     * @return The service needed, or null if it could not be obtained.
     */
    public static <T> T getSystemService(Context context, String service) {
        try {
            // The cast is unchecked and is erased at runtime. A wrong type T fails with
            // ClassCastException at the caller, not inside this try.
            return (T) context.getSystemService(service);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Join the strings into one, separated by commas.
     *
     * @param serviceList Services IDs
     * @return A string with all strings  separated by commas.
     */
    public static String joinWithComma(List<String> serviceList) {
        // Returns null, not an empty string, for a null or empty list.
        if (serviceList == null || serviceList.isEmpty()) {
            return null;
        }
        // Example: ["a","b","c"] gives "a,b,c". No spaces are added, and null elements are written
        // as "null".
        StringBuilder sb = new StringBuilder(serviceList.get(0));

        for (int i = 1; i < serviceList.size(); i++) {
            sb.append(",");
            sb.append(serviceList.get(i));
        }

        return sb.toString();
    }

    /**
     * Checks required fields.
     *
     * @param object required object
     * @throws ValidationException in case if not valid
     */
    public static void checkRequiredFields(Object object) throws ValidationException {
        // Only fields declared on the object's own class are checked; superclass fields are
        // skipped.
        for (Field f : object.getClass().getDeclaredFields()) {
            // Arrays, primitives, and types that a Collection can be assigned to are skipped.
            if (f.getType().isArray() || f.getType().isAssignableFrom(Collection.class) || f.getType().isPrimitive()) {
                continue;
            }

            for (Annotation a : f.getDeclaredAnnotations()) {
                // Required is enforced only on fields whose type a String can be assigned to. An
                // empty string counts as missing.
                if (a instanceof Required && f.getType().isAssignableFrom(String.class)) {
                    try {
                        String value = (String) f.get(object);
                        if (value == null || value.isEmpty()) {
                            throw new ValidationException("Required field is missing", f.getName());
                        }
                    } catch (IllegalArgumentException | IllegalAccessException exception) {/* no catch actions required*/}
                }
            }
        }
    }

    /**
     * Checks field lengths.
     *
     * @param object object for field length check
     * @throws ValidationException in case if not valid
     */
    public static void checkFieldLengths(Object object) throws ValidationException {
        for (Field f : object.getClass().getDeclaredFields()) {
            for (Annotation a : f.getDeclaredAnnotations()) {
                if (a instanceof Length) {
                    int min = ((Length) a).min();
                    int max = ((Length) a).max();
                    if (f.getType().isAssignableFrom(String.class)) {
                        // Fields are made accessible so private annotated fields can be read.
                        f.setAccessible(true);
                        String value = null;
                        try {
                            value = (String) f.get(object);
                        } catch (IllegalArgumentException | IllegalAccessException exception) {
                            Logger.log(LogLevel.ERROR, exception);
                        }
                        // A null value passes the length check; presence is enforced separately by
                        // Required.
                        if (value != null) {
                            int length = value.length();
                            // Both bounds are inclusive. For example, with min 36 and max 36, only
                            // a 36-character value passes.
                            if (min > length || max < length) {
                                throw new ValidationException(
                                    String.format("Field's value length is out of bounds [min: %d, max: %d]", min, max),
                                    f.getName());
                            }
                        }
                    }
                }
            }
        }
    }
}
