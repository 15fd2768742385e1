/*
 * An empty interface: it declares no methods at all.
 */
package app.fakecall;

public interface DialerCallbacks {
}
