/* Stand-in for Flutter's BinaryMessenger: channel names carry byte messages to one handler each. */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    /** Answers a message; a null message or reply means "nothing". */
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    /** Receives the messages sent on one channel name. */
    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    /** Sends to the handler set on channel; with none set, reply (if given) gets null. */
    void send(String channel, ByteBuffer message, BinaryReply reply);

    /** Sets the handler for channel; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
