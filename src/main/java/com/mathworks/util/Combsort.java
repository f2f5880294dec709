/*
 * Sorts a range of a primitive or String array into ascending order with comb sort, either moving
 * the values or only reordering an int index array that points into them, and can also reverse
 * such a range. The five-argument sort takes an array of column arrays instead. It sorts one
 * column through an index, then breaks ties run by run on each further column by passing every run
 * of equal keys back to the plain sort. When the caller passed no index, it finally applies that
 * index as a permutation to every column. Each entry maps the array's component class to a type
 * code and switches to a per-type routine, because primitive arrays share no common element type.
 * The four-argument sort and flip do nothing when the array type is unknown or the index length
 * differs from the data.
 */
package com.mathworks.util;

import java.lang.reflect.Array;

/**
 * Combsort sorts arrays of primitive types and Strings. The values can be
 * sorted in place, or indirectly through an external array of integer
 * indices, in which case the data values are NOT moved.
 */
public class Combsort {

    /**
     * Type codes returned by getArrayType and switched on by sort, flip, subsort and swapElements;
     * UNKNOWN_TYPE covers non-arrays and every component class not listed here.
     */
    private static final int UNKNOWN_TYPE = -1;
    private static final int STRING_TYPE = 0;
    private static final int INT_TYPE = 1;
    private static final int BYTE_TYPE = 2;
    private static final int SHORT_TYPE = 3;
    private static final int FLOAT_TYPE = 4;
    private static final int DOUBLE_TYPE = 5;
    private static final int LONG_TYPE = 6;

    /**
     * Sorts the specifed range of the specified array into ascending order.
     * If an index array is given, the values are not moved; instead the
     * sorting is done on this external array of integers, and the data is
     * accessed indirectly thru it. The type of 
     * elements in the array must be one of the Java primitive data types, 
     * such as int, byte, short, long, float, double, or String; the user is 
     * responsible for ensuring that all elements in the specified range are 
     * <i>mutually comparable</i>.  
     * <p>
     * If the index array is not null, only it will be sorted, the original values
     * will not be touched. Otherwise the original values will be re-ordered in
     * place, leaving no trace of their previous ordering.
     *
     * @param values input/output array.
     * @param index external index array used for sorting coordinates or null.
     * @param from the index of the first element (inclusive) to be sorted.
     * @param to   the index of the last element (inclusive) to be sorted.
     */
    public static void sort(Object values, int[] index,
                            int from, int to) {
        // An unsupported array, such as boolean[] or an array of arrays, yields UNKNOWN_TYPE and
        // the call returns without sorting.
        int valuesType = getArrayType(values);

        if (valuesType == UNKNOWN_TYPE) {
            return;
        }

        // An index must be exactly as long as the data; otherwise nothing is sorted and no error
        // is raised.
        if (index != null) {
            if (Array.getLength(values) != index.length) {
                return;
            }
        }

        // Both bounds are inclusive; to is clamped to the last element and from to zero, so for a
        // 5-element array from = -3 and to = 99 sorts positions 0..4.
        if (to >= Array.getLength(values)) {
          to = Array.getLength(values) - 1;
        }

        if (from < 0) {
          from = 0;
        }

        // Each branch casts to the concrete array type so the comb sort can compare primitives
        // directly, without boxing.
        switch (valuesType) {
          case STRING_TYPE:
            sortStrings((String[])values, index, from, to);
            break;
          case INT_TYPE:
            sortInts((int[])values, index, from, to);
            break;
          case BYTE_TYPE:
            sortBytes((byte[])values, index, from, to);
            break;
          case SHORT_TYPE:
            sortShorts((short[])values, index, from, to);
            break;
          case FLOAT_TYPE:
            sortFloats((float[])values, index, from, to);
            break;
          case DOUBLE_TYPE:
            sortDoubles((double[])values, index, from, to);
            break;
          case LONG_TYPE:
            sortLongs((long[])values, index, from, to);
            break;
          default:
            break;
       }
    }

