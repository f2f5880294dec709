package com.mathworks.util;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.util.Iterator;
import java.util.Vector;

import sun.awt.DisplayChangedListener;
import sun.java2d.SunGraphicsEnvironment;

public class GraphicsDeviceUtilities 
{
    @SuppressWarnings("unused")
    private static int sScreenWidth= 0, sScreenHeight= 0, sScreenDPI= 0;
    private static int sNumberOfScreens = 0; 
    private static int sScreenDepth = 0;
    private static Rectangle sPrimaryScreenRect = null;
    private static GraphicsDevice[] sGraphicsDevices;
    /**
     * Set once the cache is first filled; from then on the getters read the cached values without
     * locking.
     */
    private static boolean sReadyForCacheLookup = false;
    private static DisplayChangedListener sDisplayConfigurationChangedListener = null;
    /**
     * A guard against re-entry on the same thread while the cache fills, not a lock.
     */
    private static boolean sInCachingState = false;

    private static Vector<Runnable> sLoadLibraryHooks = new Vector<Runnable> ();
    /**
     * Listeners are called in the order registered; none is ever removed.
     */
    private static Vector<DisplayChangeListener> sDisplayChangeInterestedListeners = new Vector<DisplayChangeListener>();
    
    //
    // Inner Class that defines the interface for interested parties
    // that will be listeners of display change events.
    //
    public interface DisplayChangeListener
    {
        void sendDisplayChangedEvent(int screenDPI, int numberOfScreens, int screenDepth, Rectangle primaryScreen);
    }
    
    //
    // Whenever the Graphics Device configuration changes,
    // the java graphics subsystem notifies us.  We track the change and
    // requery the graphics devices for the new configuration that the
    // underlying host has now exposed to us as the java application.
    //
    private static void addDisplayChangedListener()
    {
        // Installed once, though this method may run several times.
        if (sDisplayConfigurationChangedListener == null)
        {
            sDisplayConfigurationChangedListener = new DisplayChangedListener() 
            {
                public void displayChanged()
                {
                    // The cache is refreshed before the listeners run, so they receive the new
                    // values.
                    queryGraphicsEnvironmentForDeviceInformation();
                    if (!sDisplayChangeInterestedListeners.isEmpty())
                    {
                        for (Iterator<DisplayChangeListener> iter = sDisplayChangeInterestedListeners.iterator(); iter.hasNext();)
                        {
                            DisplayChangeListener theListener = iter.next();
                            theListener.sendDisplayChangedEvent(sScreenDPI, sNumberOfScreens, sScreenDepth, sPrimaryScreenRect);
                        }
                    }
                }
                public void paletteChanged() { /* palette changes are ignored */
                }
            };
            // SunGraphicsEnvironment is a JDK-internal class; any other environment gets no
            // listener, and the cache then never refreshes.
            GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
            // A headless environment has no display to change
            if (graphicsEnvironment instanceof SunGraphicsEnvironment)
            {
                ((SunGraphicsEnvironment) graphicsEnvironment).addDisplayChangedListener(sDisplayConfigurationChangedListener);
            }
        }
    }
    
    //
    // Multiple clients of this class may have a need to load
    // libraries to accomplish their functional needs.  This class provides
    // the ability to register load library hooks that will be called
    // when this class is initialized.
    //
    public static void registerLoadLibraryMethod(Runnable loadLibraryMethod)
    {
        // Each hook runs on every call of initializeClass, in the order registered; one registered
        // after such a call waits for the next.
        sLoadLibraryHooks.addElement(loadLibraryMethod);
    }
    
    //
    // Multiple clients of this class may have a need to know when
    // the display configuration of the host changes.  It is important to
    // respond to these changes and as such, have the ability to register
    // notify methods for display change notifications.
    //
    public static void registerNotifyDisplayChangeMethod(DisplayChangeListener notifyMethod)
    {
        // The same listener registered twice is notified twice.
        sDisplayChangeInterestedListeners.addElement(notifyMethod);
    }
    
    private static void queryGraphicsEnvironmentForDeviceInformation()
    {
        // Guards against re-entering while the cache is being filled.
        if (sInCachingState == false)
        {
            sInCachingState = true;
            sGraphicsDevices = fetchAllDevices();
            sScreenWidth = fetchDefaultScreenWidth();
            sScreenHeight = fetchDefaultScreenHeight();
            sScreenDPI = fetchScreenDPI();
            sNumberOfScreens = fetchNumberOfScreens();
            sScreenDepth = fetchScreenDepth();
            // Must follow the lines that set sGraphicsDevices and sNumberOfScreens, since it reads
            // them through the public getters; on the first fill those getters re-enter
            // turnOptimizationOnForLocalCaching, whose nested query the guard above skips.
            sPrimaryScreenRect = fetchPrimaryScreenRect();
            sInCachingState = false;
        }
    }
    
    //
    // Fills the device cache, installs the display change listener
    // and runs the registered load library hooks.
    //
    protected static void initializeClass()
    {
        // The cache is filled and the listener installed before the hooks run, so a hook reading
        // the getters gets cached values.
        turnOptimizationOnForLocalCaching();
        loadLibraries();
    }
    
    private static void loadLibraries()
    {
        for (Iterator<Runnable> iter= sLoadLibraryHooks.iterator(); iter.hasNext();)
        {
            Runnable loadMethod= iter.next();
            loadMethod.run();
        }
    }
        
    private static void turnOptimizationOnForLocalCaching()
    {
        // Query the graphics environment
        queryGraphicsEnvironmentForDeviceInformation();
        // Add the display change listener
        addDisplayChangedListener();
        // We are now marked as being ready for this unsynchronized lookup
        sReadyForCacheLookup = true;
    }
        
