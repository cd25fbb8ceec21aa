/*
 * Stand-in for the Flutter engine's DartMessenger (no Dart here): an in-process BinaryMessenger. A
 * send on a channel name goes straight to the handler set on that name, on the calling thread, and
 * the handler's answer comes back to the sender's reply. Whoever plays Dart (a test) listens with
 * setMessageHandler and talks with send, exactly as the app's side does.
 */
package io.flutter.embedding.engine.dart;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;

public class DartMessenger implements BinaryMessenger {
    private static final String TAG = "DartMessenger";

    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            // Nobody listens on this name: the sender hears null, as from a missing Dart side.
            if (reply != null) reply.reply(null);
            return;
        }
        OnceReply once = new OnceReply(channel, reply);
        try {
            handler.onMessage(message, once);
        } catch (RuntimeException e) {
            // A failing handler answers null, so the sender is not left waiting.
            Log.e(TAG, "Handler on " + channel + " failed", e);
            if (!once.sent) once.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Lets each message be answered once; a second answer is an error. */
    private static final class OnceReply implements BinaryReply {
        private final String channel;
        private final BinaryReply target;
        volatile boolean sent;

        OnceReply(String channel, BinaryReply target) {
            this.channel = channel;
            this.target = target;
        }

        @Override
        public synchronized void reply(ByteBuffer reply) {
            if (sent) throw new IllegalStateException("Message on " + channel + " was already answered");
            sent = true;
            if (target != null) target.reply(reply);
        }
    }
}
