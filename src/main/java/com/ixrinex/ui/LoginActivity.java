/*
 * Sign-in screen that reports a "login" result to the activity that started it. If encrypted
 * preferences already mark the user as authenticated, onCreate sets reg_mode to "none", sets
 * RESULT_OK and finishes without user input. Otherwise the button validates the fields and posts
 * the credentials with device details to the login endpoint. On status 1 it stores the token,
 * authKey and profile, registers an Android account holding the token, broadcasts a logout action
 * and finishes with RESULT_OK. The register and forgot-password links replace this screen with
 * theirs.
 */
package com.ixrinex.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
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

public class LoginActivity extends AppCompatActivity {

    private ActionBar action;
    private NBConnectionService mTService;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    private Pref pref;
    private AccountManager mAccountManager;

    @BindView(R.id.btn_login)
    AppCompatButton btn_login;

    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;

    @BindView(R.id.password)
    TextInputEditText password;

    @BindView(R.id.username)
    TextInputEditText username;

    @BindView(R.id.password_layout)
    TextInputLayout password_layout;

    @BindView(R.id.username_layout)
    TextInputLayout username_layout;
    public static final String ARG_ACCOUNT_TYPE = "com.ixrinex.account_type";
    /**
     * Holds the same string as ARG_ACCOUNT_TYPE, so the auth token type recorded with the account
     * equals the account type.
     */
    public static final String ARG_AUTH_TYPE = "com.ixrinex.account_type";
    private String mAuthTokenType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Logs a login event to Crashlytics Answers every time this screen is created, before any
        // credentials are checked.
        Answers.getInstance().logLogin(new LoginEvent());
        setSupportActionBar(toolbar);
        action = getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("");
        toolbar_title.setText(getResources().getString(R.string.login_title));

        NBConnectionProvider mProvider = new NBConnectionProvider();
        mTService = mProvider.getTService();

