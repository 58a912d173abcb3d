/*
 * Adds a heading text colour, font name and size to the inherited body text settings. Only the
 * heading colour is checked, through the inherited validateColor, before it is stored. The heading
 * font name and size are kept exactly as given, including null or negative values.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.LabelCustomization;

import java.io.Serializable;

/**
 * Label customization class
 */

public class SdkLabelCustomization extends SdkTextCustomization implements LabelCustomization, Serializable {

    public String headingTextColor;
    public String headingTextFontName;
    public int headingTextFontSize;

    @Override
    public String getHeadingTextColor() {
        return headingTextColor;
    }

    @Override
    public String getHeadingTextFontName() {
        return headingTextFontName;
    }

    @Override
    public int getHeadingTextFontSize() {
        return headingTextFontSize;
    }

    public boolean isHeadingTextCustomizationEmpty() {
        // Reports empty when the heading font name is null or blank, the heading colour is unset
        // and the size is 1 or less, so a size of exactly 1 still counts as unset.
        return ((headingTextFontName == null) || headingTextFontName.trim().isEmpty()) && headingTextColor == null && headingTextFontSize <= 1;
    }

    @Override
    public void setHeadingTextColor(String headingTextColor) throws InvalidInputException {
        super.validateColor(headingTextColor);
        this.headingTextColor = headingTextColor;
    }

    @Override
    public void setHeadingTextFontName(String headingTextFontName) throws InvalidInputException {
        this.headingTextFontName = headingTextFontName;
    }

    @Override
    public void setHeadingTextFontSize(int headingTextFontSize) throws InvalidInputException {
        this.headingTextFontSize = headingTextFontSize;
    }
}
