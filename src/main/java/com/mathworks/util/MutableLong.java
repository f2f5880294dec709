/*
 * Holds a long that can be reset in place, and setValue returns the same object. One instance can
 * therefore serve as a reusable lookup key, with equality and hash taken from the current value.
 */
package com.mathworks.util;

public class MutableLong {
    private long fVal;
    
    public MutableLong() {
        this (0);
    }
    
    public MutableLong(long n) {
        fVal = n;
    }
    
    public MutableLong setValue(long n) {
        fVal = n;
        return this;
    }
    
    public long getValue() {
        return fVal;
    }
    
    public boolean equals(Object obj) {
        return (obj instanceof MutableLong) && ((MutableLong)obj).getValue() == fVal;    
    }
    public int hashCode() {
        // The cast keeps only the low 32 bits, so for example 1 and 2^32 + 1 share a hash.
        return (int)fVal;
    }
}