    /**
     * Sorts the specified arrays of objects into ascending order, according
     * to the elements in the specified columns from (inclusive) to to (inclusive).
     * If an index array is given, the values are not moved; instead the
     * sorting is done on this external array of integers, and the data is
     * accessed indirectly thru it. The type of 
     * elements in the array must be one of the Java primitive data types, 
     * such as int, byte, short, long, float, double, or String; the user is 
     * responsible for ensuring that all elements in the specified range are 
     * <i>mutually comparable</i>.  
     * <p>
     * If the index array is not null, only it will be sorted, the original values
     * will not be touched. Otherwise the original values will be re-ordered in
     * place, leaving no trace of their previous ordering.
     *
     * @param values input/output array.
     * @param columns the columns to sort by, in order of priority, or null.
     * @param index external index array used for sorting coordinates or null.
     * @param from the index of the first element (inclusive) to be sorted.
     * @param to   the index of the last element (inclusive) to be sorted.
     */
    public static void sort(Object values, int[] columns, int[] index,
                            int from, int to) {

        // A non-array argument is ignored.
        if (!values.getClass().isArray()) {
          return;
        }
        
        // If the first element is itself an array, values is taken as a set of columns with one
        // entry per row, and rows are sorted by one or more columns; otherwise the call drops to
        // the single-array sort at the end.
        if (((Object[])values)[0].getClass().isArray()) {
          // The row count comes from the first column; the other columns must hold at least this
          // many entries, since the same row positions are read and swapped in each.
          int n = Array.getLength(((Object[])values)[0]);
          int startColumn = 0;
          int nColumns = 1;
          // Without columns only column 0 is sorted; otherwise columns[0] is the primary key and
          // each later entry breaks the ties left by the ones before it.
          if (columns != null) {
            startColumn = columns[0];
            nColumns = columns.length;
          }
            
          // Sorting always runs through an index so that every column can later be moved by one
          // shared permutation; without a caller index an identity index 0..n-1 is built here.
          int[] myIndex = index;
          if (myIndex == null) {
            myIndex = new int[n];
            for (int i = 0; i < n; i ++) 
              myIndex[i] = i;
          }
          
          // Bounds are clamped against the row count, not against the number of columns.
          if (to >= n) {
            to = n - 1;
          }
  
          if (from < 0) {
            from = 0;
          }      
          
          // Primary pass: because myIndex is never null here, the four-argument sort reorders only
          // myIndex by the start column's values.
          sort(((Object[])values)[startColumn], myIndex, from, to);
          for (int i = 1; i < nColumns; i++) {
            // Ties of column i - 1 are sorted by column i within each run of equal earlier columns.
            int u;
            // u is the exclusive end of the run that starts at j. Example with keys (A, B, C) at i
            // = 2: isSameInColumns checks A only, and subsort then splits each A-run into B-runs
            // and sorts C inside each.
            for (int j = from; j <= to; j = u) {
              u = j + 1;
              // For i = 1 no column is compared, so the whole range from..to forms one run and
              // subsort alone splits it by the primary column.
              while (u <= to && isSameInColumns(values, columns, i - 1, myIndex[j], myIndex[u])) {
                u++;
              }
              // The exclusive end u is passed on; earlier passes left column i - 1 sorted inside
              // each run, which is what lets subsort find equal keys as contiguous blocks.
              subsort(((Object[])values)[columns[i - 1]],
                      ((Object[])values)[columns[i]],
                      myIndex, j, u);
            }
          }

         // nRows holds the length of the outer array, that is the number of column arrays.
         int nRows = Array.getLength(values);
        
         // With a caller index only that index is reordered and the data stay put; without one the
         // local permutation is now applied to the data.
         if (index == null) {
           boolean isMultiDimensional = false;
           // This path needs every column to be an object array; a String[] counts, but any
           // primitive column sends the data down the per-column path instead.
           if (nRows > 1) {
             int i;
             for (i = 0; i < nRows; i++) {
               if (!(((Object[])values)[i] instanceof Object[]))
                 break;
             }
             if (i == nRows)
               isMultiDimensional = true;
           }
          
           // All columns are object arrays, so one pass exchanges the same two positions in each
           // of them together.
           if (isMultiDimensional) {
             Object[] valuesO = (Object[])values;
             swapAllObjects(valuesO, myIndex, from, to);
             return;
           } else {
             // Each column is permuted separately with the same myIndex; this works because the
             // swap routines only read myIndex and never change it.
             for (int i = 0; i < nRows; i++) {
               swapElements(((Object[])values)[i], myIndex, from, to);
             }
           }
        }
        return;
      }
    
      // A one-dimensional array ignores columns and is sorted as a single key.
      sort(values, index, from, to);
       
    }
        