    private static GraphicsDevice[] fetchAllDevices()
    {
        GraphicsDevice[] allDevices = null;
        final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        try
        {
            assert (null != ge);
            allDevices = ge.getScreenDevices();
        }
        catch(java.awt.HeadlessException he)
        { /* No screen devices are available in a headless environment;
           * the result stays null.
           */
        }
        // Null in a headless environment.
        return allDevices;
    }
    
    private static int fetchScreenDepth()
    {
        int screenDepth = -1;
        final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        assert (null != ge);
        try
        {
            final GraphicsDevice gc = ge.getDefaultScreenDevice();
            final GraphicsConfiguration graphicsConfiguration = gc.getDefaultConfiguration();
            int newDepth = -1;
            try
            {
                // DisplayMode.BIT_DEPTH_MULTI is -1, so a mode with several depths also falls back
                // to the color model.
                newDepth = gc.getDisplayMode().getBitDepth();
            }
            catch (NullPointerException ex)
            {
                // No display mode available; fall back to the color model below
                newDepth = -1;
            }
            if (newDepth == -1)
            {
                final ColorModel cm = graphicsConfiguration.getColorModel();
                newDepth = cm.getPixelSize();
            }
            screenDepth = newDepth;
        }
        catch(java.awt.HeadlessException he)
        {
            /* Headless environment; the depth stays -1.
             */
        }
        // -1 when headless.
        return screenDepth;
    }

    private static Rectangle fetchPrimaryScreenRect()
    {
        // Set the primary screen to the first one, or to none when there are no screens.
        Rectangle primaryScreen = (getNumberOfScreens() > 0) ? getMonitorRectangle(0) : null;
        for (int i= 0; i < getNumberOfScreens(); ++i)
        {
            // If this screen is the primary screen, save it off
            Rectangle thisScreen = getMonitorRectangle(i);
            if ((thisScreen.getX() == 0) && (thisScreen.getY() ==0))
            {
                primaryScreen = thisScreen;
            }
        }
        return primaryScreen;
    }

    private static int fetchNumberOfScreens()
    {
        final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        int screenCount = 0;
        try
        {
            assert (null != ge);
            screenCount = ge.getScreenDevices().length;
        }
        catch (java.awt.HeadlessException he)
        {
            // See comment in fetchAllDevices()
        }
        return screenCount;
    }

    private static int fetchScreenDPI()
    {
        Toolkit tk = Toolkit.getDefaultToolkit();
        int  retVal = 0;
        try
        {
            retVal = tk.getScreenResolution();
        }
        catch (java.awt.HeadlessException he)
        {
            // See comment in fetchAllDevices(); the resolution stays 0.
        }
        // 0 when headless.
        return retVal;
    }
    
    private static int fetchDefaultScreenHeight()
    {
        GraphicsConfiguration gc = GraphicsDeviceUtilities.getDefaultGraphicsConfiguration();
        // A headless environment gives no configuration, so the size is 0.
        if (gc == null) { return 0; }
        Rectangle rect = gc.getBounds();
        return (int) rect.getHeight();
    }

    private static int fetchDefaultScreenWidth()
    {
        GraphicsConfiguration gc = GraphicsDeviceUtilities.getDefaultGraphicsConfiguration();
        if (gc == null) { return 0; }
        Rectangle rect = gc.getBounds();
        return (int) rect.getWidth();
    }
    
    public static GraphicsConfiguration getDefaultGraphicsConfiguration()
    {
        GraphicsConfiguration deviceConfig = null;
        try
        {
           // Checked first so a headless call returns null rather than throwing.
           if(!GraphicsEnvironment.isHeadless())
           {
               deviceConfig = GraphicsEnvironment.
                   getLocalGraphicsEnvironment().getDefaultScreenDevice().
                   getDefaultConfiguration();
           }
        }
        catch(java.awt.HeadlessException he)
        {
            // Not expected, since headless mode is checked first
            assert (he == null);
        }
        assert (deviceConfig != null);
        return deviceConfig;
    }
    
    public static int getDefaultScreenWidth()
    {
        // The first call of any getter fills the cache; later calls return the cached value,
        // refreshed on display change.
        if (sReadyForCacheLookup == false) { turnOptimizationOnForLocalCaching(); }
        return sScreenWidth;
    }

    public static int getDefaultScreenHeight()
    {
        if (sReadyForCacheLookup == false) { turnOptimizationOnForLocalCaching(); }
        return sScreenHeight;
    }
    
    public static int getNumberOfScreens()
    {
        if (sReadyForCacheLookup == false) { turnOptimizationOnForLocalCaching(); }
        return sNumberOfScreens;
    }

    public static int getDefaultScreenResolution()
    {
        if (sReadyForCacheLookup == false) { turnOptimizationOnForLocalCaching(); }
        return sScreenDPI;
    }
    
    public static Rectangle getMonitorRectangle(final int monitorId)
    {
        if (sReadyForCacheLookup == false) { turnOptimizationOnForLocalCaching(); }
        // monitorId indexes the devices in the order getScreenDevices gave them, from 0 to
        // getNumberOfScreens() - 1; the bounds are read fresh, not from the cache.
        final GraphicsConfiguration gc = sGraphicsDevices[monitorId].getDefaultConfiguration();
        return gc.getBounds();
    }

    public static Rectangle getPrimaryScreenRect()
    {
        if (sReadyForCacheLookup == false) { turnOptimizationOnForLocalCaching(); }
        // Null when there are no screens.
        return sPrimaryScreenRect;
    }

    public static int getScreenDepth()
    {
        if (sReadyForCacheLookup == false) { turnOptimizationOnForLocalCaching(); }
        return sScreenDepth;
    }
}
