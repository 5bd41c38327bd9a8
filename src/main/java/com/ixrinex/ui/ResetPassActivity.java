/*
 * Runs a password reset screen. The user types a new password twice. The two entries are checked
 * on the device, and then the new password is sent through Retrofit together with a reference
 * string read from encrypted preferences. While the request runs, the button is hidden and a
 * loader is shown. Each failure path ends in errorHandel, which shows a toast and brings the
 * button back. A status of 1 clears the fields, opens the login screen and finishes this activity.
 * onCreate must run first, because it creates the service and preferences that senddata uses.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrinex.R;
import com.ixrinex.element.Loader.AVLoadingIndicatorView;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.request.RequestRegisterModel;
import com.ixrinex.models.respons.ResponsStatusModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.utility.ClientConfigs;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPassActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.btn_update)
    AppCompatButton btn_update;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    //-------------------
    @BindView(R.id.newpass)
    TextInputEditText newpass;
    @BindView(R.id.newpass_layout)
    TextInputLayout newpass_layout;
    @BindView(R.id.newpass_rep)
    TextInputEditText newpass_rep;
    @BindView(R.id.newpass_rep_layout)
    TextInputLayout newpass_rep_layout;
    //------------action bar
    private ActionBar action;
    /**
     * Created once in onCreate and used for every reset request.
     */
    private NBConnectionService mTService;
    private Pref pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        ButterKnife.bind(this);

        // ---------------------------------------- action bar
        setSupportActionBar(toolbar);
        action = getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("");
        toolbar_title.setText(getResources().getString(R.string.reset_password));
        mTService = new NBConnectionProvider().getTService();
        // Preferences are opened with the shared encryption password from ClientConfigs, so
        // senddata can read values stored under that password.
        pref = new Pref.Builder(this).withEncryptionPassword(ClientConfigs.encrypt_code).build();
    }

    @OnClick(R.id.btn_update)
    public void update(View view) {
        if (validate()) {
            senddata();
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure, so only one problem is flagged
     * per tap. For example, "abc" and "abcdef" flags only the first field, while "abcdef" and
     * "abcdeg" puts the mismatch error on both fields. The method returns true only when both
     * entries have at least 6 characters and are equal. Setting an error to "" clears a message
     * left by an earlier tap.
     */
    private boolean validate() {
        boolean state = false;
        String pass, passRep;
        pass = newpass.getText().toString();
        passRep = newpass_rep.getText().toString();

        if (pass.length() < 6) {
            // password too short
            newpass_layout.setError(getString(R.string.pass_error_legh));
        } else {
            newpass_layout.setError("");
            if (passRep.length() < 6) {
                // repeated password too short
                newpass_rep_layout.setError(getString(R.string.pass_error_legh));
            } else {
                newpass_rep_layout.setError("");
                if (!pass.equals(passRep)) {
                    // pass not equal
                    newpass_layout.setError(getString(R.string.pass_rep_error));
                    newpass_rep_layout.setError(getString(R.string.pass_rep_error));
                } else {
                    newpass_rep_layout.setError("");
                    newpass_layout.setError("");
                    // ok
                    state = true;
                }
            }
        }

        return state;
    }

    /**
     * Hiding and disabling the button stops a second tap from sending another request while one is
     * pending.
     */
    void showLoading() {
        loader.setVisibility(View.VISIBLE);
        btn_update.setVisibility(View.GONE);
        btn_update.setEnabled(false);
    }

    void hideLoading() {
        loader.setVisibility(View.GONE);
        btn_update.setVisibility(View.VISIBLE);
        btn_update.setEnabled(true);
    }

    /**
     * When offline, no request is made and the loader is never shown. errorHandel still calls
     * hideLoading, which leaves the button visible.
     */
    private void senddata() {
        if (NetworkHelper.isConnected(getBaseContext())) {
            showLoading();
            RequestRegisterModel request = new RequestRegisterModel();
            request.password = newpass.getText().toString();
            // If the key "forg_refrence" was never stored, the request carries an empty string.
            request.old_pass = pref.getString("forg_refrence", "");
            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, which is why they touch views directly.
            mTService.ResetPassCall(request).enqueue(new Callback<ResponsStatusModel>() {
                @Override
                public void onResponse(Call<ResponsStatusModel> call, Response<ResponsStatusModel> response) {
                    if (response.isSuccessful()) {
                        // Any status other than 1 shows the server's msg, or the generic retry
                        // text when msg is null.
                        if (response.body().status == 1) {
                            newpass.setText("");
                            newpass_rep.setText("");
                            //-----------------------------
                            Toast.makeText(getBaseContext(), getResources().getString(R.string.success_update), Toast.LENGTH_SHORT).show();
                            Intent moveToLogin = new Intent(ResetPassActivity.this, LoginActivity.class);
                            startActivity(moveToLogin);
                            finish();
                        } else {
                            errorHandel(response.body().msg);
                        }
                        hideLoading();
                    } else {
                        // For a non-2xx reply, the error body is decoded by ErrorUtils and its
                        // description is shown, falling back to the generic text when it is null.
                        Log.e("result", String.valueOf(response.code()));
                        ErrorModel error = ErrorUtils.parseError(response);
                        errorHandel(error.description);
                    }
                }

                @Override
                public void onFailure(Call<ResponsStatusModel> call, Throwable t) {
                    errorHandel(getString(R.string.error_try));
                }
            });

        } else {
            errorHandel(getString(R.string.internet_error));
        }
    }

    /**
     * Every error path ends here, so the loader is always replaced by the button again.
     */
    private void errorHandel(String msg) {
        if (msg == null) {
            Toast.makeText(getBaseContext(), getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
        }
        hideLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean state = false;
        switch (item.getItemId()) {
            // The toolbar up arrow, enabled in onCreate, behaves like the back button.
            case android.R.id.home:
                super.onBackPressed();
                state = true;
                break;
            default:
                state = super.onOptionsItemSelected(item);
        }
        return state;
    }
}
