// Stand-in for Tencent YSDK's ysdk.lib.common.base.core.util.RandomUtils (not served by any
// registry): a random int from start (inclusive) to end (exclusive); start when the range is empty.
package ysdk.lib.common.base.core.util;

import java.util.Random;

public class RandomUtils {

    private static final Random RANDOM = new Random();

    public static int nextInt(int start, int end) {
        if (end <= start) {
            return start;
        }
        return start + RANDOM.nextInt(end - start);
    }
}
