/*
 * Shows the profile tab in a guest or member form, chosen by the "auth" flag in an encrypted
 * preference store, and opens the profile's pages on top of itself. onCreateView sets up the
 * toolbar, reads the preferences and registers a receiver for the logout action. menu_logout
 * clears the stored login and the sync rows and then sends that action, and the receiver re-reads
 * the flag to switch views. Menu handlers pass page fragments to the hosting MainActivity through
 * pushFragment, push and back keep pages under the "PROFILE_FRAGMENT" back-stack name, and
 * menu_version sends the app version to the server and toasts the outcome.
 */
package com.ixrinex.fragments.main_nav;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ieclipse.aorm.Criteria;
import cn.ieclipse.aorm.Session;

import com.ixrinex.utility.ClientConfigs;
import com.ixrinex.R;
import com.ixrinex.fragments.MyvideoBookmarkFragment;
import com.ixrinex.fragments.MyvideoFragment;
import com.ixrinex.fragments.pages.ChangePasswordFragment;
import com.ixrinex.fragments.pages.ContentFragment;
import com.ixrinex.fragments.pages.EditProfileFragment;
import com.ixrinex.fragments.pages.GiftCardFragment;
import com.ixrinex.fragments.pages.StorageFragment;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.models.ErrorModel;
import com.ixrinex.models.db.ARVideoSyncModel;
import com.ixrinex.models.respons.ResponsStatusModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.providers.VideoSyncProvider;
import com.ixrinex.ui.LoginActivity;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.ui.RegisterActivity;
import com.ixrinex.utility.ErrorUtils;
import com.ixrinex.utility.NetworkHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileNavFragment extends BaseFragment {


    private AccountManager mAccountManager;
    private String mAuthTokenType;
    /**
     * Both constants hold the same string; ARG_ACCOUNT_TYPE is the account type used when removing
     * the account at logout.
     */
    public static final String ARG_AUTH_TYPE = "com.ixrinex.account_type";

    public static final String ARG_ACCOUNT_TYPE = "com.ixrinex.account_type";
    @BindView(R.id.guest_box)
    LinearLayout guest_box;
    @BindView(R.id.member_box)
    LinearLayout member_box;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.menu_version)
    LinearLayout menu_version;
    @BindView(R.id.menu_rule)
    LinearLayout menu_rule;
    @BindView(R.id.menu_privacy)
    LinearLayout menu_privacy;
    @BindView(R.id.menu_notification)
    LinearLayout menu_notification;
    @BindView(R.id.menu_support)
    LinearLayout menu_support;
    @BindView(R.id.vername)
    AppCompatTextView vername;

    @BindView(R.id.menu_aboutme)
    LinearLayout menu_aboutme;
    @BindView(R.id.menu_edit_profile)
    LinearLayout menu_edit_profile;
    @BindView(R.id.menu_edit_password)
    LinearLayout menu_edit_password;
    @BindView(R.id.menu_bookmarks)
    LinearLayout menu_bookmarks;
    @BindView(R.id.menu_myvideo)
    LinearLayout menu_myvideo;
    @BindView(R.id.user_name)
    AppCompatTextView user_name;
    @BindView(R.id.user_username)
    AppCompatTextView user_username;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    private ActionBar action;
    /**
     * pref and mTService are created in onCreateView and used by the receiver and click handlers;
     * receiver is kept so onDestroy can unregister the same object.
     */
    private Pref pref;
    private NBConnectionService mTService;
    private BroadcastReceiver receiver;
    @BindView(R.id.vername_2)
    AppCompatTextView vername_2;


    public static ProfileNavFragment newInstance() {
        return new ProfileNavFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_profile, container, false);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        action.setTitle("");
        // The visible title is a TextView inside the toolbar, so the action bar's own title is set
        // to empty.
        toolbar_title.setText(getResources().getString(R.string.register_title));


        mTService = new NBConnectionProvider().getTService();

        pref = new Pref.Builder(getActivity()).withEncryptionPassword(ClientConfigs.encrypt_code).build();

        // "auth" defaults to false, so a store with no flag shows the guest view.
        if (pref.getBoolean("auth", false)) {
            updateUserInfo();
            showMemberView();
        } else {
            showGuestView();

        }
        // The version text is a literal, the same one menu_version sends to the server, so both
        // places change together.
        vername.setText("1.2");
        vername_2.setText("1.2");
        broadcastRegister();
        return view;
    }

    /**
     * Listens for the logout action. The handler re-reads "auth" rather than assuming a logout, so
     * a broadcast sent while the flag is true shows the member view; updateUserInfo runs in both
     * cases.
     */
    private void broadcastRegister() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixrinex.action.LOGOUT");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (pref.getBoolean("auth", false)) {

                    showMemberView();
                } else {
                    showGuestView();

                }
                updateUserInfo();

            }
        };

        // Registered on the activity with the receiver object kept in the field, which onDestroy
        // passes to unregisterReceiver.
        getActivity().registerReceiver(receiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Login and register open as separate activities; this fragment's guest or member view
        // changes again only when onCreateView runs or the logout broadcast arrives.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(intent);
            }
        });


    }


    /**
     * A missing username shows just "@"; a missing name falls back to the guest_user string.
     */
    void updateUserInfo() {

        user_username.setText("@" + pref.getString("username", ""));
        user_name.setText(pref.getString("name" , getActivity().getResources().getString(R.string.guest_user)));
    }

    void showGuestView() {
        guest_box.setVisibility(View.VISIBLE);
        member_box.setVisibility(View.GONE);
    }

    void showMemberView() {
        guest_box.setVisibility(View.GONE);
        member_box.setVisibility(View.VISIBLE);
    }

    @Override
    public void push(Fragment fragment) {
        super.push(fragment);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Unlike the home tab, the transaction commits at once rather than from a posted Handler
        // task; pages are added over R.id.container4.
        fragmentTransaction.add(R.id.container4, fragment);
        fragmentTransaction.addToBackStack("PROFILE_FRAGMENT");
        fragmentTransaction.commit();
    }

    @Override
    public void back() {
        super.back();
        // With the shared name and the inclusive flag, the pop goes down through the consecutive
        // PROFILE_FRAGMENT entries from the top, returning to the profile tab itself.
        if (getFragmentManager().getBackStackEntryCount() != 0) {
            getFragmentManager().popBackStack("PROFILE_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    @OnClick(R.id.menu_myvideo)
    public void open_myvideo(View view) {
        // The "toolbar" argument is set to true for both video lists; the page fragment decides
        // what it does with it.
        Fragment fragment = new MyvideoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("toolbar", true);
        fragment.setArguments(bundle);
        pushFragment(fragment);
    }

    @OnClick(R.id.menu_bookmarks)
    public void open_bookmarks(View view) {
        Fragment fragment = new MyvideoBookmarkFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("toolbar", true);
        fragment.setArguments(bundle);
        pushFragment(fragment);
    }

    /**
     * Each menu item has a second copy with a _2 id, and both map to the same content id: about 1,
     * rule 2, privacy 3, support 4. For example, menu_privacy_2 opens ContentFragment with
     * contentid "3"; only these eight ids are bound, so conid is never left empty.
     */
    @OnClick({R.id.menu_aboutme, R.id.menu_rule, R.id.menu_privacy, R.id.menu_support, R.id.menu_aboutme_2, R.id.menu_rule_2, R.id.menu_privacy_2, R.id.menu_support_2})
    public void menu_aboutme(View view) {
        String conid = "";
        switch (view.getId()) {
            case R.id.menu_aboutme_2:
            case R.id.menu_aboutme:
                conid = "1";
                break;
            case R.id.menu_rule_2:
            case R.id.menu_rule:
                conid = "2";
                break;
            case R.id.menu_privacy_2:
            case R.id.menu_privacy:
                conid = "3";
                break;
            case R.id.menu_support_2:
            case R.id.menu_support:
                conid = "4";
                break;

        }

        Fragment fragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentid", conid);
        fragment.setArguments(bundle);
        pushFragment(fragment);


    }

    @OnClick({R.id.menu_version, R.id.menu_version_2})
    public void menu_version(View view) {
        if (NetworkHelper.isConnected(getContext())) {
            // ProgressDialog.show already displays the indeterminate dialog; each response and
            // failure path dismisses it after the isAdded check.
            final ProgressDialog ringProgressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.wite), true);
            ringProgressDialog.show();
            // The literal matches the displayed version; a reply status of 1 becomes the
            // must-update toast, and any other status shows the server's msg.
            Call<ResponsStatusModel> call = mTService.UpdateCall("1.2");
            call.enqueue(new Callback<ResponsStatusModel>() {
                @Override
                public void onResponse(Call<ResponsStatusModel> call, Response<ResponsStatusModel> response) {
                    // The reply can arrive after the fragment is detached, and getResources and
                    // getActivity need a host.
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        if (response.body().status == 1) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.you_must_update_app), Toast.LENGTH_SHORT).show();
                        } else {
                            // A null msg falls back to the generic error text inside errorHandel.
                            errorHandel(response.body().msg);
                        }

                        ringProgressDialog.dismiss();

                    } else {
                        // For an HTTP error the body is parsed into an ErrorModel and its
                        // description shown, with the same null fallback.
                        ErrorModel model = ErrorUtils.parseError(response);
                        errorHandel(model.description);
                        ringProgressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponsStatusModel> call, Throwable t) {
                    if (!isAdded()) return;
                    errorHandel(getString(R.string.error_try));
                    ringProgressDialog.dismiss();
                    // Log.e needs a non-null message, so a throwable with no message logs "null".
                    Log.e("result", String.valueOf(t.getMessage()));

                }
            });
        } else {
            errorHandel(getString(R.string.internet_error));
        }
    }

    /**
     * Unlike the home tab's version, this only toasts and changes no state view.
     */
    private void errorHandel(String description) {
        if (description == null) {
            Toast.makeText(getActivity(), getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();

        }
    }

    @OnClick(R.id.menu_gift)
    public void menu_gift(View view) {
        Fragment fragment = new GiftCardFragment();
        pushFragment(fragment);
    }

    @OnClick(R.id.menu_logout)
    public void menu_logout(View view) {
        // A stored username is taken as the sign of a login; without it only the broadcast is
        // sent, and the receiver re-reads the unchanged flags.
        if (pref.getString("username", null) != null) {
            AccountManager accountManager = AccountManager.get(getContext());
            // The account name is rebuilt as username, "( ", name, " ) ": username u1 and name N
            // give "u1( N ) ". Accounts compare by name and type, so removeAccount finds the
            // account only if it was stored under exactly this name.
            Account account = new Account(pref.getString("username", "") + "( " + pref.getString("name", "") + " ) ", ARG_ACCOUNT_TYPE);

            if (account != null) {
                // With a null callback and handler, removal runs asynchronously and its result is
                // not checked.
                accountManager.removeAccount(account, null, null);
            }


            // Each edit commits separately and synchronously, so the receiver later reads "auth"
            // as false with the login fields gone; reg_mode is set to "none" rather than removed.
            pref.edit().remove("token").commit();
            pref.edit().putString("reg_mode", "none").commit();
            pref.edit().remove("authKey").commit();
            pref.edit().putBoolean("auth", false).commit();
            pref.edit().remove("username").commit();
            pref.edit().remove("photo").commit();
            pref.edit().remove("name").commit();

            // Every row returned by listAll for ARVideoSyncModel is deleted one at a time by id.
            Session session = VideoSyncProvider.getSession();
            Criteria criteria = Criteria.create(ARVideoSyncModel.class);

            session.list(ARVideoSyncModel.class);
            List data = session.listAll(criteria);
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    // each row of listAll is an Object[] whose first column is the model
                    ARVideoSyncModel ar = (ARVideoSyncModel) ((Object[]) data.get(i))[0];
                    session.deleteById(ARVideoSyncModel.class, ar.getId());

                }
            }
            // Sent after the preferences are cleared, so this fragment's own receiver switches to
            // the guest view.
            Intent intent = new Intent();
            intent.setAction("com.ixrinex.action.LOGOUT");
            getActivity().sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.ixrinex.action.LOGOUT");
            getActivity().sendBroadcast(intent);
        }
    }

    @OnClick({R.id.menu_storage, R.id.menu_storage_2})
    public void menu_storage(View view) {
        Fragment fragment = new StorageFragment();
        pushFragment(fragment);
    }

    @OnClick(R.id.menu_edit_password)
    public void open_edit_password(View view) {
        Fragment fragment = new ChangePasswordFragment();
        pushFragment(fragment);
    }

    @OnClick(R.id.menu_edit_profile)
    public void open_edit_profile(View view) {
        Fragment fragment = new EditProfileFragment();
        pushFragment(fragment);
    }

    void pushFragment(Fragment fragment) {
        // The host must be a MainActivity or the cast throws; the activity's push decides where
        // the page goes.
        MainActivity activity = (MainActivity) getActivity();
        activity.push(fragment);
    }
}
