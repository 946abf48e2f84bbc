package app.callback2;

public interface Callback2 {
    // Marker interface
}
