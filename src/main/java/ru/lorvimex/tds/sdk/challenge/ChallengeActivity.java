/*
 * Builds an authentication challenge screen from string extras in the launching intent: a header,
 * body text, an indicator icon, submit and resend buttons, two expandable sections and two logos.
 * Each optional element is shown only when its extra is present, and hidden otherwise. When a UI
 * customization is available, heading, text and button styles are applied before the labels are
 * set. The views are kept in public fields for subclasses. The logo bitmaps decoded from file
 * paths are recycled in onDestroy.
 */
package ru.lorvimex.tds.sdk.challenge;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.emvco3ds.sdk.spec.UiCustomization;

import ru.lorvimex.tds.sdk.R;
import ru.lorvimex.tds.sdk.message.YesNo;
import ru.lorvimex.tds.sdk.log.LogLevel;
import ru.lorvimex.tds.sdk.log.Logger;
import ru.lorvimex.tds.sdk.ui.customization.SdkButtonCustomization;
import ru.lorvimex.tds.sdk.ui.customization.SdkLabelCustomization;
import ru.lorvimex.tds.sdk.ui.customization.SdkUiCustomization;
import ru.lorvimex.tds.sdk.ui.view.ExpandableSection;
import ru.lorvimex.tds.sdk.util.SdkUtils;

/**
 * Base class for challenge screen.
 */
public abstract class ChallengeActivity extends BaseActivity {

    /**
     * Set in onCreate from the layout, so it is null until onCreate has run.
     */
    public Button submitButton;
    public ExpandableSection whyInformationSection;
    public ExpandableSection expandInformationSection;
    /**
     * Holds a bitmap decoded in onCreate, which onDestroy recycles.
     */
    public ImageView bankLogo;
    public ImageView paymentSystemLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below, or they would find no views.
        setContentView(R.layout.challenge_native_activity);

        setSupportActionBar(findViewById(R.id.toolbar));
        setupToolbar();
        Intent intent = getIntent();

        String challengeInfoHeader = intent.getStringExtra("challengeInfoHeader");
        TextView challengeInfoHeaderView = findViewById(R.id.challengeInfoHeader);
        challengeInfoHeaderView.setText(challengeInfoHeader);
        String challengeInfoText = intent.getStringExtra("challengeInfoText");
        TextView challengeInfoTextView = findViewById(R.id.challengeInfoText);
        challengeInfoTextView.setText(challengeInfoText);
        String challengeInfoTextIndicator = intent
            .getStringExtra("challengeInfoTextIndicator");
        ImageView challengeInfoTextIndicatorView = findViewById(R.id.challengeInfoTextIndicator);
        // The check ignores case, so both "Y" and "y" show the indicator. Any other value, or a
        // missing extra, hides it.
        challengeInfoTextIndicatorView.setVisibility("Y".equalsIgnoreCase(challengeInfoTextIndicator) ? View.VISIBLE : View.GONE);

        if (uiCustomization != null) {
            // The cast assumes the SDK's own customization classes; any other implementation would
            // throw ClassCastException here.
            SdkLabelCustomization labelCustomization = (SdkLabelCustomization) uiCustomization.getLabelCustomization();
            if (challengeInfoHeaderView.getText() != null && labelCustomization != null
                    && !labelCustomization.isHeadingTextCustomizationEmpty()) {
                ColorStateList textColor = null;
                if (labelCustomization.getHeadingTextColor() != null) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for text it cannot parse.
                    textColor = ColorStateList.valueOf(Color.parseColor(labelCustomization.getHeadingTextColor()));
                }

                String typeFace = null;
                if (labelCustomization.getHeadingTextFontName() != null) {
                    typeFace = labelCustomization.getHeadingTextFontName();
                }

                // A font size of 1 or less gives the span no size (-1), so the header keeps its
                // layout size.
                int textSize = -1;
                if (labelCustomization.getHeadingTextFontSize() > 1) {
                    // Converts scaled points to pixels and truncates the result, e.g. a size of 18
                    // with scaledDensity 2.0 gives 36 px.
                    textSize = (int) (labelCustomization.getHeadingTextFontSize() * getResources().getDisplayMetrics().scaledDensity);
                }

                CharSequence text = challengeInfoHeaderView.getText();
                Spannable styleSpan = new SpannableString(text);
                // The span always forces bold and covers the whole header, from 0 to its length.
                // INCLUSIVE_INCLUSIVE also styles text inserted at either end.
                styleSpan.setSpan(new TextAppearanceSpan(typeFace, Typeface.BOLD, textSize, textColor, null), 0,
                        text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                challengeInfoHeaderView.setText(styleSpan);
            }
            applyTextCustomization(challengeInfoTextView, (SdkLabelCustomization) uiCustomization.getLabelCustomization());
        }

