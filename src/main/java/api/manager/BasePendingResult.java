/*
 * Holds one asynchronous result of type R behind a lock and a one-shot latch, delivers it to a
 * callback on the main looper, and notifies status listeners when it arrives. setResult checks the
 * cancel and consumed flags under the lock, then storeResult saves the result and its status,
 * opens the latch, and either posts the result through ResultHandler or attaches a ResultReleaser
 * to a releasable result. consumeResult takes the result out once. forceFailureUnlessReady, also
 * reached through handler message 2, fills an unready result with one from createFailedResult and
 * marks it cancelled.
 */
package api.manager;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.O0O0O0o_2;
import com.google.android.gms.common.api.O0OOo_2;
import com.google.android.gms.common.api.OOO0O0OO_2;
import com.google.android.gms.common.api.OOOOO0O0_2;
import com.google.android.gms.common.api.oo0o0OO_2;
import com.google.android.gms.internal.base.zau;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BasePendingResult<R extends O0O0O0o_2> extends oo0o0OO_2<R> {
    /**
     * Per-thread Boolean read by updateCallerThread.
     */
    public static final ThreadLocal callerThreadFlag = new ThreadLocalBoolean();
    public boolean isCancelled;
    public O0O0O0o_2 result;
    public ResultReleaser resultReleaser;
    public boolean forceFinished;
    public OOO0O0OO_2 callback;
    public O0OOo_2 status;
    public volatile boolean isConsumed;
    public final Object lock = new Object();
    /**
     * Counted down once in storeResult, and isReady reports a zero count, so a result can be
     * stored only once.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Status listeners added before the result arrived; storeResult notifies each in order, then
     * clears the list.
     */
    public final ArrayList pendingCallbacks = new ArrayList<>();
    public final AtomicReference clientReference = new AtomicReference<>();
    public boolean isCallerThread = false;
    /**
     * Bound to the main looper, so callbacks posted through it run on the main thread.
     */
    public final ResultHandler handler = new ResultHandler<>(Looper.getMainLooper());
    public final WeakReference apiClientReference = new WeakReference<>(null);

    public static class ResultHandler<R extends O0O0O0o_2> extends zau {
        public ResultHandler(Looper looper) {
            super(looper);
        }

        // Message 1 delivers a result to its callback, message 2 forces a failure.
        @Override
        public final void handleMessage(Message message) {
            int i = message.what;
            if (i != 1) {
                if (i != 2) {
                    StringBuilder stringBuilder = new StringBuilder(45);
                    stringBuilder.append("Don't know how to handle message: ");
                    stringBuilder.append(i);
                    Log.wtf("BasePendingResult", stringBuilder.toString(), new Exception());
                    return;
                }
                ((BasePendingResult) message.obj).forceFailureUnlessReady(O0OOo_2.RESULT_TIMEOUT);
                return;
            }
            Pair pair = (Pair) message.obj;
            OOO0O0OO_2 resultCallback = (OOO0O0OO_2) pair.first;
            O0O0O0o_2 result = (O0O0O0o_2) pair.second;
            try {
                resultCallback.onResult(result);
            } catch (RuntimeException e) {
                BasePendingResult.releaseResult(result);
                throw e;
            }
        }

        public final void sendResult(OOO0O0OO_2 resultCallback, O0O0O0o_2 result) {
            ThreadLocal flag = BasePendingResult.callerThreadFlag;
            // Posts message 1 with the callback and result as a pair; a null callback fails the
            // precondition check.
            sendMessage(obtainMessage(1, new Pair(com.google.android.gms.common.internal.Preconditions.checkNotNull(resultCallback), result)));
        }
    }

    public static O0O0O0o_2 getResult(BasePendingResult basePendingResult) {
        return basePendingResult.result;
    }

    /**
     * Only OOOOO0O0_2 results are released; a RuntimeException from release is logged and
     * swallowed so the caller continues.
     */
    public static void releaseResult(O0O0O0o_2 result) {
        if (result instanceof OOOOO0O0_2) {
            try {
                ((OOOOO0O0_2) result).release();
            } catch (RuntimeException e) {
                StringBuilder stringBuilder = new StringBuilder(18);
                stringBuilder.append("Unable to release ");
                stringBuilder.append(result);
                Log.w("BasePendingResult", stringBuilder.toString(), e);
            }
        }
    }

    @Deprecated
    public BasePendingResult() {}

    public abstract R createFailedResult(O0OOo_2 status);

    @Deprecated
    public final void forceFailureUnlessReady(O0OOo_2 status) {
        // Under the lock, the readiness check and storing the failed result happen as one step
        // relative to setResult.
        Object obj = this.lock;
        synchronized (obj) {
            if (!isReady()) {
                setResult(createFailedResult(status));
                // Set after setResult so the failed result itself gets stored; any later setResult
                // call then releases its result instead.
                this.isCancelled = true;
            }
        }
    }

    public final boolean isReady() {
        return this.latch.getCount() == 0L;
    }

    public final void setResult(R r) {
        Object obj = this.lock;
        synchronized (obj) {
            // Late results after cancellation or force-finishing are released and dropped rather
            // than failing.
            if (this.isCancelled || this.forceFinished) {
                releaseResult(r);
                return;
            }
            isReady();
            // Setting a result twice, or after it was consumed, fails here instead of overwriting.
            com.google.android.gms.common.internal.Preconditions.checkState(isReady() ^ true, "Results have already been set");
            com.google.android.gms.common.internal.Preconditions.checkState(this.isConsumed ^ true, "Result has already been consumed");
            storeResult(r);
        }
    }

    public final void storeResult(O0O0O0o_2 r) {
        this.result = r;
        this.status = r.getStatus();
        // Opening the latch first makes isReady true for the callback and the listeners that
        // follow.
        this.latch.countDown();
        if (this.forceFinished) {
            this.callback = null;
        } else if (this.callback == null) {
            if (this.result instanceof OOOOO0O0_2) {
                // With no callback to take the result, a releasable result gets a ResultReleaser,
                // which releases it when finalized.
                this.resultReleaser = new ResultReleaser(this, null);
            }
        } else {
            // Drops any queued message 2 before the result is posted.
            this.handler.removeMessages(2);
            // consumeResult clears the stored result and marks it consumed, so the callback now
            // owns it.
            this.handler.sendResult(this.callback, consumeResult());
        }
        // Listeners get the saved status even when the result itself was handed to the callback.
        ArrayList arrayList = this.pendingCallbacks;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            ((oo0o0OO_2.StatusListener) obj).onComplete(this.status);
        }
        this.pendingCallbacks.clear();
    }

    public final O0O0O0o_2 consumeResult() {
        O0O0O0o_2 r;
        Object obj = this.lock;
        synchronized (obj) {
            com.google.android.gms.common.internal.Preconditions.checkState(!this.isConsumed, "Result has already been consumed.");
            com.google.android.gms.common.internal.Preconditions.checkState(isReady(), "Result is not ready.");
            r = this.result;
            this.result = null;
            this.callback = null;
            this.isConsumed = true;
        }
        if (((EmptyHolder) this.clientReference.getAndSet(null)) == null) {
            return com.google.android.gms.common.internal.Preconditions.checkNotNull(r);
        }
        throw null;
    }

    public final void updateCallerThread() {
        // Once true it stays true; otherwise it takes the current thread's flag.
        this.isCallerThread = this.isCallerThread || ((Boolean) callerThreadFlag.get()).booleanValue();
    }

    @Override
    public final void addStatusListener(oo0o0OO_2.StatusListener statusCallback) {
        // A ready result notifies the listener at once under the lock; otherwise the listener
        // waits in pendingCallbacks.
        com.google.android.gms.common.internal.Preconditions.checkArgument(statusCallback != null, "Callback cannot be null.");
        synchronized (this.lock) {
            if (isReady()) {
                statusCallback.onComplete(this.status);
            } else {
                this.pendingCallbacks.add(statusCallback);
            }
        }
    }
}
