package com.mathworks.util;

import java.util.EventListener;

/**
 * Platform preference observer
 *
 * All classes who are interested in notifications of platform/operating system
 * state changes should implement PlatformInfoListener and register
 * as listeners.
 *
 */
public interface PlatformInfoListener extends EventListener  {

    /**
     *
     * When appearance preference changes this will be called
     *
     * @param evt platform state event
     */
    public void appearanceChanged(PlatformInfoEvent evt);
}
