/*
 * Checks that a trace is only created while tracing is on, and that span ids nest by call depth.
 * Each top-level app request takes the next sibling number under root "0". An SDK server-receive
 * keeps the span of the app request it hangs under, and an SDK client-send beneath that opens one
 * level deeper. Responses (CR, SS) are expected to carry their request's span id.
 */
package com.galdarix.uhome.trace.core;

import android.app.Application;

import com.galdarix.uhome.base.api.ErrorConst;
import com.galdarix.uhome.trace.api.TraceNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TraceImplTest {

    @Test
    public void noTraceIsCreatedWhileTracingIsOff() {
        // Each test sets the tracing switch itself, so neither depends on the order in which the
        // tests run.
        TraceManager.getInstance().setTraceEnabled(false);

        assertNull(TraceImpl.createTrace("bind"));
    }

    @Test
    public void spansFollowTheAppRequestsAndTheSdkStepsUnderThem() {
        TraceManager.getInstance().setTraceEnabled(true);
        TraceImpl trace = TraceImpl.createTrace("bind");
        // createTrace is expected to register the trace under its name, so the manager hands back
        // this very object.
        assertSame(trace, TraceManager.getInstance().getTraceImpl("bind"));

        TraceNode appCs1 = TraceNode.createNode("config", "local", SpanKind.CS, null);
        TraceNode appCs2 = TraceNode.createNode("config", "local", SpanKind.CS, null);
        assertEquals(ErrorConst.RET_USDK_OK, trace.addTraceNode(appCs1));
        trace.addTraceNode(appCs2);
        // Worked case: appCs2 got "0.2", so sr, whose parent is appCs2, is expected to keep "0.2",
        // and cs under sr goes one level down to "0.2.1".
        TraceNode sr = TraceNode.createNode("configDeviceBySmartLink", "local", SpanKind.SR, appCs2);
        trace.addTraceNode(sr, TraceSys.USDK);
        TraceNode cs = TraceNode.createNode("configDeviceBySmartLink", "local", SpanKind.CS, sr);
        trace.addTraceNode(cs, TraceSys.USDK);
        TraceNode cr = TraceNode.createNode("configDeviceBySmartLink", "local", SpanKind.CR, cs);
        trace.addTraceNode(cr, TraceSys.USDK);
        TraceNode ss = TraceNode.createNode("configDeviceBySmartLink", "local", SpanKind.SS, sr);
        trace.addTraceNode(ss, TraceSys.USDK);
        // Added after the nested SDK steps, appCs3 is still expected to get "0.3", so SDK spans do
        // not advance the app-level counter.
        TraceNode appCs3 = TraceNode.createNode("config", "local", SpanKind.CS, null);
        trace.addTraceNode(appCs3);

        assertEquals("0.1", appCs1.getSpanId());
        assertEquals("0.2", appCs2.getSpanId());
        assertEquals("0.2", sr.getSpanId());
        assertEquals("0.2.1", cs.getSpanId());
        assertEquals("0.2.1", cr.getSpanId());
        assertEquals("0.2", ss.getSpanId());
        assertEquals("0.3", appCs3.getSpanId());
        // Every node added to the trace is expected to carry the trace's id, which should be 32
        // characters long.
        assertEquals(trace.getTraceId(), ss.getTraceId());
        assertEquals(32, trace.getTraceId().length());
    }
}
