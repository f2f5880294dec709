package com.mathworks.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.io.File;

import javax.swing.SwingUtilities;

/**
 * Static bridge to native Cocoa calls. The native library is loaded only on a Macintosh, so on
 * other platforms every native method here stays unlinked and would throw UnsatisfiedLinkError if
 * called.
 */
public class NativeMacObjC {
    /**
     * Non-null only between clearMenuBar and restoreMenuBar, while the placeholder frame is shown.
     */
    static Frame sSavedFrame = null;

    static {
	if (PlatformInfo.isMacintosh()) {
	    System.loadLibrary("nativemacobjc");
	}
    }

    /**
     * Private constructor so we can't create instances.
     * 
     */
    private NativeMacObjC() {
    };

    /**
     * Acts only when the screen menu bar property is exactly "true". Guarding on a null frame
     * means repeated calls create at most one placeholder frame, shown undecorated.
     */
    static void clearMenuBar() {
	if ("true".equals(System.getProperty("apple.laf.useScreenMenuBar"))
		&& sSavedFrame == null) {
	    sSavedFrame = new Frame();
	    sSavedFrame.setUndecorated(true);
	    sSavedFrame.setVisible(true);
	}
    }

    /**
     * Hides and disposes the placeholder, then resets it to null so the next clearMenuBar builds a
     * fresh frame.
     */
    static void restoreMenuBar() {
	if ("true".equals(System.getProperty("apple.laf.useScreenMenuBar"))
		&& sSavedFrame != null) {
	    sSavedFrame.setVisible(false);
	    sSavedFrame.dispose();
	    sSavedFrame = null;
	}
    }

    /**
     * Open a native file open dialog on the given window.
     * 
     * @param component
     *            Component within which to display the dialog, can be null
     * @param title
     *            Message to inform the user why we are opening a file
     * @param allowMultipleSelection
     *            Allows the user to select more than one file. Note that the
     *            returned array will still have size 1 in the single selection
     *            case
     * @param canChooseDirectories
     *            Whether the user should be allowed to choose directories
     * @param fileTypes
     *            colon-separated list of the file types allowed to be selected,
     *            e.g. "mp3" or "png:gif:jpeg"
     */
    public static void showNativeMacOpenDialog(File fileName, String title,
	    String fileTypes, Component component, FileDialogRequester requester,
	    boolean allowMultipleSelection, boolean canChooseDirectories,
	    String acceptedButtonStr) {
	// The platform check comes before clearMenuBar, so no placeholder frame is ever created off
	// the Macintosh.
	if (!PlatformInfo.isMacintosh()) {
	    throw new IllegalStateException(
		    "showNativeMacOpenDialog is only valid on the Macintosh platform.");
	}
	// The menu bar is cleared here and restored from fireUpdate, once the native side reports the
	// end of the panel.
	clearMenuBar();
	// fileName must be non-null because its absolute path is taken here. A null component passes a
	// null attached frame.
	ShowNativeMacOpenDialog(fileName.getAbsolutePath(), title, fileTypes,
		getFrameFromComponent(component), new NJMDialog(requester),
		allowMultipleSelection, canChooseDirectories,
		acceptedButtonStr);
    }

    /**
     * Open a native file save dialog on the given window.
     * 
     * @param component
     *            Component whose frame the dialog attaches to, can be null
     */
    public static void showNativeMacSaveDialog(File fileName, String title,
	    String fileTypes, Component component, FileDialogRequester requester,
	    String acceptedButtonStr) {
	if (!PlatformInfo.isMacintosh()) {
	    throw new IllegalStateException(
		    "showNativeMacSaveDialog is only valid on the Macintosh platform.");
	}
	clearMenuBar();
	ShowNativeMacSaveDialog(fileName.getAbsolutePath(), title, fileTypes,
		getFrameFromComponent(component), new NJMDialog(requester),
		acceptedButtonStr);
    }

    public interface FileDialogRequester {
	/**
	 * Called with the result of the native dialog.
	 * 
	 * @param dialogDirectory
	 *            Directory fileNames are located in
	 * @param fileNames
	 *            Filenames in the selected directory; an entry is null for a
	 *            selected directory. Null if the dialog was not accepted.
	 * @param returnCode
	 *            The return code of the Save/Open dialog, -1 if the dialog
	 *            was not accepted
	 * @param userChoseButton
	 *            Whether the user chose the OK/accept button on the native
	 *            dialog
	 */
	public void callback(File dialogDirectory, String[] fileNames,
		int returnCode, Boolean userChoseButton);
    }

    /**
     * Private class that implements the callback interface for the Cocoa call
     * 
     */
    private static class NJMDialog {
	FileDialogRequester fObjectToCall;

	/**
	 * Constructor takes object to call once this dialog is finished.
	 */
	NJMDialog(final FileDialogRequester object) {
	    fObjectToCall = object;
	}

