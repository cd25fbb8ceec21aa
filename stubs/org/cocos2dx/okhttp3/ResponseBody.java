/* Stand-in for Cocos' bundled OkHttp ResponseBody: the bytes the server sent, already read. */
package org.cocos2dx.okhttp3;

import java.nio.charset.StandardCharsets;

public final class ResponseBody {
    private final byte[] content;

    ResponseBody(byte[] content) {
        this.content = content;
    }

    /** The body as UTF-8 text. */
    public String string() {
        // Always UTF-8; OkHttp uses the Content-Type charset when present.
        return new String(content, StandardCharsets.UTF_8);
    }
}
