package app.log2;

import app.util2.MainThreads;

/**
 * The main thread's handler, as MainThreads gives it.
 */
public class HandlerHelper extends MainThreads {
}
