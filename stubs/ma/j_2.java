/* Stand-in for Flutter's message codec interface (obfuscated ma.j_2): values to bytes and back. */
package ma;

import java.nio.ByteBuffer;

public interface j_2<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
