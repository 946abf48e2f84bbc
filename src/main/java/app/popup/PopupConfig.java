package app.popup;

/**
 * The listener of a dragged popup window (app.natives.DragTouchHandler).
 */
public interface PopupConfig {
}
