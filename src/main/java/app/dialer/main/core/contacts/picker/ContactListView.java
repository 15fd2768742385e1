/*
 * Draws and drives an alphabet index over a contact list. Layout sizes the bar rectangle, a new
 * adapter refreshes its sections, touches that start on the bar jump the list to a section, and
 * draw paints the bar over the rows. All of this state lives in the shared FastScroller, and each
 * step skips its work while that is null.
 */
package app.dialer.main.core.contacts.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.contacts.picker.FastScroller;

/**
 * A contact ListView with an alphabet bar (its FastScroller) on the right edge. Subclasses create
 * the scroller in setUp(). Touching the bar jumps to the tapped letter; every touch also records
 * its x in the scroller's touchX, which the list's click handlers read.
 */
public abstract class ContactListView extends ListView {
    public FastScroller fastScroller;
    public boolean inSearchMode;
    public boolean scrollerEnabled;

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setUp runs from this constructor, before any subclass field initializers, so
        // fastScroller must be assigned inside it.
        setUp();
    }

    public abstract void setUp();

    public FastScroller getScroller() {
        return fastScroller;
    }

    /** Uses this list's own alphabet bar instead of the platform fast scroller. */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        scrollerEnabled = enabled;
        invalidate();
    }

    /** Search results have no sections, so the bar is hidden while searching. */
    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (fastScroller != null) {
            fastScroller.updateSections(adapter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (fastScroller != null) {
            fastScroller.viewWidth = w;
            fastScroller.viewHeight = h;
            // The bar is a strip largeMargin wide at the right edge, inset smallMargin from the
            // top, right and bottom. For example, w=1080, h=1920, largeMargin 48 and smallMargin 8
            // give left 1024, top 8, right 1072 and bottom 1912.
            fastScroller.scrollBounds = new RectF(w - fastScroller.largeMargin - fastScroller.smallMargin,
                    fastScroller.smallMargin, w - fastScroller.smallMargin, h - fastScroller.smallMargin);
        }
    }

    public boolean barShown() {
        // scrollBounds exists only after the first size change, so the bar stays hidden and
        // ignores touches until layout.
        return fastScroller != null && scrollerEnabled && !inSearchMode
                && fastScroller.scrollBounds != null && fastScroller.sectionIndexer != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (fastScroller == null) {
            return super.onTouchEvent(ev);
        }
        // touchX is written before any branch, so click handlers see the x of every touch, on or
        // off the bar.
        fastScroller.touchX = ev.getX();
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Dragging is decided only on the down event, so later moves keep driving the bar even
            // if the finger leaves it.
            fastScroller.dragging = barShown() && fastScroller.contains(ev.getX(), ev.getY());
        }
        if (!fastScroller.dragging) {
            return super.onTouchEvent(ev);
        }
        fastScroller.currentSection = fastScroller.getSectionForY(ev.getY());
        setSelection(fastScroller.sectionIndexer.getPositionForSection(fastScroller.currentSection));
        fastScroller.show();
        // The up event still applies its section before the drag ends. Returning true keeps the
        // list from scrolling under the drag.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            fastScroller.dragging = false;
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!barShown() || fastScroller.sections == null) {
            return;
        }
        FastScroller s = fastScroller;
        s.backgroundPaint.setColor(s.color);
        // Alpha is scaled by thumbPosition, so a colour alpha of 200 at 0.5 gives 100.
        s.backgroundPaint.setAlpha((int) (Color.alpha(s.color) * s.thumbPosition));
        canvas.drawRoundRect(s.scrollBounds, s.smallMargin, s.smallMargin, s.backgroundPaint);
        s.textPaint.setColor(s.textColor);
        s.textPaint.setAlpha((int) (255 * s.thumbPosition));
        float step = (s.scrollBounds.height() - 2 * s.mediumMargin) / s.sections.length;
        for (int i = 0; i < s.sections.length; i++) {
            // Each letter gets an equal slot, with its baseline half of step plus text size below
            // the slot top. For example, height 1904, mediumMargin 16 and 26 sections give step
            // 72, and with text size 24 the first baseline is top + 64.
            float y = s.scrollBounds.top + s.mediumMargin + step * i + (step + s.textPaint.getTextSize()) / 2;
            canvas.drawText(s.sections[i], s.scrollBounds.centerX() - s.textPaint.measureText(s.sections[i]) / 2, y, s.textPaint);
        }
    }
}
