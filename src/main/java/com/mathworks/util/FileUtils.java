package com.mathworks.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * File and stream helpers for the zip classes.
 */
public final class FileUtils {

    private FileUtils() {
        // prevent instantiation
    }

    /**
     * Copies all bytes of a stream to another, closing neither.
     *
     * @param in the stream to read.
     * @param out the stream to write.
     * @throws IOException when reading or writing fails.
     */
    public static void copyStream(final InputStream in, final OutputStream out) throws IOException {
        // Copies until the end of the input; neither stream is closed or flushed.
        IOUtils.copy(in, out);
    }

    /**
     * Writes a stream to a file, making the file's missing parent folders.
     *
     * @param in the stream to read; it is closed.
     * @param file the file to write.
     * @throws IOException when reading or writing fails.
     */
    public static void copyStreamToFile(final InputStream in, final File file) throws IOException {
        // An existing file is overwritten.
        org.apache.commons.io.FileUtils.copyInputStreamToFile(in, file);
    }

    /**
     * Lists the files and/or folders in a folder, sorted by name level by level, either as
     * paths relative to the folder with '/' between levels or as absolute paths.
     *
     * @param folder the folder to list.
     * @param includeFiles whether files are listed.
     * @param includeFolders whether folders are listed.
     * @param recurse whether the contents of subfolders are listed too.
     * @param fullPaths true for absolute paths, false for relative ones.
     * @return the paths, empty when the folder cannot be read.
     */
    public static String[] listFolderContents(final String folder, final boolean includeFiles,
                                              final boolean includeFolders, final boolean recurse,
                                              final boolean fullPaths) {
        final List<String> contents = new ArrayList<String>();
        // The top level takes an empty prefix, so its names have no leading '/'.
        addFolderContents(new File(folder), "", includeFiles, includeFolders, recurse, fullPaths, contents);
        return contents.toArray(new String[contents.size()]);
    }

    private static void addFolderContents(final File folder, final String prefix, final boolean includeFiles,
                                          final boolean includeFolders, final boolean recurse,
                                          final boolean fullPaths, final List<String> contents) {
        // Null means the path is no folder or cannot be read; such a folder, top level or nested,
        // adds nothing, with no error.
        final File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        // Sorted by path name so each level comes out in a stable order; a folder's contents
        // follow right after the folder.
        Arrays.sort(children);
        for (final File child : children) {
            final String name = prefix + child.getName();
            final boolean isFolder = child.isDirectory();
            // Recursion does not depend on includeFolders, so files inside subfolders are listed
            // even when folders are not.
            if (isFolder ? includeFolders : includeFiles) {
                contents.add(fullPaths ? child.getAbsolutePath() : name);
            }
            if (isFolder && recurse) {
                // Relative names always use '/', whatever the platform separator: "a/b.txt".
                addFolderContents(child, name + "/", includeFiles, includeFolders, recurse, fullPaths, contents);
            }
        }
    }
}