        submitButton = findViewById(R.id.submitAuthenticationButton);
        String submitAuthenticationLabel = intent.getStringExtra("submitAuthenticationLabel");
        if (uiCustomization != null) {
            SdkButtonCustomization buttonCustomization = (SdkButtonCustomization) uiCustomization
                .getButtonCustomization(UiCustomization.ButtonType.SUBMIT);
            // Text styling is applied first; applyButtonCustomization then replaces only the
            // background, so the two do not overwrite each other.
            applyTextCustomization(submitButton, buttonCustomization);
            applyButtonCustomization(submitButton, buttonCustomization);
        }
        // Turns off the theme's all-caps transform so the label keeps the casing it was sent with.
        submitButton.setAllCaps(false);
        submitButton.setText(submitAuthenticationLabel);

        // Check if "resend" button should be shown and setup listener
        Button resendInformationButton = findViewById(R.id.resendInformationButton);
        String resendInformationLabel = intent.getStringExtra("resendInformationLabel");
        // The label must contain a non-whitespace character, so "  " hides the button. The
        // sections below only test for an empty string.
        if (resendInformationLabel != null && !resendInformationLabel.trim().isEmpty()) {
            if (uiCustomization != null) {
                SdkButtonCustomization buttonCustomization = (SdkButtonCustomization) uiCustomization
                    .getButtonCustomization(UiCustomization.ButtonType.RESEND);
                applyTextCustomization(resendInformationButton, buttonCustomization);
                applyButtonCustomization(resendInformationButton, buttonCustomization);
            }
            resendInformationButton.setAllCaps(false);
            resendInformationButton.setText(resendInformationLabel);
            resendInformationButton.setOnClickListener(view -> Resender.sendChallenge(ChallengeActivity.this, null, YesNo.YES, false));
            resendInformationButton.setVisibility(View.VISIBLE);
        } else {
            resendInformationButton.setVisibility(View.GONE);
        }

        // Setup "why is information required" section
        whyInformationSection = findViewById(R.id.whyInformationSection);
        String whyInfoLabel = intent.getStringExtra("whyInfoLabel");
        String whyInfoText = intent.getStringExtra("whyInfoText");
        // Both the label and the text must be non-empty; if either is missing, the whole section
        // is hidden.
        if (whyInfoLabel != null && !whyInfoLabel.isEmpty() && whyInfoText != null && !whyInfoText.isEmpty()) {
            whyInformationSection.setButtonText(whyInfoLabel);
            whyInformationSection.setExpandableText(whyInfoText);
            whyInformationSection.setVisibility(View.VISIBLE);
        } else {
            whyInformationSection.setVisibility(View.GONE);
        }

        // Setup expandable information section
        expandInformationSection = findViewById(R.id.expandInformationSection);
        String expandInfoLabel = intent.getStringExtra("expandInfoLabel");
        String expandInfoText = intent.getStringExtra("expandInfoText");
        if (expandInfoLabel != null && !expandInfoLabel.isEmpty() && expandInfoText != null && !expandInfoText.isEmpty()) {
            expandInformationSection.setButtonText(expandInfoLabel);
            expandInformationSection.setExpandableText(expandInfoText);
            expandInformationSection.setVisibility(View.VISIBLE);
        } else {
            expandInformationSection.setVisibility(View.GONE);
        }

