/*
 * Pins the helpers the screens rest on. Server times given as Unix seconds turn into three date
 * formats, and a year-month string steps to the next month. Money strings are rounded half up or
 * stripped of trailing zeros, and the pay password view keeps six digits at most.
 */
package com.norbetra.shopping;

import static org.junit.Assert.assertEquals;

import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.widget.PayPwdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** The rules the jobs' screens rest on: the server's times, money amounts, the six-digit pay password. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void serverTimesAreUnixSecondsShownInTheScreensFormats() {
        TimeZone before = TimeZone.getDefault();
        // The expected strings hold only in this zone, so it is fixed here and the old default is
        // restored in finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2026-12-01", TimeUtil.getFormatDate("1796112000"));
            assertEquals("2026.12.01", TimeUtil.getFormatYearDate("1796112000"));
            // Same instant as the two lines above; this format adds the local hour and minute in
            // the zone set above.
            assertEquals("12月01日 16:00", TimeUtil.getFormatSDate("1796112000"));
            // The step from the last month of a year rolls over into the first month of the next
            // year.
            assertEquals("202701", TimeUtil.getNextMonthAgo("202612"));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void moneyIsRoundedHalfUpAndTrailingZerosDropped() {
        // The third decimal is 5 and rounds up, giving 12.35; the next line shows that empty input
        // yields 0.0 instead of failing.
        assertEquals("12.35", StringUtil.getFormatFloatWithTwo("12.345"));
        assertEquals("0.0", StringUtil.getFormatFloatWithOne(""));
        assertEquals("12.5", StringUtil.getNotEndZero("12.50"));
        // Only zeros after the point go: "100.0" loses ".0" but the integer's own zeros stay.
        assertEquals("100", StringUtil.getNotEndZero("100.0"));
    }

    @Test
    public void payPasswordKeepsSixDigits() {
        PayPwdView view = new PayPwdView(RuntimeEnvironment.getApplication());
        // Seven digits are given and six are kept, so the seventh is dropped.
        view.setDatas("1234567");
        assertEquals(6, view.getInputCount());
    }
}
