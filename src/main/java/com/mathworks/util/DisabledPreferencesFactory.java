package com.mathworks.util;

import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

/**
 * A <code>PreferencesFactory</code> whose system and user roots are both a shared
 * <code>DisabledPreferences</code> instance.
 */
public class DisabledPreferencesFactory implements PreferencesFactory
{
    /**
     * Both roots return this one instance, created at class load, so systemRoot() == userRoot().
     */
    private static final DisabledPreferences sDP;

    static {
        sDP = new DisabledPreferences();
    }

    public Preferences systemRoot()
    {
        return sDP;
    }

    public Preferences userRoot()
    {
        return sDP;
    }
}
