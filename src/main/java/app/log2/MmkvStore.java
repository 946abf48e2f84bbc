package app.log2;

import app.util2.PrefsStore;

/**
 * The app's key-value store, as PrefsStore keeps it.
 */
public class MmkvStore extends PrefsStore {
}
