/*
 * Exercises library classes through their public calls under Robolectric. The classes are barcode
 * info built from a proxied BarcodeSource and an optional matrix, float buffers and the identity
 * helper, lazy sequences, the throwable helper and handler registry, a foreground tracker driven
 * by activity lifecycles, and generated view bindings. The registry and tracker tests change
 * process-wide state as they go.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.iab.omid.library.applovin.internal.ForegroundTracker;
import com.selbeza.creator.databinding.GameLoadingBinding;
import com.selbeza.creator.databinding.IngameWebBinding;
import com.selbeza.creator.databinding.LayoutNotificationItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.*;

import app.barcode.BarcodeInfo;
import app.errors.ThrowableHelperHolder;
import app.gl.FloatBuffers;
import app.gl.MatrixUtils;
import app.handlers.HandlerRegistry;
import app.sequence.Sequence;
import app.sequence.SequencesKt;
import barcodeapi.BarcodeSource;
import events.EventHandler;
import functions.UnaryFunction;
import sink.ThrowableSink;

/** The library pieces' public calls, each used as a short caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The application Robolectric created. The tracker registers on it, and its activity manager
     * supplies the process list.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The caller's BarcodeSource: each getter answers from the map (0 / null when absent). */
    private static BarcodeSource source(Map<String, Object> values) {
        // The proxy answers each getter by method name, so later calls see later changes to the
        // map. int getters default to 0 because unboxing a null answer would throw.
        return (BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(), new Class<?>[] {BarcodeSource.class},
                (proxy, method, args) -> values.getOrDefault(method.getName(), method.getReturnType() == int.class ? 0 : null));
    }

    @Test
    public void barcodeInfoReadsItsSourceAndMapsGeometry() {
        Rect box = new Rect(1, 2, 3, 4);
        Point[] corners = {new Point(1, 2), new Point(3, 4)};
        byte[] raw = {7, 8};
        Map<String, Object> values = new HashMap<>(Map.of("getBoundingBox", box, "getCornerPoints", corners,
                "getRawBytes", raw, "getDisplayValue", "shown"));
        Matrix scale = new Matrix();
        scale.setScale(2, 3);

        BarcodeInfo info = new BarcodeInfo(source(values), scale);

        // The constructor maps the source's box in place: scale (2, 3) turns 1, 2, 3, 4 into 2, 6,
        // 6, 12.
        assertEquals(new Rect(2, 6, 6, 12), box);
        // The same corner array comes back with its points mapped in place: (1,2) becomes (2,6)
        // and (3,4) becomes (6,12).
        assertSame(corners, info.getCornerPoints());
        assertEquals(List.of(new Point(2, 6), new Point(6, 12)), List.of(corners));
        assertEquals("shown", info.getDisplayValue());
        // getWifi has no map entry, so the source answers null, and so does the info.
        assertNull(info.getWifi());
        byte[] copy = info.getRawBytes();
        assertArrayEquals(raw, copy);
        // Writing into the returned array leaves the source's array unchanged, so getRawBytes
        // hands out a copy.
        copy[0] = 0;
        assertEquals(7, raw[0]);
        // The format is read again on each call, since the map changes between calls. Here 0 and
        // 4097 give -1, while 4096 and 1 pass through unchanged.
        for (int[] f : new int[][] {{0, -1}, {4097, -1}, {4096, 4096}, {1, 1}}) {
            values.put("getFormat", f[0]);
            assertEquals(f[1], info.getFormat());
        }
        // Without a matrix the geometry is stored as given.
        Point[] plain = {new Point(5, 5)};
        // Built with a null matrix, the info returns the new corner array unmapped. The box keeps
        // the values the first build already scaled.
        values.put("getCornerPoints", plain);
        assertSame(plain, new BarcodeInfo(source(values), null).getCornerPoints());
        assertEquals(new Point(5, 5), plain[0]);
        assertEquals(new Rect(2, 6, 6, 12), box);
        assertThrows(NullPointerException.class, () -> new BarcodeInfo(null, scale));
    }

    @Test
    public void glBuffersAndIdentityMatrix() {
        FloatBuffer empty = FloatBuffers.allocate(4);
        assertEquals(List.of(4, 0, 4), List.of(empty.capacity(), empty.position(), empty.limit()));
        // ofFloats fills the buffer and then rewinds it, so position 0 and limit 3 leave all three
        // values readable in native byte order.
        FloatBuffer filled = FloatBuffers.ofFloats(1f, 2f, 3f);
        assertEquals(List.of(0, 3, 3f), List.of(filled.position(), filled.limit(), filled.get(2)));
        assertEquals(ByteOrder.nativeOrder(), filled.order());
        assertEquals(2, FloatBuffers.toFloatBuffer(new float[] {5f, 6f}).remaining());

        // Every slot starts at 9, so the loop shows that makeIdentity also zeroes the off-diagonal
        // entries and returns the same array.
        float[] m = new float[16];
        Arrays.fill(m, 9f);
        assertSame(m, MatrixUtils.makeIdentity(m));
        // In 16 floats holding a 4x4 matrix, the diagonal sits at indices 0, 5, 10 and 15, the
        // ones divisible by 5.
        for (int i = 0; i < 16; i++) assertEquals(i % 5 == 0 ? 1f : 0f, m[i], 0f);
        assertEquals("Need a 16 values matrix.",
                assertThrows(RuntimeException.class, () -> MatrixUtils.makeIdentity(new float[9])).getMessage());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sequencesEndOnNullAndChainLazily() {
        // fromSource pulls until the supplier returns null, so null marks the end and can never be
        // an element.
        Iterator<String> letters = List.of("a", "b").iterator();
        assertEquals(List.of("a", "b"), SequencesKt.toList(SequencesKt.fromSource(() -> letters.hasNext() ? letters.next() : null)));
        // A sequence over an iterator can be walked once; a second toList throws
        // IllegalStateException.
        Sequence once = SequencesKt.asSequence(List.of(1, 2).iterator());
        assertEquals(List.of(1, 2), SequencesKt.toList(once));
        assertThrows(IllegalStateException.class, () -> SequencesKt.toList(once));

        // Returns null after 6, which ends iterateSeeded's sequence, so seed 1 yields 1 through 6.
        UnaryFunction<Integer, Integer> upToSix = n -> n < 6 ? n + 1 : null;
        Sequence counting = SequencesKt.iterateSeeded(1, upToSix);
        List<Object> walked = new ArrayList<>();
        for (Object n : SequencesKt.asIterable(counting)) walked.add(n);
        assertEquals(List.of(1, 2, 3, 4, 5, 6), walked);
        assertEquals(List.of(), SequencesKt.toList(SequencesKt.iterateSeeded(null, upToSix)));

        // asked records each value the filter tests. add returns true, so the && always goes on to
        // the evenness check.
        List<Integer> asked = new ArrayList<>();
        UnaryFunction<Integer, Boolean> even = n -> asked.add(n) && n % 2 == 0;
        UnaryFunction<Integer, String> label = n -> "x" + n;
        Sequence labels = SequencesKt.map(SequencesKt.filter(counting, even), label);
        // first stops at the first match after the filter has seen only 1 and 2, so filter and map
        // run element by element.
        assertEquals("x2", SequencesKt.first(labels));
        assertEquals(List.of(1, 2), asked);
        // counting can be walked again from its seed, giving the labelled even values 2, 4 and 6.
        assertEquals(List.of("x2", "x4", "x6"), SequencesKt.toList(labels));
        assertThrows(NoSuchElementException.class, () -> SequencesKt.first(SequencesKt.iterateSeeded(null, upToSix)));
    }

    @Test
    public void throwableHelperAndHandlerRegistry() {
        Exception cause = new Exception(), later = new Exception();
        ThrowableHelperHolder.helper.addSuppressed(cause, later);
        assertArrayEquals(new Throwable[] {later}, cause.getSuppressed());
        assertTrue(ThrowableHelperHolder.helper.createSink() instanceof ThrowableSink);

        // Each handler returns its key: first and second share 7301, and lower has 7300.
        EventHandler first = () -> 7301, second = () -> 7301, lower = () -> 7300;
        HandlerRegistry.INSTANCE.register(first);
        assertSame(first, HandlerRegistry.INSTANCE.getHandler(7301));
        HandlerRegistry.INSTANCE.register(second);
        HandlerRegistry.INSTANCE.register(lower);
        // A later registration under the same key replaces the earlier one, and a key with no
        // handler gives null.
        assertSame(second, HandlerRegistry.INSTANCE.getHandler(7301));
        assertSame(lower, HandlerRegistry.INSTANCE.getHandler(7300));
        assertNull(HandlerRegistry.INSTANCE.getHandler(7302));
    }

    /**
     * Creates and starts a fresh activity, and stops it only when asked, so activities left
     * started pile up across calls.
     */
    private static void startAndStopActivity(boolean stop) {
        if (stop) Robolectric.buildActivity(Activity.class).create().start().stop();
        else Robolectric.buildActivity(Activity.class).create().start();
    }

    @Test
    public void foregroundTrackerReportsRealChangesOnlyWhileStarted() {
        // This process's importance decides how a stop counts. Cached makes a stop report false,
        // while foreground makes it report nothing.
        RunningAppProcessInfo me = new RunningAppProcessInfo();
        me.pid = Process.myPid();
        me.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(me));
        List<Boolean> heard = new ArrayList<>();
        ForegroundTracker tracker = new ForegroundTracker();
        tracker.register(app);
        tracker.setListener(heard::add);

        startAndStopActivity(true); // not started yet: nothing reported
        tracker.start();
        startAndStopActivity(false); // true
        startAndStopActivity(true); // started again: no change; stopped in background: false
        me.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        startAndStopActivity(true); // true; stopped while still foreground: no change
        assertEquals(List.of(true, false, true), heard);
        // After stop the listener hears nothing, even for a stop that would have reported false.
        tracker.stop();
        me.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        startAndStopActivity(true);
        assertEquals(List.of(true, false, true), heard);
    }

    /** Each public view field holds the view whose id has the field's name. */
    private static void assertEveryViewBound(Object binding) throws IllegalAccessException {
        // Each public field's name must equal its view's id entry name once underscores are
        // dropped and case is ignored, e.g. notificationLlBg for notification_ll_bg.
        for (Field field : binding.getClass().getFields()) {
            View view = (View) field.get(binding);
            String id = view.getResources().getResourceEntryName(view.getId());
            assertEquals(field.getName().toLowerCase(), id.replace("_", "").toLowerCase());
        }
    }

    @Test
    public void bindingsInflateAndBindEveryViewOrNameTheMissingOne() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(app);
        GameLoadingBinding g = GameLoadingBinding.inflate(inflater);
        assertSame(g.getRoot(), g.loadingContent);
        assertEveryViewBound(g);
        FrameLayout parent = new FrameLayout(app);
        IngameWebBinding w = IngameWebBinding.inflate(inflater, parent, true);
        assertSame(w.getRoot(), parent.getChildAt(0));
        assertEveryViewBound(w);
        // This inflate returns the given parent as root and puts the item's views directly into
        // it.
        LayoutNotificationItemBinding n = LayoutNotificationItemBinding.inflate(inflater, parent);
        assertSame(parent, n.getRoot());
        assertSame(parent, n.notificationLlBg.getParent());
        assertEveryViewBound(n);

        // A layout lacking a view: the binding throws naming the first one missing.
        w.hc.removeView(w.hpCloseButton2);
        String missing = "Missing required view with ID: " + app.getPackageName() + ":id/";
        // The message gives the missing id's full resource name: the package, then :id/, then the
        // entry name.
        assertEquals(missing + "hpCloseButton2", assertThrows(NullPointerException.class, () -> IngameWebBinding.bind(w.getRoot())).getMessage());
        // An empty container lacks every view, so the message names the first one bind looks up.
        assertEquals(missing + "gameIcon", assertThrows(NullPointerException.class, () -> GameLoadingBinding.bind(new RelativeLayout(app))).getMessage());
        assertEquals(missing + "notification_iv_icon",
                assertThrows(NullPointerException.class, () -> LayoutNotificationItemBinding.bind(new FrameLayout(app))).getMessage());
    }
}
