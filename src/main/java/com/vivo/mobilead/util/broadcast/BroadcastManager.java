/*
 * Routes one broadcast action to listeners grouped under a message string, and holds messages back
 * while the app is in the background. Callers add listeners with addListener and then call
 * startListening for a key that has listeners. That registers a single ActionReceiver with the
 * application context and a lifecycle listener. Each matching intent becomes a BroadcastMessage.
 * In the foreground it goes straight to every listener under the same key; otherwise the latest
 * one per key is stored in pendingMessages and replayed by onForeground. Removing the last
 * listener unregisters the receiver, empties both maps and clears the singleton, so the next
 * getInstance builds a fresh manager.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.util.LogUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class BroadcastManager {
    /**
     * Used as a 0/1 flag. registerReceiver returns early when it is 1 and unregisterReceiver2
     * returns early when it is 0, so setup and teardown each run once per cycle.
     */
    private final AtomicInteger registerCount = new AtomicInteger(0);
    private static volatile BroadcastManager instance;
    private ActionReceiver receiver;
    /**
     * Maps a message string to its listeners. Each list is a CopyOnWriteArrayList, so delivery
     * loops keep iterating a snapshot while listeners are added or removed.
     */
    private Map<String, List<BroadcastListener>> listeners = new ConcurrentHashMap();
    /**
     * Created lazily by the receiver callback. It holds at most one message per key, because a
     * later background message for the same key replaces the earlier one.
     */
    private Map<String, BroadcastMessage> pendingMessages;

    private BroadcastManager() {
    }

    /**
     * Double-checked locking on a volatile field. unregisterReceiver2 sets instance back to null,
     * so a reference obtained earlier may not be the one getInstance returns later.
     */
    public static BroadcastManager getInstance() {
        if(instance == null) {
            synchronized(BroadcastManager.class) {
                if(instance == null) {
                    instance = new BroadcastManager();
                }
            }
        }

        return instance;
    }

    /**
     * A new key gets a fresh list holding the listener, while an existing key appends to its list.
     * Adding the same listener twice under one key therefore gives two entries and two calls per
     * message.
     */
    public void addListener(String action, BroadcastListener listener) {
        if(!TextUtils.isEmpty(action) && listener != null) {
            if(this.listeners != null) {
                if(!this.listeners.containsKey(action)) {
                    CopyOnWriteArrayList list = new CopyOnWriteArrayList();
                    list.add(listener);
                    this.listeners.put(action, list);
                } else {
                    List list1 = this.listeners.get(action);
                    if(list1 != null) {
                        list1.add(listener);
                    }
                }

            }
        }
    }

    /**
     * Matches by identity (==), not equals. Returns false for an empty action, a null listener, or
     * a key with no or empty list.
     */
    public boolean hasListener(String action, BroadcastListener listener) {
        if(!TextUtils.isEmpty(action) && listener != null) {
            if(this.listeners == null) {
                return false;
            } else {
                List listName = this.listeners.get(action);
                if(listName != null && listName.size() > 0) {
                    Iterator iterator = listName.iterator();

                    BroadcastListener callback;
                    do {
                        if(!iterator.hasNext()) {
                            return false;
                        }

                        callback = (BroadcastListener)iterator.next();
                    } while(callback != listener);

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Drops every listener under the key at once. When no keys remain, the receiver is
     * unregistered and the whole manager is reset.
     */
    public void removeListener(String action) {
        if(!TextUtils.isEmpty(action) && this.listeners != null && this.listeners.containsKey(action)) {
            this.listeners.remove(action);
            if(this.listeners.size() == 0) {
                this.unregisterReceiver2();
            }

        }
    }

    /**
     * Only registers when the key already has listeners, so addListener must come first. Repeated
     * calls do nothing while registerCount is 1.
     */
    public void startListening(String listenerName) {
        if(!TextUtils.isEmpty(listenerName) && this.listeners != null && this.listeners.containsKey(listenerName)) {
            this.registerReceiver();
        }
    }

    private void registerReceiver() {
        if(registerCount.get() == 1) {
            return;
        }

        registerCount.incrementAndGet();
        IntentFilter intentFilter = new IntentFilter();
        final byte[] v1 = {};
        final int key1 = 0x6D;
        intentFilter.addAction(ByteXorDecoder.decode(v1, key1));
        if(this.receiver == null) {
            // The dispatch callback is built once per manager and reused if registration runs
            // again.
            this.receiver = new ActionReceiver(new BroadcastListener() {
                @Override
                public void onMessage(BroadcastMessage broadcastMessage) {
                    if(BroadcastManager.this.listeners != null) {
                        if(broadcastMessage != null && !TextUtils.isEmpty(broadcastMessage.getMessage())) {
                            Iterator entryIterator = BroadcastManager.this.listeners.entrySet().iterator();

                            while(entryIterator.hasNext()) {
                                Entry entry = (Entry)entryIterator.next();
                                // The message text is compared with each key, so only listeners
                                // registered under exactly that string see the message.
                                if(entry != null && broadcastMessage.getMessage().equals(entry.getKey())) {
                                    final List list = (List)entry.getValue();
                                    // Foreground state is read at the moment of delivery and
                                    // decides between calling listeners now and storing the
                                    // message for onForeground.
                                    if(ActivityLifecycleManager.getInstance().isForeground()) {
                                        if(entry.getValue() != null && ((List)entry.getValue()).size() > 0) {
                                            Iterator listenerIterator = list.iterator();

                                            while(listenerIterator.hasNext()) {
                                                BroadcastListener callback = (BroadcastListener)listenerIterator.next();
                                                if(callback != null) {
                                                    callback.onMessage(broadcastMessage);
                                                }
                                            }
                                        }
                                    } else {
                                        // keep the message until the lifecycle listener below delivers it
                                        if(BroadcastManager.this.pendingMessages == null) {
                                            BroadcastManager.this.pendingMessages = new ConcurrentHashMap();
                                        }

                                        // Keyed by message text, so only the newest background
                                        // message per key survives. Its code later decides which
                                        // codes are replayed.
                                        BroadcastManager.this.pendingMessages.put(broadcastMessage.getMessage(), broadcastMessage);
                                    }
                                }
                            }
                        }

                    }
                }
            });
        }

        Context context = AdManager2.getInstance().getContext();
        if(context != null) {
            // On API 26 and later, the registerReceiver overload that takes a flags argument is
            // used.
            if(Build.VERSION.SDK_INT >= 26) {
                context.registerReceiver(this.receiver, intentFilter, 2);
            } else {
                context.registerReceiver(this.receiver, intentFilter);
            }
        }

        // A lifecycle listener is added each time registration proceeds past the early return;
        // nothing in this class removes it.
        ActivityLifecycleManager.getInstance().addListener(new ActivityLifecycleManager.Listener() {
            @Override
            public void onForeground() {
                if(BroadcastManager.this.pendingMessages != null) {
                    Iterator entryIterator = BroadcastManager.this.pendingMessages.entrySet().iterator();

                    while(true) {
                        Entry entry;
                        do {
                            if(!entryIterator.hasNext()) {
                                return;
                            }

                            entry = (Entry)entryIterator.next();
                        } while(entry == null);

                        // Only keys that still have a non-empty listener list are replayed. A
                        // stored message for a key without listeners stays in pendingMessages.
                        if(!TextUtils.isEmpty((CharSequence)entry.getKey()) && BroadcastManager.this.listeners != null && BroadcastManager.this.listeners.get(entry.getKey()) != null && ((List)BroadcastManager.this.listeners.get(entry.getKey())).size() > 0) {
                            Iterator listenerIterator = ((List)BroadcastManager.this.listeners.get(entry.getKey())).iterator();

                            while(listenerIterator.hasNext()) {
                                BroadcastListener callback = (BroadcastListener)listenerIterator.next();
                                BroadcastMessage message = (BroadcastMessage)entry.getValue();
                                String action = (String)entry.getKey();
                                if(callback != null && message != null && !TextUtils.isEmpty(action)) {
                                    // replay the earlier codes the listener missed before the stored one
                                    switch(message.getCode()) {
                                        case 1:
                                            callback.onMessage(message);
                                            break;
                                        case 2:
                                            callback.onMessage(new BroadcastMessage(1, message.getMessage()));
                                            callback.onMessage(message);
                                            break;
                                        case 3:
                                            callback.onMessage(new BroadcastMessage(1, message.getMessage()));
                                            callback.onMessage(new BroadcastMessage(2, message.getMessage()));
                                            callback.onMessage(message);
                                    }

                                    // Removing the key after delivery means a later onForeground
                                    // does not replay the same message again.
                                    if(BroadcastManager.this.pendingMessages != null) {
                                        BroadcastManager.this.pendingMessages.remove(action);
                                    }
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onBackground() {
            }
        });
    }

    /**
     * Removes the callback from every key. A list left empty loses its key, and when no keys
     * remain the receiver is unregistered. List.remove drops one occurrence, so a listener added
     * twice under a key keeps one entry there.
     */
    public void removeListenerEverywhere(BroadcastListener callback) {
        if(callback != null && this.listeners != null && this.listeners.size() > 0) {
            Iterator entryIterator = this.listeners.entrySet().iterator();

            while(true) {
                Entry entry;
                do {
                    if(!entryIterator.hasNext()) {
                        return;
                    }

                    entry = (Entry)entryIterator.next();
                } while(entry == null);

                List list = (List)entry.getValue();
                if(list != null && list.size() > 0 && list.contains(callback)) {
                    list.remove(callback);
                    if(list.size() == 0) {
                        this.listeners.remove(entry.getKey());
                        if(this.listeners.size() == 0) {
                            this.unregisterReceiver2();
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes registerReceiver: unregisters from the application context, clears pending messages
     * and listeners, and resets the singleton. A Throwable from unregisterReceiver is logged with
     * its message and not rethrown.
     */
    private void unregisterReceiver2() {
        if(registerCount.get() == 0) {
            return;
        }

        registerCount.decrementAndGet();

        if(this.receiver != null && AdManager2.getInstance().getContext() != null) {
            try {
                AdManager2.getInstance().getContext().unregisterReceiver(this.receiver);
            } catch (Throwable e) {
                final byte[] v1 = {};
                final int key1 = 0xD7;
                final byte[] v2 = {};
                final int key2 = 0x11;
                LogUtil.logError(ByteStringDecoder.decode(v2, key2), ByteXorDecoder.decode(v1, key1)
                + e.getMessage());
            }
        }

        if(this.pendingMessages != null) {
            this.pendingMessages.clear();
        }

        // After this, getInstance creates a new manager with its own count and maps, while this
        // object's maps are emptied just below.
        instance = null;
        if(this.listeners != null) {
            this.listeners.clear();
        }

    }

    /**
     * Receives intents from the context and forwards those with the expected action as
     * BroadcastMessage objects to the callback passed in by BroadcastManager.
     */
    public static class ActionReceiver extends BroadcastReceiver {
        private BroadcastListener callback;

        public ActionReceiver(BroadcastListener callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                String action = intent.getAction();
                final byte[] v1 = {};
                final int key1 = 0x87;
                // The decoded constant is on the left, so a null action compares false instead of
                // throwing.
                if(ByteXorDecoder.decode(v1, key1).equals(action) && this.callback != null) {
                    BroadcastMessage message = new BroadcastMessage(intent);
                    this.callback.onMessage(message);
                }

            }
        }
    }
}
