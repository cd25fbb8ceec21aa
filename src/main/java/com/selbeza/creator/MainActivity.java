/*
 * Flutter main activity that runs on the engine cached under "cross_app" and reports its lifecycle
 * to the static appHost created by MainApplication. It attaches to the host in onCreate, detaches
 * in onDestroy and passes pause and resume on in between. Sign-in results come back through
 * onActivityResult and are routed to the host. It can also show a loading-screen fragment in a
 * full-size container added over the Flutter view.
 */
package com.selbeza.creator;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.selbeza.creator.gameloading.GameLoadingFragment;
import com.selbeza.julianseditor.R;
import com.safedk.android.utils.Logger;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

import logging.AppLog;

public class MainActivity extends FlutterFragmentActivity {
    private GameLoadingFragment gameLoadingFragment;
    private FrameLayout gameLoadingContent;
    /**
     * Set true in onResume and false in onStart, onStop and onDestroy; onPause leaves it
     * unchanged.
     */
    private boolean isResuming = false;
    /**
     * Request code used by authGoogle; onActivityResult matches on it to route the sign-in result
     * to appHost.
     */
    static int RC_SIGN_IN = 200002;

    /**
     * Replaces whatever sits in gameLoadingContent with a new loading fragment built from the
     * given values; onCreate must have run so the container exists.
     */
    public void addGameLoadingFragment(String loadingIcon, String loadingTitle, String loadingTip, Boolean isNight) {
        gameLoadingFragment = new GameLoadingFragment();
        gameLoadingFragment.setData(loadingIcon, loadingTitle, loadingTip, isNight);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(gameLoadingContent.getId(), gameLoadingFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Starts the given sign-in intent for a result under RC_SIGN_IN; a null intent is skipped
     * without error.
     */
    public void authGoogle(Intent intent) {
        startActivityForResultSafely(this, intent, RC_SIGN_IN );
    }

    @Nullable
    @Override
    public String getCachedEngineId() {
        // Must match the key MainApplication uses when caching the engine; provideFlutterEngine
        // reads the same key.
        return "cross_app";
    }

    public boolean isResuming() {
        return isResuming;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only sign-in results reach the host; all others go to super alone.
        if (requestCode == RC_SIGN_IN) {
            MainApplication.appHost.handleGoogleSignInResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is added after super.onCreate, so it draws above the Flutter view.
        gameLoadingContent = new FrameLayout(this);
        FrameLayout.LayoutParams content_layout_params = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
        gameLoadingContent.setId(R.id.game_loading_content);
        addContentView(gameLoadingContent, content_layout_params);

        AppLog.log("flutter", "activity onCreate");
        MainApplication.appHost.attach(this);

        // On API 30 and later, the decor is also told to fit system windows, keeping content
        // inside the bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isResuming = false;
        AppLog.log("flutter", "activity onDestroy");
        MainApplication.appHost.detach(this);
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.log("flutter", "activity onPause");
        MainApplication.appHost.onActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResuming = true;
        AppLog.log("flutter", "activity onResume");
        MainApplication.appHost.onActivityResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isResuming = false;
        AppLog.log("flutter", "activity onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResuming = false;
        AppLog.log("flutter", "activity onStop");
    }

    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // FlutterEngineCache returns null when nothing is cached under this key, as in any process
        // where MainApplication did not create the engine.
        return FlutterEngineCache.getInstance().get("cross_app");
    }

    public void removeGameLoadingFragment() {
        if (gameLoadingFragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(gameLoadingFragment);
        transaction.commitAllowingStateLoss();
        this.gameLoadingFragment = null;
    }

    /**
     * Logs the call, then starts the activity for a result; a null intent returns before the start
     * call.
     */
    public static void startActivityForResultSafely(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent==null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
