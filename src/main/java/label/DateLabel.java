package label;

import java.util.Date;

/** A date with the label that the date picker shows for it (the "today" entry). */
public class DateLabel {
    private final String label;
    private final Date date;

    public DateLabel(String label, Date date) {
        this.label = label;
        this.date = date;
    }

    public String getLabel() {
        return label;
    }

    public Date getDate() {
        return date;
    }
}
