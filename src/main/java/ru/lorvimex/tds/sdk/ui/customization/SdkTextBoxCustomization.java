/*
 * Stores a text box's border colour, border width and corner radius alongside the inherited text
 * settings. The border colour must pass validateColor before it is stored, while the width and
 * radius are accepted as given.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.TextBoxCustomization;

import java.io.Serializable;

/**
 * Textbox customization class implementation
 */

public class SdkTextBoxCustomization extends SdkTextCustomization implements TextBoxCustomization, Serializable {

    public String borderColor;
    public int borderWidth;
    public int cornerRadius;

    @Override
    public String getBorderColor() {
        // Maps an unset border colour to an empty string, so a merge that tests for emptiness
        // treats it as not provided.
        return borderColor != null ? borderColor : "";
    }

    @Override
    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public int getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void setBorderColor(String borderColor) throws InvalidInputException {
        super.validateColor(borderColor);
        this.borderColor = borderColor;
    }

    @Override
    public void setBorderWidth(int borderWidth) throws InvalidInputException {
        this.borderWidth = borderWidth;
    }

    @Override
    public void setCornerRadius(int cornerRadius) throws InvalidInputException {
        this.cornerRadius = cornerRadius;
    }

}
