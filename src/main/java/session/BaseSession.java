package session;

/**
 * The base of the singleton services ImageCache and app.bridge3.ServiceBridge.
 */
public class BaseSession {
}
