package model;

import java.io.File;

/**
 * One message of the palm-reading chat. Type 0: a text on the left (a string resource);
 * 1: an image on the right; 2 and 3: the result cards.
 */
public class MsgItem {
    private final int type;
    private int textRes;
    private File image;
    private String caption;

    public MsgItem(int textRes, int type) {
        this.textRes = textRes;
        this.type = type;
    }

    public MsgItem(File image, String caption, int type) {
        this.image = image;
        this.caption = caption;
        this.type = type;
    }

    public MsgItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getTextRes() {
        return textRes;
    }

    public File getImage() {
        return image;
    }
}