	/**
	 * Invoked from native code when the panel ends. The native side looks this method up by name
	 * and parameter types, so both must stay as they are.
	 */
	@SuppressWarnings("unused")
	// accessed in native code
	private void panelDidEnd(final String filenameArrayString,
		final int returnCode, final boolean userChoseOK) {
	    // With no requester there is nothing to notify, and fireUpdate, which restores the menu
	    // bar, is not reached.
	    if (fObjectToCall == null) {
		return;
	    }
	    // A cancelled or empty result always reports a null directory, null names, -1 and FALSE,
	    // whatever return code the native side passed.
	    if (filenameArrayString == null || !userChoseOK) {
		fireUpdate(fObjectToCall, null, null, -1, Boolean.FALSE);
		return;
	    }
	    // The native result is a colon-separated list of paths. For example, "/a/b.txt:/a/c.txt"
	    // gives the directory /a and the names {"b.txt", "c.txt"}.
	    final String filenameSplitArray[] = filenameArrayString.split(":");
	    File dialogDirectory = null;
	    // Holds one entry per path, in the same order as the split result.
	    final String fileNamesInAppend[] = new String[filenameSplitArray.length];
	    for (int i = 0; i < filenameSplitArray.length; i++) {
		// isDirectory asks the file system at callback time. Only the first entry sets
		// dialogDirectory, and later entries are assumed to share it.
		final File currentFile = new File(filenameSplitArray[i]);
		// If this path is a directory
		if (currentFile.isDirectory()) { // no filename
		    // if this is the first item in list
		    if (i == 0) {
			// Then the currentdirectory file is the selected
			// directory
			dialogDirectory = currentFile;
		    }
		    fileNamesInAppend[i] = null;
		} else { // there is a filename
		    // if this is the first item in the list
		    if (i == 0) {
			// make the dialog file the parentfile
			dialogDirectory = currentFile.getParentFile();
		    }
		    fileNamesInAppend[i] = currentFile.getName();
		}
	    }
	    fireUpdate(fObjectToCall, dialogDirectory, fileNamesInAppend,
		    returnCode, Boolean.TRUE);
	}
    }

    /**
     * Restores the menu bar before the requester runs, so the callback already sees the normal
     * menu state.
     */
    private static void fireUpdate(FileDialogRequester object,
	    File dialogDirectory, String[] fileNames, int returnCode,
	    Boolean userChoseOK) {
	restoreMenuBar();
	object.callback(dialogDirectory, fileNames, returnCode, userChoseOK);
    }

    /**
     * Returns the OS X control tint.
     */
    public static native int getMacControlTint();

    /**
     * Activates the application, ignoring other applications.
     */
    public static native void macActivateIgnoringOtherApps();

    /**
     * Determine whether the given path is packageable with
     * NSWorkspace.isFilePackageAtPath
     * 
     * @param path
     *            File path to check
     * @return Whether the path is packageable
     */
    public static native boolean isPackage(final String path);

    /**
     * This calls out to the underlying mac system's objective-c cocoa bundles and fetches
     * one color component for a given cocoa system color.
     * See Apple's Cocoa Documentation for other system colors. 
     * The following lists a subset of valid colors.
     * "selectedTextBackgroundColor"
     * "selectedMenuItemColor"
     * "selectedKnobColor"
     * "shadowColor"
     * @param colorString
     *         name of the system color
     * @param componentKey
     *         name of the component to fetch, e.g. "redComponent"
     * @return the value of the requested color component
     */
    private static native float componentColorFromSystemColor(final String colorString, final String componentKey);

    /** Public wrapper for componentColorFromSystemColor, intended for general
     *  use.
     *  @param someString 
     *         A named system color; see the colorstring parameter of 
     *         componentColorFromSystemColor for a list of possible values.
     *  @return the system color for someString in sRGB space.
     */
    public static Color componentColorFromSystemColor(final String someString)
    {
        // Only this public wrapper checks the platform; the private native overload itself has no
        // guard.
        if (!PlatformInfo.isMacintosh()) {
            throw new IllegalStateException(
                "componentColorFromSystemColor is only valid on the Macintosh platform.");
        }

        // Each component is a separate native call. new Color(float, float, float) throws
        // IllegalArgumentException if any value falls outside 0..1.
        float redComponent = componentColorFromSystemColor(someString, "redComponent"); 
        float greenComponent = componentColorFromSystemColor(someString, "greenComponent"); 
        float blueComponent = componentColorFromSystemColor(someString, "blueComponent");
        return new Color(redComponent, greenComponent, blueComponent);
    }

    // Native Methods for 'ShowNativeMacOpenDialog'
    /**
     * Call out to the native file open dialog.
     */
    private static native void ShowNativeMacOpenDialog(
	    final String dirToLookIn, final String title,
	    final String fileTypes, final Frame attachedFrame,
	    final Object fileOpener, boolean allowMultipleSelection,
	    boolean canChooseDirectories, final String acceptedButtonStr);

    /**
     * Call out to the native file save dialog.
     */
    private static native void ShowNativeMacSaveDialog(
	    final String dirToLookIn, final String title,
	    final String fileTypes, final Frame attachedFrame,
	    final Object fileSaver, final String acceptedButtonStr);

    /**
     * Returns null when the component is null or its root is not a Frame, for example a Dialog.
     */
    private static Frame getFrameFromComponent(final Component component) {
	Frame foundAncestor = null;
	if (component != null) {
	    Component root = SwingUtilities
		    .getRoot(component);
	    if (root instanceof Frame) {
		foundAncestor = (Frame) root;
	    }
	}
	return foundAncestor;
    }
}
