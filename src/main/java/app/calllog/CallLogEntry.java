/*
 * Plain holder for one call-log row; type keeps the numeric call type as text.
 */
package app.calllog;

public class CallLogEntry {
    public String id;
    public String name;
    public String number;
    public String type;
    public long date;
    public long duration;
}
