/*
 * Holds one Mine tab row. The title and icon are fixed when the row is built, while the message
 * can be replaced later.
 */
package cmj.app_mine.data;

/**
 * A row of the Mine tab: title, message on the right and icon.
 */
public class MineData {
    private final String title;
    private final int icon;
    private String message;

    public MineData(String title, String message, int icon) {
        this.title = title;
        this.message = message;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Returns this row.
     */
    public MineData setMessage(String message) {
        // Returning this lets a caller change a row's message and keep using the row in the same
        // expression.
        this.message = message;
        return this;
    }
}
