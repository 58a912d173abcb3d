// Stand-in for the EMVCo 3-D Secure SDK specification interfaces (com.emvco3ds.sdk.spec, not served by any
// registry): only the members the SDK's customization classes in ru.lorvimex.tds.sdk use.
package com.emvco3ds.sdk.spec;

public interface TextBoxCustomization extends Customization {
    String getBorderColor();

    int getBorderWidth();

    int getCornerRadius();

    void setBorderColor(String borderColor) throws InvalidInputException;

    void setBorderWidth(int borderWidth) throws InvalidInputException;

    void setCornerRadius(int cornerRadius) throws InvalidInputException;
}
