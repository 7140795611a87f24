// Stand-in for a play-services thread factory holder (obfuscated): a = the factory.
package q7;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class r1_2 {
    public static final ThreadFactory a = Executors.defaultThreadFactory();

    private r1_2() {
    }
}
