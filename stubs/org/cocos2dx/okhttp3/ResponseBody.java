/* Stand-in for Cocos' bundled OkHttp ResponseBody: the bytes the server sent, already read. */
package org.cocos2dx.okhttp3;

import java.nio.charset.StandardCharsets;

public final class ResponseBody {
    private final MediaType contentType;
    private final byte[] content;

    ResponseBody(MediaType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    /** The body as text, in the response's charset (UTF-8 when it names none). */
    public String string() {
        return new String(content, contentType != null
                ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
    }
}
