/*
 * Builds a FireEvent with its type chosen by position in FireType.values() and the "info" string
 * as its payload. With "delay" set, the event is queued in host.pendingEvents; otherwise it is
 * sent on the main thread.
 */
package app.bridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.selbeza.creator.Pigeon;
import com.selbeza.creator.CreatorHost;

import bridgeapi.MainMethodHandler;

public class NotificationHandler implements MainMethodHandler {
    @Override
    public Bundle handle(final CreatorHost host, String actionType, Bundle info) {
        int type = info.getInt("type");
        String payload = info.getString("info");
        boolean inBackground = info.getBoolean("delay");
        final Pigeon.FireEvent event = new Pigeon.FireEvent();
        Pigeon.FireType[] types = Pigeon.FireType.values();
        // "type" is an ordinal: a missing key reads as 0, and an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        event.setType(types[type]);
        event.setPayload(payload);
        if (inBackground){
            host.pendingEvents.add(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    host.sendEvent(event);
                }
            });

        }
        return null;
    }
}
