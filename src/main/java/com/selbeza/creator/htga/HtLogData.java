package com.selbeza.creator.htga;

import java.util.Map;

/** One log record; HtTgaReporter fills logId, timestamp and the device fields of extra. */
public class HtLogData {
    public String eventName;
    public Map<String, Object> property;
    public Map<String, Object> extra;
    public String logId;
    public long timestamp;
}
