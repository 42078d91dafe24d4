/*
 * Checks that ConstellationUtil numbers the signs 1 to 12 starting from Aries, and maps those
 * numbers and sign names to names, icons, backgrounds and explanation strings, including what it
 * falls back to for 0, an unknown name or an unknown planet.
 */
package com.solnevik.lilith.cons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstellationUtilTest {

    @Test
    public void signsAreNumberedFromAriesAndNoSignCountsAsAries() {
        assertEquals("白羊座", ConstellationUtil.getSignName(1));
        // Sign 0, meaning no sign, gives the first sign's name and the first sign's sun icon.
        assertEquals("白羊座", ConstellationUtil.getConsName(0));
        assertEquals("狮子座", ConstellationUtil.getConstellationName(5));
        assertEquals("双鱼座", ConstellationUtil.getSignName(12));
        assertEquals(ConstellationUtil.getSunIcon(1), ConstellationUtil.getSunIcon(0));

        assertEquals(ConstellationUtil.getSignIcon(5), ConstellationUtil.getIconRes("狮子座"));
        // A name that is not a sign falls back to sign 1's icon.
        assertEquals(ConstellationUtil.getSignIcon(1), ConstellationUtil.getIconRes("不是星座"));
        assertNotEquals(ConstellationUtil.getConsBgRes("狮子座"), ConstellationUtil.getConsBgRes("白羊座"));
        assertNotEquals(ConstellationUtil.getMaleConsIcon(5), ConstellationUtil.getFemaleConsIcon(5));

        // Planets: 1 sun, 2 moon, 3 rising; another has no text.
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context.getString(ConstellationUtil.getExplainRes(5, 1)).startsWith("太阳狮子座"));
        assertTrue(context.getString(ConstellationUtil.getExplainRes(5, 2)).startsWith("月亮狮子座"));
        assertTrue(context.getString(ConstellationUtil.getExplainRes(12, 3)).startsWith("上升双鱼座"));
        // Any planet other than 1 to 3 gives resource id 0, meaning no text.
        assertEquals(0, ConstellationUtil.getExplainRes(5, 4));
    }
}
