// Stand-in for the EMVCo 3-D Secure SDK specification interfaces (com.emvco3ds.sdk.spec, not served by any
// registry): only the members the SDK's customization classes in ru.lorvimex.tds.sdk use.
package com.emvco3ds.sdk.spec;

/**
 * Text customization shared by every part of the challenge screen.
 */
public interface Customization {
    String getTextColor();

    String getTextFontName();

    int getTextFontSize();

    void setTextColor(String textColor) throws InvalidInputException;

    void setTextFontName(String textFontName) throws InvalidInputException;

    void setTextFontSize(int textFontSize) throws InvalidInputException;
}
