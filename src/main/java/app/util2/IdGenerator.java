/*
 * Returns increasing ids from a shared atomic counter, starting at 1, with no lock.
 */
package app.util2;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    public static AtomicInteger sequence = new AtomicInteger();

    public static int nextId() {
        return sequence.incrementAndGet();
    }
}
