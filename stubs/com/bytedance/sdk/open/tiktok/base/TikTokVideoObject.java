/* Stand-in for TikTok OpenSDK's TikTokVideoObject: the video files to share, as paths. */
package com.bytedance.sdk.open.tiktok.base;

import java.util.ArrayList;

public class TikTokVideoObject {
    public ArrayList<String> mVideoPaths;
}
