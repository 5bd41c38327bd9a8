/*
 * Shows a screen where the user enters a gift card code and submits it to the server. A submit
 * click runs validate and then send_data. send_data checks connectivity, switches the screen to
 * its loading state and posts the code through the connection service. The asynchronous reply
 * either shows the server's message and pushes a bookmark page, or hands a message to errorHandel.
 * showLoading and hideLoading swap the loader with the submit button, and every outcome path ends
 * in hideLoading so the button comes back.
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
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrinex.R;
import com.ixrinex.element.Loader.AVLoadingIndicatorView;
import com.ixrinex.fragments.MyvideoBookmarkFragment;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.request.RequestGiftCardModel;
import com.ixrinex.models.respons.ResponsStatusModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftCardFragment extends Fragment {
    private View view;
    private ActionBar action;
    /**
     * Assigned in onCreateView; send_data uses it to enqueue the gift card request.
     */
    private NBConnectionService mTService;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.text_tesult)
    AppCompatTextView text_tesult;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.code)
    TextInputEditText code;
    @BindView(R.id.code_layout)
    TextInputLayout code_layout;
    @BindView(R.id.box_result)
    LinearLayout box_result;

    int counter = 1;

    public GiftCardFragment() {
    }

    public static GiftCardFragment newInstance() {
        return new GiftCardFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected is called for the toolbar's home item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cift_card, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The toolbar is installed as the activity's action bar first, so getSupportActionBar
        // returns it here. The built-in title is emptied because toolbar_title carries the visible
        // text.
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("");

        toolbar_title.setText(getResources().getString(R.string.gift_card_frag_title));
        mTService = new NBConnectionProvider().getTService();

        return view;
    }

    @OnClick(R.id.btn_submit)
    public void btn_submit(View view) {
        // Nothing is sent when validate fails, because validate has already put the error text on
        // code_layout.
        if (validate())
            send_data();
    }

    private void send_data() {
        // When offline, no request is made and the user only sees the internet error toast.
        if (NetworkHelper.isConnected(getContext())) {
            // The submit button stays hidden while the request is in flight, so no second request
            // can be started until hideLoading runs.
            showLoading();
            RequestGiftCardModel requestGiftCardModel = new RequestGiftCardModel();
            requestGiftCardModel.code = code.getText().toString();
            mTService.GiftCall(requestGiftCardModel).enqueue(new Callback<ResponsStatusModel>() {
                @Override
                public void onResponse(Call<ResponsStatusModel> call, Response<ResponsStatusModel> response) {
                    if (getView() == null) return;
                    if (response.isSuccessful()) {
                        // An HTTP success can still carry a status other than 1; that case is
                        // treated as a refusal and shows the server's msg.
                        if (response.body().status == 1) {
                            code.setText("");
                            box_result.setVisibility(View.VISIBLE);
                            text_tesult.setText(response.body().msg);

                            // After a code is accepted, the bookmark page is pushed with its
                            // toolbar flag set to true in the arguments.
                            Fragment fragment = new MyvideoBookmarkFragment();
                            Bundle data = new Bundle();                                //Use bundle to pass data
                            data.putBoolean("toolbar", true);
                            fragment.setArguments(data);
                            ((MainActivity) getActivity()).push(fragment);
                            Toast.makeText(getContext(), getResources().getString(R.string.success_gift_card), Toast.LENGTH_SHORT).show();
                        } else {
                            //error
                            errorHandel(response.body().msg);
                        }
                        hideLoading();
                    } else {
                        Log.e("result", "onja " + response.code());
                        // A non-2xx reply is parsed into an ErrorModel so its description can be
                        // shown. errorHandel falls back to the generic text when the description
                        // is null.
                        ErrorModel error = ErrorUtils.parseError(response);
                        errorHandel(error.description);
                    }
                }

                @Override
                public void onFailure(Call<ResponsStatusModel> call, Throwable t) {
                    if (getView() == null) return;
                    // there is more than just a failing request (like: no internet connection)
                    errorHandel(getString(R.string.error_try));
                    Log.e("result", "er " + t.getMessage());

                }
            });
        } else {
            errorHandel(getString(R.string.internet_error));
        }

    }


    /**
     * Every error path goes through here. It shows description as a short toast, or the generic
     * try-again text when description is null, and then restores the submit button.
     */
    private void errorHandel(String description) {
        if (description == null)
            Toast.makeText(getContext(), getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(getContext(), description, Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    void showLoading() {
        loader.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.GONE);
        // Hiding the result box also clears a previous success message from view while a new
        // request runs.
        box_result.setVisibility(View.GONE);
    }

    void hideLoading() {
        loader.setVisibility(View.GONE);
        btn_submit.setVisibility(View.VISIBLE);
    }

    private boolean validate() {
        boolean valid = true;
        // A code needs at least two characters: "A" fails and sets the error text, while "AB"
        // passes and clears it.
        if (code.getText().toString().length() < 2) {
            code_layout.setError(getString(R.string.code_gift_error));
            valid = false;
        } else {
            code_layout.setError("");
        }

        return valid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean callSuper = true;
        // The home item goes back through MainActivity and is reported as handled without calling
        // super. Any other item falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                ((MainActivity) getActivity()).onBackPressed();
                callSuper = false;
                break;
        }

        return callSuper ? super.onOptionsItemSelected(item) : true;
    }

}
