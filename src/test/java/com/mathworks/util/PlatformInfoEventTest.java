/*
 * Checks paramString: a known event type gives its constant's name, and an unrecognized code such
 * as 5 gives "unknown type".
 */
package com.mathworks.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlatformInfoEventTest {

    /** The name of the event's type. */
    @Test
    public void namesTheType() {
        assertEquals("kAppearanceChanged", new PlatformInfoEvent(PlatformInfoEvent.kAppearanceChanged).paramString());
        assertEquals("unknown type", new PlatformInfoEvent(5).paramString());
    }
}
