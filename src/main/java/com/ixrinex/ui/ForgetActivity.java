/*
 * Sends a typed username to the forget endpoint and, on a positive status, hands off to
 * OtpForgetActivity. Before handing off it stores the returned token, a mode string and the typed
 * number in encrypted preferences, then closes itself. The button tap first runs validate, then
 * senddata. The loader replaces the button while the request is in flight, and errorHandel
 * restores the button on every failure path.
 */
package com.ixrinex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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
import com.ixrinex.models.request.RequestLoginModel;
import com.ixrinex.models.respons.ResponsOtpModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetActivity extends AppCompatActivity {
    private ActionBar action;
    private NBConnectionService mTService;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    private Pref pref;


    @BindView(R.id.btn_login)
    AppCompatButton btn_login;

    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;


    @BindView(R.id.username)
    TextInputEditText username;

    @BindView(R.id.username_layout)
    TextInputLayout username_layout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        action = getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("");
        toolbar_title.setText(getResources().getString(R.string.login_title));

        // A fresh provider means this screen gets its own OkHttp client; only the service proxy is
        // kept.
        NBConnectionProvider mProvider = new NBConnectionProvider();
        mTService = mProvider.getTService();

        // Same encryption password as NBConnectionProvider, so the values committed here are
        // stored the same way as its auth values.
        pref = new Pref.Builder(this).withEncryptionPassword(ClientConfigs.encrypt_code).build();

    }

    /**
     * Matches exactly nine ASCII digits: "912345678" passes, while "0912345678" (ten characters)
     * and "91234567a" fail.
     */
    private static boolean isValidPhoneNumber(String username) {
        String pattern = "^[0-9]{9}$";
        return username.matches(pattern);
    }

    void showLoading() {
        loader.setVisibility(View.VISIBLE);
        btn_login.setVisibility(View.GONE);
        btn_login.setEnabled(false);
    }

    void hideLoading() {
        loader.setVisibility(View.GONE);
        btn_login.setVisibility(View.VISIBLE);
        btn_login.setEnabled(true);
    }

    /**
     * Rejects only a value that is neither nine digits nor at least ten characters long. So
     * "12345" gets the error, "123456789" passes, and any ten-character text passes even if it
     * holds letters. Setting "" clears a message left by an earlier tap.
     */
    private boolean validate() {

        boolean valid = true;
        String username = this.username.getText().toString();
        if (!isValidPhoneNumber(username)) {
            if (username.length() < 10) {
                username_layout.setError(getResources().getString(R.string.username_error));
                valid = false;
            } else {
                username_layout.setError("");
            }
        } else {
            username_layout.setError("");
        }


        return valid;

    }

    @OnClick(R.id.btn_login)
    void forgetaction() {
        if (validate()) {
            senddata();
        }

    }

    private void senddata() {
        // Checked before showLoading, so an offline tap shows a toast without hiding the button.
        if (NetworkHelper.isConnected(getBaseContext())) {
            showLoading();
            RequestLoginModel model = new RequestLoginModel();
            model.username = this.username.getText().toString();

            Call<ResponsOtpModel> call = mTService.ForgetCall(model);
            call.enqueue(new Callback<ResponsOtpModel>() {
                @Override
                public void onResponse(Call<ResponsOtpModel> call, Response<ResponsOtpModel> response) {
                    // isSuccessful only means HTTP 2xx. A body status of 0 is still treated as a
                    // refusal and shows the server's message.
                    if (response.isSuccessful()) {
                        if (response.body().status == 0) {
                            errorHandel(response.body().message);
                        } else {
                            // Each line opens its own editor and commits synchronously, so all
                            // three values are stored before startActivity runs.
                            pref.edit().putString("forg_mode", "otpforget").commit();
                            pref.edit().putString("forg_refrence", response.body().token).commit();
                            pref.edit().putString("forg_mobile", username.getText().toString()).commit();

                            Intent intent = new Intent(ForgetActivity.this, OtpForgetActivity.class);
                            startActivity(intent);

                            // Finishing removes this screen from the back stack, so pressing back
                            // on the OTP screen does not come back here.
                            finish();
                        }

                    } else {
                        Log.e("result", response.code() + "");
                        // For non-2xx codes, the error body is parsed by ErrorUtils. If its
                        // description is null, errorHandel shows the generic retry text instead.
                        ErrorModel error = ErrorUtils.parseError(response);
                        errorHandel(error.description);
                    }
                }

                @Override
                public void onFailure(Call<ResponsOtpModel> call, Throwable t) {
                    // Reached on network or conversion failures where there is no server message,
                    // so the generic retry text is shown.
                    errorHandel(getResources().getString(R.string.error_try));

                }
            });
        } else {
            errorHandel(getResources().getString(R.string.internet_error));
        }

    }

    /**
     * Every failure path ends here, and calling hideLoading is what brings the button back after
     * showLoading. A null message is replaced by the generic retry text.
     */
    private void errorHandel(String e) {
        if (e == null) {
            e = getResources().getString(R.string.error_try);
        }
        Toast.makeText(getApplication(), e, Toast.LENGTH_SHORT).show();
        hideLoading();
    }

}
