/*
 * Holds a button's background colour and corner radius on top of the inherited text settings. The
 * colour setter checks its value with validateColor before storing it, but the radius is stored as
 * given.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import com.emvco3ds.sdk.spec.ButtonCustomization;
import com.emvco3ds.sdk.spec.InvalidInputException;

import java.io.Serializable;

/**
 * Button customization class implementation
 */

public class SdkButtonCustomization extends SdkTextCustomization implements ButtonCustomization, Serializable {

    public String backgroundColor;
    public int cornerRadius;

    @Override
    public String getBackgroundColor() {
        // Returns an empty string instead of null, so an emptiness check treats an unset
        // background as not provided.
        return backgroundColor != null ? backgroundColor : "";
    }

    @Override
    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean isEmpty() {
        return backgroundColor == null && cornerRadius <= 0;
    }

    @Override
    public void setBackgroundColor(final String backgroundColor) throws InvalidInputException {
        super.validateColor(backgroundColor);
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setCornerRadius(final int cornerRadius) throws InvalidInputException {
        this.cornerRadius = cornerRadius;
    }

}
