/*
 * Callback that receives a View together with an int id describing its state.
 */
package app.task2;

import android.view.View;

public interface ViewStateListener {
    void onViewState(View v, int id);
}
