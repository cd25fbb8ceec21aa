/* Stand-in for Cocos' bundled OkHttp MediaType: a content type, sent as given. */
package org.cocos2dx.okhttp3;

public final class MediaType {
    private final String mediaType;

    private MediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Never null here; OkHttp's parse returns null for malformed input.
     */
    public static MediaType parse(String string) {
        return new MediaType(string);
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
