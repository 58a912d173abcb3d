package ru.lorvimex.tds.sdk.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Bounds, both inclusive, of a String field's length (checked by SdkUtils.checkFieldLengths).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Length {
    /**
     * Both bounds are inclusive; a fixed length of 36 sets min and max to 36.
     */
    int min();

    int max();
}
