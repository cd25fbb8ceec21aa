/* Stand-in for Flutter's BasicMessageChannel: typed messages on one channel name of a BinaryMessenger. */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {

    /** One answer (or the reply to a sent message). */
    public interface Reply<T> {
        void reply(T reply);
    }

    /** Receives a decoded message and answers it through reply. */
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sends message; callback (may be null) gets the decoded reply, null when nobody listens. */
    public void send(T message, Reply<T> callback) {
        BinaryMessenger.BinaryReply binaryReply = callback == null ? null : bytes -> callback.reply(codec.decodeMessage(bytes));
        messenger.send(name, codec.encodeMessage(message), binaryReply);
    }

    /** Sets the handler for this channel's name; null clears it. */
    public void setMessageHandler(MessageHandler<T> handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (ByteBuffer bytes, BinaryMessenger.BinaryReply reply) ->
                handler.onMessage(codec.decodeMessage(bytes), answer -> reply.reply(codec.encodeMessage(answer))));
    }
}
