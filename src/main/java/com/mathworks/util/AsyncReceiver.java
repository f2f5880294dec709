package com.mathworks.util;

/**
 * Receives items that arrive one at a time, possibly on another thread, and is told
 * when no more will come.
 */
public abstract class AsyncReceiver<T> {

    /**
     * Receives one item.
     *
     * @param item the item.
     * @return true to go on receiving items, false to ask that no more are sent.
     */
    public abstract boolean receive(T item);

    /**
     * Called once when all items have been sent.
     */
    public abstract void finished();
}
