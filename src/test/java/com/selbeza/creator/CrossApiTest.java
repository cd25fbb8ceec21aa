/*
 * Sends CrossApi channel messages the way Dart does to the application Robolectric starts from the
 * manifest, and checks the reply lists. A success is a one-element list holding the value, and an
 * error is a three-element list. The tests cover client parameters, shared memory, device identity
 * and storage, the login calls, exit and restart, and a throwing method.
 */
package com.selbeza.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import com.jakewharton.processphoenix.ProcessPhoenix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BinaryMessenger;

/** The Flutter UI's CrossApi channels, sent as Dart sends them to the app started from its manifest. */
@RunWith(RobolectricTestRunner.class)
public class CrossApiTest {
    /**
     * The reply for a successful call: a one-element list, which may hold null.
     */
    private static List<?> ok(Object value) {
        return Arrays.asList(value);
    }

    /**
     * Unwraps a successful reply and fails, naming the method, unless the reply has exactly one
     * element.
     */
    private static Object value(String method, Object... args) {
        List<?> reply = (List<?>) Dart.call(method, args);
        assertEquals(method + " replies [value]", 1, reply.size());
        return reply.get(0);
    }

    @Test
    public void getClientParamAnswersChannelVersionOrEmpty() {
        // Known keys answer their configured values, and an unknown key answers an empty string,
        // not null.
        assertEquals(ok("google"), Dart.call("getClientParam", "_h_channel"));
        assertEquals(ok("1.34.0"), Dart.call("getClientParam", "_h_version"));
        assertEquals(ok(""), Dart.call("getClientParam", "_h_other"));
    }

    @Test
    public void sharedMemoryKeepsWhatWasWritten() {
        assertEquals(ok(null), Dart.call("writeSharedMemory", "_gameConnectingParams", "{\"a\":1}"));
        assertEquals(ok("{\"a\":1}"), Dart.call("readShareMemory", "_gameConnectingParams"));
        // A key never written reads as an empty string.
        assertEquals(ok(""), Dart.call("readShareMemory", "never"));
    }

    @Test
    public void deviceIdentityPathSizeAndPhone() {
        Application app = RuntimeEnvironment.getApplication();
        // The id is a UUID in canonical form: parsing and printing it gives back the same text.
        String id = (String) value("getDeviceUniqueID");
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, FileStore.readText(new File(app.getFilesDir(), "did.tp")));
        // A new host on the same context (a restart of the host object) reads the stored id.
        BinaryMessenger messenger = FlutterEngineCache.getInstance().get("cross_app").getDartExecutor().getBinaryMessenger();
        // A second host on the engine's messenger answers the next call. Its id comes from the
        // stored file, not from a new UUID.
        new CreatorHost(messenger, "google", app);
        assertEquals(id, value("getDeviceUniqueID"));

        assertEquals(app.getFilesDir().getAbsolutePath(), value("getCococsLibPath"));

        // Registers the data directory with 100 blocks in total, 40 free and 30 available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 30);
        List<Object> size = ((Pigeon.IdPair) value("getDeviceSize")).toList();
        // getDeviceSize answers total bytes, then free bytes: total and free blocks (not available
        // ones) times the block size.
        assertEquals(Arrays.asList(100L * ShadowStatFs.BLOCK_SIZE, 40L * ShadowStatFs.BLOCK_SIZE), size);

        assertEquals("", value("getAccountBindedPhone"));
    }

    @Test
    public void xxteaLeavesDataUnchanged() {
        // Both channels return their input text unchanged.
        assertEquals(ok("data=1&b"), Dart.call("xxteaEncode", "data=1&b"));
        assertEquals(ok("data=1&b"), Dart.call("xxteaDecode", "data=1&b"));
    }

    @Test
    public void answerOnlyLoginsGiveAPlayRecordAndUserInfoIdMinusOne() {
        // Each entry is a method name with its argument count after a colon, and no colon means no
        // arguments.
        String[] logins = {"autoLogin", "qqLogin", "wechatLogin", "appleLogin", "visitorLogin",
                "smsLogin:2", "smsBind:2", "smsVerifyRebind:2", "smsRebind:3", "checkBindedPhoneNumber:1",
                "sendSmsCode:1", "sendSmsVerifyRebingCode:1", "sendSmsRebindCode:1", "replaceSmsBinding:2"};
        for (String login : logins) {
            String[] nameAndCount = login.split(":");
            int count = nameAndCount.length > 1 ? Integer.parseInt(nameAndCount[1]) : 0;
            // copyOf keeps the first count of the three sample arguments; smsRebind:3 sends all
            // three.
            Object[] args = Arrays.copyOf(new Object[] {"13800000000", "1234", "token"}, count);
            assertTrue(login, value(nameAndCount[0], args) instanceof Pigeon.PlayRecord);
        }
        assertEquals(-1L, ((Pigeon.PlayRecord) value("getUserInfo")).toList().get(0));
    }

    @Test
    public void exitAppKillsAndRestartApplicationRestartsThroughPhoenix() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The :game process gets pid 4242, which differs from this process's pid, so the two kills
        // can be told apart.
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo("com.selbeza.juliancysj", Process.myPid(), null);
        ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("com.selbeza.juliancysj:game", 4242, null);
        shadowOf(am).setProcesses(Arrays.asList(main, game));

        // restartApplication kills the other process but not this one, then starts ProcessPhoenix
        // with a MainActivity restart intent.
        assertEquals(ok(null), Dart.call("restartApplication"));
        assertTrue(ShadowProcess.wasKilled(4242));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        Intent phoenix = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, ProcessPhoenix.class), phoenix.getComponent());
        Intent restart = (Intent) phoenix.getParcelableArrayListExtra("phoenix_restart_intents").get(0);
        assertEquals(new ComponentName(app, MainActivity.class), restart.getComponent());

        // exitApp kills this process itself.
        assertEquals(ok(null), Dart.call("exitApp"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aThrowingApiMethodRepliesWithPigeonsErrorList() {
        // A null key makes GameBridgeImpl.getClientParam's switch throw.
        List<?> reply = (List<?>) Dart.call("getClientParam", (Object) null);
        // The error list holds the exception's text, its simple class name, and a details string
        // with the cause and stack trace.
        assertEquals(3, reply.size());
        assertTrue((String) reply.get(0), ((String) reply.get(0)).startsWith("java.lang.NullPointerException"));
        assertEquals("NullPointerException", reply.get(1));
        assertTrue((String) reply.get(2), ((String) reply.get(2)).startsWith("Cause: null, Stacktrace: java.lang.NullPointerException"));
    }
}
