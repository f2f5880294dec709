package com.mathworks.util;

/**
 * Sorts a 2D array by one field, case-insensitively: whole rows by column iField when iDim is 2,
 * otherwise whole columns by row iField. sort sets the fields that QuickSort reads, so one
 * instance must not run two sorts at once.
 */
public class DDQSortAlgorithm {
    private int iField;
    private int iDim;

    /**
     * Sorts the given range with quick sort, comparing the strings case-insensitively.
     *
     * @param data 2D array of  Objects to be sorted
     * @param l    lower field bound
     * @param r    upper field bound
     */
    void QuickSort(Object[][] data, int l, int r) {
        int i = l;
        int j = r;

        if (r > l) {
            String w;
            if (iDim == 2) {
                // The pivot is the middle entry, lowercased, so "Apple" and "apple" compare equal.
                // Every entry in the field must be a non-null String, or a cast or null exception
                // is thrown.
                w = ((String) data[(l + r) / 2][iField]).toLowerCase();
                while (i <= j) {
                    // The bounds checks keep both scans inside l..r.
                    while (i < r && ((String) data[i][iField]).toLowerCase().compareTo(w) < 0) {
                        ++i;
                    }
                    while (j > l && ((String) data[j][iField]).toLowerCase().compareTo(w) > 0) {
                        --j;
                    }
                    // Entries equal to the pivot are swapped too, and both indexes step past them,
                    // which keeps the loop moving.
                    if (i <= j) {
                        swap(data, i, j);
                        i++;
                        j--;
                    }
                }
            } else {
                w = ((String) data[iField][(l + r) / 2]).toLowerCase();
                while (i <= j) {
                    while (i < r && ((String) data[iField][i]).toLowerCase().compareTo(w) < 0) {
                        ++i;
                    }
                    while (j > l && ((String) data[iField][j]).toLowerCase().compareTo(w) > 0) {
                        --j;
                    }
                    if (i <= j) {
                        swap(data, i, j);
                        i++;
                        j--;
                    }
                }
            }

            // After partitioning, l..j and i..r hold the two parts still to sort.
            if (l < j) {
                QuickSort(data, l, j);
            }
            if (i < r) {
                QuickSort(data, i, r);
            }
        }
    }

    /**
     * @param data 2D array of objects
     * @param i,   j  indexes of the objects that need to be swapped
     */
    private void swap(Object[][] data, int i, int j) {
        Object[] tmp = new Object[data.length];
        if (iDim == 2)    // if sort rows:

        {
            tmp = data[i];
            data[i] = data[j];
            data[j] = tmp;
        } else {
            // Swaps element i and element j of every row, so each row must have more than max(i,
            // j) elements.
            for (int k = 0; k < data.length; k++) {
                tmp[k] = data[k][i];
                data[k][i] = data[k][j];
                data[k][j] = tmp[k];
            }
        }
    }

    /**
     * Sorts the input matrix data.
     *
     * @param input_data The input matrix data to be sorted
     * @param dim        The direction of sorting
     * @param fld        The field number
     */
    public void sort(Object[][] input_data, int dim, int fld) {
        iField = fld;
        iDim = dim;
        if (iDim == 2)    // if sort rows:

        {
            QuickSort(input_data, 0, input_data.length - 1);
        } else {
            // Column mode sorts across the length of row fld.
            QuickSort(input_data, 0, input_data[fld].length - 1);
        }
    }
}
