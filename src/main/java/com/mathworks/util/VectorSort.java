package com.mathworks.util;

import java.util.Vector;

// A fast in place sort for use on a Vector object
// Subclasses define the ordering by implementing compare
public abstract class VectorSort
{
    /**
     * Sorts the inclusive range [a_nLeft, a_nRight]. For an empty vector sort passes -1 as the
     * right bound, so the range check below skips all work.
     */
    void QuickSort(Vector a_v, int a_nLeft, int a_nRight)
    {
        int i = a_nLeft;
        int j = a_nRight;

        if(a_nRight > a_nLeft)
        {
            // Get middle pivot point
            Object obj = a_v.elementAt((a_nLeft + a_nRight) / 2);

            while(i <= j)
            {
                // Walk off left side while smaller
                while(i < a_nRight && compare(a_v.elementAt(i), obj) < 0)
                    i++;

                // Walk of right side while bigger
                while( j > a_nLeft && compare(a_v.elementAt(j), obj) > 0)
                    j--;

                // See if there is anything to swap
                if(i <= j)
                {
                    // Stepping past both swapped slots guarantees progress even when both equal
                    // the pivot.
                    swap(a_v, i, j);

                    i++;
                    j--;
                }
            }

        // Now sort each half
        if(a_nLeft < j)
            QuickSort(a_v, a_nLeft, j);

        // After partitioning j < i, so [a_nLeft, j] and [i, a_nRight] do not overlap.
        if(i < a_nRight)
            QuickSort(a_v, i, a_nRight);
        }
    }

    /**
     * Must return a negative, zero or positive value, as Comparator does.
     */
    abstract protected int compare(Object obj1, Object obj2);

    private void swap(Vector a_v, int a_nIndex1, int a_nIndex2)
    {
        Object obj = a_v.elementAt(a_nIndex1);
        a_v.setElementAt(a_v.elementAt(a_nIndex2), a_nIndex1);
        a_v.setElementAt(obj, a_nIndex2);
    }

    // Sort the vector
    public void sort(Vector a_v)
    {
        QuickSort(a_v, 0, a_v.size() - 1);
    }
}//  VectorSort
