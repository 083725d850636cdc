/*
 * Expects parsing to match only the exact upper-case constant names, and to map any other text,
 * including lower case and null, to APP.
 */
package com.galdarix.uhome.trace.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TraceSysTest {

    @Test
    public void unknownSystemNamesFallBackToApp() {
        assertEquals(TraceSys.USDK, TraceSys.parse("USDK"));
        assertEquals(TraceSys.MODULE, TraceSys.parse("MODULE"));
        assertEquals(TraceSys.APP, TraceSys.parse("usdk"));
        assertEquals(TraceSys.APP, TraceSys.parse(null));
    }
}
