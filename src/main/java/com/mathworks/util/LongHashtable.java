/*
 * A Hashtable keyed by long values wrapped in MutableLong. Lookups and removals reuse the single
 * fKey wrapper, which is why they are synchronized, while put stores a fresh MutableLong because a
 * stored key must not change.
 */
package com.mathworks.util;

import java.util.Hashtable;

public class LongHashtable extends Hashtable {
    private MutableLong fKey = new MutableLong();
    
    public LongHashtable() {
        super();
    }
    
    public LongHashtable(int initialCapacity) {
        super(initialCapacity);
    }

    public synchronized boolean containsKey(long key) {
        return super.containsKey (fKey.setValue(key));
    }

    public synchronized Object get(long key) {
        return super.get (fKey.setValue(key));
    }
    
    public synchronized Object put(long key, Object value) {
        return super.put (new MutableLong (key), value);
    }
    
    public synchronized Object remove(long key) {
        return super.remove (fKey.setValue(key));
    }
}
