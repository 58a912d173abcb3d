/*
 * Holds a text colour, font name and font size, and supplies the colour check that its subclasses
 * reuse. Each colour setter calls validateColor before it assigns, so a rejected string leaves the
 * previous value in place.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import android.graphics.Color;

import com.emvco3ds.sdk.spec.Customization;
import com.emvco3ds.sdk.spec.InvalidInputException;

import java.io.Serializable;

/**
 * Text customization class
 */

public class SdkTextCustomization implements Customization, Serializable {

    public String textColor;
    public String textFontName;
    public int textFontSize;

    /**
     * Check color on valid format
     *
     * @param color color string
     * @throws InvalidInputException if the format is invalid
     */
    public void validateColor(String color) throws InvalidInputException {
        try {
            // The parsed result is thrown away, because the call only rejects strings that
            // Color.parseColor cannot read. Any exception it raises is rethrown as
            // InvalidInputException, with the rejected string in the message.
            Color.parseColor(color);
        } catch (Exception e) {
            throw new InvalidInputException("Invalid color format: " + color);
        }
    }

    @Override
    public String getTextColor() {
        return textColor;
    }

    @Override
    public String getTextFontName() {
        return textFontName;
    }

    @Override
    public int getTextFontSize() {
        return textFontSize;
    }

    public boolean isTextCustomizationEmpty() {
        // Reports empty when the font name is null or blank, the colour is unset and the size is 1
        // or less, so a size of 1 counts as unset.
        return ((textFontName == null) || textFontName.trim().isEmpty()) && textColor == null && textFontSize <= 1;
    }

    @Override
    public void setTextColor(String textColor) throws InvalidInputException {
        validateColor(textColor);
        this.textColor = textColor;
    }

    @Override
    public void setTextFontName(String textFontName) throws InvalidInputException {
        this.textFontName = textFontName;
    }

    @Override
    public void setTextFontSize(int textFontSize) throws InvalidInputException {
        this.textFontSize = textFontSize;
    }

}