    /**
     * Reverses the inclusive range from..to of values, or only of index when one is given, with
     * the same type dispatch as sort; unlike sort it does not clamp the bounds, so they must
     * already lie inside the array.
     */
    public static void flip(Object values, int[] index, int from, int to) {

        int valuesType = getArrayType(values);

        if (valuesType == UNKNOWN_TYPE) {
            return;
        }

        if (index != null) {
            if (Array.getLength(values) != index.length) {
                return;
            }
        }

        switch (valuesType) {
          case STRING_TYPE:
            flipStrings((String[])values, index, from, to);
            break;
          case INT_TYPE:
            flipInts((int[])values, index, from, to);
            break;
          case BYTE_TYPE:
            flipBytes((byte[])values, index, from, to);
            break;
          case SHORT_TYPE:
            flipShorts((short[])values, index, from, to);
            break;
          case FLOAT_TYPE:
            flipFloats((float[])values, index, from, to);
            break;
          case DOUBLE_TYPE:
            flipDoubles((double[])values, index, from, to);
            break;
          case LONG_TYPE:
            flipLongs((long[])values, index, from, to);
            break;
          default:
            break;
       }
    }

    /**
     * Dispatches on the type of the column holding the current key; each routine splits the
     * half-open range from..to into runs of equal keys and sorts nextValues within each run
     * through myIndex.
     */
    private static void subsort(Object values, Object nextValues,
               int[] myIndex, int from, int to) {
      int valuesType = getArrayType(values);

      switch (valuesType) {
        case STRING_TYPE:
          subSortStrings((String[])values, nextValues, myIndex, from, to);
          break;
        case INT_TYPE:
          subSortInts((int[])values, nextValues, myIndex, from, to);
          break;
        case BYTE_TYPE:
          subSortBytes((byte[])values, nextValues, myIndex, from, to);
          break;
        case SHORT_TYPE:
          subSortShorts((short[])values, nextValues, myIndex, from, to);
          break;
        case FLOAT_TYPE:
          subSortFloats((float[])values, nextValues, myIndex, from, to);
          break;
        case DOUBLE_TYPE:
          subSortDoubles((double[])values, nextValues, myIndex, from, to);
          break;
        case LONG_TYPE:
          subSortLongs((long[])values, nextValues, myIndex, from, to);
          break;
        default:
          break;
      }
    }

    // Whether two rows hold equal values in the first n of the given columns.
    private static boolean isSameInColumns(Object values, int[] columns, int n, int row1, int row2) {
      // Values are fetched boxed through reflection and compared with equals, so one loop covers
      // every column type; with n = 0 the result is true.
      for (int c = 0; c < n; c++) {
        Object column = ((Object[])values)[columns[c]];
        if (!Array.get(column, row1).equals(Array.get(column, row2))) {
          return false;
        }
      }
      return true;
    }

    /**
     * Applies the permutation in myIndex to one column, choosing the swap routine by element type.
     */
    private static void swapElements(Object values,
                                    int[] myIndex, int from, int to) {

      switch (getArrayType(values)) {
        case STRING_TYPE:
          swapObjects((Object[])values, myIndex, from, to);
          break;
        case INT_TYPE:
          swapInts((int[])values, myIndex, from, to);
          break;
        case BYTE_TYPE:
          swapBytes((byte[])values, myIndex, from, to);
          break;
        case SHORT_TYPE:
          swapShorts((short[])values, myIndex, from, to);
          break;
        case FLOAT_TYPE:
          swapFloats((float[])values, myIndex, from, to);
          break;
        case DOUBLE_TYPE:
          swapDoubles((double[])values, myIndex, from, to);
          break;
        case LONG_TYPE:
          swapLongs((long[])values, myIndex, from, to);
          break;
        default:
          // Any other component type is handled as an object array.
          swapObjects((Object[])values, myIndex, from, to);
          break;
      }
    }
    
    /**
     * Only the seven listed component classes match; anything else, a non-array included, keeps
     * UNKNOWN_TYPE.
     */
    private static int getArrayType(Object o) {
        int valuesType = UNKNOWN_TYPE;
        Class clazz = o.getClass();
        if (clazz.isArray()) {
            Class compClass = clazz.getComponentType();
            if (compClass == String.class) {
                valuesType = STRING_TYPE;
            } else if (compClass == int.class) {
                valuesType = INT_TYPE;
            } else if (compClass == byte.class) {
                valuesType = BYTE_TYPE;
            } else if (compClass == short.class) {
                valuesType = SHORT_TYPE;
            } else if (compClass == float.class) {
                valuesType = FLOAT_TYPE;
            } else if (compClass == double.class) {
                valuesType = DOUBLE_TYPE;
            } else if (compClass == long.class) {
                valuesType = LONG_TYPE;
            }
        }
        return valuesType;
    }

