package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    /** Job 10: entries are kept one a line in the file and seen by a new instance. */
    @Test
    public void keepsEntriesInTheFile() throws Exception {
        final File file = new File(fFolder.getRoot(), "entries.txt");
        final FileBackedCollection entries = FileBackedCollection.create(file, HashSet.class);
        entries.add("alpha");
        entries.add("beta");
        entries.remove("alpha");

        final FileBackedCollection again = FileBackedCollection.create(file, HashSet.class);
        assertEquals(1, again.size());
        assertTrue(again.contains("beta"));
        assertFalse(again.contains("alpha"));
        assertEquals(Arrays.asList("beta"), Files.readAllLines(file.toPath()));
    }

    /** A null argument is refused. */
    @Test(expected = IllegalArgumentException.class)
    public void refusesNull() {
        FileBackedCollection.create(new File(fFolder.getRoot(), "x"), HashSet.class).add(null);
    }
}
