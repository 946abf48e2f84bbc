/*
 * Base for objects tied to a host fragment's lifecycle. The lifecycle methods are empty hooks for
 * subclasses, and getActivity reads the activity back from the stored FragmentActivityHost. The
 * static helpers get or create a LifecycleFragment for an Activity via LifecycleHost.
 */
package api.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class LifecycleHelper
{

    public final FragmentActivityHost lifecycleFragment;

    public LifecycleHelper(FragmentActivityHost fragmentactivityhost)
    {
        lifecycleFragment = fragmentactivityhost;
    }

    public static FragmentActivityHost getFragmentFromHelper(LifecycleHost lifecyclehost)
    {
        // Checks the fragment-activity case first, then the plain fragment case; a host that is
        // neither throws IllegalArgumentException.
        if (lifecyclehost.isFragmentActivity())
            return LifecycleFragment.getOrCreate(lifecyclehost.getActivity());
        else if (lifecyclehost.isFragment())
            return LifecycleFragment.getOrCreate(lifecyclehost.getFragment());
        else
            throw new IllegalArgumentException("Can't get fragment for unexpected activity.");
    }

    public static FragmentActivityHost getFragment(Activity activity)
    {
        return getFragmentFromHelper(new LifecycleHost(activity));
    }

    public void dump(String s, FileDescriptor filedescriptor, PrintWriter printwriter, String as[])
    {
    }

    public Activity getActivity()
    {
        // checkNotNull fails when the host currently has no activity, so call this only while the
        // host is attached.
        Activity activity = lifecycleFragment.getLifecycleActivity();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(activity);
        return activity;
    }

    public void onActivityResult(int i, int j, Intent intent)
    {
    }

    public void onCreate(Bundle bundle)
    {
    }

    public void onDestroy()
    {
    }

    public void onResume()
    {
    }

    public void onSaveInstanceState(Bundle bundle)
    {
    }

    public void onStart()
    {
    }

    public void onStop()
    {
    }
}
