/*
 * Per-thread flag whose value is Boolean.FALSE on each thread until set.
 */
package api.manager;

public final class ThreadLocalBoolean extends ThreadLocal
{
        @Override
        public final Object initialValue()
        {
            return Boolean.FALSE;
        }

}
