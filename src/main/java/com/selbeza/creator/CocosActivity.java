/*
 * Hosts the Cocos2d-x game screen and stacks three full-size overlay containers over it: a loading
 * screen, an in-game web page and a translucent Flutter fragment. onCreate reads the launching
 * intent's extras, registers the game processors in the static GameProviderRegistry when no host
 * exists yet, and wires up the script bridge. It also shows the loading fragment when the
 * connecting parameters in shared memory ask for one; without extras the activity finishes at
 * once. Lifecycle callbacks are forwarded to the SDK wrapper, the lifecycle service and the
 * Flutter fragment. onDestroy clears the registry and the native bridge so the next launch
 * registers again. Every fragment change is committed allowing state loss, so it can still run
 * after instance state has been saved.
 */
package com.selbeza.creator;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.selbeza.creator.bind.CreatorCrossJsb;
import com.selbeza.creator.bind.SelbezaJni;
import com.selbeza.creator.bind.SelbezaJsb;
import com.selbeza.creator.gameloading.GameLoadingFragment;
import com.selbeza.creator.ingameweb.DefaultWebActionHandler;
import com.selbeza.creator.ingameweb.InGameWebFragment;
import com.selbeza.julianseditor.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.HashMap;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxOrientationHelper;
import org.json.JSONException;
import org.json.JSONObject;

import processors.AdsGameProcessor;
import processors.AppEventsGameProcessor;
import processors.AudioGameProcessor;
import processors.EditBgmGameProcessor;
import processors.EndGameProcessor;
import processors.NetworkEventsGameProcessor;
import processors.PickAlbumGameProcessor;
import processors.ShareGameProcessor;

import analytics.Analytics;
import bridge.GameProviderRegistry;

import screen.ScreenRecorder;
import screen.ScreenshotEvent;

import services.ActivityService;
import services.LifecycleService;

import util.SystemBarsUtil;

public class CocosActivity extends Cocos2dxActivity {
    /**
     * The web fragment currently shown, or null when none is; set by showInGameWebFragment and
     * cleared by removeInGameWebFragment.
     */
    private InGameWebFragment inGameFragment;
    private FrameLayout inGameWebContent;
    private FrameLayout gameLoadingContent;
    /**
     * Created lazily by showFlutter and kept after hideFlutter, so later shows reuse the same
     * instance.
     */
    private TranslucentFlutterFragment flutterFragment;
    private FrameLayout flutterContainer;
    /**
     * Created in init(); showFlutter and hideFlutter use it, so both need init to have run first.
     */
    private SystemBarsUtil systemBarsUtil;

    //game loading fragment
    public GameLoadingFragment gameLoadingFragment;

    /**
     * Stays false unless the launching extras set "screenshotDetectable"; onScreenShotTaken checks
     * it.
     */
    private boolean screenshotDetectable = false;
    /**
     * Filled from the "shareMem" extra, or set to an empty map when the activity starts without
     * extras.
     */
    public HashMap<String, String> sharedMemory;
    public ScreenRecorder screenRecorder;

    /**
     * Created in onCreate and used right away there to read "_gameConnectingParams" from shared
     * memory.
     */
    private CreatorCrossJsb jsbApi;

    /**
     * Installs a new GameManager as the static game host, maps each processor key to its handler,
     * then hands the same host to the native bridge. onCreate calls this only while no host
     * exists, and onDestroy sets the host back to null so the next activity registers afresh.
     */
    private void registeGameProcessors(){
        GameProviderRegistry.gameHost = new GameManager(this);
        GameProviderRegistry.register("PAdsGame", new AdsGameProcessor());
        GameProviderRegistry.register("PShareGame", new ShareGameProcessor());
        GameProviderRegistry.register("PAudioGame", new AudioGameProcessor());
        GameProviderRegistry.register("PPickAlbumGame", new PickAlbumGameProcessor());
        GameProviderRegistry.register("PEditBGMGame", new EditBgmGameProcessor());
        GameProviderRegistry.register("PEndGame", new EndGameProcessor());
        GameProviderRegistry.register("PNetworkEventsGame", new NetworkEventsGameProcessor());
        GameProviderRegistry.register("PAppEventsGame", new AppEventsGameProcessor());

        // The native bridge receives the very object the registry holds; onDestroy later passes
        // null here.
        SelbezaJni.Reset(GameProviderRegistry.gameHost);
    }

