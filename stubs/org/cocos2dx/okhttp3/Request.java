/* Stand-in for Cocos' bundled OkHttp Request: url, method and body. */
package org.cocos2dx.okhttp3;

public final class Request {
    final String url;
    final String method;
    final RequestBody body;

    private Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private RequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder post(RequestBody body) {
            this.method = "POST";
            this.body = body;
            return this;
        }

        /**
         * There is no null-url check; OkHttp's build throws IllegalStateException when url is
         * unset.
         */
        public Request build() {
            return new Request(this);
        }
    }
}
