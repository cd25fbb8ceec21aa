/* Stand-in for Cocos' bundled OkHttp MediaType: a "type/subtype[; params]" content type and its
 * charset parameter. */
package org.cocos2dx.okhttp3;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaType {
    private static final Pattern TYPE = Pattern.compile("\\s*[^\\s/;]+/[^\\s/;]+\\s*(;.*)?");
    private static final Pattern CHARSET = Pattern.compile("(?i);\\s*charset\\s*=\\s*\"?([^\";\\s]+)");

    private final String mediaType;
    private final String charset;

    private MediaType(String mediaType, String charset) {
        this.mediaType = mediaType;
        this.charset = charset;
    }

    /** Returns null when the string is not a media type. */
    public static MediaType parse(String string) {
        if (string == null || !TYPE.matcher(string).matches()) return null;
        Matcher m = CHARSET.matcher(string);
        return new MediaType(string.trim(), m.find() ? m.group(1) : null);
    }

    Charset charset(Charset defaultValue) {
        try {
            return charset != null ? Charset.forName(charset) : defaultValue;
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
