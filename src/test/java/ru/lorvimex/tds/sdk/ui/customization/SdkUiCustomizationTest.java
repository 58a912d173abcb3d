/*
 * Checks SdkUiCustomization: invalid colours throw InvalidInputException and keep the stored
 * value, and setButtonCustomization merges the given fields into a separate stored object per
 * button type, with defaults filled in for the SUBMIT and RESEND types.
 */
package ru.lorvimex.tds.sdk.ui.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.emvco3ds.sdk.spec.InvalidInputException;
import com.emvco3ds.sdk.spec.UiCustomization.ButtonType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkUiCustomizationTest {

    @Test
    public void badColourIsRefusedAndTheOldValueKept() {
        SdkUiCustomization ui = new SdkUiCustomization();
        SdkLabelCustomization label = (SdkLabelCustomization) ui.getLabelCustomization();
        assertThrows(InvalidInputException.class, () -> label.setHeadingTextColor("#12345"));
        // "#12345" has five hex digits; the heading keeps its "#000000" default.
        assertEquals("#000000", label.getHeadingTextColor());

        SdkButtonCustomization bad = new SdkButtonCustomization();
        bad.textColor = "#111111";
        bad.backgroundColor = "#GG0000";
        assertThrows(InvalidInputException.class, () -> ui.setButtonCustomization(bad, ButtonType.SUBMIT));
        SdkButtonCustomization submit = (SdkButtonCustomization) ui.getButtonCustomization(ButtonType.SUBMIT);
        // After the throw, the background keeps "#EF8200" while the text colour reads "#111111"
        // from the refused object.
        assertEquals("#EF8200", submit.getBackgroundColor());
        assertEquals("#111111", submit.getTextColor());
    }

    @Test
    public void buttonCustomizationsMergeIntoTheStoredOne() {
        SdkUiCustomization ui = new SdkUiCustomization();
        SdkButtonCustomization change = new SdkButtonCustomization();
        change.setBackgroundColor("#123456");
        change.setTextFontSize(20);
        ui.setButtonCustomization(change, ButtonType.RESEND);

        // Looking up by the string "RESEND" finds what was stored under ButtonType.RESEND.
        SdkButtonCustomization resend = (SdkButtonCustomization) ui.getButtonCustomization("RESEND");
        // The stored object is a copy, not the one passed in.
        assertNotSame(change, resend);
        assertEquals("#123456", resend.getBackgroundColor());
        assertEquals(20, resend.getTextFontSize());
        // Fields left unset keep the RESEND defaults: white text and a corner radius of 8.
        assertEquals("#FFFFFF", resend.getTextColor());
        assertEquals(8, resend.getCornerRadius());

        ui.setButtonCustomization(change, "OTHER");
        SdkButtonCustomization other = (SdkButtonCustomization) ui.getButtonCustomization("OTHER");
        assertEquals("#123456", other.getBackgroundColor());
        // A type with no defaults keeps only the merged fields: null text colour and radius 0.
        assertNull(other.getTextColor());
        assertEquals(0, other.getCornerRadius());
    }
}
