/*
 * A mutable pair of two strings, a key and a value; either may be null.
 */
package app.model;

public class KeyValue {

    public String key;
    public String value;

    public KeyValue(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }
}
