/*
 * Keeps a growable array of doubles in which fLength counts the live values and the length of fBuf
 * is the capacity. Every insert, append and delete goes through replace(start, end, double[]),
 * which grows the array with ensureCapacity, shifts the tail and copies the new values in.
 * ensureCapacity picks the new size from the growth mode and growth factor set beforehand; without
 * those setters the mode is INCREMENT_MODE and the factor is zero. Index checks run only while
 * Log.LOGGING is true.
 */
package com.mathworks.util;

/**
 * An appendable buffer of <code>double</code>s.<P>
 */
public class DoubleBuffer {

    /**
     * Increment mode <code>0</code><P>
     * The buffer capacity is increased as follows:<P>
     * <code>capacity += IncrementAmount</code><P>
     */
    public static final int INCREMENT_MODE = 0;

    /**
     * Modulo increment mode <code>1</code><P>
     * The buffer capacity is increased as follows:<P>
     * <code>capacity = (((needed + incrementSize-1)/incrementSize) * incrementSize;</code><P>
     */
    public static final int MODULO_INCREMENT_MODE = 1;

    /**
     * Doubling mode <code>2</code><P>
     * The buffer capacity is increased as follows:<P>
     * <PRE>
     * newSize = oldSize *2;</PRE>
     * If this exceeds the increment then the modulo increment mode is used.<P>
     */
    public static final int DOUBLE_MODE = 2;

    /**
     * Doubling mode (ignoring the increment value) <code>3</code><P>
     * The buffer capacity is increased as follows:<P>
     * <PRE>
     * newSize = oldSize *2;</PRE>
     */
    public static final int DOUBLING_MODE = 3;

    /**
     * Quad mode <code>4</code><P>
     * The buffer capacity is increased as follows:<P>
     * <PRE>
     * newSize = oldSize *4;</PRE>
     * If this exceeds the increment then the modulo increment mode is used.<P>
     */
    public static final int QUAD_MODE = 4;

    /**
     * Only the first fLength slots hold live values; the rest is spare capacity, kept at zero by
     * the clearing in setSize and replace.
     */
    private double[] fBuf;
    private int fLength;
    /**
     * Step used by the increment-based modes, and added to the request when a mode's choice falls
     * short.
     */
    private int fIncrement;
    /**
     * A fixed capacity that ensureCapacity takes whenever it exceeds the request, whatever the
     * mode; zero, the default, never does.
     */
    private int fGrowthFactor;
    /**
     * One of the five mode constants above, because setGrowthMode ignores any other value.
     */
    private int fGrowthMode;

    private final static double NULL_VALUE = 0d;
    private final static double[] EMPTY_ARRAY = new double[0];
    /**
     * Scratch one-element array that lets a single value go through the array form of replace;
     * insert and replace set it back to zero afterwards.
     */
    private final double[] fSingletonArray = new double[1];

    public DoubleBuffer() {
        this(16, 256);
    }

