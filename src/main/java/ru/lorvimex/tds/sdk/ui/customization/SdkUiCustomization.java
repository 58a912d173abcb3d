/*
 * Gathers toolbar, label, text box and per-type button settings into one object and fills in
 * defaults when it is constructed. The toolbar, label and text box objects are created once, and
 * their setters copy fields from the argument into them. Button settings live in a map keyed by
 * type name, and each button setter merges into the entry for its key instead of storing the
 * caller's object. In every merge, an empty string or a zero number in the argument leaves the
 * current value, so none of these setters can reset a value to empty or zero.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import android.text.TextUtils;

import com.emvco3ds.sdk.spec.ButtonCustomization;
import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.LabelCustomization;
import com.emvco3ds.sdk.spec.TextBoxCustomization;
import com.emvco3ds.sdk.spec.ToolbarCustomization;
import com.emvco3ds.sdk.spec.UiCustomization;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * UI customization class
 */

public class SdkUiCustomization implements UiCustomization, Serializable {

    /**
     * Keys are either ButtonType.name() or the raw string a caller passes. Once the constructor
     * finishes, the map holds entries for the five default types.
     */
    public Map<String, ButtonCustomization> buttonCustomizations;

    /**
     * These references are final and the setters update the objects in place, so any code already
     * holding them sees later merges.
     */
    public final ToolbarCustomization toolbarCustomization;
    public final LabelCustomization labelCustomization;
    public final TextBoxCustomization textBoxCustomization;

    /**
     * Initialize default UI customization values
     */
    public SdkUiCustomization() {
        toolbarCustomization = new SdkToolbarCustomization();
        labelCustomization = new SdkLabelCustomization();
        textBoxCustomization = new SdkTextBoxCustomization();

        // Defaults go through the same validating setters that callers use, so an unreadable
        // colour here would make construction fail with InvalidInputException.
        textBoxCustomization.setTextFontSize(22);
        textBoxCustomization.setTextFontName("");
        textBoxCustomization.setCornerRadius(8);
        textBoxCustomization.setBorderWidth(2);
        textBoxCustomization.setBorderColor("#565A76");

        labelCustomization.setTextColor("#000000");
        labelCustomization.setTextFontSize(14);
        labelCustomization.setTextFontName("");
        labelCustomization.setHeadingTextColor("#000000");
        labelCustomization.setHeadingTextFontSize(22);
        labelCustomization.setHeadingTextFontName("");

        // Builds a fresh object for each type and hands it to setButtonCustomization. That method
        // copies the object's non-empty fields into a new map entry and does not store the object
        // itself.
        for (ButtonType buttonType : new ButtonType[]{ButtonType.SUBMIT, ButtonType.CONTINUE, ButtonType.NEXT, ButtonType.CANCEL, ButtonType.RESEND}) {
            SdkButtonCustomization buttonCustomization = new SdkButtonCustomization();
            // CANCEL gets its own colours, text size 14 and radius 3. The other four types share
            // text colour #FFFFFF, size 16 and radius 8, and differ only in background colour.
            if (buttonType == ButtonType.CANCEL) {
                buttonCustomization.setBackgroundColor("#00000000");
                buttonCustomization.setTextColor("#000000");
                buttonCustomization.setTextFontSize(14);
                buttonCustomization.setTextFontName("");
                buttonCustomization.setCornerRadius(3);
            } else {
                buttonCustomization.setTextColor("#FFFFFF");
                buttonCustomization.setTextFontSize(16);
                buttonCustomization.setTextFontName("");
                buttonCustomization.setCornerRadius(8);

                if (buttonType == ButtonType.RESEND || buttonType == ButtonType.NEXT) {
                    buttonCustomization.setBackgroundColor("#7F7F7F");
                    buttonCustomization.setBackgroundColor("#007987");
                } else if (buttonType == ButtonType.CONTINUE || buttonType == ButtonType.SUBMIT) {
                    buttonCustomization.setBackgroundColor("#4684C2");
                    buttonCustomization.setBackgroundColor("#EF8200");
                }
            }
            setButtonCustomization(buttonCustomization, buttonType);
        }
    }

