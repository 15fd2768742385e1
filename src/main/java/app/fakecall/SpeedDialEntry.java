package app.fakecall;

/**
 * One row of SpeedDialDbHelper's tables (id, name, number). In the notes table the name column
 * holds the note text, so note is the same value as name.
 */
public class SpeedDialEntry {
    public String id;
    public String name;
    public String number;
    public String note;

    public SpeedDialEntry(String id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.note = name;
    }
}
