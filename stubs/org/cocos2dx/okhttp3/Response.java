/* Stand-in for Cocos' bundled OkHttp Response: the HTTP status code and the body read in full. */
package org.cocos2dx.okhttp3;

public final class Response {
    private final int code;
    private final ResponseBody body;

    Response(int code, ResponseBody body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public ResponseBody body() {
        return body;
    }
}
