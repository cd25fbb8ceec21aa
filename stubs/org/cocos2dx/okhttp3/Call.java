/* Stand-in for Cocos' bundled OkHttp Call: execute() makes the request with
 * java.net.HttpURLConnection. A failure to connect or read throws IOException; any HTTP status,
 * 2xx or not, comes back as a Response with its code and body. */
package org.cocos2dx.okhttp3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Call {
    private final OkHttpClient client;
    private final Request request;

    Call(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /**
     * This stub lets the same Call run again, whereas OkHttp throws IllegalStateException on a
     * second execute.
     */
    public Response execute() throws IOException {
        // HttpURLConnection does not follow redirects between http and https, while OkHttp follows
        // them by default.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(client.connectTimeoutMillis);
            connection.setReadTimeout(client.readTimeoutMillis);
            connection.setRequestMethod(request.method);
            if (request.body != null) {
                connection.setDoOutput(true);
                if (request.body.contentType != null) {
                    connection.setRequestProperty("Content-Type", request.body.contentType.toString());
                }
                connection.setFixedLengthStreamingMode(request.body.content.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.content);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = new byte[0];
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    int n;
                    while ((n = stream.read(chunk)) != -1) buffer.write(chunk, 0, n);
                    data = buffer.toByteArray();
                }
            }
            return new Response(code, new ResponseBody(data));
        } finally {
            connection.disconnect();
        }
    }
}
