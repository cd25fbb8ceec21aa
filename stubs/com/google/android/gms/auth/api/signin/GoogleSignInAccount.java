/* Stand-in for Google Sign-In's GoogleSignInAccount. getId() = account id, getEmail() = email,
 * getDisplayName() = display name, getIdToken() = ID token.
 * Hook for whoever plays the sign-in screen: new GoogleSignInAccount(id, email, name, idToken).toIntent()
 * is the result Intent to hand back (extras EXTRA_ID, EXTRA_EMAIL, EXTRA_DISPLAY_NAME, EXTRA_ID_TOKEN;
 * an intent without EXTRA_ID carries no account). */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInAccount {
    public static final String EXTRA_ID = "com.google.android.gms.auth.account.ID";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.account.EMAIL";
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.account.DISPLAY_NAME";
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.account.ID_TOKEN";

    private final String id;
    private final String email;
    private final String displayName;
    private final String idToken;

    public GoogleSignInAccount(String id, String email, String displayName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    /** Email. */
    public String getEmail() {
        return email;
    }

    /** Display name. */
    public String getDisplayName() {
        return displayName;
    }

    /** ID token. */
    public String getIdToken() {
        return idToken;
    }

    /** A result Intent carrying this account. */
    public Intent toIntent() {
        return new Intent()
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_DISPLAY_NAME, displayName)
                .putExtra(EXTRA_ID_TOKEN, idToken);
    }

    /** The account the intent carries, or null. */
    public static GoogleSignInAccount fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_ID)) return null;
        return new GoogleSignInAccount(intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_EMAIL),
                intent.getStringExtra(EXTRA_DISPLAY_NAME), intent.getStringExtra(EXTRA_ID_TOKEN));
    }
}
