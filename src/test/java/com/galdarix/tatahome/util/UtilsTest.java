/*
 * Tests Utils.sJsonToMap, which turns a JSON object into a map from each key to its value as text.
 */
package com.galdarix.tatahome.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The device screens read a function's JSON properties as a map of texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void propertiesComeBackAsTexts() {
        // Numbers and a quoted boolean are mixed, so both kinds must come back as plain text: 100
        // as "100", and "true" without its quotes.
        HashMap<String, String> map = Utils.sJsonToMap("{\"max\":100,\"min\":0,\"step\":1,\"powerOn\":\"true\"}");
        assertEquals(4, map.size());
        assertEquals("100", map.get("max"));
        assertEquals("0", map.get("min"));
        assertEquals("true", map.get("powerOn"));
    }

    @Test
    public void textThatIsNoJsonObjectGivesAnEmptyMap() {
        // The JSON literal null is not an object, so the result is an empty map rather than null.
        assertTrue(Utils.sJsonToMap("null").isEmpty());
    }
}
