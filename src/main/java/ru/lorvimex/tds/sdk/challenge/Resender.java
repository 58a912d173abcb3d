package ru.lorvimex.tds.sdk.challenge;

import android.content.Intent;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import ru.lorvimex.tds.sdk.log.LogLevel;
import ru.lorvimex.tds.sdk.log.Logger;
import ru.lorvimex.tds.sdk.message.Message;
import ru.lorvimex.tds.sdk.message.MessageType;
import ru.lorvimex.tds.sdk.message.YesNo;
import ru.lorvimex.tds.sdk.util.SdkUtils;

/**
 * Sends a challenge request (CReq) to the ACS of the transaction and shows the challenge the ACS answers with.
 * The challenge screen's intent names the transaction: extras "acsURL", "messageVersion", "sdkTransID",
 * "acsTransID", "threeDSServerTransID" and the byte "sdkCounterStoA" (0 when absent), which counts the requests.
 */
class Resender {

    /**
     * Gson is thread-safe, so one instance serves every request thread.
     */
    private static final Gson GSON = new Gson();

    /**
     * Posts the request off the main thread. A response that passes {@link SdkUtils#validateCresMessage} is
     * shown as a new challenge screen of the same class in place of this one; any failure, a refused response
     * included, is logged and leaves the screen as it is.
     */
    static void sendChallenge(ChallengeActivity activity, String challengeDataEntry, YesNo resendChallenge,
                              boolean oobContinue) {
        Intent intent = activity.getIntent();
        String acsUrl = intent.getStringExtra("acsURL");
        // The first challenge screen has no extra, so its first request carries 0.
        byte counter = intent.getByteExtra("sdkCounterStoA", (byte) 0);
        Message creq = new Message();
        creq.messageType = MessageType.CREQ.strValue;
        creq.messageVersion = intent.getStringExtra("messageVersion");
        creq.sdkTransID = intent.getStringExtra("sdkTransID");
        creq.acsTransID = intent.getStringExtra("acsTransID");
        creq.threeDSServerTransID = intent.getStringExtra("threeDSServerTransID");
        // Three zero-padded digits: 0 gives "000", 7 gives "007".
        creq.sdkCounterStoA = String.format(Locale.ROOT, "%03d", counter);
        creq.challengeDataEntry = challengeDataEntry;
        // Gson leaves null fields out of the JSON by default, so a null here sends no
        // resendChallenge.
        creq.resendChallenge = resendChallenge != null ? resendChallenge.strValue : null;
        // false becomes null, so the field is left out rather than sent as false.
        creq.oobContinue = oobContinue ? Boolean.TRUE : null;

        // HttpURLConnection on the main thread throws NetworkOnMainThreadException, hence the
        // thread.
        new Thread(() -> {
            try {
                Message cres = post(acsUrl, creq);
                // The response is checked against the ids and counter that were sent, before
                // anything is shown.
                SdkUtils.validateCresMessage(cres, creq.messageVersion, creq.sdkTransID, creq.acsTransID,
                    creq.threeDSServerTransID, counter);
                // startActivity and finish happen on the UI thread.
                activity.runOnUiThread(() -> show(activity, cres, counter));
            } catch (Exception e) {
                // This catches network, parse and validation failures alike. The current screen
                // stays as it is.
                Logger.log(LogLevel.ERROR, "Challenge request failed", e);
            }
        }).start();
    }

    private static Message post(String acsUrl, Message creq) throws IOException {
        // An https URL yields HttpsURLConnection, a subclass, so the cast holds for both schemes.
        HttpURLConnection connection = (HttpURLConnection) new URL(acsUrl).openConnection();
        try {
            // With output enabled, HttpURLConnection sends a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The writer is closed before reading, so the whole body is sent before the response
            // is asked for.
            try (Writer out = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                GSON.toJson(creq, out);
            }
            // getInputStream throws IOException on an HTTP error status. The caller's catch logs
            // it.
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(in, Message.class);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void show(ChallengeActivity activity, Message cres, byte counter) {
        // Copying the current intent carries acsURL and the transaction ids over. The counter goes
        // up by one for the next request.
        Intent next = new Intent(activity.getIntent())
            .putExtra("sdkCounterStoA", (byte) (counter + 1))
            .putExtra("challengeInfoHeader", cres.challengeInfoHeader)
            .putExtra("challengeInfoText", cres.challengeInfoText)
            .putExtra("challengeInfoTextIndicator", cres.challengeInfoTextIndicator)
            .putExtra("submitAuthenticationLabel", cres.submitAuthenticationLabel)
            .putExtra("resendInformationLabel", cres.resendInformationLabel)
            .putExtra("whyInfoLabel", cres.whyInfoLabel)
            .putExtra("whyInfoText", cres.whyInfoText)
            .putExtra("expandInfoLabel", cres.expandInfoLabel)
            .putExtra("expandInfoText", cres.expandInfoText);
        // Starting the next screen and then finishing this one keeps a single challenge screen in
        // the back stack.
        activity.startActivity(next);
        activity.finish();
    }
}
