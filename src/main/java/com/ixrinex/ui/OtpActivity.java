/*
 * Confirms a registration one-time code. The screen shows the stored mobile number and runs a
 * 60-second countdown, after which the user can edit the number or ask for the code by phone call.
 * Submitting posts the code with device details through the network service. A successful response
 * with nonzero status stores the token and user fields in encrypted preferences, adds a system
 * account holding them, sets an OK result with mode "login" and closes. A zero status, or the edit
 * click, clears the registration keys and returns to RegisterActivity. Errors from both requests
 * go through one toast-and-reset helper.
 */
package com.ixrinex.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrinex.utility.ClientConfigs;
import com.ixrinex.R;
import com.ixrinex.element.Loader.AVLoadingIndicatorView;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.request.RequestOtpModel;
import com.ixrinex.models.respons.ResponsOtpModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.phoneshow)
    TextView phoneshow;
    @BindView(R.id.resend_text)
    TextView resend_text;
    @BindView(R.id.btn_otp)
    AppCompatButton btn_otp;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.loaderresend)
    AVLoadingIndicatorView loaderresend;
    @BindView(R.id.otp)
    TextInputEditText otp;
    @BindView(R.id.otp_layout)
    TextInputLayout otp_layout;
    @BindView(R.id.tv_counterDown)
    AppCompatTextView tv_counterDown;
    @BindView(R.id.edit_mobile)
    LinearLayout edit_mobile;
    @BindView(R.id.send_call)
    LinearLayout send_call;


    /**
     * Obtained only in the success branch, just before the account is added.
     */
    private AccountManager mAccountManager;
    private NBConnectionService mTService;
    /**
     * Set to ARG_AUTH_TYPE in the success branch and used as the token type for setAuthToken.
     */
    private String mAuthTokenType;
    private ActionBar action;
    /**
     * Encrypted preference store used by every step: reg_mobile, reg_refrence, reg_mode and auth
     * are read or written here, and the success branch adds token, authKey, username, photo and
     * name.
     */
    private Pref pref;
    /**
     * Holds only the most recent countdown. onDestroy cancels it, so it must be set before the
     * screen can be destroyed; onCreate always calls counterDownStart.
     */
    private CountDownTimer timer;

    /**
     * Passed as the auth token type when the token is stored on the new account.
     */
    public static final String ARG_AUTH_TYPE = "com.ixrinex.account_type";
    /**
     * Account type of the Account created after a successful code check.
     */
    public static final String ARG_ACCOUNT_TYPE = "com.ixrinex.account_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Binding must follow setContentView so the annotated view fields resolve; every later
        // step uses them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just set, so the Up arrow and empty title apply
        // to it, and the visible title goes into toolbar_title instead.
        action = getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("");
        toolbar_title.setText(getResources().getString(R.string.otp_title));
        // Built before the phone text is set because reg_mobile is read from it; an empty stored
        // number shows only the trailing " - ".
        pref = new Pref.Builder(OtpActivity.this).withEncryptionPassword(ClientConfigs.encrypt_code).build();
        phoneshow.setText(pref.getString("reg_mobile", "") + " - ");

        mTService = new NBConnectionProvider().getTService();
        pref = new Pref.Builder(OtpActivity.this).withEncryptionPassword(ClientConfigs.encrypt_code).build();
        // A user already marked authenticated needs no code, so reg_mode is reset to "none" and
        // the screen closes; execution still continues to the countdown, since finish does not
        // return early.
        if (pref.getBoolean("auth", false)) {
            pref.edit().putString("reg_mode", "none").commit();
            finish();
        }
        counterDownStart();
    }

    @Override
    protected void onDestroy() {
        // Stops the latest countdown so it no longer ticks or finishes against this destroyed
        // screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar Up button is handled here, and it acts like Back; other items go to the
        // default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a 60-second countdown that ticks every second. When it finishes, the edit-number and
     * call options are shown. Each call creates a new timer, and earlier timers are not cancelled;
     * the last one is cancelled when this screen is destroyed.
     */
    private void counterDownStart() {
        tv_counterDown.setVisibility(View.VISIBLE);
        // 60000 ms in total with a 1000 ms interval gives about sixty onTick calls before
        // onFinish.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long l) {
                // Shows the seconds part first, then the minutes, with no padding. For l = 45000,
                // seconds are 45 - 0 = 45 and minutes are 0, giving "45 : 0"; 5000 gives "5 : 0".
                tv_counterDown.setText(String.format("%d : %d", TimeUnit.MILLISECONDS.toSeconds(l) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)),
                        TimeUnit.MILLISECONDS.toMinutes(l)));
            }

            @Override
            public void onFinish() {
                tv_counterDown.setVisibility(View.GONE);
                edit_mobile.setVisibility(View.VISIBLE);
                send_call.setVisibility(View.VISIBLE);
            }
        }.start();
    }


    @OnClick(R.id.edit_mobile)
    public void edit_mobile(View view) {
        startEdit();
    }

    /**
     * Clears the registration mode, number and reference, then replaces this screen with
     * RegisterActivity. Both the edit click and a zero status from the server come here.
     */
    private void startEdit() {
        pref.edit().putString("reg_mode", "none").commit();
        pref.edit().putString("reg_mobile", "").commit();
        pref.edit().putString("reg_refrence", "").commit();
        Intent intent = new Intent(OtpActivity.this, RegisterActivity.class);
        startActivity(intent);
        finish();
    }


    @OnClick(R.id.btn_otp)
    public void btn_otp(View view) {
        // The request is sent only when the entered code passes the length check.
        if (validate()) {
            send_code();
        }
    }

    private boolean validate() {
        boolean valid = true;
        String code = otp.getText().toString();
        // Length is the only rule: "12" fails, "123" passes, and no digit or upper-length check is
        // made.
        if (code.length() < 3) {
            otp_layout.setError(getResources().getString(R.string.otp_invalid));
            valid = false;
        } else {
            // Replaces any earlier error message once the code is long enough.
            otp_layout.setError("");
        }
        return valid;
    }

    /**
     * Hides and disables the submit button while the request runs, so a second tap cannot start a
     * parallel submission; hideLoading reverses this.
     */
    void showLoading() {
        loader.setVisibility(View.VISIBLE);
        btn_otp.setVisibility(View.GONE);
        btn_otp.setEnabled(false);
    }

    void hideLoading() {
        loader.setVisibility(View.GONE);
        btn_otp.setVisibility(View.VISIBLE);
        btn_otp.setEnabled(true);
    }

    private void send_code() {
        // With no connection nothing is sent. errorHandel shows the toast and calls hideLoading,
        // which just keeps the button visible and enabled here.
        if (NetworkHelper.isConnected(getBaseContext())) {
            showLoading();
            // Besides the code, the request carries the device brand, maker, model, OS release,
            // build display string and build user from android.os.Build.
            RequestOtpModel params = new RequestOtpModel();
            params.otp = otp.getText().toString();
            params.platform = Build.BRAND;
            params.manufacturer = Build.MANUFACTURER;
            params.modelm = Build.MODEL;
            params.ver = Build.VERSION.RELEASE;
            params.display = Build.DISPLAY;
            params.user = Build.USER;
            // enqueue runs the call asynchronously, and Retrofit on Android delivers onResponse
            // and onFailure on the main thread, so the callbacks can touch views directly.
            Call<ResponsOtpModel> signCall = mTService.OtpCall(params);
            signCall.enqueue(new Callback<ResponsOtpModel>() {
                @Override
                public void onResponse(Call<ResponsOtpModel> call, Response<ResponsOtpModel> response) {
                    if (response.isSuccessful()) {
                        // Status 0 sends the user back to re-enter the number; any other status is
                        // treated as a verified code.
                        if (response.body().status == 0) {
                            startEdit();
                        } else {
                            // Persists the session, so onCreate on a later visit sees auth true
                            // and closes at once.
                            pref.edit().putString("token", response.body().token).commit();
                            pref.edit().putString("authKey", response.body().authKey).commit();
                            pref.edit().putBoolean("auth", true).commit();
                            pref.edit().putString("username", response.body().user.username).commit();
                            pref.edit().putString("photo", response.body().user.photo).commit();
                            pref.edit().putString("name", response.body().user.name).commit();
                            // The account name combines username and name: username "user1" and
                            // name "First" give "user1( First ) ", spaces included as written.
                            String accountName = response.body().user.username + "( " + response.body().user.name + " ) ";
                            // The token serves as both the account password and the stored auth
                            // token.
                            String accountPassword = response.body().token;
                            final Account account = new Account(accountName, ARG_ACCOUNT_TYPE);
                            mAccountManager = AccountManager.get(getBaseContext());
                            mAuthTokenType = ARG_AUTH_TYPE;
                            String authToken = response.body().token;
                            Bundle userdata = new Bundle();
                            userdata.putString("userName", response.body().user.username);
                            userdata.putString("name", response.body().user.name);
                            userdata.putString("token", response.body().token);
                            userdata.putString("photo", response.body().user.photo);
                            // Adds the account with the user fields as user data, then attaches
                            // the token under mAuthTokenType so it can be read back from
                            // AccountManager.
                            mAccountManager.addAccountExplicitly(account, accountPassword, userdata);
                            mAccountManager.setAuthToken(account, mAuthTokenType, authToken);
                            if (pref.getBoolean("auth", true)) {
                                setLoginResult();
                                finish();
                            }
                            //logout send broadcast
                            Intent destroyIntent = new Intent();
                            destroyIntent.setAction("com.ixrinex.action.LOGOUT");
                            sendBroadcast(destroyIntent);
                            setLoginResult();
                            finish();
                        }
                    } else {
                        // Non-2xx responses are parsed into an ErrorModel and its description is
                        // shown; a null description falls back to the generic retry text in
                        // errorHandel.
                        ErrorModel signupErr = ErrorUtils.parseError(response);
                        errorHandel(signupErr.description);
                    }
                }

                @Override
                public void onFailure(Call<ResponsOtpModel> call, Throwable t) {
                    // Transport failures show the generic retry message rather than the exception
                    // text.
                    errorHandel(getResources().getString(R.string.error_try));
                }
            });
        } else {
            errorHandel(getResources().getString(R.string.internet_error));
        }
    }

    /**
     * The caller that started this screen for a result receives RESULT_OK with the extra "mode"
     * set to "login".
     */
    void setLoginResult() {
        Intent intent = new Intent();
        intent.putExtra("mode", "login");
        setResult(RESULT_OK, intent);
    }

    /**
     * Shows the message, or the generic retry text when it is null, and then restores the submit
     * button. Every error path of both requests comes through here, so send_call errors also reset
     * the submit button.
     */
    private void errorHandel(String message) {
        if (message == null) {
            Toast.makeText(getApplication(), getResources().getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
        }
        hideLoading();
    }


    @OnClick(R.id.send_call)
    void send_call() {
        if (NetworkHelper.isConnected(getBaseContext())) {
            RequestOtpModel params = new RequestOtpModel();
            params.refrence = pref.getString("reg_refrence", "");
            loaderresend.setVisibility(View.VISIBLE);
            resend_text.setVisibility(View.GONE);
            Call<ResponsOtpModel> signCall = mTService.OtpPhoneCall(params);
            signCall.enqueue(new Callback<ResponsOtpModel>() {
                @Override
                public void onResponse(Call<ResponsOtpModel> call, Response<ResponsOtpModel> response) {
                    // On success the call option is hidden and a new 60-second countdown starts,
                    // which shows the option again when it ends.
                    if (response.isSuccessful()) {
                        loaderresend.setVisibility(View.GONE);
                        send_call.setVisibility(View.GONE);
                        resend_text.setVisibility(View.VISIBLE);
                        tv_counterDown.setVisibility(View.GONE);
                        counterDownStart();
                    } else {
                        // On an HTTP error the call option stays available for another try and the
                        // countdown stays hidden.
                        ErrorModel signupErr = ErrorUtils.parseError(response);
                        errorHandel(signupErr.description);
                        loaderresend.setVisibility(View.GONE);
                        send_call.setVisibility(View.VISIBLE);
                        resend_text.setVisibility(View.VISIBLE);
                        tv_counterDown.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ResponsOtpModel> call, Throwable t) {
                    // send_call visibility is left as it was before the tap.
                    errorHandel(getResources().getString(R.string.error_try));
                    loaderresend.setVisibility(View.GONE);
                    resend_text.setVisibility(View.VISIBLE);
                }
            });
        } else {
            errorHandel(getResources().getString(R.string.internet_error));
        }

    }
}
