/*
 * Pins DateHelper's relative time labels to fixed offsets from one shared now, and its day count
 * to calendar days.
 */
package com.solnevik.lilith.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    @Test
    public void timeAgoLabelsFollowTheBuckets() {
        long now = System.currentTimeMillis();
        // Twenty seconds falls in the first bucket; the empty string below gets the same label.
        assertEquals("刚刚", DateHelper.formatTimeAgo(now - 20_000L, now));
        // Five minutes and one second still reads as five minutes, so counts are rounded down.
        assertEquals("5分钟前", DateHelper.formatTimeAgo(now - 5 * DateHelper.MINUTE_MILLIS - 1000, now));
        // Ninety minutes gives one hour, not two: only whole hours are counted.
        assertEquals("1小时前", DateHelper.formatTimeAgo(now - 90 * DateHelper.MINUTE_MILLIS, now));
        assertEquals("3天前", DateHelper.formatTimeAgo(now - 3 * DateHelper.DAY_MILLIS - 1000, now));
        assertEquals("刚刚", DateHelper.formatTimeAgoFromString(""));
    }

    @Test
    public void daysBetweenCountsCalendarDaysAcrossMidnight() {
        Calendar late = Calendar.getInstance();
        late.set(2024, Calendar.DECEMBER, 31, 23, 59, 0);
        Calendar early = Calendar.getInstance();
        early.set(2025, Calendar.JANUARY, 1, 0, 1, 0);
        // Two minutes apart across midnight counts as one day, and swapping the arguments gives
        // minus one; a null argument gives zero.
        assertEquals(1, DateHelper.daysBetween(late, early));
        assertEquals(-1, DateHelper.daysBetween(early, late));
        assertEquals(0, DateHelper.daysBetween(null, early));
    }
}
