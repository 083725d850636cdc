package com.galdarix.uhome.trace.report;

import android.content.Context;

import com.galdarix.library.common.log.Logger;

import org.json.JSONObject;

import java.util.Map;

/**
 * Plain stand-in for the trace upload service: each record is written to the log as JSON and
 * counts as sent.
 */
public class TraceReporter {

    private static final TraceReporter INSTANCE = new TraceReporter();

    public static TraceReporter getInstance() {
        return INSTANCE;
    }

    public boolean send(Context context, Map<String, String> record) {
        Logger.info("trace record %s", new JSONObject(record));
        return true;
    }
}