    public DoubleBuffer(int initialCapacity, int capacityIncrement) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("InitialCapacity (" + initialCapacity + ") must be > 0");
        }
        if (capacityIncrement <= 0) {
            throw new IllegalArgumentException("Increment (" + capacityIncrement + ") must be > 0");
        }
        fBuf = new double[initialCapacity];
        fIncrement = capacityIncrement;
        fLength = 0;
    }

    public int length() {
        return fLength;
    }

    public void setSize(int size) {
        setSize(size, true);
    }

    public void setSize(int size, boolean clearInactiveElements) {
        if (size < 0) {
            throw new IllegalArgumentException("newSize (" + size + ") must be >= 0");
        }

        // Growing only ensures capacity, so the newly exposed slots hold zero, or stale values if
        // an earlier shrink was made with clearing turned off.
        if (size > fLength) {
            ensureCapacity(size);
        } else if (clearInactiveElements) {
            // Clear the elements past the new size
            for (int i = size; i < fBuf.length; i++) {
                fBuf[i] = NULL_VALUE;
            }
        }

        fLength = size;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > fBuf.length) {
            int actualCapacity;
            // For example, a factor of 1000 and a request of 20 give exactly 1000, skipping the
            // mode.
            if (fGrowthFactor > capacity) {
                actualCapacity = fGrowthFactor;
            } else {
                switch (fGrowthMode) {
                    case INCREMENT_MODE:
                        actualCapacity = fBuf.length + fIncrement;
                        break;

                    case MODULO_INCREMENT_MODE:
                        // Rounds the request up to a multiple of the increment: with an increment
                        // of 256, a request of 300 gives (300 + 255) / 256 * 256 = 512.
                        actualCapacity = ((capacity + fIncrement - 1) / fIncrement) * fIncrement;
                        break;

                    case DOUBLE_MODE:
                        actualCapacity = fBuf.length << 1;
                        // Doubling is kept only while it stays within the increment: 16 slots with
                        // an increment of 256 become 32. Past that, the request is rounded up as
                        // in the modulo mode.
                        if (actualCapacity > fIncrement) {
                            actualCapacity = ((capacity + fIncrement - 1) / fIncrement) * fIncrement;
                        }
                        break;

                    case DOUBLING_MODE:
                        actualCapacity = fBuf.length << 1;
                        // An empty array cannot double: the capacity plus the increment is taken below.
                        while (actualCapacity > 0 && capacity > actualCapacity) {
                            actualCapacity <<= 1;
                        }
                        break;

                    case QUAD_MODE:
                        actualCapacity = fBuf.length << 2;
                        if (actualCapacity > fIncrement) {
                            actualCapacity = ((capacity + fIncrement - 1) / fIncrement) * fIncrement;
                        }
                        break;

                    default:
                        // setGrowthMode never stores another value, and zero here hands the choice
                        // to the fallback below.
                        actualCapacity = 0;
                }
            }
            // Fallback for any choice that is still too small: DOUBLE_MODE with 16 slots and a
            // request of 40 gives 32, so the capacity becomes 40 + 256 = 296.
            if (capacity > actualCapacity) {
                actualCapacity = capacity + fIncrement;
            }
            double[] oldBuf = fBuf;
            fBuf = new double[actualCapacity];
            // Copies the whole old array, including the spare slots past fLength.
            System.arraycopy(oldBuf, 0, fBuf, 0, oldBuf.length);
        }
    }

    public void reduceCapacity(int newCapacity) {
        // A larger value only grows the capacity; a smaller one reallocates to exactly that size
        // and drops what lies beyond.
        if (newCapacity > fBuf.length) {
            ensureCapacity(newCapacity);
        } else {
            double[] oldBuf = fBuf;
            fBuf = new double[newCapacity];
            System.arraycopy(oldBuf, 0, fBuf, 0, newCapacity);
            // Truncates the length so that it never exceeds the new capacity.
            if (fLength > newCapacity) {
                fLength = newCapacity;
            }
        }
    }

    public void setCapacityIncrement(int inc) {
        if (inc > 0) {
            fIncrement = inc;
        }
    }

    public void setGrowthFactor(int factor) {
        if (factor >= 0) {
            fGrowthFactor = factor;
        }
    }

    public void setGrowthMode(int mode) {
        if (mode >= INCREMENT_MODE && mode <= QUAD_MODE) {
            fGrowthMode = mode;
        }
    }

    public void append(double n) {
        insert(fLength, n);
    }

    public void append(double[] ds) {
        insert(fLength, ds);
    }

    public synchronized void insert(int index, double n) {
        fSingletonArray[0] = n;
        replace(index, index, fSingletonArray);
        fSingletonArray[0] = NULL_VALUE;
    }

    public void insert(int pos, double[] ds) {
        replace(pos, pos, ds);
    }

    public void insertSpace(int pos, int len) {
        ensureCapacity(fLength + len);
        // pos must lie in [0, fLength]; otherwise the copy length is negative or the source runs
        // past the data, and System.arraycopy throws.
        System.arraycopy(fBuf, pos, fBuf, pos + len, fLength - pos);
        for (int i = 0; i < len; i++) {
            fBuf[pos + i] = NULL_VALUE;
        }
        fLength += len;
    }

    public void delete(int start, int end) {
        replace(start, end, EMPTY_ARRAY);
    }

    public void replace(int start, int end, double n) {
        fSingletonArray[0] = n;
        replace(start, end, fSingletonArray);
        fSingletonArray[0] = NULL_VALUE;
    }

    public void replace(int start, int end, double[] ds) {
        checkRange(start, end);

        if (ds == null) {
            throw new IllegalArgumentException();
        }
        // Example: with length 5, replace(1, 3, {x}) gives a change of 1 - 2 = -1. Slots 3 and 4
        // move to 2 and 3, x goes to 1, slot 4 is zeroed, and the length becomes 4.
        int lengthChange = ds.length - (end - start);
        ensureCapacity(fLength + lengthChange);
        // System.arraycopy copies overlapping ranges as if through a temporary array, so the tail
        // shifts correctly in either direction.
        System.arraycopy(fBuf, end, fBuf, end + lengthChange, fLength - end);
        System.arraycopy(ds, 0, fBuf, start, ds.length);
        if (lengthChange < 0) {
            // After a shrink, zeroes the slots the shifted tail has left behind.
            for (int i = fLength + lengthChange; i < fLength; i++) {
                fBuf[i] = NULL_VALUE;
            }
        }
        fLength += lengthChange;
    }

    public double getAt(int index) {
        checkIndex(index);
        return fBuf[index];
    }

    public void setAt(int index, double n) {
        checkIndex(index);
        fBuf[index] = n;
    }

    public void copy(int srcOff, int dstOff, int len) {
        // The source range must lie within the length. The destination may run past it, and the
        // capacity grows for it, but fLength does not change.
        checkRange(srcOff, srcOff + len);
        ensureCapacity(dstOff + len);
        System.arraycopy(fBuf, srcOff, fBuf, dstOff, len);
    }

    public void copyInto(int start, int end, double[] dst, int dstOff) {
        checkRange(start, end);
        System.arraycopy(fBuf, start, dst, dstOff, end - start);
    }

    /**
     * Returns the live array, not a copy; slots at length() and beyond are spare capacity, and any
     * growth or shrink replaces the array.
     */
    public double[] getRawBuf() {
        return fBuf;
    }

    private void checkRange(int start, int end) {
        if (Log.LOGGING) {
            if (start > end) {
                throw new IllegalArgumentException();
            }
            // Letting start or end equal fLength lets an insert at the end pass, which checkHelper
            // alone would reject.
            if (start != fLength) {
                checkHelper(start);
            }
            if (end != fLength) {
                checkHelper(end);
            }
        }
    }

    private void checkIndex(int index) {
        if (Log.LOGGING) {
            checkHelper(index);
        }
    }

    private void checkHelper(int i) {
        if ((i < 0) || (i >= fLength)) {
            throw new IllegalArgumentException("Invalid index (" + i + ") should be in the range [0," + fLength + "]");
        }
    }

}
