/*
 * Turns an error report into a "cocosErrorV3" tracking record. The error's location, message,
 * stack and two flags come from the request; scene name, game id and engine version come from the
 * bridge's shared memory. All of them go into extra, and property stays empty.
 */
package app.bridge;

import android.os.Bundle;

import com.selbeza.creator.htga.HtLogData;
import com.selbeza.creator.CreatorHost;

import java.util.HashMap;

import bridgeapi.MainMethodHandler;

public class ErrorReportHandler implements MainMethodHandler {
    @Override
    public Bundle handle(CreatorHost host, String actionType, Bundle info) {
        String locate = info.getString("locate");
        String msg = info.getString("msg");
        String stack = info.getString("stack");
        // getBoolean yields false for an absent key, so a report without "isCrash" or "isPromise"
        // is logged as false.
        boolean isCrash = info.getBoolean("isCrash");
        boolean isPromise = info.getBoolean("isPromise");
        String currentScene = host.bridge.readShareMemory("_trackScene");
        String gameId = host.bridge.readShareMemory("_trackGameId");
        String engineVersion = host.bridge.readShareMemory("_bundleVersion");
        HtLogData log = new HtLogData();
        log.eventName = "cocosErrorV3";
        log.property = new HashMap<>();
        log.extra = new HashMap<>();
        log.extra.put("sceneName", currentScene);
        log.extra.put("gameId", gameId);
        log.extra.put("engineVersion", engineVersion);
        log.extra.put("location", locate);
        log.extra.put("msg", msg);
        log.extra.put("stack", stack);
        log.extra.put("isCrash",isCrash);
        log.extra.put("isPromise",isPromise);
        host.tgaReporter.report(log);
        return null;
    }
}
