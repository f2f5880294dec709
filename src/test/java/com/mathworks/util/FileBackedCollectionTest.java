package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileBackedCollectionTest {

    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    /** Entries are kept one a line in the file and seen by a new instance. */
    @Test
    public void keepsEntriesInTheFile() throws Exception {
        final File file = new File(fFolder.getRoot(), "entries.txt");
        // The second instance reads only the file, so each add and remove must be written by the
        // time it returns.
        final FileBackedCollection entries = FileBackedCollection.create(file, HashSet.class);
        entries.add("alpha");
        entries.add("beta");
        entries.remove("alpha");

        final FileBackedCollection again = FileBackedCollection.create(file, HashSet.class);
        assertEquals(1, again.size());
        assertTrue(again.contains("beta"));
        assertFalse(again.contains("alpha"));
        // One entry a line; the removed "alpha" is gone from the file too.
        assertEquals(Arrays.asList("beta"), Files.readAllLines(file.toPath()));
    }

    /** A file that cannot be read or written throws, rather than passing for an empty or stored one. */
    @Test
    public void reportsAFailedReadOrWrite() throws Exception {
        try {
            // A folder stands where the file should be, so the read fails. size must throw rather
            // than answer 0.
            FileBackedCollection.create(fFolder.newFolder("unreadable"), HashSet.class).size();
            fail("a failed read passed for an empty collection");
        } catch (RuntimeException expected) {
            // the read failed
        }
        try {
            // The parent is a plain file, so the entries file cannot be made and add must throw.
            FileBackedCollection.create(new File(fFolder.newFile("plain"), "entries.txt"), HashSet.class).add("alpha");
            fail("a failed write passed for a stored entry");
        } catch (RuntimeException expected) {
            // the write failed
        }
    }

    /** A null argument is refused. */
    @Test(expected = IllegalArgumentException.class)
    public void refusesNull() {
        // null is refused at once with IllegalArgumentException.
        FileBackedCollection.create(new File(fFolder.getRoot(), "x"), HashSet.class).add(null);
    }
}
