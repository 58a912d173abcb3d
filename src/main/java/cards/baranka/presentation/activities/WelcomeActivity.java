/*
 * Shows the entry screen and routes the user onward. When the intent has extras, it records
 * notification flags in GlobalData, moves straight on to MainActivity and finishes itself. Without
 * extras, it builds the welcome buttons and a hidden registration screen. It may then open
 * AuthorizeActivity on top, either for a pending notification or for a returning user with a
 * stored phone and a set PIN. A news notification takes precedence over a pending delivery id. The
 * registration screen is shared by the lifecycle, back, permission and button handlers, and
 * activity results are forwarded on the EventBus.
 */
package cards.baranka.presentation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cards.baranka.BuildConfig;
import cards.baranka.JumpApplication;
import cards.baranka.R;
import cards.baranka.data.GlobalData;
import cards.baranka.data.bus.ActivityResultEvent;
import cards.baranka.data.callbacks.ICallbackGetContactsUrl;
import cards.baranka.data.local.UserInfo;
import cards.baranka.data.server.NewTaxiApi;
import cards.baranka.data.server.TaxiApi;
import cards.baranka.framework.analytics.AnalyticsKt;
import cards.baranka.framework.security.Pinkman;
import cards.baranka.presentation.screens.registration.RegistrationScreen;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class WelcomeActivity extends AppCompatActivity {


    private static final String TAG = "WelcomeActivity";
    /**
     * Created only in the no-extras branch of onCreate. The other branch finishes the activity, so
     * onStart, onBackPressed and permission results never meet it unset.
     */
    private RegistrationScreen registrationScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        JumpApplication application = (JumpApplication) getApplication();
        Pinkman pinkMan = application.pinkMan;
        Timber.tag(TAG).e( "WelcomeActivity");

        // Both API services are set up before any button can trigger a request, such as the
        // contacts lookup below.
        TaxiApi.initApiService();
        NewTaxiApi.INSTANCE.initApiService();

        Bundle bundle = getIntent().getExtras();
        Timber.tag(TAG).e("bundle == null - %s", bundle == null);

        if (bundle != null) {
            GlobalData.START_NEWS_FROM_NOTIFICATION = (bundle.getString("OPEN_NEWS", "0").compareTo("1") == 0);

            // A delivery id that is already set, for example by SplashActivity, is kept; the
            // EXTRA_START_DELIVERY extra is read only when none is stored.
            if (GlobalData.START_DELIVERY_FROM_NOTIFICATION == null) {
                GlobalData.START_DELIVERY_FROM_NOTIFICATION = getIntent().getStringExtra("EXTRA_START_DELIVERY");
                Timber.tag(TAG).e("NOTIFICATION_DELIVERY_Wellcome write id   %s", GlobalData.START_DELIVERY_FROM_NOTIFICATION);
            }

            // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
            // finishing here keeps the welcome screen out of the back stack.
            Intent it = new Intent(this, MainActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(it);
            this.finish();
        } else {

            Button button_enter = findViewById(R.id.button_enter);

            // Here the intent has no extras, so these reads give false and null, and the
            // GlobalData values decide which branch below runs.
            if (!GlobalData.START_NEWS_FROM_NOTIFICATION)
                GlobalData.START_NEWS_FROM_NOTIFICATION = getIntent().getBooleanExtra("EXTRA_START_NEWS", false);

            if (GlobalData.START_DELIVERY_FROM_NOTIFICATION == null) {
                GlobalData.START_DELIVERY_FROM_NOTIFICATION = getIntent().getStringExtra("EXTRA_START_DELIVERY");
                Timber.tag(TAG).e("NOTIFICATION_DELIVERY_Wellcome write id   %s", GlobalData.START_DELIVERY_FROM_NOTIFICATION);
            }

            if (GlobalData.START_NEWS_FROM_NOTIFICATION) {
                // Posting defers the start until onCreate has returned, so the welcome screen is
                // fully set up behind AuthorizeActivity.
                new Handler().post(() -> {
                    Intent it = new Intent(WelcomeActivity.this, AuthorizeActivity.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    it.putExtra("EXTRA_START_NEWS", true);
                    startActivity(it);
                });
            } else if (GlobalData.START_DELIVERY_FROM_NOTIFICATION != null) {
                // Reached only when the news flag is false; the stored delivery id is passed on as
                // the EXTRA_START_DELIVERY extra.
                new Handler().post(() -> {
                    Intent it = new Intent(WelcomeActivity.this, AuthorizeActivity.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    it.putExtra("EXTRA_START_DELIVERY", GlobalData.START_DELIVERY_FROM_NOTIFICATION);
                    Timber.tag(TAG).e("NOTIFICATION_DELIVERY_Wellcome start authorise" );
                    startActivity(it);
                });
            }

            // Built once and started hidden. The connect button shows it, either through the offer
            // dialog or directly, and back hides it again.
            registrationScreen = new RegistrationScreen(this);
            Timber.tag(TAG).e( "registrationScreen create" );

            registrationScreen.hide();
            Timber.tag(TAG).e( "registrationScreen hidden" );

            // Each tap reports an EnterButton event and then opens AuthorizeActivity, posted so
            // that the click handler returns first.
            button_enter.setOnClickListener(v ->
                    new Handler().post(() -> {

                        AnalyticsKt.reportAppEvent("EnterButton");

                        Intent it = new Intent(WelcomeActivity.this, AuthorizeActivity.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(it);
                    })
            );

            Button button_connect = findViewById(R.id.button_connect);
            button_connect.setOnClickListener(v -> {

                        AnalyticsKt.reportAppEvent("RegistrationButton");

                        // With an offer url set, the user must accept the offer in a dialog before
                        // registration opens. The neutral button opens OfertaActivity instead and
                        // leaves registration closed.
                        if (GlobalData.OFFER_URL != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("Оферта");
                            builder.setMessage("Для регистрации вы должны принять условия оферты");
                            builder.setPositiveButton("ПРИНЯТЬ ОФЕРТУ",
                                    (dialog, id) -> {
                                        registrationScreen.show();
                                        dialog.cancel();
                                    });

                            builder.setNeutralButton("ПРОЧИТАТЬ ОФЕРТУ",
                                    (dialog, id) -> new Handler().post(() -> {
                                        Intent it = new Intent(this, OfertaActivity.class);
                                        it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        this.startActivity(it);
                                    }));

                            builder.create().show();
                        } else {
                            registrationScreen.show();
                        }
                    }
            );
            // GONE rather than INVISIBLE, so a hidden button takes no layout space.
            button_connect.setVisibility(BuildConfig.HIDE_BUTTON_REG ? View.GONE : View.VISIBLE);

            Button button_info = findViewById(R.id.button_info);
            // Each tap fetches the contacts url again. WelcomeContactsActivity opens only after a
            // success, which first stores the url in GlobalData.CONTACTS_URL.
            button_info.setOnClickListener(v ->
                    TaxiApi.getCustomerContacts(new ICallbackGetContactsUrl() {
                        @Override
                        public void success(String url) {
                            GlobalData.CONTACTS_URL = url;

                            Intent it = new Intent(WelcomeActivity.this, WelcomeContactsActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(it);
                        }

                        @Override
                        public void fail(String messageError) {
                            // On failure or error the stored contacts url is cleared, so a stale
                            // one is never reused, and the user is told why nothing opens.
                            GlobalData.CONTACTS_URL = null;
                            Toast.makeText(WelcomeActivity.this, messageError, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void error(Throwable t) {
                            GlobalData.CONTACTS_URL = null;
                            Toast.makeText(WelcomeActivity.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    })
            );
            button_info.setVisibility(BuildConfig.HIDE_BUTTON_CONTACTS ? View.GONE : View.VISIBLE);

            // A stored phone with a PIN already set skips straight to authorisation, on top of the
            // screen built above, unless a notification's start was posted above.
            if ((UserInfo.INSTANCE.getPhone() != null) && pinkMan.isPinSet()
                    && !GlobalData.START_NEWS_FROM_NOTIFICATION && GlobalData.START_DELIVERY_FROM_NOTIFICATION == null) {
                Intent it = new Intent(WelcomeActivity.this, AuthorizeActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(it);
            }

            Button btnInstruction = findViewById(R.id.btn_instructions);
            // The instructions button may be absent from the layout, hence the null check. It is
            // hidden, so its listener fires only if something else shows the button.
            if (btnInstruction != null) {
                btnInstruction.setVisibility(View.GONE);
                btnInstruction.setOnClickListener(view -> {
                    Intent it = new Intent(WelcomeActivity.this, InstructionsActivity.class);
                    it.putExtra("URL_KEY", "");
                    it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(it);
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.tag(TAG).e( "onRequestPermissionsResult " + requestCode + " " + permissions + " " + grantResults);
        // The camera request code resumes the camera step of registration, whatever the grant results are.
        if (requestCode == RegistrationScreen.CAMERA_REQUEST) registrationScreen.cameraProcess("");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads registrationScreen without a null check. It is set whenever onStart runs, because
        // the branch that leaves it null calls finish inside onCreate, which skips onStart.
        Timber.tag(TAG).e( "onStart registrationScreen " + registrationScreen.isCurrentScreenVisible());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.tag(TAG).e( "onStop");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is posted as an ActivityResultEvent for
        // EventBus subscribers.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        Timber.tag(TAG).e( "onBackPressed");
        // Back first closes a visible registration screen and keeps the activity open; the normal
        // back handling runs only when that screen is hidden.
        if(registrationScreen.isCurrentScreenVisible()){
            registrationScreen.hide();
        } else {
            super.onBackPressed();
        }
    }
}
