/* Stand-in for Cocos' bundled OkHttp RequestBody: the bytes to send (UTF-8) and their content type. */
package org.cocos2dx.okhttp3;

import java.nio.charset.StandardCharsets;

public final class RequestBody {
    final MediaType contentType;
    final byte[] content;

    private RequestBody(MediaType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static RequestBody create(MediaType contentType, String content) {
        // OkHttp adds charset=utf-8 when missing; this stub does not.
        return new RequestBody(contentType, content.getBytes(StandardCharsets.UTF_8));
    }
}