    /**
     * Builds a loading fragment from the icon, title, tip and night flag and replaces whatever
     * sits in gameLoadingContent. That container is created in onCreate only when the intent
     * carried extras, so this must run after that point.
     */
    public void addGameLoadingFragment(String loadingIcon, String loadingTitle, String loadingTip, Boolean isNight) {
        gameLoadingFragment = new GameLoadingFragment();
        gameLoadingFragment.setData(loadingIcon, loadingTitle, loadingTip, isNight);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(gameLoadingContent.getId(), gameLoadingFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing when the fragment was never created or is already being removed or detached.
     * Otherwise, if it is added, it turns immersive status and navigation bars back on and removes
     * the fragment, keeping the instance for the next showFlutter.
     */
    public void hideFlutter() {
        if (flutterFragment == null) return;
        if (flutterFragment.isRemoving()) return;
        if (flutterFragment.isDetached()) return;

        if (flutterFragment.isAdded()) {
            systemBarsUtil.setStatusBarImmersive(true);
            systemBarsUtil.setNavigationBarImmersive(true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(flutterFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void init() {
        ViewGroup.LayoutParams framelayout_params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(framelayout_params);

        Cocos2dxGLSurfaceView surfaceView = addSurfaceView();

		addDebugInfo(surfaceView);
        mEditBox = new OverlayEditBox(this, mFrameLayout);
        setContentView(mFrameLayout);

        systemBarsUtil = new SystemBarsUtil(getWindow());
        systemBarsUtil.setup();

        mCocos2dxOrientationHelper = new Cocos2dxOrientationHelper(this);
    }

    /**
     * True only while the fragment exists and is added: false before the first showFlutter and
     * again once a removal has gone through.
     */
    public boolean isFlutterShow() {
        if (flutterFragment == null) return false;
        return flutterFragment.isAdded();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the SDK wrapper and the screen recorder, in that order.
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        screenRecorder.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the Flutter fragment whenever one has been created, even if it is not
        // added, and then always to the SDK wrapper. super.onBackPressed is never called, so the
        // default back handling does not finish the activity from here.
        if (flutterFragment != null) {
            flutterFragment.onBackPressed();
        }
        SDKWrapper.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The wrapper sees the new configuration before the base class does.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.getInstance().init(this);

        // The extras decide the mode: with extras the game screen is built, without them the
        // activity sets empty defaults and finishes.
        Bundle bundle = getIntent().getExtras();

        // Both services attach before the extras check, so they are attached even on the path that
        // finishes immediately; onDestroy detaches and releases them.
        ActivityService.getInstance().attach(this);

        LifecycleService.getInstance().attach(this);

        if (bundle != null) {
            // Bundle returns null for a missing key, so sharedMemory is null when extras exist but
            // carry no "shareMem".
            sharedMemory = (HashMap<String, String>) bundle.getSerializable("shareMem");
            // Defaults to false when the key is absent.
            screenshotDetectable = bundle.getBoolean("screenshotDetectable");

            String channel = bundle.getString("channel");
            Log.d("game cocos", "game onCreate");
            screenRecorder = new ScreenRecorder(this);
            // A host left by a still-living instance is reused, not replaced.
            if (GameProviderRegistry.gameHost == null) {
                registeGameProcessors();
            }
            // The bridge wraps the shared game host and the channel from the extras.
            SelbezaJsb.setup(this, jsbApi = new CreatorCrossJsb(GameProviderRegistry.gameHost, channel));

            // The three containers are added in order (loading, web, Flutter), and each later one
            // draws above the earlier ones. As a result, the Flutter overlay covers the web page,
            // which covers the loading screen.
            gameLoadingContent = new FrameLayout(this);
            FrameLayout.LayoutParams content_layout_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            gameLoadingContent.setId(R.id.game_loading_content);
            addContentView(gameLoadingContent, content_layout_params);

            inGameWebContent = new FrameLayout(this);
            FrameLayout.LayoutParams inGameWebLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            inGameWebContent.setId(R.id.hpCenter1);
            addContentView(inGameWebContent, inGameWebLayoutParams);

            flutterContainer = new FrameLayout(this);
            // The id is generated at run time and is only reached through flutterContainer.getId()
            // in showFlutter.
            flutterContainer.setId(View.generateViewId());
            FrameLayout.LayoutParams flutterLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(flutterContainer, flutterLayoutParams);

            try {
                // The stored value must look like
                // {"extras":{"loadingIcon":…,"loadingTitle":…,"loadingTip":…,"isNight":true}}. If
                // "loadingIcon" is present but another of those keys is missing, or "extras"
                // itself is absent, a JSONException is thrown and caught, and no loading fragment
                // is shown.
                String _gameConnectingParams = jsbApi.readMemory("_gameConnectingParams");
                JSONObject jsonObject = new JSONObject(_gameConnectingParams);
                JSONObject extras = jsonObject.getJSONObject("extras");
                if (extras.has("loadingIcon")) {
                    addGameLoadingFragment(
                            extras.getString("loadingIcon"),
                            extras.getString("loadingTitle"),
                            extras.getString("loadingTip"),
                            extras.getBoolean("isNight")
                    );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The theme is switched after the overlays are added, and the return skips the
            // fallback below.
            setTheme(R.style.NormalTheme);
            return;
        }
        // Fallback for a launch without extras: defaults are set, then the activity closes.
        sharedMemory = new HashMap<>();
        screenshotDetectable = false;
        finish();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("game cocos", "game onDestroy");

        // Clearing the host and the registry lets the next CocosActivity.onCreate run
        // registeGameProcessors again.
        if (GameProviderRegistry.gameHost != null) {
            GameProviderRegistry.gameHost = null;
            GameProviderRegistry.clear();
        }

        SDKWrapper.getInstance().onDestroy();
        // the recorder is not created when the activity was started without extras
        if (screenRecorder != null) {
            screenRecorder.release();
        }

        ActivityService.getInstance().detach();

        LifecycleService.getInstance().release();
        // The native bridge drops its host reference, matching the host cleared above.
        SelbezaJni.Reset(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        // A new intent forwards a back press to the Flutter fragment when one exists.
        if (flutterFragment != null) flutterFragment.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Tasks and listeners pause before the SDK wrapper does; music pauses only while a game
        // host is registered.
        LifecycleService.getInstance().pauseTasks();
        LifecycleService.getInstance().pauseListeners();

        SDKWrapper.getInstance().onPause();
        Log.d("game cocos", "game onPause");
        if (GameProviderRegistry.gameHost != null) {
            GameProviderRegistry.gameHost.pauseMusic();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (flutterFragment != null) flutterFragment.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (flutterFragment != null)
            flutterFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        LifecycleService.getInstance().resumeTasks();
        LifecycleService.getInstance().resumeListeners();

        SDKWrapper.getInstance().onResume();
        Log.d("game cocos", "game onResume");
        if (GameProviderRegistry.gameHost != null) {
            GameProviderRegistry.gameHost.resumeMusic();
        }

        // watchingAds is a static flag on CreatorCrossJsb. If it is still set when the activity
        // resumes, it is cleared and the script receives a failed reward result (false, empty
        // string) on the GL thread, where script callbacks run.
        if (CreatorCrossJsb.watchingAds) {
            CreatorCrossJsb.watchingAds = false;
            runOnGLThread(() -> {
                SelbezaJsb.onRewardAdsResultV2(false, "");
            });

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public void onScreenShotTaken(ScreenshotEvent event) {
        // Screenshot events are dropped unless the launch extras turned detection on.
        if (!screenshotDetectable) return;
        SelbezaJsb.onTakeScreenshot();
    }

    @Override
    protected void onStart() {
        // Here the SDK wrapper runs before super, the reverse of the order in onStop.
        SDKWrapper.getInstance().onStart();
        super.onStart();

        // Each start logs "gameActive" under "PLifetimeMain" with isOn true; onStop logs the same
        // event with false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOn", true);
        Analytics.logBundle(this, "PLifetimeMain", "gameActive", bundle);
    }

    @Override
    protected void onStop() {
        Log.d("game cocos", "game onStop");
        super.onStop();
        SDKWrapper.getInstance().onStop();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isOn", false);
        Analytics.logBundle(this, "PLifetimeMain", "gameActive", bundle);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (flutterFragment != null) flutterFragment.onUserLeaveHint();
    }

    /**
     * Does nothing when no loading fragment is tracked, and nulls the field afterwards so a
     * repeated call is also a no-op.
     */
    public void removeGameLoadingFragment() {
        if (gameLoadingFragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(gameLoadingFragment);
        transaction.commitAllowingStateLoss();
        this.gameLoadingFragment = null;
    }

    /**
     * Does nothing when no web fragment is tracked, and clears the field so showInGameWebFragment
     * starts from a fresh instance.
     */
    public void removeInGameWebFragment() {
        if (inGameFragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(inGameFragment);
        transaction.commitAllowingStateLoss();
        this.inGameFragment = null;
    }

    /**
     * Creates the fragment lazily and returns early if it is already added, so the window settings
     * are not applied twice. Otherwise it drops immersive bars, lays content out behind the system
     * bars and resizes for the soft keyboard before placing the fragment in flutterContainer.
     */
    public void showFlutter() {
        if (flutterFragment == null) flutterFragment = new TranslucentFlutterFragment();
        if (flutterFragment.isAdded()) return;
        systemBarsUtil.setNavigationBarImmersive(false);
        systemBarsUtil.setStatusBarImmersive(false);
        systemBarsUtil.setLayoutFullscreen(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(flutterContainer.getId(), flutterFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the loading screen if one is tracked, then puts a new web fragment into
     * inGameWebContent, replacing any earlier one. setData receives the URL, title, a fresh
     * DefaultWebActionHandler, this activity and the full-screen flag.
     */
    public void showInGameWebFragment(final String url, final String title, final boolean fullScreen) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (gameLoadingFragment != null) {
            transaction.remove(gameLoadingFragment);
            transaction.commitAllowingStateLoss();
            this.gameLoadingFragment = null;
        }

        this.inGameFragment = new InGameWebFragment();
        this.inGameFragment.setData(url, title, new DefaultWebActionHandler(), this, fullScreen);
        // a committed transaction cannot be committed again, so the web fragment gets its own
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().replace(inGameWebContent.getId(), this.inGameFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to the touch detection utility under a fixed tag before normal
        // dispatch, and the dispatch result is returned unchanged.
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }
}
