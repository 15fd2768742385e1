package app.contacts.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Maps touch positions to sections and animates thumbPosition between 0 and 1. States run HIDDEN,
 * FADE_IN, SHOWN, FADE_OUT, then back to HIDDEN, driven by handler messages.
 */
public class FastScroller {
    /**
     * Time in milliseconds for the scroller to stay fully visible
     * before fading out.
     */
    private final static long SCROLL_TIME = 3000l;

    /**
     * Time in milliseconds between each position adjust of the
     * thumb position during fade in/out
     */
    private final static long ANIMATION_STEP = 10l;

    /**
     * Adjust percent of remaining thumb movement on fade in
     */
    private final static double IN_SCALE_FACTOR = 0.2;

    /**
     * Adjust percent of remaining thumb movement on fade out
     */
    private final static double OUT_SCALE_FACTOR = 0.2;

    /**
     * Thumb is hidden, not visible at all
     */
    private final static int HIDDEN = 0;

    /**
     * Thumb is fading into view
     */
    private final static int FADE_IN = 1;

    /**
     * Thumb is fully visible
     */
    private final static int SHOWN = 2;

    /**
     * Thumb is fading out of view
     */
    private final static int FADE_OUT = 3;

    public float largeMargin;
    public float mediumMargin;
    public float smallMargin;
    public float density;

    public int viewWidth;
    public int viewHeight;

    // FastScroller position variables
    public RectF scrollBounds;

    public float touchDownY = -1f;
    /** x of the last touch on the list, set by ContactListView; -1 before any touch. */
    public float touchX = -1f;
    public boolean autoHide = false;
    public Paint backgroundPaint = new Paint();
    public Paint textPaint = new Paint();
    public boolean shown = false;
    public int color = Color.BLACK;
    public int textColor = Color.WHITE;
    public int currentSection = -1;
    public boolean dragging = false;

    // Scroller fade
    public int state = HIDDEN;
    public float thumbPosition;
    public ListView listView;

    public SectionIndexer sectionIndexer = null;
    public String[] sections = null;

    // Used to animate the scroller
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (state) {
                case HIDDEN:
                    return;

                case FADE_IN:
                    // Closes 20% of the remaining gap each step: 0, 0.2, 0.36, 0.488 and so on. It
                    // passes 0.9 after 11 steps, then snaps to 1.
                    thumbPosition += (1f - thumbPosition) * IN_SCALE_FACTOR;
                    if (thumbPosition > 0.9) {
                        thumbPosition = 1f;
                        setState(SHOWN);
                    }
                    break;

                case SHOWN:
                    // Schedule the fade out when the flag is set
                    if (autoHide) setState(FADE_OUT);
                    return;

                case FADE_OUT:
                    // Shrinks by 20% each step: 1, 0.8, 0.64 and so on. It drops below 0.1 after
                    // 11 steps, then snaps to 0.
                    thumbPosition -= thumbPosition * OUT_SCALE_FACTOR;
                    if (thumbPosition < 0.1) {
                        thumbPosition = 0f;
                        setState(HIDDEN);
                    }
                    break;

                default:
                    return;
            }

            // When a fade ends, the switch breaks rather than returns. One more step is therefore
            // queued, and the HIDDEN or SHOWN branch handles it.
            listView.invalidate();
            sendDelayedMessage(ANIMATION_STEP);
        }
    };

    public float scaledDensity;

    /**
     * A SectionIndexer adapter takes precedence, and its getSections must return a String[] for
     * the cast. Any other adapter leaves the previous fields unchanged.
     */
    public void updateSections(Adapter adapter)
    {
        if(adapter instanceof SectionIndexer) {
            this.sectionIndexer = (SectionIndexer)adapter;
            sections = (String[]) sectionIndexer.getSections();
        } else if (adapter instanceof ContactListAdapter) {
            ContactListAdapter contactAdapter = (ContactListAdapter)adapter;
            this.sectionIndexer = contactAdapter.sectionIndexer;
            sections = ContactSectionIndexer.SECTIONS;
        }
    }

    public FastScroller(Context context, ListView listView) {
        density = (context.getResources().getDisplayMetrics().density);
        scaledDensity = (context.getResources().getDisplayMetrics().scaledDensity);
        this.listView = listView;
        updateSections(listView.getAdapter());

        // Converts dp to pixels. At density 2 the margins are 40, 20 and 10 px.
        largeMargin = 20 * density;
        mediumMargin = 10 * density;
        smallMargin = density * 5;

        backgroundPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(12 * scaledDensity);
    }

    /**
     * Only the left edge bounds x. The vertical range is inclusive. scrollBounds must be set
     * before this is called.
     */
    public final boolean contains(float x, float y) {
        if(x >= scrollBounds.left && y >= scrollBounds.top && y <= scrollBounds.top + scrollBounds.height()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces any pending step, so at most one animation message is queued.
     */
    public final void sendDelayedMessage(long delay) {
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }

    /**
     * Gets the section for the given y position
     */
    public final int getSectionForY(float y) {

        if (sections == null || sections.length == 0) return 0;

        if (y < scrollBounds.top + mediumMargin) return 0;
        // Together with the top check, the result stays within 0 to length-1.
        if (y >= scrollBounds.top + scrollBounds.height() - mediumMargin)
            return sections.length - 1;

        // Splits the track, minus mediumMargin at each end, into equal bands. With top 0, height
        // 520, margin 10 and 25 sections, each band is 20 px, so y 100 gives 90/20 = 4.5, which is
        // section 4.
        return (int) ((y - scrollBounds.top - mediumMargin) /
                ((scrollBounds.height() - 2 * mediumMargin) / (sections.length)));
    }

    /**
     * Starts fading out the FastScroller when it is fully shown
     */
    public void hide() {
        // Only a fully shown scroller starts fading. A scroller that is fading in keeps fading in.
        switch (state) {
            case SHOWN:
                setState(FADE_OUT);
                break;

            default:
                break;
        }
    }

    /**
     * Change the display state of the FastScroller
     */
    public final void setState(int state) {
        // Ignore unknown states
        if (state < HIDDEN || state > FADE_OUT)
            return;

        this.state = state;

        switch (state) {
            case HIDDEN:
                handler.removeMessages(0);
                break;

            case FADE_IN:
                // Restarts the thumb from 0 and runs the first step immediately.
                thumbPosition = 0f;
                sendDelayedMessage(0);
                break;

            case SHOWN:
                handler.removeMessages(0);
                break;

            case FADE_OUT:
                // The thumb jumps to 1 and waits SCROLL_TIME before the first shrink step.
                thumbPosition = 1f;
                sendDelayedMessage(SCROLL_TIME);
                break;
        }
    }

    /**
     * Shows FastScroller or restarts its fade out delay
     */
    public void show() {
        switch (state) {
            case HIDDEN:
                setState(FADE_IN);
                break;

            case FADE_OUT:
                // Re-entering FADE_OUT resets the thumb to 1 and restarts the 3 s wait, so
                // repeated calls keep it fully shown.
                setState(FADE_OUT);
                break;

            default:
                break;
        }
    }
}
