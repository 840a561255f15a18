/*
 * Plain JUnit checks, with no Android runtime, of three helpers: MathUtils.formatBigNum for view
 * counts, Md5Utils.getMd5Code for the login sign and DateUtils.timeslashData for member expiry
 * days. The default time zone is saved before each test and restored after it, because the date
 * test changes it and the JVM default is shared by later tests.
 */
package com.zenmerix.dongjianpu.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the list view counts (formatBigNum), the login sign (md5) and the member expiry date. */
public class FormatRulesTest {

    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void viewCountsTakeTheUnitAtEachThresholdAndKeepOneTruncatedDecimal() {
        assertEquals("0", MathUtils.formatBigNum("0"));
        assertEquals("999", MathUtils.formatBigNum("999"));
        // Units switch at 1000 (千), 10000 (万) and 100000000 (亿). The value is divided and cut, not
        // rounded, to one decimal: 9999 gives 9.999, shown as 9.9千.
        assertEquals("1千", MathUtils.formatBigNum("1000"));
        assertEquals("9.9千", MathUtils.formatBigNum("9999"));
        assertEquals("1万", MathUtils.formatBigNum("10000"));
        // 10500 gives 1.05, which is cut to 1.0, and a zero decimal is dropped, so the result is
        // 1万.
        assertEquals("1万", MathUtils.formatBigNum("10500"));
        assertEquals("1.2万", MathUtils.formatBigNum("12345"));
        assertEquals("500万", MathUtils.formatBigNum("5000000"));
        assertEquals("9999.9万", MathUtils.formatBigNum("99999999"));
        assertEquals("1亿", MathUtils.formatBigNum("100000000"));
        assertEquals("1.5亿", MathUtils.formatBigNum("150000000"));
        // 123456789012 is past the int range, so it must be parsed as a wider number:
        // 1234.56789012 is cut to 1234.5亿.
        assertEquals("1234.5亿", MathUtils.formatBigNum("123456789012"));
    }

    @Test
    public void viewCountsThatAreNotPlainDigitsShowZero() {
        assertEquals("0", MathUtils.formatBigNum(null));
        assertEquals("0", MathUtils.formatBigNum(""));
        // Anything but plain digits shows 0, including a minus sign, a decimal point or a leading
        // space.
        assertEquals("0", MathUtils.formatBigNum("12a"));
        assertEquals("0", MathUtils.formatBigNum("-5000"));
        assertEquals("0", MathUtils.formatBigNum("1.5"));
        assertEquals("0", MathUtils.formatBigNum(" 12345"));
    }

    @Test
    public void md5IsThirtyTwoLowerCaseHexDigitsWithLeadingZerosKept() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.getMd5Code(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.getMd5Code("abc"));
        assertEquals("9e107d9d372bb6826bd81d3542a419d6",
                Md5Utils.getMd5Code("The quick brown fox jumps over the lazy dog"));
        // This digest starts with eight zero digits, so a hex conversion that dropped leading
        // zeros would fail here.
        assertEquals("0000000018e6137ac2caab16074784a6", Md5Utils.getMd5Code("jk8ssl"));
        // The concatenation order is the one the backend's login checks: open id, then timestamp,
        // then key.
        String sign = Md5Utils.getMd5Code("openid-1" + "1700000000000" + "placeholder-sign-key");
        assertTrue(sign, sign.matches("[0-9a-f]{32}"));
    }

    @Test
    public void expiryDateIsTheDayOfTheUnixSecondsInTheDefaultZoneAndOtherInputComesBack() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals("1970/01/01", DateUtils.timeslashData("0"));
        // At UTC+8, 1609430400 is 2021-01-01 00:00 local time, one second after 1609430399. The
        // same instant in UTC is still 2020-12-31 16:00, as checked below.
        assertEquals("2020/12/31", DateUtils.timeslashData("1609430399"));
        assertEquals("2021/01/01", DateUtils.timeslashData("1609430400"));
        // Spaces around the number are trimmed before parsing.
        assertEquals("2021/01/01", DateUtils.timeslashData(" 1609430400 "));
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("2020/12/31", DateUtils.timeslashData("1609430400"));
        // 4102444800 seconds is past the int range and must still give 2100/01/01.
        assertEquals("2100/01/01", DateUtils.timeslashData("4102444800"));

        // Empty and null input give an empty string, and any other input that is not a whole
        // number comes back as given.
        assertEquals("", DateUtils.timeslashData(""));
        assertEquals("", DateUtils.timeslashData(null));
        assertEquals("abc", DateUtils.timeslashData("abc"));
        assertEquals("12.5", DateUtils.timeslashData("12.5"));
    }
}
