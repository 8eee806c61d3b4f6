package fortune;

import com.palm.palmreader.fortuneteller.R;

import strings.StringDecoder;

/**
 * The signs and texts of the horoscope screens: the 12 western signs in order from Aries (name,
 * date range, image), the sign of a birthday, the Chinese zodiac of a year, and the pool of
 * activity texts (the first six good, the next six bad).
 */
public final class FortuneText {
    /** Sign names, Aries first (hidden like the app's other texts). */
    public static final String[] signNames = {
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
    };

    /** The date range of each sign, as the header shows it. */
    public static final String[] dateRanges = {
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
    };

    /** The sign images, in the order of the signs grid (AllHoroscopesActivity). */
    public static final int[] signImages = {
            2131230952, 2131231343, 2131231066, 2131230978, 2131231096, 2131231359,
            2131231098, 2131231332, 2131231328, R.drawable.capricorn_img, 2131230951, 2131231315
    };

    /** Activity texts: 0-5 good, 6-11 bad. */
    public static final String[] texts = {
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
    };

    /** Chinese zodiac animals, the Rat (2020) first. */
    private static final String[] zodiacs = {
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
    };

    /** The day of each month (January first) on which that month's sign begins. */
    private static final int[] FIRST_DAY = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    private FortuneText() {
    }

    /** The index (0 = Aries) of the sign of a birthday, month 1-12. */
    public static int indexOf(int month, int day) {
        int index = (month + 9) % 12;
        return day >= FIRST_DAY[month - 1] ? index : (index + 11) % 12;
    }

    public static String signFor(int month, int day) {
        return signNames[indexOf(month, day)];
    }

    public static String getZodiac(int year) {
        return zodiacs[Math.floorMod(year - 2020, 12)];
    }
}
