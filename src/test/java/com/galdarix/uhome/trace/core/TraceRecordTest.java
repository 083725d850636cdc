/*
 * Builds a record for an app request, then one for its response, and checks the map the response
 * record produces. It covers the span id taken from the request, the elapsed time since the
 * request, the step and system names, and the app id read from the runtime. It also expects an
 * empty trace id, a node value that overrides the computed "ts" field, and no "tk" key when the
 * token is null.
 */
package com.galdarix.uhome.trace.core;

import android.app.Application;

import com.galdarix.uhome.base.service.SDKRuntime;
import com.galdarix.uhome.trace.api.TraceNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TraceRecordTest {

    @Test
    public void appResponseTakesTheSpanOfItsRequestAndTheTimeSinceIt() throws Exception {
        SDKRuntime.getInstance().setAppId("app-1");
        // With a null token the "tk" key is expected to be left out of the map entirely, as
        // checked at the end.
        SDKRuntime.getInstance().setToken(null);
        TraceNode cs = TraceNode.createNode("getDevice", "local", SpanKind.CS, null);
        TraceRecord csRecord = new TraceRecord(cs, "bind", TraceSys.APP);
        csRecord.finish(TraceSys.APP, null, null, null);
        // Copies the span id the request record assigned back onto the request node, because the
        // response record reads its span from the request node passed to finish.
        cs.setSpanId(csRecord.getSpanId());
        // The pause puts measurable time between the two nodes' timestamps, so "span" (cr minus
        // cs) is a real elapsed value.
        Thread.sleep(20);
        TraceNode cr = TraceNode.createNode("getDevice", "local", SpanKind.CR, cs);
        cr.add("ts", "overridden");
        TraceRecord crRecord = new TraceRecord(cr, "bind", TraceSys.APP);

        crRecord.finish(TraceSys.APP, cs, null, null);
        HashMap<String, String> map = crRecord.toMap();

        assertEquals("0.1", map.get("uSpanId"));
        assertEquals(String.valueOf(cr.getTimestamp() - cs.getTimestamp()), map.get("span"));
        assertEquals("CR", map.get("step"));
        assertEquals("APP", map.get("sys"));
        assertEquals("app-1", map.get("aId"));
        // Expected to be empty: these records are built directly, and no trace was created through
        // TraceImpl.
        assertEquals("", map.get("uTraceId"));
        assertEquals("overridden", map.get("ts"));
        assertFalse(map.containsKey("tk"));
    }
}
