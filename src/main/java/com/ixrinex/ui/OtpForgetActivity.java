/*
 * Verifies the code sent for a forgotten password. The screen shows the stored forg_mobile number
 * and runs a 60-second countdown that reveals edit and phone-call options; a call is requested
 * with forg_refrence through OtpPhoneCall. Submitting posts the code with forg_mobile as the
 * reference. A nonzero status whose token equals the stored forg_refrence opens ResetPassActivity;
 * a mismatch or a zero status shows an error. Editing clears the three forg keys and returns to
 * ForgetActivity.
 */
package com.ixrinex.ui;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

public class OtpForgetActivity extends AppCompatActivity {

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


    private AccountManager mAccountManager;
    private NBConnectionService mTService;
    private String mAuthTokenType;
    private ActionBar action;
    private Pref pref;
    /**
     * Only the latest countdown is kept; onDestroy cancels it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_forget);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        action = getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("");
        toolbar_title.setText(getResources().getString(R.string.otp_title));
        // Created before phoneshow is filled because forg_mobile comes from it; an empty value
        // shows only " - ".
        pref = new Pref.Builder(OtpForgetActivity.this).withEncryptionPassword(ClientConfigs.encrypt_code).build();
        mTService = new NBConnectionProvider().getTService();
        phoneshow.setText(pref.getString("forg_mobile","") + " - ");

        counterDownStart();
    }

    @Override
    protected void onDestroy() {
        // Stops the current countdown so its callbacks no longer reach this closed screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Starts a 60-second countdown that ticks every second. When it ends, the edit and call
     * options appear. Earlier timers keep running if this is called again; the last one is
     * cancelled when this screen is destroyed.
     */
    private void counterDownStart() {
        tv_counterDown.setVisibility(View.VISIBLE);
        // 60000 ms in 1000 ms steps gives about sixty ticks before onFinish.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long l) {
                // Seconds part first, then minutes, unpadded: l = 9000 gives 9 - 0 = 9 seconds and
                // 0 minutes, shown as "9 : 0".
                tv_counterDown.setText(String.format("%d : %d",TimeUnit.MILLISECONDS.toSeconds(l)  -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)) ,
                        TimeUnit.MILLISECONDS.toMinutes(l)) );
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
     * Resets the forgot-password mode and clears the stored reference and number, so nothing of
     * the old attempt remains before ForgetActivity replaces this screen.
     */
    private void startEdit() {
        pref.edit().putString("forg_mode","none").commit();
        pref.edit().putString("forg_refrence","").commit();
        pref.edit().putString("forg_mobile","").commit();
        Intent intent = new Intent(OtpForgetActivity.this, ForgetActivity.class);
        startActivity(intent);
        finish();
    }


    @OnClick(R.id.btn_otp)
    public void btn_otp(View view){
        // Only a code of three or more characters triggers a request.
        if (validate()) {
            send_code();
        }
    }

    private boolean validate() {
        boolean valid = true;
        String code = otp.getText().toString();
        // Length is the only rule: "ab" fails and "abc" passes.
        if (code.length() < 3) {
            otp_layout.setError(getResources().getString(R.string.otp_invalid));
            valid = false;
        } else {
            otp_layout.setError("");
        }
        return valid;
    }

    /**
     * Hiding and disabling the button keeps a second request from starting while one is pending.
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
        // With no connection nothing is sent; the toast appears and the button state is reset.
        if (NetworkHelper.isConnected(getBaseContext())) {
            showLoading();
            RequestOtpModel params = new RequestOtpModel();
            params.otp = otp.getText().toString();
            // The reference field is filled from forg_mobile for this request.
            params.refrence = pref.getString("forg_mobile","");

            Call<ResponsOtpModel> signCall = mTService.OtpForgetCall(params);
            signCall.enqueue(new Callback<ResponsOtpModel>() {
                @Override
                public void onResponse(Call<ResponsOtpModel> call, Response<ResponsOtpModel> response) {
                    if (response.isSuccessful()) {
                        // A nonzero status accepts the code only if the returned token matches
                        // forg_refrence: a stored "r1" with a returned "r1" opens the reset
                        // screen, while a returned "r2" shows token_invalid. A zero status shows
                        // the server's message, or the retry text if it is null.
                        if (response.body().status != 0) {
                            if(response.body().token.equals(pref.getString("forg_refrence",""))) {
                                Intent intent = new Intent(OtpForgetActivity.this, ResetPassActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                errorHandel(getResources().getString(R.string.token_invalid));
                            }
                        } else {
                            errorHandel(response.body().message);
                        }
                    } else {
                        // HTTP errors show the parsed description, or the retry text when it is
                        // null.
                        ErrorModel signupErr = ErrorUtils.parseError(response);
                        errorHandel(signupErr.description);
                    }
                }

                @Override
                public void onFailure(Call<ResponsOtpModel> call, Throwable t) {
                    errorHandel(getResources().getString(R.string.error_try));
                }
            });
        } else {
            errorHandel(getResources().getString(R.string.internet_error));
        }
    }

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
            params.refrence = pref.getString("forg_refrence","");
            loaderresend.setVisibility(View.VISIBLE);
            resend_text.setVisibility(View.GONE);
            Call<ResponsOtpModel> signCall = mTService.OtpPhoneCall(params);
            signCall.enqueue(new Callback<ResponsOtpModel>() {
                @Override
                public void onResponse(Call<ResponsOtpModel> call, Response<ResponsOtpModel> response) {
                    // A successful request hides the call option and restarts the countdown, which
                    // reveals the option again after 60 seconds.
                    if (response.isSuccessful()) {
                        loaderresend.setVisibility(View.GONE);
                        send_call.setVisibility(View.GONE);
                        resend_text.setVisibility(View.VISIBLE);
                        tv_counterDown.setVisibility(View.GONE);
                        counterDownStart();
                    } else {
                        // Logs the HTTP status code under the tag "result" before showing the
                        // parsed error; the call option keeps its current visibility.
                        Log.e("result",String.valueOf(response.code()));
                        ErrorModel signupErr = ErrorUtils.parseError(response);
                        errorHandel(signupErr.description);
                        loaderresend.setVisibility(View.GONE);
                        resend_text.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ResponsOtpModel> call, Throwable t) {
                    // errorHandel also restores the submit button, although this request did not
                    // change it.
                    errorHandel(getResources().getString(R.string.error_try));
                    loaderresend.setVisibility(View.GONE);
                    resend_text.setVisibility(View.VISIBLE);
                }
            });
        }else{
            errorHandel(getResources().getString(R.string.internet_error));
        }
    }
}
