/* Stand-in for Google Sign-In's GoogleSignIn (no Play services here): builds the client and reads the
 * account that whoever played the sign-in screen put into the result Intent
 * (see GoogleSignInAccount#toIntent). */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.ApiException;

public final class GoogleSignIn {
    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account carried by the result intent; fails with ApiException when it carries none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.fromIntent(data);
        if (account == null) {
            return Task.forException(new ApiException("sign-in result carries no account"));
        }
        lastSignedIn = account;
        return Task.forResult(account);
    }

    /** The account of the last successful sign-in, null after sign-out. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Kept only in memory in this stub, so it is null in a new process; Google Sign-In
        // restores the account from storage.
        return lastSignedIn;
    }

    static void signOut() {
        lastSignedIn = null;
    }
}
