package app.bridge;

import android.os.Bundle;

import com.google.gson.Gson;
import com.selbeza.creator.htga.HtLogData;
import com.selbeza.creator.CreatorHost;

import java.util.HashMap;
import java.util.Map;

import bridgeapi.MainMethodHandler;

public class CustomEventHandler implements MainMethodHandler {
    @Override
    public Bundle handle(CreatorHost host, String actionType, Bundle info) {
        String eventName = info.getString("eventName");
        String property = info.getString("info");
        HtLogData htLogData = new HtLogData();
        htLogData.eventName = eventName;
        htLogData.property = new HashMap<>();
        // Gson turns a JSON object into a Map in which numbers become Double, so 3 arrives as 3.0.
        // A missing "info" makes fromJson return null; the record then goes with an empty extra.
        Map<String, ?> extra = "map".equals(actionType) ? (Map<String, ?>) info.getSerializable("data") : new Gson().fromJson(property, Map.class);
        htLogData.extra = extra == null ? new HashMap<>() : new HashMap<>(extra);
        host.tgaReporter.report(htLogData);
        return null;
    }
}
