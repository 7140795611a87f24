/*
 * Checks that NullCallable.NULL_INSTANCE completes without emitting anything and that its call()
 * returns null.
 */
package rx;

import org.junit.Test;

public class NullCallableTest {

    @Test
    public void completesWithoutItems() throws Exception {
        NullCallable.NULL_INSTANCE.test().assertNoValues().assertComplete();
        org.junit.Assert.assertNull(((NullCallable) NullCallable.NULL_INSTANCE).call());
    }
}
