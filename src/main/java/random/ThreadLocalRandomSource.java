/*
 * A Kotlin Random backed by the calling thread's ThreadLocalRandom, so each thread uses its own
 * generator with no shared state.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {

    @Override
    public int nextInt(int from, int until) {
        // from is inclusive and until is exclusive, and from >= until throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public Random getImpl() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "ThreadLocalRandom.current()");
        return random;
    }
}
