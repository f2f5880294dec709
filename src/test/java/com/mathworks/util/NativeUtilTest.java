/*
 * Checks the two values read through NativeUtil against the JVM: the reported character encoding
 * must be one Java supports, and the processor count must equal the runtime's.
 */
package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;

import org.junit.Test;

public class NativeUtilTest {

    /** The locale's encoding and the number of processors, from nativeutil. */
    @Test
    public void readsEncodingAndProcessors() {
        final String encoding = NativeUtil.getMatlabCharEncoding();
        assertTrue(encoding, Charset.isSupported(encoding));
        assertEquals(Runtime.getRuntime().availableProcessors(), NativeUtil.getNumberOfProcessors());
    }
}
