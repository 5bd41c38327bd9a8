/*
 * Lets the user edit their name and email. onCreateView fills both fields from the encrypted Pref
 * store, and the update button runs validate() and then senddata(). senddata() sends the two
 * values through UpdateProfileCall. When the server answers with status 1, it writes them back to
 * Pref, so the next time the page opens it shows the new values. showLoading() and hideLoading()
 * switch the loader and button, and errorHandel() reports failures and restores the button.
 */
package com.ixrinex.fragments.pages;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixrinex.models.request.RequestRegisterModel;
import com.ixrinex.models.respons.ResponsStatusModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileFragment extends Fragment {

    private View view;
    private ActionBar action;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.btn_update)
    AppCompatButton btn_update;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.name)
    TextInputEditText name;
    @BindView(R.id.email_layout)
    TextInputLayout email_layout;
    @BindView(R.id.name_layout)
    TextInputLayout name_layout;


    private NBConnectionService mTService;
    private Pref pref;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";


    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("");
        toolbar_title.setText(getString(R.string.edit_profile_title));
        mTService = new NBConnectionProvider().getTService();
        // Pref is built here because both the field pre-fill below and the save in senddata() read
        // from or write to it.
        pref = new Pref.Builder(getActivity()).withEncryptionPassword(ClientConfigs.encrypt_code).build();
        // An empty stored value leaves the field as the layout defines it, instead of writing an
        // empty string into it.
        if (!pref.getString("name", "").equals("")) name.setText(pref.getString("name", ""));
        if (!pref.getString("email", "").equals("")) email.setText(pref.getString("email", ""));
        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        Log.e("result", "back handler frag");
        if (id == android.R.id.home) {
            ((MainActivity) getActivity()).onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }


        return handled;

    }

    @OnClick(R.id.btn_update)
    public void update(View v) {
        if (validate()) {
            senddata();
        }
    }

    /**
     * The email is optional but is checked when present, and the name must not be empty. An
     * invalid email returns false at once, so the name's error is not updated. For example, email
     * 'a@b' returns false before the name is looked at, while an empty email with name 'x' returns
     * true.
     */
    private boolean validate() {
        boolean result = false;
        String emailText = email.getText().toString();
        // An empty email is allowed; a non-empty one must be valid
        if (emailText.length() > 0) {
            Log.e("result", "karm ikone ");
            if (!isValidEmail(emailText)) {
                email_layout.setError(getString(R.string.email_invalid));

                return result;

            } else {
                email_layout.setError("");
            }
        }
        if (name.getText().length() < 1) {
            name_layout.setError(getString(R.string.name_error));
        } else {
            name_layout.setError("");
            result = true;

        }

        return result;
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * The button stays hidden and disabled while the request runs; hideLoading() reverses both.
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

    private void senddata() {
        if (NetworkHelper.isConnected(getContext())) {
            showLoading();

            // The callback captures requestModel and saves the values that were sent, not the
            // current field text, so edits made while waiting are not stored.
            RequestRegisterModel requestModel = new RequestRegisterModel();
            requestModel.name = name.getText().toString();
            requestModel.email = email.getText().toString();
            mTService.UpdateProfileCall(requestModel).enqueue(new Callback<ResponsStatusModel>() {
                @Override
                public void onResponse(Call<ResponsStatusModel> call, Response<ResponsStatusModel> response) {

                    if (response.isSuccessful()) {
                        if (response.body().status == 1) {
                            // Pref is written before the getView() check, so the new values are
                            // saved even if the page was closed while the request ran.
                            pref.edit().putString("name", requestModel.name).commit();
                            pref.edit().putString("email", requestModel.email).commit();
                            // Only the toast and the button reset need the view.
                            if (getView() == null) return;
                            Toast.makeText(getContext(), getResources().getString(R.string.success_update), Toast.LENGTH_SHORT).show();
                            hideLoading();
                        } else {
                            // A non-1 status reports the server's msg; errorHandel() does its own
                            // getView() check, so neither this branch nor the HTTP-error branch
                            // needs one here.
                            errorHandel(response.body().msg);
                        }

                    } else {
                        ErrorModel error = ErrorUtils.parseError(response);

                        errorHandel(error.description);
                    }
                }

                @Override
                public void onFailure(Call<ResponsStatusModel> call, Throwable t) {
                    if (getView() == null) return;
                    errorHandel(getString(R.string.error_try));
                }
            });
        } else {
            // When offline, showLoading() was never called; errorHandel() still calls
            // hideLoading(), which leaves the button visible and enabled.
            errorHandel(getString(R.string.internet_error));
        }
    }


    /**
     * Null messages fall back to the generic retry text; the button is restored in every case.
     * Once the page's view is gone nothing is shown.
     */
    private void errorHandel(String error) {
        if (getView() == null) return;
        if (error == null) {
            Toast.makeText(getContext(), getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
        hideLoading();

    }

}
