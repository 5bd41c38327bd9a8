/*
 * Answers the system's account requests for this app's account type. Only adding an account does
 * anything: it returns an intent for LoginActivity that carries the request's response object, and
 * the account manager starts that screen. Editing properties throws, and every other request
 * returns null.
 */
package com.ixrinex.providers;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrinex.ui.LoginActivity;

/**
 * Authenticator for the com.ixrinex.account_type accounts that LoginActivity and OtpActivity add.
 * Adding an account from the system settings opens LoginActivity.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Kept only to build the LoginActivity intent.
     */
    private final Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        // The account type, token type, features and options are never read, so every add request
        // opens the same login screen.
        return loginIntent(response);
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }

    private Bundle loginIntent(AccountAuthenticatorResponse response) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The response travels with the intent, so the started screen holds the object through
        // which the add request is answered.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle result = new Bundle();
        // A bundle with KEY_INTENT tells the account manager to start that intent, not to treat
        // the bundle as a finished result.
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }
}
