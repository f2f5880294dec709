/*
 * Checks that the preferences roots are DisabledPreferences nodes that drop every value put into
 * them, even across a flush.
 */
package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.prefs.Preferences;

import org.junit.Test;

public class DisabledPreferencesFactoryTest {

    /** The roots, set by -Djava.util.prefs.PreferencesFactory, keep nothing. */
    @Test
    public void keepsNothing() throws Exception {
        final Preferences root = Preferences.userRoot();
        assertTrue(root instanceof DisabledPreferences);
        // The user and system roots are expected to be the very same object.
        assertSame(root, Preferences.systemRoot());

        final Preferences node = root.node("com/mathworks/test");
        node.put("key", "value");
        node.putInt("count", 3);
        node.flush();
        // Both a string and an int were put and flushed, yet each get returns its default and the
        // node reports no keys.
        assertEquals("default", node.get("key", "default"));
        assertEquals(0, node.getInt("count", 0));
        assertEquals(0, node.keys().length);
        assertTrue(node instanceof DisabledPreferences);
    }
}
