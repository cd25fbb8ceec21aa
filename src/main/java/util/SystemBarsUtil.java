/*
 * Wraps one window's insets controller so the status and navigation bars can be hidden or shown
 * separately, and so content can be drawn behind them. The constructor sets the swipe behaviour
 * once, and every later hide through this object uses it. setup simply hides both bars.
 */
package util;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Shows or hides the window's status and navigation bars; hidden bars come back on a swipe. */
public class SystemBarsUtil {
    private final Window window;
    private final WindowInsetsControllerCompat controller;

    public SystemBarsUtil(Window window) {
        this.window = window;
        this.controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // With this behaviour an edge swipe shows hidden bars for a while, and they hide again
        // without any call here.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /** Both bars hidden. */
    public void setup() {
        setStatusBarImmersive(true);
        setNavigationBarImmersive(true);
    }

    public void setStatusBarImmersive(boolean immersive) {
        if (immersive) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars());
        }
    }

    public void setNavigationBarImmersive(boolean immersive) {
        if (immersive) {
            controller.hide(WindowInsetsCompat.Type.navigationBars());
        } else {
            controller.show(WindowInsetsCompat.Type.navigationBars());
        }
    }

    /** Fullscreen: the content is laid out behind the bars. */
    public void setLayoutFullscreen(boolean fullscreen) {
        // The flag is inverted: passing false to setDecorFitsSystemWindows lets the content extend
        // under the bars.
        WindowCompat.setDecorFitsSystemWindows(window, !fullscreen);
    }
}
