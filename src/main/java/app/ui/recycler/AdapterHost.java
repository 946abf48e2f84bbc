/*
 * Contract exposing a RecyclerView and an int; no member uses the type parameter T.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface AdapterHost<T> {

    RecyclerView O0OO0oo();

    int oo0o0OO();

}
