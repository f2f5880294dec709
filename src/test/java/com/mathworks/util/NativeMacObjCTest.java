/*
 * Exercises NativeMacObjC's open and save dialogs and its system colour lookup, with os.name set
 * to a Mac name for the whole class. Each dialog answers through a requester that copies its
 * arguments into fields, and the tests then assert on those fields. The last test sets the real
 * os.name back for one call to check that the dialog refuses, then sets the Mac name again.
 */
package com.mathworks.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NativeMacObjCTest {

    /**
     * This holds the real os.name so it can be restored after the class, and set back for one call
     * in the off-Mac test.
     */
    private static String sOsName;

    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    private File fDirectory;
    private String[] fNames;
    private int fReturnCode;
    private Boolean fChoseButton;

    /**
     * The requester overwrites all four fields on each answer, so every assertion sees only the
     * latest dialog's result.
     */
    private final NativeMacObjC.FileDialogRequester fRequester = (directory, names, returnCode, choseButton) -> {
        fDirectory = directory;
        fNames = names;
        fReturnCode = returnCode;
        fChoseButton = choseButton;
    };

    /** Names a Mac, so that the class loads nativemacobjc as it initializes. */
    @BeforeClass
    public static void pretendMac() throws ClassNotFoundException {
        sOsName = System.getProperty("os.name");
        System.setProperty("os.name", "Mac OS X");
        // Class.forName initializes the class now, while os.name names a Mac. A class initializes
        // once, so later changes to os.name do not run that step again.
        Class.forName(NativeMacObjC.class.getName());
    }

    /** Gives os.name back. */
    @AfterClass
    public static void restoreOsName() {
        System.setProperty("os.name", sOsName);
    }

    /** The open dialog answers with the folder and name, or cancelled. */
    @Test
    public void openDialogAnswersTheRequester() throws IOException {
        final File file = fFolder.newFile("data.mat");
        // For an existing file, the answer is its parent folder, its name alone, return code 1 and
        // a chosen button.
        NativeMacObjC.showNativeMacOpenDialog(file, "Open", "mat", null, fRequester, false, true, "Open");
        assertEquals(fFolder.getRoot(), fDirectory);
        assertArrayEquals(new String[]{"data.mat"}, fNames);
        assertEquals(1, fReturnCode);
        assertEquals(Boolean.TRUE, fChoseButton);

        // A folder gives the folder itself and a single null name.
        NativeMacObjC.showNativeMacOpenDialog(fFolder.getRoot(), "Open", "", null, fRequester, false, true, "Open");
        assertEquals(fFolder.getRoot(), fDirectory);
        assertArrayEquals(new String[]{null}, fNames);

        // A missing file gives no folder and no names, return code -1 and no button chosen.
        NativeMacObjC.showNativeMacOpenDialog(new File(fFolder.getRoot(), "missing"), "Open", "", null, fRequester,
                false, false, "Open");
        assertNull(fDirectory);
        assertNull(fNames);
        assertEquals(-1, fReturnCode);
        assertEquals(Boolean.FALSE, fChoseButton);
    }

    /** The save dialog answers the same way, and a named system colour is a colour. */
    @Test
    public void saveDialogAndSystemColour() throws IOException {
        final File file = fFolder.newFile("out.txt");
        NativeMacObjC.showNativeMacSaveDialog(file, "Save", "txt", null, fRequester, "Save");
        assertArrayEquals(new String[]{"out.txt"}, fNames);
        assertEquals(Boolean.TRUE, fChoseButton);
        // Looking up the named system colour is expected to give something other than black.
        assertNotEquals(Color.BLACK, NativeMacObjC.componentColorFromSystemColor("selectedTextBackgroundColor"));
    }

    /** Off a Mac the dialog throws IllegalStateException. */
    @Test(expected = IllegalStateException.class)
    public void refusesOffAMac() {
        // The real os.name is put back just for this call. The finally sets the Mac name again so
        // the later tests in this class still run as on a Mac.
        System.setProperty("os.name", sOsName);
        try {
            NativeMacObjC.showNativeMacOpenDialog(new File("."), "Open", "", null, fRequester, false, false, "Open");
        } finally {
            System.setProperty("os.name", "Mac OS X");
        }
    }
}
