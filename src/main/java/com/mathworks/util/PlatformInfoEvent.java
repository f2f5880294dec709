/*
 * Holds an integer event type code fixed at construction; paramString turns that code into a
 * readable name.
 */
package com.mathworks.util;

/**
 * Platform information event object.
 *
 */
public class PlatformInfoEvent {

    /**
     * Appearance changed.
     */
    public static final int kAppearanceChanged = 0;

    public PlatformInfoEvent(int type)  {
        fId = type;
    }


    public String paramString()  {
        String str;
        switch (fId)  {
        case kAppearanceChanged:
            str = "kAppearanceChanged"; break;
        // Codes other than kAppearanceChanged fall here, since the constructor stores any int
        // without checking.
        default:
            str = "unknown type";
        }
        return str;
    }

    private int fId;

}
