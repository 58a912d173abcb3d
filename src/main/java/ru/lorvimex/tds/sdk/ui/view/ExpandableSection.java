/*
 * A vertical layout with a borderless button above a text view that starts hidden. Each click on
 * the button switches the text between visible and gone. The two setters fill in the button label
 * and the hidden text.
 */
package ru.lorvimex.tds.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button that shows and hides the text below it; the text starts hidden.
 */
public class ExpandableSection extends LinearLayout {

    private final Button button;
    private final TextView expandableText;

    public ExpandableSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The borderless style attribute drops the raised button background.
        button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setAllCaps(false);
        expandableText = new TextView(context);
        // GONE rather than INVISIBLE, so the hidden text takes up no space.
        expandableText.setVisibility(GONE);
        button.setOnClickListener(view ->
            expandableText.setVisibility(expandableText.getVisibility() == VISIBLE ? GONE : VISIBLE));
        addView(button);
        addView(expandableText);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void setExpandableText(String text) {
        expandableText.setText(text);
    }
}
