package app.callback2;

public class Dispatcher {
    public void dispatch(Callback2 callback) {
        // Stub body: always throws a NullPointerException
        throw null;
    }
}
