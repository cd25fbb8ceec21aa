/* Stand-in for Flutter's basic message channel (obfuscated ma.b_2): typed messages on one channel name of a BinaryMessenger. */
package ma;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.nio.ByteBuffer;

public final class b_2<T> {

    /** One answer (or the reply to a sent message); method a as the callers use it. */
    public interface Reply<T> {
        void a(T reply);
    }

    /** Receives a decoded message and answers it through reply. */
    public interface MessageHandler<T> {
        void a(T message, Reply<T> reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public b_2(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sends message; callback (may be null) gets the decoded reply, null when nobody listens. */
    public void d(T message, Reply<T> callback) {
        BinaryMessenger.BinaryReply binaryReply = callback == null ? null : bytes -> callback.a(codec.decodeMessage(bytes));
        messenger.send(name, codec.encodeMessage(message), binaryReply);
    }

    /** Sets the handler for this channel's name; null clears it. */
    public void e(MessageHandler<T> handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (ByteBuffer bytes, BinaryMessenger.BinaryReply reply) ->
                handler.a(codec.decodeMessage(bytes), answer -> reply.reply(codec.encodeMessage(answer))));
    }
}
