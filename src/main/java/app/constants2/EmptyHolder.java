package app.constants2;

public final class EmptyHolder {
    // Empty holder class
}
