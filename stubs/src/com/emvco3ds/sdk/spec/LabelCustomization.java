// Stand-in for the EMVCo 3-D Secure SDK specification interfaces (com.emvco3ds.sdk.spec, not served by any
// registry): only the members the SDK's customization classes in ru.lorvimex.tds.sdk use.
package com.emvco3ds.sdk.spec;

public interface LabelCustomization extends Customization {
    String getHeadingTextColor();

    String getHeadingTextFontName();

    int getHeadingTextFontSize();

    void setHeadingTextColor(String headingTextColor) throws InvalidInputException;

    void setHeadingTextFontName(String headingTextFontName) throws InvalidInputException;

    void setHeadingTextFontSize(int headingTextFontSize) throws InvalidInputException;
}
