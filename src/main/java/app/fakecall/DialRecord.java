/*
 * Holds one record's id; of the four constructor arguments, only recordId is kept.
 */
package app.fakecall;

public class DialRecord {
    public String recordId;

    public DialRecord(String name, String recordId, String phone, String extra) {
        this.recordId = recordId;
    }
}
