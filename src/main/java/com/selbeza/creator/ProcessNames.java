package com.selbeza.creator;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Process Utilities.
 */

public class ProcessNames {

    /**
     * Sources are tried in order, and the first non-null name wins.
     */
    @Nullable
    public static String getProcessName(@NonNull final Context context) {
        // 1.First,get process name from Application
        String processName = getProcessNameFromApplication();
        if (processName != null) {
            return processName;
        }

        // 2.Second by reflect
        processName = getProcessNameReflect();
        if (processName != null) {
            return processName;
        }

        // 3.Third,get process name from /proc/<pid>/cmdline
        processName = getProcessNameFromProc(context);
        if (processName != null) {
            return processName;
        }

        // 4.Finally,get process name from ActivityManager
        return getProcessNameFromActivityManager(context);
    }

    /**
     * Get Process name from ActivityManager.
     *
     * @param context The context.
     * @return CurrentProcessName if have one, null if not.
     */
    public static String getProcessNameFromActivityManager(@NonNull final Context context) {
        // Finds this process by pid. Returns null when the service or the process list is
        // unavailable, or when no entry matches.
        final int pid = android.os.Process.myPid();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.pid == pid) {
                    return runningAppProcessInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * Get current process name by reflex android activityThread.
     *
     * @return the current process name
     */
    public static String getProcessNameReflect() {
        String processName = null;
        try {
            // The class is looked up without being initialised. Any failure, including a missing
            // method or denied access, is caught and gives null.
            final Class<?> activityThread = Class.forName("android.app.ActivityThread", false,
                    Application.class.getClassLoader());
            final Method declaredMethod = activityThread.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            final Object result = declaredMethod.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * Get process name from Application, API level must equal or more than 28.
     * It`s current process name if app is sub process.
     *
     * @return ProcessName.
     */
    public static String getProcessNameFromApplication() {
        String processName = null;
        // Application.getProcessName exists only from API 28. Earlier versions get null, so the
        // caller falls through to the next source.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        return processName;
    }

    /**
     * Get process name from /proc/&lt;pid&gt;/cmdline.
     *
     * @param context The context.
     * @return CurrentProcessName if have one, null on failure.
     */
    private static String getProcessNameFromProc(@NonNull Context context) {
        String processName = null;
        try {
            // cmdline holds the process arguments separated by NUL characters. trim removes every
            // character at or below U+0020, which includes the trailing NULs.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            processName = reader.readLine().trim();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }


}