    @Override
    public ButtonCustomization getButtonCustomization(ButtonType buttonType) {
        // Delegates using the enum's name, so asking for ButtonType.SUBMIT reads the entry stored
        // under "SUBMIT". A null type returns null.
        return buttonType != null ? this.getButtonCustomization(buttonType.name()) : null;
    }

    @Override
    public ButtonCustomization getButtonCustomization(String buttonType) throws InvalidInputException {
        // The lookup is exact and case-sensitive, so "submit" does not find the "SUBMIT" entry,
        // and any unknown key returns null.
        return this.buttonCustomizations != null ? this.buttonCustomizations.get(buttonType) : null;
    }

    @Override
    public LabelCustomization getLabelCustomization() {
        return labelCustomization;
    }

    @Override
    public TextBoxCustomization getTextBoxCustomization() {
        return textBoxCustomization;
    }

    @Override
    public ToolbarCustomization getToolbarCustomization() {
        return toolbarCustomization;
    }

    @Override
    public void setButtonCustomization(ButtonCustomization buttonCustomization, ButtonType buttonType) throws InvalidInputException {
        // A null type or a null customization is ignored without raising an error.
        if (buttonType != null && buttonCustomization != null) {
            this.setButtonCustomization(buttonCustomization, buttonType.name());
        }
    }

    @Override
    public void setButtonCustomization(ButtonCustomization buttonCustomization, String buttonType) throws InvalidInputException {
        if (buttonType != null && buttonCustomization != null) {
            if (buttonCustomizations == null) {
                buttonCustomizations = new HashMap<>();
            }

            ButtonCustomization existButton;
            // When a key is seen for the first time, a fresh SdkButtonCustomization is put into
            // the map before the merge. The caller's object is therefore never kept, and later
            // changes to it have no effect here.
            if (buttonCustomizations.containsKey(buttonType)) {
                existButton = buttonCustomizations.get(buttonType);
            } else {
                existButton = new SdkButtonCustomization();
                buttonCustomizations.put(buttonType, existButton);
            }

            // Covers a key that is present in the map but has a null value, which containsKey
            // still reports as present.
            if (existButton != null) {
                // Each field is copied only when the argument sets it, and empty or null strings
                // and zero numbers leave the existing value. For example, merging text colour
                // #112233 with radius 0 into the default SUBMIT entry changes the text colour and
                // keeps radius 8. Negative numbers are not filtered out, so they are copied.
                if (!TextUtils.isEmpty(buttonCustomization.getTextColor())) {
                    existButton.setTextColor(buttonCustomization.getTextColor());
                }
                if (!TextUtils.isEmpty(buttonCustomization.getTextFontName())) {
                    existButton.setTextFontName(buttonCustomization.getTextFontName());
                }
                if (buttonCustomization.getTextFontSize() != 0) {
                    existButton.setTextFontSize(buttonCustomization.getTextFontSize());
                }
                // SdkButtonCustomization reports an unset background as an empty string, so this
                // check skips it. A background that is set is validated again by the target's
                // setter.
                if (!TextUtils.isEmpty(buttonCustomization.getBackgroundColor())) {
                    existButton.setBackgroundColor(buttonCustomization.getBackgroundColor());
                }
                if (buttonCustomization.getCornerRadius() != 0) {
                    existButton.setCornerRadius(buttonCustomization.getCornerRadius());
                }
            }
        }
    }