        pref = new Pref.Builder(this).withEncryptionPassword(ClientConfigs.encrypt_code).build();
        // Already signed in: the screen closes right after it is created, and the caller gets the
        // same result as after a fresh login.
        if (pref.getBoolean("auth", false)) {
            pref.edit().putString("reg_mode", "none").commit();

            setLoginResult();
            finish();
        }


    }


    /**
     * The starting activity sees RESULT_OK with extra "mode" = "login" once finish runs; nothing
     * is delivered before that.
     */
    void setLoginResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("mode", "login");
        setResult(Activity.RESULT_OK, returnIntent);
    }

    @OnClick(R.id.btn_login)
    public void btn_login(View view) {
        if (validate()) {
            // login now
            senddata();
        }
    }

    private static boolean isValidPhoneNumber(String username) {
        String pattern = "^[0-9]{9}$";
        return username.matches(pattern);
    }

    /**
     * The password is examined only after the username passes, so a bad username leaves the
     * password layout untouched. The username rule is the same as ForgetActivity's: it is rejected
     * only when it is neither nine digits nor at least ten characters long. A password needs six
     * or more characters, so "abc12" fails and "abc123" passes.
     */
    private boolean validate() {

        boolean valid = false;
        String username = this.username.getText().toString();
        String password = this.password.getText().toString();
        if (!isValidPhoneNumber(username) && username.length() < 10) {
            username_layout.setError(getResources().getString(R.string.username_error));
        } else {
            username_layout.setError("");
            if (password.length() < 6) {
                password_layout.setError(getResources().getString(R.string.pass_error));
            } else {
                password_layout.setError("");
                valid = true;
            }
        }

        return valid;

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
     * The connectivity check comes first, so an offline tap shows a toast without switching to the
     * loader.
     */
    private void senddata() {
        if (NetworkHelper.isConnected(getBaseContext())) {
            showLoading();
            RequestLoginModel model = new RequestLoginModel();
            model.username = this.username.getText().toString();
            model.password = this.password.getText().toString();
            // Device brand, manufacturer, model and OS release are sent along with the
            // credentials.
            model.platform = Build.BRAND;
            model.manufacturer = Build.MANUFACTURER;
            model.modelm = Build.MODEL;
            model.ver = Build.VERSION.RELEASE;

            Call<ResponsOtpModel> call = mTService.LoginCall(model);
            call.enqueue(new Callback<ResponsOtpModel>() {
                @Override
                public void onResponse(Call<ResponsOtpModel> call, Response<ResponsOtpModel> response) {
                    if (response.isSuccessful()) {
                        // Any status other than 1 shows the server's message and puts the button back.
                        if (response.body().status == 1) {
                            if (response.body().status == 0) {
                                errorHandel(response.body().message);
                            } else {
                                // Each value gets its own synchronous commit. Setting "auth" to
                                // true is what makes NBConnectionProvider's interceptor attach the
                                // token and authKey headers to later requests.
                                pref.edit().putString("token", response.body().token).commit();
                                pref.edit().putString("authKey", response.body().authKey).commit();
                                pref.edit().putBoolean("auth", true).commit();
                                pref.edit().putString("username", response.body().user.username).commit();
                                pref.edit().putString("photo", response.body().user.photo).commit();
                                pref.edit().putString("name", response.body().user.name).commit();
                                // Combines the username and display name; for example, username
                                // "u1" and name "N" give "u1( N ) ".
                                String accountName =response.body().user.username+"( "+response.body().user.name+" ) ";
                                String accountPassword = response.body().token;

                                final Account account = new Account(accountName, ARG_ACCOUNT_TYPE);
                                mAccountManager = AccountManager.get(getBaseContext());
                                mAuthTokenType = ARG_AUTH_TYPE;

                                String authtoken = response.body().token;

                                Bundle userData = new Bundle();
                                userData.putString("userName",response.body().user.username);
                                userData.putString("name",response.body().user.name);
                                userData.putString("token",response.body().token);
                                userData.putString("photo",response.body().user.photo);
                                // The token serves both as the account password and, on the next
                                // line, as its auth token. The userData bundle repeats the profile
                                // under the keys userName, name, token and photo.
                                mAccountManager.addAccountExplicitly(account, accountPassword, userData);
                                mAccountManager.setAuthToken(account, mAuthTokenType, authtoken);
                                // "auth" was committed as true just above, so this branch runs.
                                // finish only marks the activity to close and does not return, so
                                // the broadcast and the later lines still execute.
                                if (pref.getBoolean("auth", true)) {
                                    setLoginResult();
                                    finish();
                                }
                                Intent mLogoutIntent = new Intent();
                                // Sent on every successful login; receivers registered for
                                // com.ixrinex.action.LOGOUT are notified.
                                mLogoutIntent.setAction("com.ixrinex.action.LOGOUT");
                                sendBroadcast(mLogoutIntent);
                                setLoginResult();
                                finish();
                            }
                            setLoginResult();
                            finish();
                        } else {
                            errorHandel(response.body().message);
                        }
                    } else {
                        // For non-2xx codes, the parsed error description is both shown in a toast
                        // and logged.
                        ErrorModel error = ErrorUtils.parseError(response);
                        errorHandel(error.description);
                        Log.e("result", error.description + " ");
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

    /**
     * Every failure path ends here to put the button back. A null message is replaced by the
     * generic retry text.
     */
    private void errorHandel(String e) {
        if (e == null) {
            e = getResources().getString(R.string.error_try);
        }
        Toast.makeText(getApplication(), e, Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                super.onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Finishing after starting registration keeps login off the back stack. Because no result was
     * set, the caller receives RESULT_CANCELED.
     */
    @OnClick(R.id.reg_link)
    void reg() {
        Intent reg = new Intent(LoginActivity.this,RegisterActivity.class);
        startActivity(reg);
        finish();
    }

    /**
     * Same hand-off as reg: the caller receives RESULT_CANCELED, and pressing back on the
     * forgot-password screen does not return here.
     */
    @OnClick(R.id.forget_pass)
    void forget_pass() {
        Intent forget = new Intent(LoginActivity.this,ForgetActivity.class);
        startActivity(forget);
        finish();
    }


}
