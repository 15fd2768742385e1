package app.reveal;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Manages multiple {@link SwipeRevealLayout} instances. Tracks each layout's drag state,
 * can close the other layouts when more than one is open (see {@link #exclusiveMode}),
 * and exposes per-item lock control via {@link #lockedKeys}.
 *
 * <p>Each layout is identified by a unique string "key", so its state is remembered
 * under that key rather than under the layout instance.</p>
 *
 * <h3>Usage</h3>
 * <pre>{@code
 * RevealManager revealManager = new RevealManager();
 * // To prevent specific items from being swiped
 * revealManager.lockedKeys.add(key);
 *
 * // When binding an item:
 * revealManager.bindLayout(swipeLayout, key);
 * }</pre>
 *
 * <p>The maps and the set are synchronized collections; closing the other layouts
 * runs inside a {@code synchronized} block.</p>
 *
 * @see SwipeRevealLayout.DragStateChangeListener
 */
public class RevealManager {

    /** Last drag state reported for each key. */
    public Map<String, Integer> states;

    /** The bound layouts, keyed by their string ID. */
    public Map<String, SwipeRevealLayout> layouts;

    /**
     * Keys of layouts whose dragging is locked.
     */
    public Set<String> lockedKeys;

    /**
     * When true, as soon as more than one layout is open all others are closed.
     * When false, multiple layouts can be revealed simultaneously.
     * Default is false.
     */
    public volatile boolean exclusiveMode;

    /** Internal synchronization lock. */
    public final Object lock = new Object();

    // ══════════════════════════════════════════════════════════════════════════
    // Constructors
    // ══════════════════════════════════════════════════════════════════════════

    public RevealManager() {
        states = Collections.synchronizedMap(new HashMap<String, Integer>());
        layouts = Collections.synchronizedMap(new HashMap<String, SwipeRevealLayout>());
        lockedKeys = Collections.synchronizedSet(new HashSet<String>());
        exclusiveMode = false; // default OFF
    }

    // ══════════════════════════════════════════════════════════════════════════
    // State Control
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * Binds a {@link SwipeRevealLayout} to this manager under the given key.
     *
     * <p>If this is the first time the key is seen, the layout is
     * closed. Otherwise the layout is opened or closed based on the
     * tracked state.</p>
     *
     * @param layout the layout to bind
     * @param key    a unique & per-item identifier
     */
    // ══════════════════════════════════════════════════════════════════════════
    // Bind
    // ══════════════════════════════════════════════════════════════════════════

    public void bindLayout(final SwipeRevealLayout layout, final String key) {
        if (layout.shouldRequestLayout()) {
            layout.requestLayout();
        }

        // A layout is only bound under one key at a time.
        layouts.values().remove(layout);
        // Any layout previously stored under this key is replaced; the key's entry in states is
        // kept, so the new layout restores that state at the end of this method.
        layouts.put(key, layout);
        layout.abort();

        // reveal state changes
        layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener() {
            // Captures this key and layout: every state this layout reports is stored under the
            // key it was bound with here.
            @Override
            public void onDragStateChanged(int newState) {
                // Update the states map with the new state of the layout
                states.put(key, newState);

                // If the single-open mode is active, close all other layouts
                if (exclusiveMode) {
                    synchronized (lock) {
                        // Count the layouts in state 2 or 3
                        int openCount = 0;
                        // Every tracked key counts, including keys whose layout has since been
                        // bound under another key; states 2 and 3 count as open.
                        for (Integer value : states.values()) {
                            int state = value;
                            if (state != SwipeRevealLayout.STATE_OPEN && state != SwipeRevealLayout.STATE_OPENING) {
                                continue;
                            }
                            openCount++;
                        }
                        // Only when at least two are open. Example: key A is in state 2 and key B
                        // reports 3, so the count is 2; every key but B is set to 0 and every
                        // other bound layout gets close(true).
                        if (openCount > 1) {
                            for (Map.Entry<String, Integer> entry : states.entrySet()) {
                                if (!entry.getKey().equals(key)) {
                                    // Writes through to states; the reporting key keeps newState.
                                    entry.setValue(SwipeRevealLayout.STATE_CLOSE);
                                }
                            }
                            for (SwipeRevealLayout other : layouts.values()) {
                                if (other != layout) {
                                    other.close(true);
                                }
                            }
                        }
                    }
                }
            }
        });

        if (!states.containsKey(key)) {
            // Key not tracked yet: store state 0 and close the layout
            states.put(key, SwipeRevealLayout.STATE_CLOSE);
            layout.close(false);
        } else {
            // Key was tracked, restore its state
            int state = states.get(key);
            // States 0, 1 and 4 take the same close(false) path as a new key; 2, 3 and any other value
            // take open(false).
            if (state == SwipeRevealLayout.STATE_CLOSE
                    || state == SwipeRevealLayout.STATE_CLOSING
                    || state == SwipeRevealLayout.STATE_DRAGGING
            ) {
                layout.close(false);
            } else {
                layout.open(false);
            }
        }
        // This class reads lockedKeys only here, so adding or removing a key affects a layout at
        // its next bind.
        layout.setLockDrag(lockedKeys.contains(key));
    }
}
