/*
 * Drives the in-app banner end to end. The Dart helper sends showNativeNotification with
 * ShareParams, the main looper is drained, and the resumed MainActivity's decor view is searched
 * for the NotificationItemView. Virtual time checks the slide-in, the six-second stay and the
 * exit. Synthetic touch streams check taps and flings. Theme mode calls check the colours read
 * from the background bitmap and the title text.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.selbeza.creator.Dart;
import com.selbeza.creator.MainActivity;
import com.selbeza.creator.Pigeon;
import com.selbeza.julianseditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import transform.SizeLimitTransform;

/** The in-app notification banner, shown by the showNativeNotification channel as Flutter sends it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBannerTest {
    /**
     * Expected ARGB colours: the dark and light backgrounds, and the white and black title text.
     */
    private static final int DARK_BG = 0xFF2C2C2E, LIGHT_BG = 0xFFFFFFFF, WHITE = 0xFFFFFFFF, BLACK = 0xFF000000;

    /**
     * The icon goes in name, the theme mode in image, and the navigation kind and value in extra.
     * The looper is drained so the banner is attached before the reply returns.
     */
    private static Object show(String icon, String mode, String kind, String value) {
        Pigeon.ShareParams p = new Pigeon.ShareParams();
        p.setName(icon);
        p.setLabel("Title");
        p.setSubtitle("Message");
        p.setImage(mode);
        Pigeon.ExtraInfo extra = new Pigeon.ExtraInfo();
        extra.setKind(kind);
        extra.setValue(value);
        p.setExtra(extra);
        Object reply = Dart.call("showNativeNotification", p);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private static Activity resumed() {
        // setup creates, starts and resumes the activity, so it is the one the banner is drawn on.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The one banner shown on the activity's decor view, or null. */
    private static NotificationItemView banner(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        NotificationItemView found = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof NotificationItemView) {
                // Two banners on one decor view fail here, so every lookup also checks that a new
                // banner replaced the old one.
                assertNull("one banner at a time", found);
                found = (NotificationItemView) decor.getChildAt(i);
            }
        }
        return found;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Touches the banner from (x0,y0) to (x1,y1) over ms, as a finger does. */
    private static void drag(View v, float x0, float y0, float x1, float y1, long ms) {
        // Sends five events, a DOWN, three MOVEs and an UP, evenly spaced in time and along the
        // line, so speed is distance over ms.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The division is integer: with ms 50, the event times are 0, 12, 25, 37 and 50 ms.
            MotionEvent e = MotionEvent.obtain(t, t + ms * i / 4, action, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int bg(View b) {
        // The background is a bitmap drawable, and its top-left pixel gives the colour.
        return ((BitmapDrawable) b.findViewById(R.id.notification_ll_bg).getBackground()).getBitmap().getPixel(0, 0);
    }

    private static int titleColor(View b) {
        return ((TextView) b.findViewById(R.id.notification_tv_title)).getCurrentTextColor();
    }

    @Test
    public void bannerSlidesInLeavesAfterSixSecondsAndASecondScalesTheFirstOut() {
        Activity a = resumed();
        // The channel replies with a one-element list holding null.
        assertEquals(Collections.singletonList(null), show("https://x/i.png", "light", null, null));
        NotificationItemView b = banner(a);
        assertNotNull(b);
        assertEquals("Title", ((TextView) b.findViewById(R.id.notification_tv_title)).getText().toString());
        assertEquals("Message", ((TextView) b.findViewById(R.id.notification_tv_msg)).getText().toString());
        assertEquals(0, b.getTag()); // no cutout here: the top safe inset is 0
        // After 500 ms the slide-in is done and the banner rests at translation 0.
        idle(500);
        assertEquals(0f, b.getTranslationY(), 0f);
        // 500 + 5400 = 5900 ms is still within the stay; the next 600 ms passes six seconds and
        // completes the exit.
        idle(5400);
        assertSame(b, banner(a));
        idle(600);
        assertNull(banner(a));

        show("https://x/i.png", "light", null, null);
        NotificationItemView first = banner(a);
        idle(500);
        // A second show scales the first banner to 0 and detaches it within 600 ms, leaving only
        // the new one.
        show("https://x/i.png", "light", null, null);
        idle(600);
        assertNull(first.getParent());
        assertEquals(0f, first.getScaleX(), 0f);
        assertNotNull(banner(a));
    }

    @Test
    public void withoutResumedActivityNothingIsShown() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing clears the tracked activity, so the banner has nowhere to go.
        c.pause();
        ShadowLog.clear();
        assertEquals(Collections.singletonList(null), show("https://x/i.png", "light", null, null));
        assertNull(banner(c.get()));
        // A missing activity logs nothing under ErrorReporter.
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").isEmpty());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void iconLoadsFromFlutterAssetsOrAsGivenWithin20dp() {
        Activity a = resumed();
        // Each case pairs the name Flutter sends with the address to load. An asset path gains the
        // flutter_assets prefix under android_asset, and a full URL is used as given.
        String[][] cases = {{"assets/img/a.png", "file:///android_asset/flutter_assets/assets/img/a.png"},
                {"https://cdn.example/a.png", "https://cdn.example/a.png"}};
        for (String[] c : cases) {
            show(c[0], "light", null, null);
            ImageView icon = banner(a).findViewById(R.id.notification_iv_icon);
            // Glide keeps a view target's request in this tag. Loading the expected address into a
            // spare view gives a request to compare against.
            Request asked = (Request) icon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            ImageView same = new ImageView(a);
            Glide.with(a).load(c[1]).transform(new SizeLimitTransform(60)).into(same); // 20dp at density 3
            assertTrue(asked + " for " + c[0], asked.isEquivalentTo(
                    (Request) same.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)));
            idle(600);
        }
    }

    @Test
    public void tapSlidesOutAndNavigatesToTheKindWithItsValue() {
        Activity a = resumed();
        // From here on, pushNamed messages the app sends to Dart are recorded, so navigation can
        // be checked.
        Dart.listen("pushNamed");
        show("https://x/i.png", "light", null, "7");
        idle(500);
        drag(banner(a), 10, 10, 10, 10, 40); // a tap
        idle(500);
        assertNull(banner(a));
        // With no kind, a tap only slides the banner out and nothing is pushed.
        assertTrue(Dart.heard.isEmpty());

        show("https://x/i.png", "light", "/shop", "42");
        idle(500);
        drag(banner(a), 10, 10, 10, 10, 40); // a tap
        idle(500);
        assertNull(banner(a));
        assertEquals(Collections.singletonList("pushNamed"), Dart.names());
        // The arguments sent are the kind, then the value.
        assertEquals(Arrays.asList("/shop", "42"), Dart.heard.get(0)[1]);
    }

    @Test
    public void onlyAFastUpwardFlingDismisses() {
        Activity a = resumed();
        Dart.listen("pushNamed");
        show("https://x/i.png", "light", "/shop", "42");
        idle(500);
        NotificationItemView b = banner(a);
        drag(b, 100, 300, 100, 250, 500);   // upward, 100 px/s
        drag(b, 100, 300, 400, 250, 50);    // sideways, 6000 px/s across, 1000 up
        // Neither the slow upward drag nor the sideways one dismisses the banner.
        idle(500);
        assertSame(b, banner(a));
        drag(b, 100, 300, 100, 200, 50);    // upward, 2000 px/s
        idle(500);
        assertNull(banner(a));
        assertTrue("a drag is no tap", Dart.heard.isEmpty());
    }

    @Test
    public void themeModeColoursTheBannerAndChangesReachOnlyShownOnes() {
        Activity a = resumed();
        show("https://x/i.png", "dark", null, null);
        NotificationItemView b = banner(a);
        assertEquals(DARK_BG, bg(b));
        assertEquals(WHITE, titleColor(b));
        // The change reaches the shown banner and recolours it at once.
        Dart.call("onThemeModeChanged", "light", "");
        assertEquals(LIGHT_BG, bg(b));
        assertEquals(BLACK, titleColor(b));
        Dart.call("onThemeModeChanged", "dark", "");
        assertEquals(DARK_BG, bg(b));
        Dart.call("onThemeModeChanged", "system", ""); // the configuration is not night
        assertEquals(LIGHT_BG, bg(b));

        idle(7000);
        assertNull(b.getParent());
        // After the banner is detached, changes no longer reach it, so it keeps its last colours.
        Dart.call("onThemeModeChanged", "dark", "");
        assertEquals(LIGHT_BG, bg(b));
        assertEquals(BLACK, titleColor(b));
    }

    @Test
    @Config(qualifiers = "night")
    public void systemModeFollowsNightConfiguration() {
        Activity a = resumed();
        show("https://x/i.png", "system", null, null);
        assertEquals(DARK_BG, bg(banner(a)));
        assertEquals(WHITE, titleColor(banner(a)));
        idle(500);
        // An explicit light mode overrides the night configuration.
        show("https://x/i.png", "light", null, null);
        idle(600);
        assertEquals(LIGHT_BG, bg(banner(a)));
    }
}
