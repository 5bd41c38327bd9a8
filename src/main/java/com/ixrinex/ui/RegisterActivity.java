/*
 * Registers a new account and hands the user on to OtpActivity to confirm it. The user enters a
 * mobile number, a password and a name, and validate() checks them in order. senddata() then sends
 * a Retrofit request, with showLoading and hideLoading swapping the button for a loader while it
 * runs. On success, the registration state is written to encrypted preferences. onCreate reads
 * that state back, so a pending registration jumps straight to the OTP step and an authenticated
 * user leaves at once.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.ixrinex.R;
import com.ixrinex.element.Loader.AVLoadingIndicatorView;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.request.RequestRegisterModel;
import com.ixrinex.models.respons.ResponsRegModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;
import com.ixrinex.utility.ClientConfigs;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.btn_register)
    AppCompatButton btn_register;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.username)
    TextInputEditText username;
    @BindView(R.id.username_layout)
    TextInputLayout username_layout;
    @BindView(R.id.password)
    TextInputEditText password;
    @BindView(R.id.password_layout)
    TextInputLayout password_layout;
    @BindView(R.id.name)
    TextInputEditText name;
    @BindView(R.id.name_layout)
    TextInputLayout name_layout;
    private NBConnectionService mTService;
    private ActionBar action;
    private Pref pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // A sign-up event is logged to Answers every time this screen is created, whether or not
        // registration finishes.
        Answers.getInstance().logSignUp(new SignUpEvent());

        setSupportActionBar(toolbar);
        action = getSupportActionBar();
        // The up arrow shown here is handled as back in onOptionsItemSelected.
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("");
        toolbar_title.setText(getResources().getString(R.string.register_title));
        mTService=new NBConnectionProvider().getTService();
        pref =new Pref.Builder(this)
                .withEncryptionPassword(ClientConfigs.encrypt_code)
                .build();
        // reg_mode is reset to "none" before the check below, so an authenticated user is never
        // sent to OtpActivity from here.
        if(pref.getBoolean("auth",false)) {
            pref.edit().putString("reg_mode", "none").commit();
            finish();
        }
        // Resumes a registration that is still waiting for its code, using the values stored in
        // senddata's success branch.
        if(pref.getString("reg_mode","").equals("otp")){
            Intent intent = new Intent(this, OtpActivity.class);
            startActivityForResult(intent, 2);
            finish();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                // The toolbar's up arrow acts like the back button.
                super.onBackPressed();
                return true;

            default:
        }



        return super.onOptionsItemSelected(item);
    }
    private static boolean isValidPhoneNumber(String userName) {
        // Exactly nine ASCII digits: "912345678" passes, while "0912345678" (ten digits) and
        // "91234567a" fail.
        return userName.matches("^[0-9]{9}$");
    }
    /**
     * Checks the fields in order and stops at the first failure. Only the checked fields get their
     * errors set or cleared. For example, with username "123" only username_layout shows an error,
     * any old password or name error stays, and the result is false.
     */
    private boolean validate() {
        boolean valid = false;

        String username=this.username.getText().toString();
        String passwrod=this.password.getText().toString();

        if (!isValidPhoneNumber(username)) {
            this.username_layout.setError(getResources().getString(R.string.mobile_error));
        } else {
            this.username_layout.setError("");
            // Passwords need at least six characters, so "12345" fails and "123456" passes.
            if( passwrod.length()<6) {
                this.password_layout.setError(getResources().getString(R.string.pass_error_legh));
            } else {
                this.password_layout.setError("");
                // Compares the EditText's text length, so an empty name fails.
                if(this.name.length()<1)
                {
                    this.name_layout.setError(getResources().getString(R.string.name_error));
                }
                else {
                    this.name_layout.setError("");
                    valid = true;
                }
            }
        }

        return valid;
    }

    @OnClick(R.id.btn_register)
    public void register(View v) {

        if (validate()) {
            senddata();

        }
    }
    void showLoading() {
        loader.setVisibility(View.VISIBLE);
        // The button is hidden and disabled, so no second request starts until hideLoading runs.
        btn_register.setVisibility(View.GONE);
        btn_register.setEnabled(false);
    }

    void hideLoading() {
        loader.setVisibility(View.GONE);
        btn_register.setVisibility(View.VISIBLE);
        btn_register.setEnabled(true);
    }
    private void senddata() {
        // With no connection no request is made; errorHandel shows the message and calls
        // hideLoading.
        if (NetworkHelper.isConnected(getBaseContext())){
            showLoading();

            final RequestRegisterModel request = new RequestRegisterModel();
            request.username=username.getText().toString();
            request.password=password.getText().toString();
            request.name=name.getText().toString();

            mTService.RegCall(request).enqueue(new retrofit2.Callback<ResponsRegModel>() {
                @Override
                public void onResponse(Call<ResponsRegModel> call, Response<ResponsRegModel> response) {
                    // Success needs an HTTP 2xx and status 1 in the body. Any other status shows
                    // the generic error.
                    if (response.isSuccessful()){
                        if(response.body().status==1){
                            // Each value is committed separately. reg_mode "otp" makes onCreate go
                            // straight to OtpActivity next time, and reg_mobile and reg_refrence
                            // keep the number and the server's reference for that step.
                            pref.edit().putString("reg_mode","otp").commit();
                            pref.edit().putString("reg_mobile",request.username).commit();
                            pref.edit().putString("reg_refrence",response.body().refrence).commit();
                            Intent intent = new Intent(RegisterActivity.this, OtpActivity.class);
                            startActivityForResult(intent, 2);
                            finish();
                        } else {
                            errorHandel(null);
                        }
                    }else {
                        // For non-2xx replies, the parsed error description is shown. If it is
                        // null, errorHandel falls back to the generic message.
                        ErrorModel error = ErrorUtils.parseError(response);
                        errorHandel(error.description);
                    }
                }

                @Override
                public void onFailure(Call<ResponsRegModel> call, Throwable t) {
                    // Network or conversion failures always show the generic retry message.
                    errorHandel(getResources().getString(R.string.error_try));
                }
            });
        }
        else {
            errorHandel(getString(R.string.internet_error));
        }


    }
    /**
     * Every error path comes through here, so the loader is always swapped back for an enabled
     * button.
     */
    private void errorHandel(String description) {
        if(description == null ) {
            Toast.makeText(getApplication(), getResources().getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getApplication(),description, Toast.LENGTH_SHORT).show();}
        hideLoading();
    }

    @OnClick(R.id.login_link)
    void login() {
        // Opens the login screen and closes this one, so back doesn't return to registration.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

}
