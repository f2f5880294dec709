/*
 * Keeps a collection of strings in a file, one entry per line, through Apache Commons IO. Every
 * public call first rereads the file into the in-memory collection, and add and remove then write
 * the whole collection back, so the file carries the state from one call to the next. The
 * collection type comes from a class whose no-argument constructor is called once; a Set keeps one
 * line per distinct entry, while a List keeps each added line.
 */
package com.mathworks.util;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public final class FileBackedCollection<T extends Collection<String>> {

    private final File fBackingFile;
    /**
     * Reused by every call; readEntries clears and refills it, so its contents are valid only
     * right after that call.
     */
    private final T fEntries;

    public static <T extends Collection> FileBackedCollection create(final File backingFile,
                                                                     final Class<T> clazz) {
        if (backingFile == null) {
            throw new IllegalArgumentException("'backingFile' cannot be null");
        }
        if (clazz == null) {
            throw new IllegalArgumentException("'clazz' cannot be null");
        }
        return new FileBackedCollection(backingFile, clazz);
    }

    private FileBackedCollection(final File backingFile,
                                 final Class<T> clazz) {
        fBackingFile = backingFile;
        try {
            // The class needs an accessible no-argument constructor; either failure is rethrown as
            // a RuntimeException.
            fEntries = clazz.newInstance();
        } catch (InstantiationException e) {
            // Can not instantiate the class with no argument constructor
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            // The no argument constructor is not accessible
            throw new RuntimeException(e);
        }
    }

    public synchronized void add(final String entry) {
        if (entry == null) {
            throw new IllegalArgumentException("'entry' cannot be null");
        }
        // Reads first so that changes made to the file since the last call are kept in the
        // rewrite.
        readEntries().add(entry);
        writeEntries();
    }

    public synchronized boolean contains(final String entry) {
        if (entry == null) {
            throw new IllegalArgumentException("'entry' cannot be null");
        }
        return readEntries().contains(entry);
    }

    public synchronized void remove(final String entry) {
        if (entry == null) {
            throw new IllegalArgumentException("'entry' cannot be null");
        }
        readEntries().remove(entry);
        writeEntries();
    }

    public synchronized int size() {
        return readEntries().size();
    }

    private void writeEntries() {
        try {
            assert fEntries != null;
            org.apache.commons.io.FileUtils.writeLines(fBackingFile, fEntries);
        } catch (IOException e) {
            // A failed write must not pass for a stored entry
            throw new RuntimeException(e);
        }
    }

    private Collection<String> readEntries() {
        fEntries.clear();
        try {
            // A missing file reads as an empty collection.
            if (fBackingFile.exists()) {
                fEntries.addAll(org.apache.commons.io.FileUtils.readLines(fBackingFile));
            }
        } catch (IOException e) {
            // A failed read must not pass for an empty file, which the next write would replace
            throw new RuntimeException(e);
        }
        return fEntries;
    }
}
