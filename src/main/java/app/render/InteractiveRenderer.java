package app.render;

import app.callback2.Dispatcher;
import app.data.DataView;

/**
 * A banner renderer whose view the user interacts with, through a dispatcher of its events.
 */
public interface InteractiveRenderer extends BannerRenderer {
    DataView getDataView();

    void setDispatcher(Dispatcher dispatcher);
}
