/*
 * Checks what native code sends the Flutter UI over the CrossBackApi channels, with Dart as the
 * listening side. Events logged before MainActivity exists wait in appHost.pendingEvents. They go
 * out as fireEvent messages, in order, right after onFlutterViewReset. Activity resume and pause
 * become onAppResume and onAppPause, and any reply that is not a success list becomes a
 * Pigeon.FlutterError.
 */
package com.selbeza.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.Analytics;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BasicMessageChannel;

/** CrossBackApi: the events native code sends to the Flutter UI, and how their replies are read. */
@RunWith(RobolectricTestRunner.class)
public class CrossBackApiTest {
    /**
     * Logs a bundle to PEventsMain with delay set; the first test expects such events to be held
     * until MainActivity attaches, not sent at once.
     */
    private static void queueEvent(int type, String payload) {
        Bundle info = new Bundle();
        info.putInt("type", type);
        info.putString("info", payload);
        info.putBoolean("delay", true);
        Analytics.logBundle(RuntimeEnvironment.getApplication(), "PEventsMain", "", info);
    }

    @Test
    public void attachingMainActivitySendsViewResetThenQueuedEventsInOrder() {
        // listen also clears Dart.heard, so the names checked below come only from this test.
        Dart.listen("onFlutterViewReset", "fireEvent");
        queueEvent(2, "first");
        queueEvent(15, "second");

        // Running only create is enough for the view reset and both queued events to go out.
        Robolectric.buildActivity(MainActivity.class).create();

        assertEquals(Arrays.asList("onFlutterViewReset", "fireEvent", "fireEvent"), Dart.names());
        // Each fireEvent message is a list whose first item is the Pigeon.FireEvent; toList gives
        // [type, payload], so type 2 with "first" must arrive before type 15 with "second".
        assertEquals(Arrays.asList(2, "first"), ((Pigeon.FireEvent) ((List<?>) Dart.heard.get(1)[1]).get(0)).toList());
        assertEquals(Arrays.asList(15, "second"), ((Pigeon.FireEvent) ((List<?>) Dart.heard.get(2)[1]).get(0)).toList());
        assertTrue(MainApplication.appHost.pendingEvents.isEmpty());
    }

    @Test
    public void resumeAndPauseSendAppResumeAndAppPause() {
        Dart.listen("onAppResume", "onAppPause");
        // setup runs create, start and resume, so one onAppResume comes before the onAppPause that
        // pause sends.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        assertEquals(Arrays.asList("onAppResume", "onAppPause"), Dart.names());
    }

    @Test
    public void repliesThatAreNotASuccessListBecomeFlutterErrors() {
        List<Object> outcomes = new ArrayList<>();
        Pigeon.Result<Void> recorder = new Pigeon.Result<Void>() {
            @Override public void success(Void result) { outcomes.add("success"); }
            @Override public void error(Throwable error) { outcomes.add(error); }
        };
        String channel = "dev.flutter.pigeon.cysj_app.CrossBackApi.onAppPause";

        // Nobody listens: the reply is null, not a list.
        MainApplication.appHost.dispatcher.onAppPause(recorder);
        // error is called with code channel-error and a message that names the full channel.
        Pigeon.FlutterError noList = (Pigeon.FlutterError) outcomes.get(0);
        assertEquals("channel-error", noList.code);
        assertEquals("Unable to establish connection on channel: " + channel + ".", noList.getMessage());

        // A handler answering [code, message, details] shows that a three-item list becomes a
        // FlutterError carrying those items in that order.
        new BasicMessageChannel<>(FlutterEngineCache.getInstance().get("cross_app").getDartExecutor().getBinaryMessenger(),
                channel, Pigeon.CrossBackApi.getCodec())
                .setMessageHandler((message, reply) -> reply.reply(new ArrayList<>(Arrays.asList("busy", "Dart is busy", "try later"))));
        MainApplication.appHost.dispatcher.onAppPause(recorder);
        Pigeon.FlutterError listed = (Pigeon.FlutterError) outcomes.get(1);
        assertEquals(Arrays.asList("busy", "Dart is busy", "try later"),
                Arrays.asList(listed.code, listed.getMessage(), listed.details));
        // Exactly two outcomes are recorded, and neither reply reached success.
        assertEquals(2, outcomes.size());
    }
}
