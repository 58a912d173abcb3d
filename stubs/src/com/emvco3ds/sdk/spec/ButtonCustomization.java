// Stand-in for the EMVCo 3-D Secure SDK specification interfaces (com.emvco3ds.sdk.spec, not served by any
// registry): only the members the SDK's customization classes in ru.lorvimex.tds.sdk use.
package com.emvco3ds.sdk.spec;

public interface ButtonCustomization extends Customization {
    String getBackgroundColor();

    int getCornerRadius();

    void setBackgroundColor(String backgroundColor) throws InvalidInputException;

    void setCornerRadius(int cornerRadius) throws InvalidInputException;
}
