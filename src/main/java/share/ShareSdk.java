package share;

import android.app.Activity;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.base.MediaContent;
import com.bytedance.sdk.open.tiktok.base.TikTokVideoObject;
import com.bytedance.sdk.open.tiktok.share.Share;

import java.util.ArrayList;

import callbacks.BooleanCallback;

/**
 * Shares a video to TikTok through the TikTok OpenSDK. TikTok answers later through
 * TikTokEntryActivity; the callback only tells whether the request went out.
 */
public class ShareSdk {
    private static final String ENTRY_ACTIVITY = "com.selbeza.creator.tiktokapi.TikTokEntryActivity";

    /** content: its "#words" become the hashtags (without "#"); path: the video file. */
    public void share(Activity activity, String content, String path, BooleanCallback callback) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        TikTokVideoObject video = new TikTokVideoObject();
        video.mVideoPaths = paths;
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = video;

        ArrayList<String> hashTags = new ArrayList<>();
        for (String word : content.trim().split("\\s+")) {
            if (word.startsWith("#") && word.length() > 1) hashTags.add(word.substring(1));
        }

        Share.Request request = new Share.Request();
        request.mMediaContent = mediaContent;
        request.mHashTagList = hashTags;
        request.callerLocalEntry = ENTRY_ACTIVITY;
        callback.onResult(TikTokOpenApiFactory.create(activity).share(request));
    }
}
