package com.mathworks.util;

import java.util.concurrent.CountDownLatch;

/**
 * Wrapper around an existing AsyncReceiver that {@link #await()}s until it
 * {@link #finished()}.
 */
public class LatchedReceiver<T> extends AsyncReceiver<T> {
    /**
     * Starts at one, so the first finished() call releases every await() and later calls leave it
     * at zero.
     */
    private final CountDownLatch fLatch;
    private final AsyncReceiver<T> fRealReceiver;

    /**
     * Wrap a do-nothing AsyncReceiver that just awaits completion.
     */
    public LatchedReceiver() {
        // With no wrapped receiver, receive() accepts every item and finished() only releases the
        // latch.
        this(null);
    }

    /**
     * Wrap realReceiver with an AsyncReceiver that one can {@link #await()} to
     * learn when realReceiver finishes.
     */
    public LatchedReceiver(final AsyncReceiver<T> realReceiver) {
        fRealReceiver = realReceiver;
        fLatch = new CountDownLatch(1);
    }

    /**
     * Wait until this {@link AsyncReceiver} {@link #finished()}.
     */
    public void await() {
        try {
            fLatch.await();
        }
        catch (InterruptedException e) {
            // An interrupted wait is rethrown unchecked, so callers need not handle
            // InterruptedException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean receive(final T item) {
        return fRealReceiver == null || fRealReceiver.receive(item);
    }

    @Override
    public void finished() {
        if (fRealReceiver != null) {
            fRealReceiver.finished();
        }
        // Counted down only after the wrapped receiver's finished() returns, so await() never
        // returns before it.
        fLatch.countDown();
    }

}
