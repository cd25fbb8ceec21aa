package com.selbeza.creator.ingameweb;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selbeza.creator.CocosActivity;
import com.selbeza.julianseditor.R;

/**
 * Slide-in web panel. setData must be called before it is shown, because onCreateView reads the
 * url, title, handler and activity; a panel the system re-creates without them removes itself.
 */
public class InGameWebFragment extends DialogFragment {

    private String url;

    private String title;

    private WebActionHandler handler;

    private CocosActivity cocosActivity;

    private FrameLayout layout = null;

    private Button closeButton = null;

    /**
     * Picks the slide axis, the top margin, the close button's alpha and which of the two close
     * buttons shows.
     */
    private boolean fullScreen = false;

    /**
     * Set by onReceivedError and reset by setData; once true the back button closes the panel
     * instead of navigating.
     */
    private boolean loadFail = false;

    public void setData(String url, String title, WebActionHandler handler, CocosActivity cocosActivity, boolean fullScreen) {
        this.url = url;
        this.title = title;
        this.handler = handler;
        this.cocosActivity = cocosActivity;
        this.fullScreen = fullScreen;
        this.loadFail = false;
    }

    private void closeView() {

        if (cocosActivity == null) return;

        Size screenSize = getScreenSize(this.cocosActivity);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(closeButton, "alpha", closeButton.getAlpha(), 0);
        // Slides to the full width or height, e.g. on a 1080x2400 window a partial panel moves
        // down by 2400 px, out of view.
        ObjectAnimator slideOut = fullScreen
                ? ObjectAnimator.ofFloat(layout, "translationX", screenSize.getWidth())
                : ObjectAnimator.ofFloat(layout, "translationY", screenSize.getHeight());
        AnimatorSet set = new AnimatorSet();
        set.play(slideOut).with(fadeOut);
        set.setDuration(200);
        set.start();
        // Added after start, yet onAnimationEnd still arrives, since the end comes in a later
        // frame.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Removal waits for the animation's end so the slide-out stays visible.
                cocosActivity.removeInGameWebFragment();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    /**
     * On API 30+ the window bounds minus system bar insets, counted even while the bars are
     * hidden: bounds 1080x2400 with top 80 and bottom 48 give 1080x2272. Older versions use the
     * display metrics unchanged.
     */
    public static Size getScreenSize(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            return new Size(windowMetrics.getBounds().width()
                    - insets.left
                    - insets.right,
                    windowMetrics.getBounds().height()
                            - insets.top
                            - insets.bottom);

        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new Size(dm.widthPixels, dm.heightPixels);
    }

    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setDomStorageEnabled(true);

        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isScheme = url != null && url.startsWith("cysjwiki://");
                // Returning false lets the WebView load every other URL itself.
                if (!isScheme) return false;

                Log.d("web", "scheme:  " + url);

                // Passes the panel's own WebView; true stops the scheme URL from being loaded.
                handler.handleUrlScheme(webView, cocosActivity, url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 注入样式，去掉页面默认边距
                view.evaluateJavascript("var style = document.createElement('style'); style.innerHTML = 'body { padding:0; margin:0}'; document.head.appendChild(style);", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                // Assumes the page has an element with class markdown-style; both callbacks
                // discard the script results.
                view.evaluateJavascript("x=document.getElementsByClassName('markdown-style'); x[0].style.margin = '0px';", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Toast.makeText(cocosActivity, R.string.netWorkErr, Toast.LENGTH_SHORT).show();
                // The toast uses cocosActivity as its context; the flag only changes what the back
                // button does.
                loadFail = true;
            }
        });

        webView.setBackgroundColor(0xFF0D1117);
        webView.loadUrl(url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-created by the system, setData was not called again: the restored panel is dropped.
        if (cocosActivity == null) {
            // The system recreated the fragment without setData; allowing state loss avoids an
            // exception if state was already saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return null;
        }
        View root = inflater.inflate(R.layout.ingame_web, container, false);

        WebView webView = root.findViewById(R.id.hpCenter1);
        initWebView(webView);

        layout = root.findViewById(R.id.hc);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        // Top margin is 44 dp in full screen, 208 dp otherwise; at density 3.0 that is 132 px or
        // 624 px.
        params.setMargins(0, (int) (fullScreen
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics())
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 208, getResources().getDisplayMetrics())), 0, 0);
        layout.setLayoutParams(params);

        Size size = getScreenSize(this.cocosActivity);
        // Starts one full width or height off screen and slides to 0 using ObjectAnimator's
        // default duration.
        ObjectAnimator anim = fullScreen
                ? ObjectAnimator.ofFloat(layout, "translationX", size.getWidth(), 0)
                : ObjectAnimator.ofFloat(layout, "translationY", size.getHeight(), 0);
        anim.start();

        closeButton = root.findViewById(R.id.close_b);
        if (fullScreen) {
            closeButton.setAlpha(1);
        } else {
            closeButton.setAlpha(0.4f);
        }

        closeButton.setOnClickListener(view -> {
            // In full screen this button stays fully opaque but ignores clicks.
            if (fullScreen) return;
            closeView();
        });

        View hpCloseButton1 = root.findViewById(R.id.hpCloseButton1);
        hpCloseButton1.setOnClickListener(view -> {
            closeView();
        });

        View hpCloseButton2 = root.findViewById(R.id.hpCloseButton2);
        hpCloseButton2.setOnClickListener(view -> {
            // After a failed load there may be no route to pop, so back closes the panel instead.
            if (loadFail) {
                closeView();
                return;
            }
            handler.navigateBack(webView, cocosActivity);
        });

        // Only one close button shows; INVISIBLE keeps the hidden one's layout space.
        if (fullScreen) {
            hpCloseButton2.setVisibility(View.VISIBLE);
            hpCloseButton1.setVisibility(View.INVISIBLE);
        } else {
            hpCloseButton1.setVisibility(View.VISIBLE);
            hpCloseButton2.setVisibility(View.INVISIBLE);
        }

        TextView titleView = root.findViewById(R.id.helpCenter);
        titleView.setText(this.title);

        return root;
    }
}
