/* Stand-in for the Cocos2d-x engine's Cocos2dxActivity (no native engine here): an androidx
 * FragmentActivity that builds the content frame with the GL surface view and the edit box.
 * The "GL thread" of this stand-in is the main looper: runOnGLThread posts the runnable with a
 * Handler on Looper.getMainLooper(), so it runs after the current main-thread work (under
 * Robolectric, once the main looper is idled). */
package org.cocos2dx.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class Cocos2dxActivity extends FragmentActivity {
    private static final String TAG = "Cocos2dxActivity";

    protected FrameLayout mFrameLayout;
    protected Cocos2dxEditBox mEditBox;
    protected Cocos2dxOrientationHelper mCocos2dxOrientationHelper;

    private Cocos2dxGLSurfaceView mGLSurfaceView;
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.setActivity(this);
        init();
    }

    public void init() {
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addSurfaceView();
        mEditBox = new Cocos2dxEditBox(this, mFrameLayout);
        setContentView(mFrameLayout);
        mCocos2dxOrientationHelper = new Cocos2dxOrientationHelper(this);
    }

    /**
     * No renderer or EGL config chooser is set here, unlike the engine's onCreateView, which sets
     * up the EGL config.
     */
    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    protected Cocos2dxGLSurfaceView addSurfaceView() {
        mGLSurfaceView = onCreateView();
        mFrameLayout.addView(mGLSurfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mGLSurfaceView;
    }

    protected void addDebugInfo(View view) {
        Log.d(TAG, "debug info not shown for " + view);
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without setRenderer there is no GL thread; Robolectric's GLSurfaceView shadow makes these
        // no-ops.
        if (mGLSurfaceView != null) mGLSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGLSurfaceView != null) mGLSurfaceView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Cocos2dxHelper.clearActivity(this);
    }
}
