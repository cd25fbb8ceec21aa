/* Stand-in for Flutter's binary messenger (obfuscated ma.d_2): channel names carry byte messages to one handler each. */
package ma;

import java.nio.ByteBuffer;

public interface d_2 {

    /** Answers a message; a null message or reply means "nothing". */
    interface Reply {
        void reply(ByteBuffer reply);
    }

    /** Receives the messages sent on one channel name. */
    interface Handler {
        void onMessage(ByteBuffer message, Reply reply);
    }

    /** Sends to the handler set on channel; with none set, reply (if given) gets null. */
    void send(String channel, ByteBuffer message, Reply reply);

    /** Sets the handler for channel; null removes it. */
    void setMessageHandler(String channel, Handler handler);
}
