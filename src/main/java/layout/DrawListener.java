package layout;

/**
 * Hears the measure, layout and draw phases of a container view.
 */
public interface DrawListener {
    void beforeMeasure();

    void afterMeasure();

    void beforeLayout();

    void afterLayout();

    /**
     * @param self true while the view itself draws, false while it draws its children
     */
    void setDrawing(boolean self);

    void setDrawn(boolean self);
}
