/*
 * Checks that LatchedReceiver passes items and the end signal to the receiver it wraps, and that
 * await returns once finished has been called from another thread.
 */
package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class LatchedReceiverTest {

    /** Items reach the wrapped receiver and await returns once it finished. */
    @Test(timeout = 10000)
    public void passesItemsOnAndAwaitsTheEnd() throws Exception {
        // A copy-on-write list is used because the sender thread writes to it and the test thread
        // reads it.
        final List<String> received = new CopyOnWriteArrayList<String>();
        final LatchedReceiver<String> latched = new LatchedReceiver<String>(new AsyncReceiver<String>() {
            @Override
            public boolean receive(final String item) {
                return received.add(item);
            }

            @Override
            public void finished() {
                received.add("end");
            }
        });
        final Thread sender = new Thread(() -> {
            latched.receive("a");
            latched.receive("b");
            latched.finished();
        });
        sender.start();
        // This blocks until the sender calls finished, and the timeout ends the test if that never
        // happens.
        latched.await();
        assertEquals(List.of("a", "b", "end"), received);
        // A LatchedReceiver with nothing wrapped still answers true, asking for more items.
        assertTrue(new LatchedReceiver<String>().receive("unwrapped"));
    }
}
