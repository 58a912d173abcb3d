/*
 * Runs the app's first screen. It sets up Amplitude with once-only cohort properties, logs session
 * and first-launch events, copies notification extras into GlobalData, starts an asynchronous
 * install-referrer lookup, and then hands over to WelcomeActivity and finishes. The referrer
 * listener outlives the activity. It stores the referrer string in the "jumper" preferences when
 * that arrives, and it reconnects after 20 ms when the service is disconnected or unavailable, or
 * when the read throws. State reaches the rest of the app through GlobalData fields and that
 * preferences file.
 */
package cards.baranka.presentation.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cards.baranka.R;
import cards.baranka.data.GlobalData;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.Calendar;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    public static final String STOCK_PACKAGE = "cards.baranka";

    public static final String LAUNCH_FIRST_TIME = "Launch_first_time";
    public static final String SESSION_START = "Session_start";
    public static final String IS_FIRST_LAUNCH = "first_launch";

    public static final String STOCK_TYPE = "stock";
    public static final String BRAND_TYPE = "brand";

    /**
     * Preference key for the referrer string, which is stored as an empty string when the referrer
     * starts with a utm segment.
     */
    public static final String REFERRER = "referrer";

    private SharedPreferences prefs;

    /**
     * Built in onCreate and then used by the listener both to read the referrer and to reconnect
     * or close.
     */
    private InstallReferrerClient referrerClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Must be assigned before initAmplitude runs, since that method reads and writes
        // IS_FIRST_LAUNCH through this field.
        prefs = getSharedPreferences("jumper", Context.MODE_PRIVATE);

        initAmplitude();

        Timber.tag(TAG).e(" activity_splash " );
        boolean first_launch = prefs.getBoolean(IS_FIRST_LAUNCH, true);
        if (first_launch) {
            Amplitude.getInstance().logEvent(LAUNCH_FIRST_TIME);
            prefs.edit().putBoolean(IS_FIRST_LAUNCH, false).apply();
        }

        Bundle bundle = getIntent().getExtras();
        Timber.tag(TAG).e("bundle == null - " + (bundle == null));
        if (bundle != null) {
            // True only when OPEN_NEWS holds exactly the string "1"; a missing key falls back to
            // "0", which gives false.
            GlobalData.START_NEWS_FROM_NOTIFICATION = (bundle.getString("OPEN_NEWS", "0").compareTo("1") == 0);

            if (bundle.get("click_action") != null && bundle.get("click_action").equals("NEW_DELIVERY_ORDER")) {
                GlobalData.START_DELIVERY_FROM_NOTIFICATION = bundle.get("id").toString();
                Timber.tag(TAG).e("OPENED_NOTIFICATION OPENED AFTER EXTRAS READ " + bundle.get("id").toString());
            }
        }

        // The connection is asynchronous, and its outcome arrives in installReferrerStateListener,
        // possibly after this activity has finished.
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(installReferrerStateListener);

        // This intent carries no extras, so WelcomeActivity sees a null bundle and relies on the
        // GlobalData values set above.
        Intent i = new Intent(SplashActivity.this, WelcomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    private void initAmplitude() {
        Amplitude.getInstance()
                .initialize(this, "YOUR_AMPLITUDE_API_KEY")
                .enableForegroundTracking(getApplication())
                .setLogLevel(Log.VERBOSE);

        // Cohort values come from the device calendar at this launch. Calendar.MONTH is
        // zero-based, so the +1 turns January (0) into 1 and December (11) into 12.
        int cohortDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int cohortWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        int cohortMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        String appType = getAppType(getPackageName());

        // setOnce writes each property only if the user has none yet, so the cohort from the first
        // identified launch is kept on later ones.
        Identify identify = new Identify()
                .setOnce("cohort_day", cohortDay)
                .setOnce("cohort_week", cohortWeek)
                .setOnce("cohort_month", cohortMonth)
                .setOnce("app_type", appType)
                .setOnce("package_id", getPackageName());
        Amplitude.getInstance().identify(identify);

        // A session-start event is logged on every creation of this activity.
        sendAmplitudeEvent(SESSION_START);
        boolean first_launch = prefs.getBoolean(IS_FIRST_LAUNCH, true);
        if (first_launch) {
            sendAmplitudeEvent(LAUNCH_FIRST_TIME);
            prefs.edit().putBoolean(IS_FIRST_LAUNCH, false).apply();
        }
    }

    /**
     * Only an exact match with STOCK_PACKAGE gives "stock"; any other id gives "brand".
     */
    private String getAppType(String packageId) {
        if (packageId.equals(SplashActivity.STOCK_PACKAGE)) {
            return STOCK_TYPE;
        }
        return BRAND_TYPE;
    }

    private void sendAmplitudeEvent(String event) {
        Amplitude.getInstance().logEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); //must store the new intent unless getIntent() will return the old one

        Bundle bundle = getIntent().getExtras();
        Timber.tag(TAG).e("bundle == null - " + (bundle == null));
        if (bundle != null) {
            // Repeats the parsing from onCreate, because a reused instance receives the new extras
            // here rather than in onCreate.
            GlobalData.START_NEWS_FROM_NOTIFICATION = (bundle.getString("OPEN_NEWS", "0").compareTo("1") == 0);

            if ("NEW_DELIVERY_ORDER".equals(bundle.get("click_action"))) {
                GlobalData.START_DELIVERY_FROM_NOTIFICATION = bundle.get("id").toString();
                Timber.tag(TAG).e("OPENED_NOTIFICATION_NEW OPENED AFTER EXTRAS READ " + bundle.get("id").toString());
            }
        }
    }

    private InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            try {
                // The Handler binds to the looper of the thread running this callback, and it
                // schedules the 20 ms reconnects below.
                Handler handler = new Handler();
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            String referrerString = referrerClient.getInstallReferrer().getInstallReferrer();
                            if (referrerString != null) {
                                // Only a first segment of exactly "utm" blanks the referrer.
                                // "utm_source=x" splits into "utm" and "source=x" and is stored as
                                // "", while "abc_def" is stored whole. A string made only of
                                // underscores splits into an empty array, which the length check
                                // covers.
                                String[] arr = referrerString.split("_");
                                if (arr.length > 0 && arr[0].equals("utm")) referrerString = "";

                                Timber.tag(TAG).e("response.getInstallReferrer() " + referrerString);
                                // The connection is closed once the referrer is read, or none
                                // came or could be read, or the lookup is not supported; other
                                // failures reconnect.
                                referrerClient.endConnection();

                                prefs.edit().putString(REFERRER, referrerString).apply();
                            } else {
                                Timber.tag(TAG).e(" response.getInstallReferrer() == null " );
                                referrerClient.endConnection();
                            }

                        } catch (RemoteException e) {
                            e.printStackTrace();
                            referrerClient.endConnection();
                        } catch (Exception e) {
                            // Any failure other than RemoteException retries the whole connection
                            // 20 ms later, with no limit on attempts.
                            e.printStackTrace();
                            handler.postDelayed(() -> referrerClient.startConnection(this), 20);
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        referrerClient.endConnection();
                        break;
                    // Both codes share the retry path, and each attempt that fails the same way
                    // schedules another.
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        handler.postDelayed(() -> referrerClient.startConnection(this), 20);
                        break;
                }
            } catch (Exception e) {
                // Anything thrown while handling the response, including by scheduling a
                // reconnect, is only logged.
                Timber.tag(TAG).e(e);
            }

        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            Timber.tag(TAG).e("onInstallReferrerServiceDisconnected");
            // The listener passes itself, as the field is null after onDestroy.
            referrerClient.startConnection(this);
        }
    };

    @Override
    protected void onDestroy() {
        // This clears the field; the lookup and its retries hold the listener itself, so they go on
        // after the splash has finished.
        installReferrerStateListener = null;
        super.onDestroy();
    }
}
