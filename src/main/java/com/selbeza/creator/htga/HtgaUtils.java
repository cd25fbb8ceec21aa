/*
 * Static helpers for the reporter. One collects app and device fields into the string map sent as
 * clientInfo; the other turns a payload map into JSON with Gson. Both catch exceptions and print
 * them instead of throwing, returning what they have.
 */
package com.selbeza.creator.htga;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class HtgaUtils {
    /**
     * 获取deviceInfo
     */
    public static Map<String, String> getDeviceInfo(Context cxt) {
        // If getPackageInfo throws, nothing has been put yet and an empty map is returned.
        Map<String, String> deviceInfo = new HashMap<>();
        try {
            PackageManager pm = cxt.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(cxt.getPackageName(), 0);

            deviceInfo.put("version", packageInfo.versionName);
            deviceInfo.put("build", String.valueOf(packageInfo.versionCode));
            deviceInfo.put("platform", "android");
            String release = Build.VERSION.RELEASE;
            deviceInfo.put("system", "Android " + release);
            deviceInfo.put("brand", Build.BRAND);
            // With MODEL "X1" and release "13" this gives "X1 <Android13>", with no space before
            // the version.
            deviceInfo.put("model", Build.MODEL + " <Android" + release + ">");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    public static String mapToJson(Map<String, Object> data) {

        try {
            Gson gson = new Gson();
            return gson.toJson(data);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // On a Gson failure the reporter still posts this empty body.
        return "";
    }
}
