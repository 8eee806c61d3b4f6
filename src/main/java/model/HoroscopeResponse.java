package model;

/** The server's reading of one sign for one day: lucky colour, number, mood and time, and the text. */
public class HoroscopeResponse {
    private String color;
    private String number;
    private String mood;
    private String time;
    private String content;

    public String getColor() {
        return color;
    }

    public String getNumber() {
        return number;
    }

    public String getMood() {
        return mood;
    }

    public String getTime() {
        return time;
    }

    public String getHoroscopeContent() {
        return content;
    }

    public String getContent() {
        return getHoroscopeContent();
    }
}
