package com.vivo.unionsdk.account.state;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activitytrack.ForegroundActivityTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * Tracks the current state, notifies the registered listeners of state changes and
 * exposes the last foreground activity.
 */
public class StateManager {
    public static class Holder {
        private static final StateManager instance = new StateManager();

        public static StateManager getInstance() {
            return instance;
        }
    }

    public static StateManager getInstance() {
        return Holder.getInstance();
    }


    /**
     * Initial state.
     */
    public static final int STATE_UNKNOWN = 1;

    private int state = STATE_UNKNOWN;
    private List<ActivityStateListener> listeners = new ArrayList<>();
    private ForegroundActivityTracker activityTracker = new ForegroundActivityTracker();

    private StateManager() {
    }

    /**
     * Initializes the activity tracker with the given context and activities.
     */
    public void init(Context context, SparseArray<ActivityInfo> configInfo) {
        activityTracker.registerCallbacks(context);
        activityTracker.mergeActivities(configInfo);
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the last foreground activity which has been tracked by SDK.
     */
    public Activity getActivity() {
        return activityTracker.getForegroundActivity();
    }

    /**
     * Adds state listener if not yet.
     * @param listener the listener to receive state events.
     */
    public void addListener(ActivityStateListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
        dispatchToUi(listener);
    }


    /**
     * Remove state listener.
     * @param listener the listener to be removed.
     */
    public void removeListener(ActivityStateListener listener) {
        listeners.remove(listener);
    }

    public void setState(int newState) {
        if (state == newState) {
            LOG.d(ByteStringDecoder.decode(new byte[]{}, 185), ByteXorDecoder.decode(new byte[]{}, 101) + newState);
            return;
        }

        state = newState;
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 134), ByteXorDecoder.decode(new byte[]{}, 188) + newState);

        // Copy and dispatch events
        final List<ActivityStateListener> listenerCopy = new ArrayList<>(listeners);
        for (ActivityStateListener listener : listenerCopy) {
            listener.onStateChanged(newState);
        }
    }

    // Replays the states leading up to the current one to a newly added listener on the UI thread
    private void dispatchToUi(final ActivityStateListener listener) {
        final int currentState = state;
        SafetyTask runnable = new SafetyTask() {
            @Override
            public void doTask() {
                listener.onStateChanged(STATE_UNKNOWN);
                if (currentState == 2 || currentState == 6)
                    listener.onStateChanged(2);
                if (currentState == 3 || currentState == 5) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                }
                if (currentState == 4) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                    listener.onStateChanged(4);
                }
            }
        };
        ThreadUtils.runOnUiThread(runnable);
    }
}