    /**
     * Comb sort over the inclusive range left..right: like bubble sort, but it compares elements
     * gap apart and shrinks gap by a factor of 1.3 each pass, so small values far to the right
     * move left quickly. With myIndex it compares values[myIndex[i]] and swaps only myIndex
     * entries.
     */
    private static void sortInts (int[] values,
                                  int[] myIndex,
                                  int left,
                                  int right) {

      // Starting from the range length means the first pass already divides it. Example for 15
      // elements: gaps run 11, 8, 6, 4, 3, 2, 1, then 1 again until a pass makes no swap.
      int gap = right - left + 1;
      int i, j, swaps;
      int temp, k;
      
      // The loop ends only after a pass with gap 1 swaps nothing, which shows every adjacent pair
      // in the range is in order.
      do {
          gap = (int) ((float) gap / 1.3);

          // A gap of 9 or 10 is raised to 11, the comb sort 11 rule; a 12-element range gives 12 /
          // 1.3 = 9.2, so its first gap becomes 11 and the next 8.
          if ((gap == 9) || (gap == 10)) {
            gap = 11;
          } else
            if (gap == 0) {
              gap = 1;
            }

          swaps = 0;
          // k bounds i so that j = i + gap never passes right; for an empty range (right < left) k
          // is at most left, no comparison happens, and the loop stops after one pass.
          k = right - gap + 1;

          // The index branch leaves values untouched. Only a strict greater-than triggers an
          // exchange, yet the long gaps can still reorder equal keys, as comb sort does not keep
          // ties in their prior order.
          if (myIndex != null) {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[myIndex[i]] > values[myIndex[j]]) {
                temp = myIndex[i];
                myIndex[i] = myIndex[j];
                myIndex[j] = temp;
                swaps++;
              }
            }
          } else {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[i] > values[j]) {
                temp = values[i];
                values[i] = values[j];
                values[j] = temp;
                swaps++;
              }
            }
          }
        } while((swaps != 0) || (gap > 1));
      }

      /**
       * Same comb sort on byte values; bytes compare as signed, so -128 sorts first and 127 last.
       * The index swap uses an int temporary and the in-place swap a byte one.
       */
      private static void sortBytes(byte[] values,
                                    int[] myIndex,
                                    int left,
                                    int right) {

        int gap = right - left + 1;
        int i, j, swaps;
        int k;
        int tempIndex;
        byte temp;
      
        do {
          gap = (int) ((float) gap / 1.3);

          if ((gap == 9) || (gap == 10)) {
            gap = 11;
          } else
            if (gap == 0) {
              gap = 1;
            }

          swaps = 0;
          k = right - gap + 1;

          if (myIndex != null) {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[myIndex[i]] > values[myIndex[j]]) {
                tempIndex = myIndex[i];
                myIndex[i] = myIndex[j];
                myIndex[j] = tempIndex;
                swaps++;
              }
            }
          } else {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[i] > values[j]) {
                temp = values[i];
                values[i] = values[j];
                values[j] = temp;
                swaps++;
              }
            }
          }
      } while((swaps != 0) || (gap > 1));
      }


      /**
       * Comb sort for signed 16-bit values, with the gap schedule and termination of sortInts.
       */
      private static void sortShorts(short[] values,
                                     int[] myIndex,
                                     int left,
                                     int right) {

        int gap = right - left + 1;
        int i, j, swaps;
        int k;
        int tempIndex;
        short temp;
      
        do {
          gap = (int) ((float) gap / 1.3);

          if ((gap == 9) || (gap == 10)) {
            gap = 11;
          } else
            if (gap == 0) {
              gap = 1;
            }

          swaps = 0;
          k = right - gap + 1;

          if (myIndex != null) { 
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[myIndex[i]] > values[myIndex[j]]) {
                tempIndex = myIndex[i];
                myIndex[i] = myIndex[j];
                myIndex[j] = tempIndex;
                swaps++;
              }
            }
          } else {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[i] > values[j]) {
                temp = values[i];
                values[i] = values[j];
                values[j] = temp;
                swaps++;
              }
            } 
          }
        } while((swaps != 0) || (gap > 1));
      }

      /**
       * Comb sort for float values, compared with the primitive > operator under the same gap
       * schedule.
       */
      private static void sortFloats(float[] values,
                                     int[] myIndex,
                                     int left,
                                     int right) {

        int gap = right - left + 1;
        int i, j, swaps;
        int k;
        int tempIndex;
        float temp;
      
        do {
          gap = (int) ((float) gap / 1.3);

          if ((gap == 9) || (gap == 10)) {
            gap = 11;
          } else
            if (gap == 0) {
              gap = 1;
            }

          swaps = 0;
          k = right - gap + 1;

          if (myIndex != null) {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[myIndex[i]] > values[myIndex[j]]) {
                tempIndex = myIndex[i];
                myIndex[i] = myIndex[j];
                myIndex[j] = tempIndex;
                swaps++;
              }
            }
          } else {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[i] > values[j]) {
                temp = values[i];
                values[i] = values[j];
                values[j] = temp;
                swaps++;
              }
            } 
          }
        } while((swaps != 0) || (gap > 1));
      }

      /**
       * Double variant of the comb sort; index entries swap through an int temporary and data
       * through a double one.
       */
      private static void sortDoubles(double[] values,
                                      int[] myIndex,
                                      int left,
                                      int right) {

        int gap = right - left + 1;
        int i, j, swaps;
        int k;
        int tempIndex;
        double temp;
      
        do {
          gap = (int) ((float) gap / 1.3);

          if ((gap == 9) || (gap == 10)) {
            gap = 11;
          } else
            if (gap == 0) {
              gap = 1;
            }

          swaps = 0;
          k = right - gap + 1;

          if (myIndex != null) { 
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[myIndex[i]] > values[myIndex[j]]) {
                tempIndex = myIndex[i];
                myIndex[i] = myIndex[j];
                myIndex[j] = tempIndex;
                swaps++;
              }
            }
          } else {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[i] > values[j]) {
                temp = values[i];
                values[i] = values[j];
                values[j] = temp;
                swaps++;
              }
            } 
          }
        } while((swaps != 0) || (gap > 1));
      }

      /**
       * Long variant; the full 64-bit values are compared, so no narrowing takes place.
       */
      private static void sortLongs(long[] values,
                                    int[] myIndex,
                                    int left,
                                    int right) {

        int gap = right - left + 1;
        int i, j, swaps;
        int k;
        int tempIndex;
        long temp;
      
        do {
          gap = (int) ((float) gap / 1.3);

          if ((gap == 9) || (gap == 10)) {
            gap = 11;
          } else
            if (gap == 0) {
              gap = 1;
            }

          swaps = 0;
          k = right - gap + 1;

          if (myIndex != null) {  
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[myIndex[i]] > values[myIndex[j]]) {
                tempIndex = myIndex[i];
                myIndex[i] = myIndex[j];
                myIndex[j] = tempIndex;
                swaps++;
              }
            }
          } else {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[i] > values[j]) {
                temp = values[i];
                values[i] = values[j];
                values[j] = temp;
                swaps++;
              }
            } 
          }
        } while((swaps != 0) || (gap > 1));
      }

      /**
       * String variant ordered by compareTo, which compares UTF-16 code units, so "Z" sorts before
       * "a". Every element in the range must be non-null, since compareTo is called on it.
       */
      private static void sortStrings(String[] values,
                                      int[] myIndex,
                                      int left,
                                      int right) {

        int gap = right - left + 1;
        int i, j, swaps;
        int k;
        int tempIndex;
        String temp;
  
        do {
          gap = (int) ((float) gap / 1.3);

          if ((gap == 9) || (gap == 10)) {
            gap = 11;
          } else
            if (gap == 0) {
              gap = 1;
            }

          swaps = 0;
          k = right - gap + 1;

          if (myIndex != null) {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[myIndex[i]].compareTo(values[myIndex[j]]) > 0) {
                tempIndex = myIndex[i];
                myIndex[i] = myIndex[j];
                myIndex[j] = tempIndex;
                swaps++;
              }
            }
          } else {
            for (i = left; i < k; ++i) {
              j = i + gap;
              if (values[i].compareTo(values[j]) > 0) {
                temp = values[i];
                values[i] = values[j];
                values[j] = temp;
                swaps++;
              }
            }
          }
        } while((swaps != 0) || (gap > 1));
      }

      /**
       * Walks the half-open range from..to of myIndex, in which equal keys values[myIndex[...]]
       * already sit next to each other, finds each run of equal keys and sorts valuesNext over
       * that run via the four-argument sort. Long runs are found by galloping: it probes every
       * 20th entry, then steps back 10 to resume a linear scan nearer the run's end.
       */
      private static void subSortInts(int[] values,
                           Object valuesNext,
                           int[] myIndex,
                           int from, int to) {


        // The bound j < to - 1 skips a final run of one element, which needs no sorting.
        for (int j = from; j < to - 1; ) {
          int v = values[myIndex[j]];
          // Probe every 20th entry until one differs from v or the range ends.
          int u = j + 20;
          for (; u < to; u += 20) {
            if (values[myIndex[u]] != v) {
              break;
            }
          }

          // If the probes ran off the end, test the last entry; otherwise back up to halfway
          // between the last equal probe and the first differing one.
          if (u >= to) {
            u = to - 1;
          } else {
             u -= 10;
          }

          // If that halfway entry already differs, the run ends before it and the linear scan
          // restarts just after j. Example with to = 100: for a run 0..46 the probes hit 20, 40,
          // 60, entry 50 differs, so scanning starts at 1 and stops at 47; for a run 0..55, entry
          // 50 matches and scanning starts there.
          if (values[myIndex[u]] != v) {
            u = j + 1;
          }

          // Linear scan to the first differing entry; u becomes the exclusive end of the run.
          for (; u < to; u ++) {
            if (values[myIndex[u]] != v) {
              break;
            }
          }

          // Only runs of two or more rows are sorted; the sort takes inclusive bounds, hence u -
          // 1.
          if (u > j + 1) {
            sort(valuesNext, myIndex, j, u - 1);
          }

          // The next run starts where this one ended.
          j = u;
        }
      }

      /**
       * Byte form of the run splitting in subSortInts: same 20-step probing, back-off of 10 and
       * exclusive end.
       */
      private static void subSortBytes(byte[] values,
                           Object valuesNext,
                           int[] myIndex,
                           int from, int to) {

        for (int j = from; j < to - 1; ) {
          byte v = values[myIndex[j]];
          int u = j + 20;
          for (; u < to; u += 20) {
            if (values[myIndex[u]] != v) {
              break;
            }
          }

          if (u >= to) {
            u = to - 1;
          } else {
             u -= 10;
          }

          if (values[myIndex[u]] != v) {
            u = j + 1;
          }

          for (; u < to; u ++) {
            if (values[myIndex[u]] != v) {
              break;
            }
          }

          if (u > j + 1) {
            sort(valuesNext, myIndex, j, u - 1);
          }

          j = u;
        }
      }

      /**
       * Short form of subSortInts, detecting run ends with primitive !=.
       */
      private static void subSortShorts(short[] values,
                           Object valuesNext,
                           int[] myIndex,
                           int from, int to) {

        for (int j = from; j < to - 1; ) {
            short v = values[myIndex[j]];
            int u = j + 20;
            for (; u < to; u += 20) {
              if (values[myIndex[u]] != v) {
                break;
              }
            }

            if (u >= to) {
              u = to - 1;
            } else {
               u -= 10;
            }

            if (values[myIndex[u]] != v) {
              u = j + 1;
            }

            for (; u < to; u ++) {
              if (values[myIndex[u]] != v) {
                break;
              }
            }

            if (u > j + 1) {
              sort(valuesNext, myIndex, j, u - 1);
            }

            j = u;
          }
        }

      /**
       * Float form; runs are detected with primitive != on the key values.
       */
      private static void subSortFloats(float[] values,
                           Object valuesNext,
                           int[] myIndex,
                           int from, int to) {

          for (int j = from; j < to - 1; ) {
              float v = values[myIndex[j]];
              int u = j + 20;
              for (; u < to; u += 20) {
                if (values[myIndex[u]] != v) {
                  break;
                }
              }

              if (u >= to) {
                u = to - 1;
              } else {
                 u -= 10;
              }

              if (values[myIndex[u]] != v) {
                u = j + 1;
              }

              for (; u < to; u ++) {
                if (values[myIndex[u]] != v) {
                  break;
                }
              }

              if (u > j + 1) {
                sort(valuesNext, myIndex, j, u - 1);
              }

              j = u;
            }
          }

      /**
       * Double form of the same run search, again using != to find where a run ends.
       */
      private static void subSortDoubles(double[] values,
                           Object valuesNext,
                           int[] myIndex,
                           int from, int to) {

        for (int j = from; j < to - 1; ) {
            double v = values[myIndex[j]];
            int u = j + 20;
            for (; u < to; u += 20) {
              if (values[myIndex[u]] != v) {
                break;
              }
            }

            if (u >= to) {
              u = to - 1;
            } else {
               u -= 10;
            }

            if (values[myIndex[u]] != v) {
              u = j + 1;
            }

            for (; u < to; u ++) {
              if (values[myIndex[u]] != v) {
                break;
              }
            }

            if (u > j + 1) {
              sort(valuesNext, myIndex, j, u - 1);
            }

            j = u;
          }
        }

      /**
       * Long form of the run search; the 64-bit keys are compared directly.
       */
      private static void subSortLongs(long[] values,
                           Object valuesNext,
                           int[] myIndex,
                           int from, int to) {

        for (int j = from; j < to - 1; ) {
            long v = values[myIndex[j]];
            int u = j + 20;
            for (; u < to; u += 20) {
              if (values[myIndex[u]] != v) {
                break;
              }
            }

            if (u >= to) {
              u = to - 1;
            } else {
               u -= 10;
            }

            if (values[myIndex[u]] != v) {
              u = j + 1;
            }

            for (; u < to; u ++) {
              if (values[myIndex[u]] != v) {
                break;
              }
            }

            if (u > j + 1) {
              sort(valuesNext, myIndex, j, u - 1);
            }

            j = u;
          }
        }

      /**
       * String form; a run consists of entries equal to v by equals, which are exactly the ties
       * that compareTo returning 0 left next to each other.
       */
      private static void subSortStrings(String[] values,
                           Object valuesNext,
                           int[] myIndex,
                           int from, int to) {

        for (int j = from; j < to - 1; ) {
            String v = values[myIndex[j]];
            int u = j + 20;
            for (; u < to; u += 20) {
              if (!values[myIndex[u]].equals(v)) {
                break;
              }
            }

            if (u >= to) {
              u = to - 1;
            } else {
               u -= 10;
            }

            if (!values[myIndex[u]].equals(v)) {
              u = j + 1;
            }

            for (; u < to; u ++) {
              if (!values[myIndex[u]].equals(v)) {
                break;
              }
            }

            if (u > j + 1) {
              sort(valuesNext, myIndex, j, u - 1);
            }

            j = u;
          }
        }
      
      /**
       * Applies the permutation to all columns at once: the source position i is resolved once per
       * target j and the same two positions are exchanged in every column, so rows stay intact.
       * Each element of values must be an Object[] longer than to.
       */
      private static void swapAllObjects(Object[] values,
                                int[] myIndex,
                                int from, int to) {
          
        Object temp;
        int nRows = values.length;
        for (int j = from; j <= to; ++j) {
          
          // Chasing myIndex from a position already below j finds where an earlier swap moved that
          // item.
          int i = myIndex[j];
          while (i < j) {
            i = myIndex[i];
          }

          for (int k = 0; k < nRows; k++) {          
            Object[] valuesO = (Object[])values[k];
            temp = valuesO[j];
            valuesO[j] = valuesO[i];
            valuesO[i] = temp;
          }
        }
      }
        
      /**
       * Reorders one object column so position j ends up with the item originally at myIndex[j],
       * using swaps and no extra array; myIndex is only read.
       */
      private static void swapObjects(Object[] values,
                                int[] myIndex,
                                int from, int to) {

        Object temp;

        for (int j = from; j <= to; ++j) {
          // Positions below j already hold their final items, so a source below j means its item
          // was moved away by an earlier swap; following myIndex leads to its current place at or
          // after j.
          int i = myIndex[j];
          while (i < j) {
               i = myIndex[i];
          }

          temp = values[j];
          values[j] = values[i];
          values[i] = temp;

        }
      }

      /**
       * Same in-place permutation for int data. Example: values [a, b, c] with myIndex [2, 0, 1]:
       * j = 0 swaps 0 and 2, giving [c, b, a]; j = 1 follows 0 to 2 and swaps, giving [c, a, b]; j
       * = 2 follows 1, 0, 2 and swaps with itself.
       */
      private static void swapInts(int[] values,
                              int[] myIndex,
                              int from, int to) {

        int temp;
        for (int j = from; j <= to; ++j) {
          int i = myIndex[j];

          while (i < j) {
            i = myIndex[i];
          }

          temp = values[j];
          values[j] = values[i];
          values[i] = temp;
        }
      }

      /**
       * Byte version of the permutation apply; only the temporary's type differs.
       */
      private static void swapBytes(byte[] values,
                              int[] myIndex,
                              int from, int to) {

        byte temp;
        for (int j = from; j <= to; ++j) {
          int i = myIndex[j];
          while (i < j) {
            i = myIndex[i];
          }

          temp = values[j];
          values[j] = values[i];
          values[i] = temp;
        }
      }

      /**
       * Short version; the chain walk may take several steps per position on long cycles but needs
       * no extra storage.
       */
      private static void swapShorts(short[] values,
                              int[] myIndex,
                              int from, int to) {

        short temp;
        for (int j = from; j <= to; ++j) {
          int i = myIndex[j];
          while (i < j) {
            i = myIndex[i];
          }

          temp = values[j];
          values[j] = values[i];
          values[i] = temp;
        }
      }

      /**
       * Float version of the in-place permutation, with the same chain walk over myIndex.
       */
      private static void swapFloats(float[] values,
                              int[] myIndex,
                              int from, int to) {

        float temp;
        for (int j = from; j <= to; ++j) {
          int i = myIndex[j];
          while (i < j) {
            i = myIndex[i];
          }

          temp = values[j];
          values[j] = values[i];
          values[i] = temp;
        }
      }

      /**
       * Double version; each position is swapped exactly once, possibly with itself.
       */
      private static void swapDoubles(double[] values,
                              int[] myIndex,
                              int from, int to) {

        double temp;
        for (int j = from; j <= to; ++j) {
          int i = myIndex[j];

          while (i < j) {
            i = myIndex[i];
          }

          temp = values[j];
          values[j] = values[i];
          values[i] = temp;
        }
      }

      /**
       * Long version of the same permutation apply.
       */
      private static void swapLongs(long[] values,
                              int[] myIndex,
                              int from, int to) {

        long temp;
        for (int j = from; j <= to; ++j) {
          int i = myIndex[j];

          while (i < j) {
            i = myIndex[i];
          }

          temp = values[j];
          values[j] = values[i];
          values[i] = temp;
        }
      }

      /**
       * Reverses left..right in place. The other flip routines call this with null values to
       * reverse only their index.
       */
      private static void flipInts (int[] values,
                              int[] myIndex,
                              int left, int right) {

        int temp;
        // With no index the int data array itself becomes the array to reverse, so one loop serves
        // both the data case and the index case.
        if (myIndex == null) myIndex = values;
        // Half the range length, rounded down, swaps are needed: 5 entries take 2 and leave the
        // middle; an empty or negative range gives count <= 0 and nothing moves.
        int count = (right - left + 1) >> 1;

        while (count > 0) {
          temp = myIndex[left];
          myIndex[left++] = myIndex[right];
          myIndex[right--] = temp;
          count--;
        }
      }

      /**
       * With an index, reversing the index alone reverses the order in which the bytes are read,
       * and the data stay untouched; otherwise the bytes are reversed in place.
       */
      private static void flipBytes(byte[] values,
                              int[] myIndex,
                              int from, int to) {

        if (myIndex != null) 
          flipInts(null, myIndex, from, to); 
        else { 
          byte temp;
          // from and to move toward each other, and count stops them before they cross.
          int count = (to - from + 1) >> 1;

          while (count > 0) {
            temp = values[from];
            values[from++] = values[to];
            values[to--] = temp;
            count--;
          }
        }
      }

      /**
       * Short version of the flip: index reversed if given, else the data.
       */
      private static void flipShorts(short[] values,
                              int[] myIndex,
                              int from, int to) {

        if (myIndex != null) 
          flipInts(null, myIndex, from, to); 
        else { 
          short temp;
          int count = (to - from + 1) >> 1;

          while (count > 0) {
            temp = values[from];
            values[from++] = values[to];
            values[to--] = temp;
            count--;
          }
        }
      }

      /**
       * Float version of the flip, with the same half-length swap count.
       */
      private static void flipFloats(float[] values,
                              int[] myIndex,
                              int from, int to) {

        if (myIndex != null) 
          flipInts(null, myIndex, from, to); 
        else { 
          float temp;
          int count = (to - from + 1) >> 1;

          while (count > 0) {
            temp = values[from];
            values[from++] = values[to];
            values[to--] = temp;
            count--;
          }
        }
      }

      /**
       * Double version of the flip; no bounds are clamped here.
       */
      private static void flipDoubles(double[] values,
                              int[] myIndex,
                              int from, int to) {

        if (myIndex != null) 
          flipInts(null, myIndex, from, to); 
        else { 
          double temp;
          int count = (to - from + 1) >> 1;

          while (count > 0) {
            temp = values[from];
            values[from++] = values[to];
            values[to--] = temp;
            count--;
          }
        }
      }

      /**
       * Long version of the flip.
       */
      private static void flipLongs(long[] values,
                              int[] myIndex,
                              int from, int to) {

        if (myIndex != null) 
          flipInts(null, myIndex, from, to); 
        else { 
          long temp;
          int count = (to - from + 1) >> 1;

          while (count > 0) {
            temp = values[from];
            values[from++] = values[to];
            values[to--] = temp;
            count--;
          }
        }
      }

      /**
       * String version; the references are swapped, so no string is copied.
       */
      private static void flipStrings(String[] values,
                              int[] myIndex,
                              int from, int to) {

        if (myIndex != null) 
          flipInts(null, myIndex, from, to); 
        else { 
          String temp;
          int count = (to - from + 1) >> 1;

          while (count > 0) {
            temp = values[from];
            values[from++] = values[to];
            values[to--] = temp;
            count--;
          }
        }
      }
}
