/*
 * Checks GraphicsDeviceUtilities against a live display and against a headless JVM. The headless
 * case starts a child JVM that runs this class's main and compares the single line it prints. The
 * display-change test casts to SunGraphicsEnvironment, so the internal java2d package must be
 * exported to this code.
 */
package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import sun.java2d.SunGraphicsEnvironment;

public class GraphicsDeviceUtilitiesTest {

    /** The facts of the Xvfb screen (1024x768x24) that the README's command starts. */
    @Test
    public void readsTheScreen() {
        assertEquals(1024, GraphicsDeviceUtilities.getDefaultScreenWidth());
        assertEquals(768, GraphicsDeviceUtilities.getDefaultScreenHeight());
        assertEquals(24, GraphicsDeviceUtilities.getScreenDepth());
        assertEquals(1, GraphicsDeviceUtilities.getNumberOfScreens());
        assertTrue(GraphicsDeviceUtilities.getDefaultScreenResolution() > 0);
        assertEquals(new Rectangle(0, 0, 1024, 768), GraphicsDeviceUtilities.getMonitorRectangle(0));
        assertEquals(new Rectangle(0, 0, 1024, 768), GraphicsDeviceUtilities.getPrimaryScreenRect());
    }

    /** Hooks run at initializeClass, and listeners are told of a display change. */
    @Test
    public void runsHooksAndTellsListeners() {
        final List<String> calls = new ArrayList<String>();
        // Registered hooks are expected to run when initializeClass is called, and not before.
        GraphicsDeviceUtilities.registerLoadLibraryMethod(() -> calls.add("hook"));
        GraphicsDeviceUtilities.registerNotifyDisplayChangeMethod(
                (dpi, screens, depth, primary) -> calls.add(screens + " " + depth + " " + primary.width));
        GraphicsDeviceUtilities.initializeClass();
        assertEquals(List.of("hook"), calls);
        ((SunGraphicsEnvironment) GraphicsEnvironment.getLocalGraphicsEnvironment()).displayChanged();
        assertEquals(List.of("hook", "1 24 1024"), calls);
    }

    /** Headless, with no screen, each fact has its empty value instead of failing. */
    @Test
    public void answersWhenHeadless() throws Exception {
        // The child uses this JVM's java.home and class path, exports the internal AWT packages,
        // and sets java.awt.headless so that no screen is available.
        final Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--add-exports", "java.desktop/sun.awt=ALL-UNNAMED", "--add-exports", "java.desktop/sun.java2d=ALL-UNNAMED",
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), getClass().getName())
                .redirectErrorStream(true).start();
        // The output is read before waitFor so the child cannot block on a full pipe. Standard
        // error is merged into it.
        final String output = new String(process.getInputStream().readAllBytes(), "UTF-8");
        // The child's output is the failure message, so a crash shows its stack trace.
        assertEquals(output, 0, process.waitFor());
        // In print order, headless gives width 0, height 0, resolution 0, no screens, depth -1 and
        // a null primary rectangle.
        assertEquals("0 0 0 0 -1 null", output.trim());
    }

    /** Prints the screen facts; the headless test runs it in a JVM of its own. */
    public static void main(final String[] args) {
        System.out.println(GraphicsDeviceUtilities.getDefaultScreenWidth() + " " + GraphicsDeviceUtilities.getDefaultScreenHeight()
                + " " + GraphicsDeviceUtilities.getDefaultScreenResolution() + " " + GraphicsDeviceUtilities.getNumberOfScreens()
                + " " + GraphicsDeviceUtilities.getScreenDepth() + " " + GraphicsDeviceUtilities.getPrimaryScreenRect());
    }
}
