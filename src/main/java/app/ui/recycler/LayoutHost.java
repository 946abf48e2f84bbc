/*
 * Extends Refreshable with five further members, each returning a View.
 */
package app.ui.recycler;

import android.view.View;

public interface LayoutHost extends Refreshable {

    View O0ooooO();

    View OO0Oo0();

    View OOOooOO();

    View oOo0O0();

    View oo0o0O0();

}
