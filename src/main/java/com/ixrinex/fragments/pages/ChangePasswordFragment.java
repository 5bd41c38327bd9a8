/*
 * Shows a form for changing the account password: the user types the old password and the new one
 * twice, and a tap on the update button runs validate() and, only if it passes, senddata().
 * senddata() checks connectivity, swaps the button for the loader and sends the old and new
 * passwords through UpdatePassCall. The callback either clears all three fields and shows a
 * success toast, or passes the message to errorHandel(). showLoading() and hideLoading() toggle
 * the loader and button as a pair, and each callback path that still has a view ends in
 * hideLoading(), so the button comes back. The view fields are filled by
 * ChangePasswordFragment_ViewBinding when onCreateView binds the layout.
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

public class ChangePasswordFragment extends Fragment {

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

    @BindView(R.id.old_pass)
    TextInputEditText old_pass;
    @BindView(R.id.newpass)
    TextInputEditText newpass;
    @BindView(R.id.newpass_rep)
    TextInputEditText newpass_rep;
    @BindView(R.id.old_pass_layout)
    TextInputLayout old_pass_layout;
    @BindView(R.id.newpass_layout)
    TextInputLayout newpass_layout;
    @BindView(R.id.newpass_rep_layout)
    TextInputLayout newpass_rep_layout;

    private NBConnectionService mTService;
    private Pref pref;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declaring an options menu is what lets toolbar item taps, including the Up arrow, be
        // dispatched to onOptionsItemSelected in this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Binding must come before any toolbar or text view is touched below. It fills every
        // @BindView field from the inflated layout and connects the update button's click to
        // update().
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        // The bar's own title is blanked because the page title is shown in the separate
        // toolbar_title view instead.
        action.setTitle("");
        toolbar_title.setText(getString(R.string.change_pass_title));
        mTService = new NBConnectionProvider().getTService();
        // Every screen builds Pref with ClientConfigs.encrypt_code, so they read the same values.
        pref = new Pref.Builder(getActivity()).withEncryptionPassword(ClientConfigs.encrypt_code).build();
        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so that the home branch reports the tap as consumed; any other item takes
        // the superclass result.
        boolean handled = true;
        if (item.getItemId() == android.R.id.home) {
            ((MainActivity) getActivity()).onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }


        return handled;

    }

    @OnClick(R.id.btn_update)
    public void update(View v) {
        // A request goes out only when every check passes; when a check fails, validate() has
        // already put the error message on the field.
        if (validate()) {
            senddata();
        }
    }


    /**
     * Checks the fields in order and stops at the first failure: the old password, the new
     * password and the repeat must each have at least 6 characters, and then the new password and
     * the repeat must be equal. For example, old 'abc123', new 'secret1' and repeat 'secret2' pass
     * the length checks but fail the match, so both new-password layouts get the mismatch error
     * and false is returned.
     */
    private boolean validate() {
        boolean result = false;
        String last = old_pass.getText().toString();
        String edpass = newpass.getText().toString();
        String edpassre = newpass_rep.getText().toString();
        if (last.length() < 6) {
            old_pass_layout.setError(getString(R.string.pass_error_legh));
            result = false;
        } else {
            // Passing an empty string clears the message left by an earlier attempt.
            old_pass_layout.setError("");
            if (edpass.length() < 6) {
                newpass_layout.setError(getString(R.string.pass_error_legh));
                result = false;
            } else {
                newpass_layout.setError("");
                if (edpassre.length() < 6) {
                    newpass_rep_layout.setError(getString(R.string.pass_error_legh));
                    result = false;
                } else {
                    newpass_rep_layout.setError("");
                    if (!edpass.equals(edpassre)) {
                        newpass_layout.setError(getString(R.string.pass_rep_error));
                        newpass_rep_layout.setError(getString(R.string.pass_rep_error));
                        result = false;
                    } else {
                        // Both layouts are cleared here because a previous mismatch marked both of
                        // them.
                        newpass_rep_layout.setError("");
                        newpass_layout.setError("");
                        result = true;

                    }
                }

            }

        }


        return result;
    }


    /**
     * Hides and disables the button while a request is in flight, so it cannot be tapped again
     * until hideLoading() restores it.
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
        // When offline, no request is made and the loading state is never entered; errorHandel()
        // only shows the message and leaves the button visible.
        if (NetworkHelper.isConnected(getContext())) {
            showLoading();

            RequestRegisterModel requestModel = new RequestRegisterModel();
            // The repeat field is not sent; it exists just for the local match check.
            requestModel.password = newpass.getText().toString();
            requestModel.old_pass = old_pass.getText().toString();


            Log.e("result", "mifreste before");
            mTService.UpdatePassCall(requestModel).enqueue(new Callback<ResponsStatusModel>() {
                @Override
                public void onResponse(Call<ResponsStatusModel> call, Response<ResponsStatusModel> response) {
                    // The reply can arrive after the fragment's view is destroyed; returning here
                    // skips every view update, including hideLoading().
                    if (getView() == null) return;
                    if (response.isSuccessful()) {
                        // Status 1 means the server accepted the change; any other status is
                        // treated as an error and its msg text is shown.
                        if (response.body().status == 1) {
                            newpass.setText("");
                            old_pass.setText("");
                            newpass_rep.setText("");
                            Toast.makeText(getContext(), getResources().getString(R.string.success_update), Toast.LENGTH_SHORT).show();
                        } else {
                            errorHandel(response.body().msg);
                        }
                        // On the non-1 branch, errorHandel() has already called hideLoading(), so
                        // this call only repeats the same visibility settings.
                        hideLoading();
                    } else {
                        // For an HTTP error, ErrorUtils parses the body into an ErrorModel; a null
                        // description falls back to the generic retry text in errorHandel().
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
            errorHandel(getString(R.string.internet_error));
        }
    }


    /**
     * Shows the given message, or the generic retry text when it is null, and always restores the
     * button. It does not check getView() itself, so the network callbacks check it before
     * calling.
     */
    private void errorHandel(String error) {
        if (error == null) {
            Toast.makeText(getContext(), getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
        hideLoading();

    }
}
