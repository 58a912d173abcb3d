/*
 * Robolectric tests for ChallengeActivity through a concrete subclass: intent extras fill the
 * screen's texts and sections, a UI customization styles the header and submit button, and a
 * resend exchanges messages with AcsStub. challenge builds an intent from key/value pairs, and
 * transaction adds the message version, transaction ids and ACS URL a resend needs. await idles
 * the main looper and polls until a probe gives a non-null value. stopAcs stops the stub started
 * by the last test that used one.
 */
package ru.lorvimex.tds.sdk.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.emvco3ds.sdk.spec.UiCustomization.ButtonType;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.UUID;
import java.util.function.Supplier;

import ru.lorvimex.tds.acs.AcsStub;
import ru.lorvimex.tds.sdk.R;
import ru.lorvimex.tds.sdk.error.ErrorCode;
import ru.lorvimex.tds.sdk.error.ProtocolException;
import ru.lorvimex.tds.sdk.ui.customization.SdkButtonCustomization;
import ru.lorvimex.tds.sdk.ui.customization.SdkLabelCustomization;
import ru.lorvimex.tds.sdk.ui.customization.SdkUiCustomization;

@RunWith(RobolectricTestRunner.class)
public class ChallengeActivityTest {

    /** The README's example: a concrete challenge screen. */
    public static class PaymentChallengeActivity extends ChallengeActivity {
    }

    /**
     * Stays null in tests that never contact the ACS, which is why stopAcs checks it.
     */
    private AcsStub acs;

    @After
    public void stopAcs() {
        if (acs != null) {
            acs.stop();
        }
    }

    private static Intent challenge(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentChallengeActivity.class);
        // Extras are read in key/value pairs; an odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static Intent transaction(String acsUrl) {
        return challenge("challengeInfoHeader", "Подтверждение", "resendInformationLabel", "Отправить ещё раз",
            "acsURL", acsUrl, "messageVersion", "2.1.0", "sdkTransID", UUID.randomUUID().toString(),
            "acsTransID", UUID.randomUUID().toString(), "threeDSServerTransID", UUID.randomUUID().toString());
    }

    private static PaymentChallengeActivity start(Intent intent) {
        return Robolectric.buildActivity(PaymentChallengeActivity.class, intent).setup().get();
    }

    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, each first running queued main-thread
        // work.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no answer from the ACS");
    }

    @Test
    public void showsTheChallengeFromItsExtras() {
        PaymentChallengeActivity activity = start(challenge("challengeInfoHeader", "Подтверждение",
            "challengeInfoText", "Введите код", "submitAuthenticationLabel", "Подтвердить",
            "whyInfoLabel", "Зачем?", "whyInfoText", "Для защиты", "expandInfoLabel", "Ещё",
            "resendInformationLabel", " "));
        assertEquals("Подтверждение", ((TextView) activity.findViewById(R.id.challengeInfoHeader)).getText().toString());
        assertEquals("Введите код", ((TextView) activity.findViewById(R.id.challengeInfoText)).getText().toString());
        assertEquals("Подтвердить", activity.submitButton.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.resendInformationButton).getVisibility());
        assertEquals(View.GONE, activity.expandInformationSection.getVisibility());
        assertEquals(View.VISIBLE, activity.whyInformationSection.getVisibility());

        // Child 0 is the tappable label and child 1 the text, hidden until the label is tapped.
        TextView whyText = (TextView) activity.whyInformationSection.getChildAt(1);
        assertEquals(View.GONE, whyText.getVisibility());
        activity.whyInformationSection.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, whyText.getVisibility());
        assertEquals("Для защиты", whyText.getText().toString());
    }

    @Test
    public void appliesTheUiCustomization() {
        SdkUiCustomization ui = new SdkUiCustomization();
        SdkLabelCustomization heading = new SdkLabelCustomization();
        heading.setHeadingTextColor("#FF0000");
        heading.setHeadingTextFontSize(1);
        ui.setLabelCustomization(heading);
        SdkButtonCustomization submit = new SdkButtonCustomization();
        submit.setBackgroundColor("#123456");
        ui.setButtonCustomization(submit, ButtonType.SUBMIT);

        PaymentChallengeActivity activity = start(challenge("challengeInfoHeader", "Подтверждение")
            .putExtra("uiCustomization", ui));
        Spanned header = (Spanned) ((TextView) activity.findViewById(R.id.challengeInfoHeader)).getText();
        TextAppearanceSpan span = header.getSpans(0, header.length(), TextAppearanceSpan.class)[0];
        assertEquals(Color.RED, span.getTextColor().getDefaultColor());
        assertEquals(Typeface.BOLD, span.getTextStyle());
        // No font size above 1: the span sets none, and the header keeps its layout size.
        assertEquals(-1, span.getTextSize());
        // #123456 with full alpha.
        assertEquals(0xFF123456, ((PaintDrawable) activity.submitButton.getBackground()).getPaint().getColor());
    }

    @Test
    public void resendShowsTheChallengeTheAcsAnswers() throws Exception {
        acs = new AcsStub();
        PaymentChallengeActivity activity = start(transaction(acs.url()));
        // The resend goes to the ACS at acsURL; the answer opens a new challenge screen and
        // finishes this one.
        activity.findViewById(R.id.resendInformationButton).performClick();

        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PaymentChallengeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Код отправлен повторно (1)", next.getStringExtra("challengeInfoText"));
        // First resend, so the SDK-to-ACS counter is 1.
        assertEquals(1, next.getByteExtra("sdkCounterStoA", (byte) 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resendRefusesAResponseWithAWrongTransactionIdOrCounter() throws Exception {
        // Each fault pairs by index with its code: a changed acsTransID, then a wrong
        // acsCounterAtoS.
        String[][] faults = {{"acsTransID", UUID.randomUUID().toString()}, {"acsCounterAtoS", "007"}};
        ErrorCode[] codes = {ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED, ErrorCode.DATA_DECRYPTION_FAILURE};
        for (int i = 0; i < faults.length; i++) {
            String[] fault = faults[i];
            // Takes the normal answer and overwrites one field with the fault's value.
            acs = new AcsStub() {
                @Override
                public JsonObject answer(JsonObject creq) {
                    JsonObject cres = super.answer(creq);
                    cres.addProperty(fault[0], fault[1]);
                    return cres;
                }
            };
            PaymentChallengeActivity activity = start(transaction(acs.url()));
            activity.findViewById(R.id.resendInformationButton).performClick();

            // The refusal reaches the test only as a logged throwable under this tag, so the probe
            // scans the logs for the first ProtocolException.
            ProtocolException refusal = await(() -> ShadowLog.getLogsForTag("ThreeDsSDK").stream()
                .map(log -> log.throwable).filter(ProtocolException.class::isInstance)
                .map(ProtocolException.class::cast).findFirst().orElse(null));
            assertEquals(codes[i], refusal.errorCode);
            // A refused answer starts no new screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
            acs.stop();
            // Clears the log so the next round cannot find this round's exception.
            ShadowLog.reset();
        }
    }
}
