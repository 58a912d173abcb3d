package ru.lorvimex.tds.sdk.challenge;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.emvco3ds.sdk.spec.ToolbarCustomization;

import ru.lorvimex.tds.sdk.R;
import ru.lorvimex.tds.sdk.ui.customization.SdkTextCustomization;
import ru.lorvimex.tds.sdk.ui.customization.SdkUiCustomization;

/**
 * Base of the SDK's screens: takes the UI customization from the intent extra "uiCustomization" (null leaves
 * the layout's look) and applies it to the toolbar and to texts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null when the screen was started without the extra. Each method here checks for that first.
     */
    protected SdkUiCustomization uiCustomization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the extra holds some other Serializable type.
        uiCustomization = (SdkUiCustomization) getIntent().getSerializableExtra("uiCustomization");
    }

    /**
     * Applies the toolbar customization (header text, background and text colour) to the toolbar in the layout.
     */
    protected void setupToolbar() {
        if (uiCustomization == null) {
            return;
        }
        // Once uiCustomization is set, a toolbar customization is needed here; a null one throws
        // below.
        ToolbarCustomization customization = uiCustomization.getToolbarCustomization();
        // The layout must contain R.id.toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (customization.getHeaderText() != null) {
            setTitle(customization.getHeaderText());
        }
        if (customization.getBackgroundColor() != null) {
            // parseColor takes "#RRGGBB", "#AARRGGBB" or a named colour. Anything else throws
            // IllegalArgumentException out of this method.
            toolbar.setBackgroundColor(Color.parseColor(customization.getBackgroundColor()));
        }
        if (customization.getTextColor() != null) {
            toolbar.setTitleTextColor(Color.parseColor(customization.getTextColor()));
        }
    }

    /**
     * Sets the text colour, font and size (in sp) that the customization holds; a blank font name and a size
     * of 1 or less count as unset, as in {@link SdkTextCustomization#isTextCustomizationEmpty()}.
     */
    protected void applyTextCustomization(TextView view, SdkTextCustomization customization) {
        if (customization == null || customization.isTextCustomizationEmpty()) {
            return;
        }
        if (customization.getTextColor() != null) {
            // The same parseColor rules apply to text colours.
            view.setTextColor(Color.parseColor(customization.getTextColor()));
        }
        if (customization.getTextFontName() != null && !customization.getTextFontName().trim().isEmpty()) {
            // Typeface.create falls back to the default family for a name it does not know.
            view.setTypeface(Typeface.create(customization.getTextFontName(), Typeface.NORMAL));
        }
        if (customization.getTextFontSize() > 1) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, customization.getTextFontSize());
        }
    }
}
