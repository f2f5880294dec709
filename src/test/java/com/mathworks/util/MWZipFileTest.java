/*
 * Zips a small folder tree with MWZipFile's deflate helpers and reads the result back: entry
 * names, absolute names, possible conflicts, and inflation into a new folder. It also inflates a
 * zip written directly with folder entries, and one whose entry name climbs out of the target.
 * Each test gets a fresh temporary folder holding a.txt and sub/b.txt.
 */
package com.mathworks.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MWZipFileTest {

    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    private File fSource;

    /** Makes a folder with a file and a subfolder holding another file. */
    @Before
    public void makeSource() throws IOException {
        // The layout is src/a.txt and src/sub/b.txt, each holding a short UTF-8 text.
        fSource = fFolder.newFolder("src");
        Files.write(new File(fSource, "a.txt").toPath(), "first".getBytes("UTF-8"));
        new File(fSource, "sub").mkdir();
        Files.write(new File(fSource, "sub/b.txt").toPath(), "second".getBytes("UTF-8"));
    }

    /** A folder deflated recursively lists, shows its conflicts and inflates unchanged. */
    @Test
    public void deflatesListsAndInflatesAFolder() throws IOException {
        final String zip = new File(fFolder.getRoot(), "src.zip").getPath();
        // The entries are expected to be named relative to the folder, with '/' between levels,
        // and to include the subfolder's file.
        MWZipFile.deflateFolderToNewZip(zip, fSource.getPath());
        final File target = fFolder.newFolder("target");
        try (MWZipFile zipFile = new MWZipFile(zip)) {
            final String[] names = zipFile.getAllEntryNames();
            // Entry order is not checked, so the names are sorted before comparing.
            Arrays.sort(names);
            assertArrayEquals(new String[]{"a.txt", "sub/b.txt"}, names);
            // A conflict is the absolute path of an existing file that an entry would overwrite in
            // the given folder. The source folder has both files, and the empty target has none.
            final String[] conflicts = zipFile.getAllPossibleConflicts(fSource.getPath());
            Arrays.sort(conflicts);
            assertArrayEquals(new String[]{new File(fSource, "a.txt").getAbsolutePath(),
                    new File(fSource, "sub/b.txt").getAbsolutePath()}, conflicts);
            assertEquals(0, zipFile.getAllPossibleConflicts(target.getPath()).length);
            zipFile.inflateAllEntries(target.getPath());
        }
        for (final String name : new String[]{"a.txt", "sub/b.txt"}) {
            // Each inflated file must match its source byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(fSource, name).toPath()),
                    Files.readAllBytes(new File(target, name).toPath()));
        }
    }

    /** A folder deflated under its child folder name, flat, and a single file. */
    @Test
    public void deflatesUnderAChildFolderOrOneFile() throws IOException {
        final String zip = new File(fFolder.getRoot(), "child.zip").getPath();
        // Zipping the temporary root under the child name "src/" with false yields only src/a.txt.
        // The file in src/sub is left out.
        MWZipFile.deflateFolderToNewZip(zip, fFolder.getRoot().getPath(), "src/", false);
        try (MWZipFile zipFile = new MWZipFile(zip)) {
            assertArrayEquals(new String[]{"src/a.txt"}, zipFile.getAllEntryNames());
            // The prefix is joined to the entry name. The expectation goes through getAbsolutePath
            // so that the platform's separator and root apply.
            assertArrayEquals(new String[]{new File("/p/src/a.txt").getAbsolutePath()},
                    zipFile.getAllEntryNamesAbsolute("/p"));
        }
        // This reuses the same zip path, and the new zip holds only the one file, named by its
        // file name alone.
        MWZipFile.deflateFileToNewZip(zip, new File(fSource, "sub/b.txt").getPath());
        try (MWZipFile zipFile = new MWZipFile(zip)) {
            assertArrayEquals(new String[]{"b.txt"}, zipFile.getAllEntryNames());
        }
    }

    /** Folder entries, which come before the entries inside them, inflate to folders. */
    @Test
    public void inflatesFolderEntries() throws IOException {
        final File zip = new File(fFolder.getRoot(), "folders.zip");
        // The zip is written by hand so that the folder entry sub/ comes before the file inside
        // it. Closing the stream writes the zip's directory.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("sub/"));
            out.putNextEntry(new ZipEntry("sub/b.txt"));
            out.write("second".getBytes("UTF-8"));
        }
        final File target = fFolder.newFolder("target");
        try (MWZipFile zipFile = new MWZipFile(zip)) {
            zipFile.inflateAllEntries(target.getPath());
        }
        assertEquals("second", new String(Files.readAllBytes(new File(target, "sub/b.txt").toPath()), "UTF-8"));
    }

    /** An entry whose name leaves the target folder is refused. */
    @Test
    public void refusesAnEntryOutsideTheTarget() throws IOException {
        final String zip = new File(fFolder.getRoot(), "evil.zip").getPath();
        // Files and entry names are passed as parallel arrays. The name ../evil.txt would land in
        // the temporary root, one level above the target.
        MWZipFile.deflateFilesToNewZip(zip, new File[]{new File(fSource, "a.txt")}, new String[]{"../evil.txt"});
        final File target = fFolder.newFolder("target");
        try (MWZipFile zipFile = new MWZipFile(zip)) {
            zipFile.inflateAllEntries(target.getPath());
            // fail throws an AssertionError, which the IOException handler does not catch, so an
            // inflation that succeeds fails the test.
            fail("the entry was inflated");
        } catch (IOException expected) {
            // Once refused, the entry must not have left a file outside the target.
            assertFalse(new File(fFolder.getRoot(), "evil.txt").exists());
        }
    }
}
