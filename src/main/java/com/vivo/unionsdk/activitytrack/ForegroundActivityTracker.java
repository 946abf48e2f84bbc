/*
 * Extends the tracker to follow which activity is in front and to push matching states to the
 * StateManager singleton. mergeActivities imports entries from another tracker and subscribes to
 * StateManager. Each lifecycle event then goes through recordState, which notes the main or other
 * activity key, stores the state, and maps the event to StateManager states unless that manager is
 * in state 1. getForegroundActivity reads the stored keys, and onStateChanged replays the current
 * foreground status once StateManager reaches state 2.
 */
package com.vivo.unionsdk.activitytrack;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.account.state.ActivityStateListener;
import com.vivo.unionsdk.account.state.StateManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class ForegroundActivityTracker extends ActivityTracker implements ActivityStateListener {
    /**
     * hashCode keys of the last resumed activity that ActivityFilter accepts as main, and of the
     * last resumed activity it rejects.
     */
    private int mainActivityKey;
    private int otherActivityKey;

    /**
     * Existing entries win over incoming ones with the same key; an incoming entry in state 3
     * becomes the main key, so with several the last in index order wins.
     */
    public void mergeActivities(SparseArray<ActivityInfo> newActivities) {
        int newActivitySize = newActivities.size();
        for (int i = 0; i < newActivitySize; i++) {
            int key = newActivities.keyAt(i);
            LOG.d(ByteXorDecoder.decode(new byte[]{}, 212), ByteStringDecoder.decode(new byte[]{}, 254) + key);
            if (activities.get(key) == null) {
                activities.put(key, newActivities.valueAt(i));
                if (newActivities.valueAt(i).mState == 3) {
                    mainActivityKey = key;
                }
            }
        }
        StateManager.getInstance().addListener(this);
    }

    /**
     * Falls back to the last resumed non-main activity when the main one is gone from the map, and
     * returns null when neither key is present.
     */
    public Activity getForegroundActivity() {
        ActivityInfo activity = activities.get(mainActivityKey);
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 15), ByteXorDecoder.decode(new byte[]{}, 106) + mainActivityKey + ByteXorDecoder.decode(new byte[]{}, 250) + activity);
        if (activity != null) {
            return activity.mActivity;
        } else if (activities.get(otherActivityKey) != null) {
            return activities.get(otherActivityKey).mActivity;
        } else {
            return null;
        }
    }

    @Override
    public void recordState(Activity activity, int mState) {
        boolean needUpdateManagerState = false;
        boolean isPaused = false;
        boolean isHide = false;
        int key = activity.hashCode();
        // Checked before super.recordState adds the entry, so it is true only for the first event
        // seen after the map was empty.
        if (activities.size() == 0) {
            needUpdateManagerState = true;
        }

        if (mState == 3) {
            if (ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
                LOG.d(ByteStringDecoder.decode(new byte[]{}, 214), ByteStringDecoder.decode(new byte[]{}, 150));
                mainActivityKey = key;
            } else {
                LOG.d(ByteXorDecoder.decode(new byte[]{}, 34), ByteXorDecoder.decode(new byte[]{}, 14));
                otherActivityKey = key;
            }
        } else if (mainActivityKey == key && mState == 5) {
            isHide = true;
            LOG.d(ByteStringDecoder.decode(new byte[]{}, 128), ByteStringDecoder.decode(new byte[]{}, 249));
        } else if (mainActivityKey == key && mState == 4) {
            isPaused = true;
            LOG.d(ByteStringDecoder.decode(new byte[]{}, 33), ByteStringDecoder.decode(new byte[]{}, 195));
        }

        LOG.i(ByteStringDecoder.decode(new byte[]{}, 236), ByteStringDecoder.decode(new byte[]{}, 127) + key + ByteXorDecoder.decode(new byte[]{}, 28) + mState);

        super.recordState(activity, mState);

        if (StateManager.getInstance().getState() == 1) {
            return;
        }

        if (needUpdateManagerState) {
            StateManager.getInstance().setState(3);
        }

        if (isHide) {
            StateManager.getInstance().setState(7);
        }

        if (isPaused) {
            StateManager.getInstance().setState(5);
        } else {
            if (mState == 3 && ActivityFilter.isMainActivity(activity.getClass().getCanonicalName())) {
                StateManager.getInstance().setState(4);
            }
        }

        // Checked after the update, so destroying the last tracked activity ends with state 6;
        // within one call the states are applied in order 3, 7, then 5 or 4, then 6.
        if (activities.size() == 0) {
            StateManager.getInstance().setState(6);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // The first state 2 unsubscribes before applying 3 and, if the main activity is still
        // tracked, 4, so this runs only once.
        if (state == 2) {
            StateManager.getInstance().removeListener(this);
            if (activities.size() > 0) {
                StateManager.getInstance().setState(3);
            }
            ActivityInfo activity = activities.get(mainActivityKey);
            if (activity != null) {
                StateManager.getInstance().setState(4);
            }
        }
    }
}
