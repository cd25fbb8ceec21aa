/* Stand-in for Cocos' bundled OkHttp client: calls are made with java.net.HttpURLConnection. */
package org.cocos2dx.okhttp3;

public class OkHttpClient {
    final int connectTimeoutMillis = 10_000;
    final int readTimeoutMillis = 10_000;

    public Call newCall(Request request) {
        return new Call(this, request);
    }
}
