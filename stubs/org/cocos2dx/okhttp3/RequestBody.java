/* Stand-in for Cocos' bundled OkHttp RequestBody: the bytes to send and their content type. */
package org.cocos2dx.okhttp3;

import java.nio.charset.StandardCharsets;

public final class RequestBody {
    final MediaType contentType;
    final byte[] content;

    private RequestBody(MediaType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    /** The text is encoded in the media type's charset, UTF-8 when it names none. */
    public static RequestBody create(MediaType contentType, String content) {
        byte[] bytes = content.getBytes(contentType != null
                ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
        return new RequestBody(contentType, bytes);
    }
}
