import java.net.URI;
import java.util.Arrays;

import com.mathworks.util.Combsort;
import com.mathworks.util.DoubleBuffer;
import com.mathworks.util.UriUtils;
import com.mathworks.util.VersionUtils;

/**
 * A short tour of com.mathworks.util: run it with
 * <code>java -cp target/classes example/Example.java</code> after the build.
 */
public class Example {

    /** Sorts, compares versions, grows a buffer and compares URIs. */
    public static void main(final String[] args) {
        final String[] names = {"pear", "apple", "fig"};
        final int[] index = {0, 1, 2};
        Combsort.sort(names, index, 0, names.length - 1);
        System.out.println("sorted through an index: " + Arrays.toString(index));

        System.out.println("7.10 after 7.9: " + (VersionUtils.compareVersionNumbers("7.10", "7.9") > 0));

        final DoubleBuffer buffer = new DoubleBuffer(2, 2);
        for (int i = 1; i <= 5; i++) {
            buffer.append(i * 0.5);
        }
        System.out.println("buffer length " + buffer.length() + ", last " + buffer.getAt(buffer.length() - 1));

        System.out.println("same place: " + UriUtils.doUrisResolveToTheSamePlace(
                URI.create("file:/tmp/a/../b"), URI.create("file:/tmp/b/")));
    }
}
