/*
 * Batches log records and posts them as one JSON payload from a background handler thread. report
 * fills standard fields into each record's extra map, appends it to a queue shared with that
 * thread, and arms a delayed check. Each check drains the queue, posts the batch and re-arms
 * itself on every return path, so the check repeats every checkInterval ms once armed. start must
 * run before any report call, because arming posts to reportHandler. The queue and the armed
 * status are shared between caller threads and the report thread and are guarded by this object's
 * lock.
 */
package com.selbeza.creator.htga;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.okhttp3.MediaType;
import org.cocos2dx.okhttp3.OkHttpClient;
import org.cocos2dx.okhttp3.Request;
import org.cocos2dx.okhttp3.RequestBody;
import org.cocos2dx.okhttp3.Response;

public class HtTgaReporter {
    private static final String TgaHost = "https://platform.example/htlog/api/v1/log";

    private static final String TAG = "HTgaLogReporter";

    /**
     * Running means a check is posted and pending; Idle means none is, so startMonitor may post
     * one.
     */
    enum ReportStatus{
        Idle,
        Running
    }

    public HtLogUserInfo userInfo;
    private HandlerThread reportThread;
    private Handler reportHandler;
    Map<String, String> deviceInfo;
    /**
     * Guarded by this; records wait here until a post succeeds, and failed batches return to its
     * head.
     */
    private final List<HtLogData> logQueue;
    /**
     * Delay in milliseconds between checks; it stays 0 until start sets it to 3000.
     */
    private int checkInterval;
    private volatile ReportStatus status;
    /**
     * Sent unchanged in every payload; empty until setDistinctId is called.
     */
    private String distinctId;

    public HtTgaReporter(){
        status = ReportStatus.Idle;
        logQueue = new ArrayList<>();
        userInfo = new HtLogUserInfo();
        distinctId = "";
    }

    public void setDistinctId(String distinctId){
        this.distinctId = distinctId;
    }

    /**
     * Each call builds a new thread and handler, and report can arm checks only after this has run
     * once.
     */
    public void start(Context ctx){
        deviceInfo = HtgaUtils.getDeviceInfo(ctx);
        checkInterval = 3000;
        reportThread = new HandlerThread("HTgaLogReporter");
        reportThread.start();
        reportHandler = new Handler(reportThread.getLooper());
    }

    public void stop(Context ctx){
        // Quitting drops the pending check, so records still in logQueue are not sent.
        reportThread.quit();
    }


    /**
     * Runs on reportThread, so the blocking HTTP call stays off the main thread. The queue is
     * copied and cleared under the lock, so report can keep adding while the post is in flight.
     * A batch that fails to post goes back to the head of the queue for the next check.
     */
    private void reportToServer(){
        List<HtLogData> reportData;
        synchronized (this){
            if (logQueue.size() <= 0) {
                restartMonitor();
                return;
            }
            // No request is sent until userInfo has an accountId; the records wait in the queue.
            if (userInfo.accountId.equals("")) {
                restartMonitor();
                return;
            }
            // Copy then clear under the lock, so the network call below runs without holding it.
            reportData = new ArrayList<>(logQueue);
            logQueue.clear();
        }

        if (reportData.size() <= 0) {
            restartMonitor();
            return;
        }

        Map<String, Object> payload = new HashMap<>();
        payload.put("platformId", userInfo.platformId);
        payload.put("distinctId", distinctId);
        payload.put("logSource", "app-directly");
        payload.put("clientInfo", deviceInfo);
        if (!userInfo.accountId.equals("")) {
            payload.put("accountId", userInfo.accountId);
            payload.put("isForce", false);
        }
        payload.put("gameId", userInfo.gameId);
        payload.put("gameVersion",  userInfo.gameVersion);
        payload.put("logs", reportData);

        String payloadJson = HtgaUtils.mapToJson(payload);

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payloadJson);
        // The system property htga.host, when set, replaces TgaHost as the endpoint.
        Request request = new Request.Builder().url(System.getProperty("htga.host", TgaHost)).post(body).build();
        try {
            Response response = client.newCall(request).execute();
            response.body().string();
            // A non-2xx status becomes an IOException so it takes the same requeue path as a
            // network failure.
            if (response.code() < 200 || response.code() >= 300) {
                throw new IOException("HTTP " + response.code());
            }
        } catch (IOException e) {

            Log.w(TAG, "log fail!");
            e.printStackTrace();
            synchronized (this){
                // Inserting at index 0 keeps the original order: a failed batch [a, b] plus a
                // newly reported [c] gives [a, b, c].
                logQueue.addAll(0, reportData);
            }
        }finally {
            restartMonitor();
        }

    }

    /**
     * Clears the pending task and forces Idle, so startMonitor always posts a fresh check even
     * though status stayed Running while this check ran.
     */
    private void restartMonitor(){
        synchronized (this){
            reportHandler.removeCallbacks(reportTask);
            status = ReportStatus.Idle;
            startMonitor();
        }
    }

    /**
     * Does nothing while a check is pending, so ten report calls in a row still post only one
     * delayed task.
     */
    private void startMonitor(){
        synchronized (this){
            if (status == ReportStatus.Running) {
                return;
            }
            status = ReportStatus.Running;
            reportHandler.postDelayed(reportTask, checkInterval);
        }
    }

    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            reportHandler.removeCallbacks(reportTask);
            reportToServer();
        }
    };


    /**
     * Changes the caller's records in place: a missing logId gets a random UUID and a non-positive
     * timestamp gets the current time in ms. The fixed keys below overwrite any same keys already
     * in extra.
     */
    public void report(List<HtLogData> data) {
        for (HtLogData item:data) {
            if (TextUtils.isEmpty(item.logId)) {
                item.logId = UUID.randomUUID().toString();
            }
            if (item.timestamp <= 0) {
                item.timestamp = System.currentTimeMillis();
            }
            if (item.extra == null) {
                item.extra = new HashMap<>();
            }
            item.extra.put("#os_version", Build.VERSION.RELEASE);
            item.extra.put("#os", "android");
            item.extra.put("#device_model", Build.MODEL);
            item.extra.put("game_channel", String.valueOf(this.userInfo.channel));
            item.extra.put("app_sdk_version", "1.2.0");
            item.extra.put("oaid", String.valueOf(this.userInfo.oaid));
            item.extra.put("client_version", String.valueOf(this.userInfo.gameVersion));
            item.extra.put("hsdk_version", "1.2.0");
            item.extra.put("game_version", String.valueOf(this.userInfo.gameVersion));
        }

        synchronized (this){
            logQueue.addAll(data);
            startMonitor();
        }
    }

    /**
     * Unlike the list version, this one leaves logId and timestamp as given.
     */
    public void report(HtLogData data) {
        if (data.extra == null) {
            data.extra = new HashMap<>();
        }
        data.extra.put("#os_version", Build.VERSION.RELEASE);
        data.extra.put("#os", "android");
        data.extra.put("#device_model", Build.MODEL);
        data.extra.put("game_channel", String.valueOf(this.userInfo.channel));
        data.extra.put("app_sdk_version", "1.2.0");
        data.extra.put("client_version", String.valueOf(this.userInfo.gameVersion));
        data.extra.put("hsdk_version", "1.2.0");
        data.extra.put("game_version", String.valueOf(this.userInfo.gameVersion));
        data.extra.put("oaid", String.valueOf(this.userInfo.oaid));
        synchronized (this){
            logQueue.add(data);
            startMonitor();
        }
    }
}