    @Override
    public void setLabelCustomization(LabelCustomization labelCustomization) throws InvalidInputException {
        // Merges into the existing label object, field by field, using the same rule as for
        // buttons. For example, an argument whose sizes are 0 keeps the default heading size 22
        // and body size 14.
        if (labelCustomization != null) {
            if (!TextUtils.isEmpty(labelCustomization.getHeadingTextColor())) {
                this.labelCustomization.setHeadingTextColor(labelCustomization.getHeadingTextColor());
            }
            if (!TextUtils.isEmpty(labelCustomization.getHeadingTextFontName())) {
                this.labelCustomization.setHeadingTextFontName(labelCustomization.getHeadingTextFontName());
            }
            if (labelCustomization.getHeadingTextFontSize() != 0) {
                this.labelCustomization.setHeadingTextFontSize(labelCustomization.getHeadingTextFontSize());
            }
            // If this colour is rejected, the heading fields merged above stay changed and the
            // text fields below are not applied.
            if (!TextUtils.isEmpty(labelCustomization.getTextColor())) {
                this.labelCustomization.setTextColor(labelCustomization.getTextColor());
            }
            if (!TextUtils.isEmpty(labelCustomization.getTextFontName())) {
                this.labelCustomization.setTextFontName(labelCustomization.getTextFontName());
            }
            if (labelCustomization.getTextFontSize() != 0) {
                this.labelCustomization.setTextFontSize(labelCustomization.getTextFontSize());
            }
        }
    }

    @Override
    public void setTextBoxCustomization(TextBoxCustomization textBoxCustomization) throws InvalidInputException {
        // Uses the same merge rule for the text box: an empty border colour and a zero width,
        // radius or text size all keep the current values.
        if (textBoxCustomization != null) {
            if (!TextUtils.isEmpty(textBoxCustomization.getBorderColor())) {
                this.textBoxCustomization.setBorderColor(textBoxCustomization.getBorderColor());
            }
            if (textBoxCustomization.getBorderWidth() != 0) {
                this.textBoxCustomization.setBorderWidth(textBoxCustomization.getBorderWidth());
            }
            if (textBoxCustomization.getCornerRadius() != 0) {
                this.textBoxCustomization.setCornerRadius(textBoxCustomization.getCornerRadius());
            }
            if (!TextUtils.isEmpty(textBoxCustomization.getTextColor())) {
                this.textBoxCustomization.setTextColor(textBoxCustomization.getTextColor());
            }
            if (!TextUtils.isEmpty(textBoxCustomization.getTextFontName())) {
                this.textBoxCustomization.setTextFontName(textBoxCustomization.getTextFontName());
            }
            if (textBoxCustomization.getTextFontSize() != 0) {
                this.textBoxCustomization.setTextFontSize(textBoxCustomization.getTextFontSize());
            }
        }
    }

    @Override
    public void setToolbarCustomization(ToolbarCustomization toolbarCustomization) throws InvalidInputException {
        // The constructor gives the toolbar no defaults, so until a merge sets them its colour and
        // texts read as null and its text size as 0.
        if (toolbarCustomization != null) {
            if (!TextUtils.isEmpty(toolbarCustomization.getBackgroundColor())) {
                this.toolbarCustomization.setBackgroundColor(toolbarCustomization.getBackgroundColor());
            }
            if (!TextUtils.isEmpty(toolbarCustomization.getButtonText())) {
                this.toolbarCustomization.setButtonText(toolbarCustomization.getButtonText());
            }
            if (!TextUtils.isEmpty(toolbarCustomization.getHeaderText())) {
                this.toolbarCustomization.setHeaderText(toolbarCustomization.getHeaderText());
            }
            if (!TextUtils.isEmpty(toolbarCustomization.getTextColor())) {
                this.toolbarCustomization.setTextColor(toolbarCustomization.getTextColor());
            }
            if (!TextUtils.isEmpty(toolbarCustomization.getTextFontName())) {
                this.toolbarCustomization.setTextFontName(toolbarCustomization.getTextFontName());
            }
            if (toolbarCustomization.getTextFontSize() != 0) {
                this.toolbarCustomization.setTextFontSize(toolbarCustomization.getTextFontSize());
            }
        }
    }

}