        bankLogo = findViewById(R.id.bankLogo);
        paymentSystemLogo = findViewById(R.id.paymentSystemLogo);
        String issuerLogoPath = intent.getStringExtra("issuerLogoPath");
        if (issuerLogoPath != null) {
            // Targets 120 dp in pixels. At density 2.0 this is 240x240, so a 1000x800 image gets
            // halves of 500 and 400. One loop pass raises inSampleSize to 2, then 400/2 = 200 <
            // 240 stops it, and the image is decoded at 500x400.
            bankLogo.setImageBitmap(SdkUtils.decodeSampledBitmap(issuerLogoPath, dpToPx(120), dpToPx(120)));
            bankLogo.setVisibility(View.VISIBLE);
        } else {
            bankLogo.setVisibility(View.GONE);
        }
        String psLogoPath = intent.getStringExtra("psLogoPath");
        if (psLogoPath != null) {
            paymentSystemLogo.setImageBitmap(SdkUtils.decodeSampledBitmap(psLogoPath, dpToPx(120), dpToPx(120)));
            paymentSystemLogo.setVisibility(View.VISIBLE);
        } else {
            paymentSystemLogo.setVisibility(View.GONE);
        }

        // Asks the framework to rebuild the options menu now that the content views are set up.
        invalidateOptionsMenu();
    }

    /**
     * Returns without any change for a null or empty customization, so the layout's own background
     * remains. Otherwise it sets a solid PaintDrawable from the given color or the theme color,
     * with rounded corners only for a positive radius.
     */
    public void applyButtonCustomization(View button, SdkButtonCustomization customization) {
        if (customization == null || customization.isEmpty()) {
            return;
        }
        int backgroundColor;
        if (customization.getBackgroundColor() != null) {
            backgroundColor = Color.parseColor(customization.getBackgroundColor());
        } else {
            // Fall back to the theme's primary color
            try {
                TypedValue typedValue = new TypedValue();
                // Passing true resolves references, so typedValue.data holds the final color value
                // and not a resource id.
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                backgroundColor = typedValue.data;
            } catch (Exception e) {
                Logger.log(LogLevel.WARNING, "Error getting colorPrimary value", e);
                // This grey is used only when the theme lookup throws.
                backgroundColor = Color.parseColor("#8F8F8F");
            }
        }
        PaintDrawable paintDrawable = new PaintDrawable(backgroundColor);
        if (customization.getCornerRadius() > 0) {
            // The radius is given in dp, e.g. 8 at density 2.0 gives 16 px. A radius of zero or
            // less keeps square corners.
            paintDrawable.setCornerRadius(dpToPx(customization.getCornerRadius()));
        }
        button.setBackground(paintDrawable);
    }

    /**
     * Truncates toward zero, e.g. 120 dp at density 1.5 gives 180 px, while 0.5 dp at density 1.0
     * gives 0.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Does nothing for a null view or an empty drawable. A drawable that is not a BitmapDrawable
     * throws ClassCastException, which is caught and logged like any other failure.
     */
    public final void recycleBitmap(ImageView imageView) {
        try {
            if (imageView != null) {
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                if (drawable != null) {
                    // Frees the bitmap's pixel memory. Any later draw of this view would fail,
                    // which is why it runs only from onDestroy.
                    drawable.getBitmap().recycle();
                }
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Error recycling bitmap", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both logos are released after the superclass teardown. A logo that was hidden and never
        // given a bitmap is skipped by the null-drawable check.
        recycleBitmap(bankLogo);
        recycleBitmap(paymentSystemLogo);
    }
}
