package com.vivo.advv.vaf.virtualview.event;

/**
 * Stand-in for the template engine's (com.vivo.advv) event processor: the host handles a virtual view's event.
 */
public interface IEventProcessor {
    boolean process(EventData data);
}
