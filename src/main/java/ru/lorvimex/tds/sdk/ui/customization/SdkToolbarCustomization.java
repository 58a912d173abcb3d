/*
 * Adds a background colour, header text and button text to the inherited text settings. Only the
 * background colour is validated, and the two texts are stored exactly as given.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.ToolbarCustomization;

import java.io.Serializable;

/**
 * Toolbar customization class
 */

public class SdkToolbarCustomization extends SdkTextCustomization implements ToolbarCustomization, Serializable {

    public String backgroundColor;
    public String headerText;
    public String buttonText;

    @Override
    public String getBackgroundColor() {
        // Unlike the button and text box colour getters, this returns null rather than an empty
        // string when the colour is unset.
        return backgroundColor;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    @Override
    public String getHeaderText() {
        return headerText;
    }

    @Override
    public void setBackgroundColor(String backgroundColor) throws InvalidInputException {
        super.validateColor(backgroundColor);
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setButtonText(String buttonText) throws InvalidInputException {
        this.buttonText = buttonText;
    }

    @Override
    public void setHeaderText(String headerText) throws InvalidInputException {
        this.headerText = headerText;
    }
}
