/*
 * Mutable pair of a string key and a string value, both held in public fields.
 */
package app.fakecall;

public class NamedValue {
    public String key;
    public String value;

    public NamedValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
