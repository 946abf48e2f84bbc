package com.vivo.advv.vaf.virtualview.event;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the template engine's (com.vivo.advv) event manager: processors registered per event type
 * get each event emitted for that type, until one of them consumes it.
 */
public class EventManager {
    private final SparseArray<List<IEventProcessor>> processors = new SparseArray<>();

    public void register(int type, IEventProcessor processor) {
        if (processor == null) {
            return;
        }
        List<IEventProcessor> list = processors.get(type);
        if (list == null) {
            list = new ArrayList<>();
            processors.put(type, list);
        }
        list.add(processor);
    }

    public void unregister(int type, IEventProcessor processor) {
        List<IEventProcessor> list = processors.get(type);
        if (list != null) {
            list.remove(processor);
        }
    }

    public boolean emitEvent(int type, EventData data) {
        List<IEventProcessor> list = processors.get(type);
        if (list != null) {
            for (IEventProcessor processor : new ArrayList<>(list)) {
                if (processor.process(data)) {
                    return true;
                }
            }
        }
        return false;
    }
}
