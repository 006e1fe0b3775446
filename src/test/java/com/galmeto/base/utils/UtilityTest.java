/*
 * Checks Utility's age, digit and money helpers with the kinds of input the screens give them.
 */
package com.galmeto.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The checks and formats the screens take from Utility, used as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    /**
     * The age the user cards show, Utility.getAge(Utility.formatTime(birthday)), for birthdays
     * today and tomorrow in leap and common years of birth (the profile form saves the birthday
     * picked with getStrTime).
     */
    @Test
    public void theAgeShownTurnsOnTheBirthdayWhateverTheYearOfBirth() {
        // Four consecutive birth years, so leap and common years of birth both occur. Each year
        // tries a birthday that falls today and one that falls tomorrow.
        for (int years = 20; years <= 23; years++) {
            Calendar birthdayToday = Calendar.getInstance();
            // Same month and day as now, years back, so the birthday is today and the age is
            // exactly years.
            birthdayToday.add(Calendar.YEAR, -years);
            String today = Utility.getStrTime(String.valueOf(birthdayToday.getTimeInMillis()));
            assertEquals(today, years, Utility.getAge(Utility.formatTime(today)));

            Calendar birthdayTomorrow = Calendar.getInstance();
            birthdayTomorrow.add(Calendar.DAY_OF_MONTH, 1);
            birthdayTomorrow.add(Calendar.YEAR, -years);
            // Written by hand as yyyy-MM-dd, the form the age is computed from. One day short of
            // the birthday, the age is still years - 1.
            String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birthdayTomorrow.getTime());
            assertEquals(tomorrow, years - 1, Utility.getAge(Utility.formatTime(tomorrow)));
        }
        // An empty birthday and one in the future both give 0, never a negative age.
        assertEquals("no birthday", 0, Utility.getAge(Utility.formatTime("")));
        assertEquals("a birthday not yet come", 0, Utility.getAge(Utility.formatTime("2999-01-01")));
    }

    /** The manage screens search a uid only when it is digits; the wallets show fen as yuan. */
    @Test
    public void uidSearchTakesDigitsOnlyAndBalancesShowAsYuan() {
        assertTrue(Utility.isNumeric("10086"));
        assertFalse(Utility.isNumeric("10a86"));
        // A minus sign is not a digit, so negative ids are refused, and so is the empty string.
        assertFalse(Utility.isNumeric("-1"));
        assertFalse(Utility.isNumeric(""));
        // Fen are hundredths of a yuan: 12345 becomes 123.45, and 5 keeps a leading zero and two
        // places, 0.05.
        assertEquals("123.45", Utility.fen2yuan(12345));
        assertEquals("0.05", Utility.fen2yuan(5));
    }
}
