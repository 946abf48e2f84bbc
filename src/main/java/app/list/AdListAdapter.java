package app.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of the ad list in the pull-to-refresh layout.
 */
public abstract class AdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
