package com.example.palmprints;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import fortune.FortuneText;

/** The sign of a birthday (by the signs' first days, across the year's end). */
public class FortuneTextTest {

    @Test
    public void signOfABirthday() {
        assertEquals(0, FortuneText.indexOf(3, 21));   // Aries begins
        assertEquals(11, FortuneText.indexOf(3, 20));  // Pisces ends
        assertEquals(9, FortuneText.indexOf(12, 22));  // Capricorn begins
        assertEquals(9, FortuneText.indexOf(1, 19));   // and runs into January
        assertEquals(10, FortuneText.indexOf(1, 20));  // Aquarius
        assertEquals(5, FortuneText.indexOf(9, 22));   // Virgo's last day
    }
}
