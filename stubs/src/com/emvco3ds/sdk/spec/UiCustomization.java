// Stand-in for the EMVCo 3-D Secure SDK specification interfaces (com.emvco3ds.sdk.spec, not served by any
// registry): only the members the SDK's customization classes in ru.lorvimex.tds.sdk use.
package com.emvco3ds.sdk.spec;

/**
 * The look of the challenge screen: buttons by type, labels, text boxes and the toolbar.
 */
public interface UiCustomization {
    enum ButtonType { SUBMIT, CONTINUE, NEXT, CANCEL, RESEND }

    ButtonCustomization getButtonCustomization(ButtonType buttonType);

    ButtonCustomization getButtonCustomization(String buttonType) throws InvalidInputException;

    LabelCustomization getLabelCustomization();

    TextBoxCustomization getTextBoxCustomization();

    ToolbarCustomization getToolbarCustomization();

    void setButtonCustomization(ButtonCustomization buttonCustomization, ButtonType buttonType)
        throws InvalidInputException;

    void setButtonCustomization(ButtonCustomization buttonCustomization, String buttonType)
        throws InvalidInputException;

    void setLabelCustomization(LabelCustomization labelCustomization) throws InvalidInputException;

    void setTextBoxCustomization(TextBoxCustomization textBoxCustomization) throws InvalidInputException;

    void setToolbarCustomization(ToolbarCustomization toolbarCustomization) throws InvalidInputException;
}
