/*
 * Application class that, only in the main process, creates one Flutter engine whose initial route
 * is "/launch". It wraps that engine's messenger in the static CreatorHost appHost, registers the
 * main-side event handlers in MainProviderRegistry and caches the engine under "cross_app" for
 * activities and fragments to reuse. In other processes it gives WebView a separate data directory
 * suffix instead. onCreate goes through onCreateSafely, which runs the base onCreate via
 * superOnCreate before anything else.
 */
package com.selbeza.creator;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerLib;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import app.bridge.AdsRewardHandler;
import app.bridge.CustomEventHandler;
import app.bridge.ErrorReportHandler;
import app.bridge.ExitHandler;
import app.bridge.GameActiveHandler;
import app.bridge.NotificationHandler;
import app.bridge.SimpleActionHandler;
import app.bridge.UserPropertyHandler;

import bridge.MainProviderRegistry;

import util.ActivityTracker;

public class MainApplication extends Application {

    private static MainApplication instance;
    private static FlutterEngine flutterEngine;
    public static CreatorHost appHost;

    /**
     * Reads the "CHANNEL" meta-data value from the application info; "Wrong" is returned only when
     * the package lookup throws NameNotFoundException.
     */
    public static String getChannel(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "Wrong";
    }

    /**
     * The main process is named after the package itself, while secondary processes carry a
     * ":suffix", so only the main process compares equal.
     */
    public static boolean isMainProcess(Context context) {
        String pkgName = context.getPackageName();
        String processName = ProcessNames.getProcessName(context);
        return pkgName.equals(processName);
    }

    /**
     * The host is set on the registry before any handler is registered, and each key maps to one
     * handler.
     */
    private static void registerEventProcessors(CreatorHost host) {
        MainProviderRegistry.mainHost = host;
        MainProviderRegistry.register("PEventsMain", new NotificationHandler());
        MainProviderRegistry.register("PLifetimeMain", new GameActiveHandler());
        MainProviderRegistry.register("PSharedMemMain", new UserPropertyHandler());
        MainProviderRegistry.register("PAdsMain", new AdsRewardHandler());
        MainProviderRegistry.register("PTrackerMain", new CustomEventHandler());
        MainProviderRegistry.register("PEndFakeGameLoading", new SimpleActionHandler());
        MainProviderRegistry.register("PTesterMain", new ExitHandler());
        MainProviderRegistry.register("PCocosErrorMain", new ErrorReportHandler());
    }

    private static void initFlutterEngine(Context context) {
        flutterEngine = new FlutterEngine(context);
        // The host wraps the engine's binary messenger together with the manifest channel, and
        // must exist before registerEventProcessors hands it to the registry.
        appHost = new CreatorHost(flutterEngine.getDartExecutor().getBinaryMessenger(), getChannel(context), context);
        registerEventProcessors(appHost);

        // The initial route must be set before the Dart entrypoint runs, or it is not picked up.
        flutterEngine.getNavigationChannel().setInitialRoute("/launch");
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        // Cached under the key that MainActivity and TranslucentFlutterFragment both read.
        FlutterEngineCache.getInstance().put("cross_app", flutterEngine);
    }

    public static void onCreateSafely(MainApplication app) {
        app.superOnCreate();
        instance = app;

        if (isMainProcess(app.getApplicationContext())) {
            initFlutterEngine(app);
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, app);
            AppsFlyerLib.getInstance().start(app);
            AppsFlyerLib.getInstance().setDebugLog(false);
            ActivityTracker.register(app);
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The suffix is only available from API 28 and must be set before any WebView
                    // is created in the process; any exception is logged and ignored.
                    WebView.setDataDirectorySuffix("cocos_web");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/selbeza/creator/MainApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        onCreateSafely(this);
    }

    private void superOnCreate() {
        super.onCreate();
    }
}
