package app.keypad;

import g.c.a.l.u.k_2;
import g.c.a.l.w.c.i_2;
import g.c.a.l.w.c.m;

import java.util.Objects;

/**
 * The static block runs once, when the class is initialized. Reading defaultValue alone does not
 * trigger that, since it is a compile-time constant and gets inlined.
 */
public class ImageOptions {

    public static final int defaultValue = 0;

    // Builds image request options; the results are not kept
    static {
        k_2 strategy = k_2.a_4;
        g.c.a.p.a placeholderOptions = (g.c.a.p.e_2) new g.c.a.p.e_2().h(2131165512).d(strategy);
        Objects.requireNonNull(placeholderOptions);
        m downsample = m.c;
        g.c.a.p.e_2 croppedOptions = (g.c.a.p.e_2) placeholderOptions.p(downsample, new i_2());
        g.c.a.p.e_2 originalSizeOptions = new g.c.a.p.e_2().h(2131165358).d(strategy).g(Integer.MIN_VALUE, Integer.MIN_VALUE);
        g.c.a.p.a nullPlaceholderOptions = (g.c.a.p.e_2) new g.c.a.p.e_2().i(null).d(strategy);
        Objects.requireNonNull(nullPlaceholderOptions);
        g.c.a.p.e_2 croppedNullOptions = (g.c.a.p.e_2) nullPlaceholderOptions.p(downsample, new i_2());
    }
}
