/*
 * Maps a sign to the name, icon, background and explanation resources the constellation screens
 * show. Lookups by number go through index(int), which turns the 1-based sign into an array slot.
 * Lookups by name go through index(String), which finds the slot by the name's position in
 * ConsBean's list. Every table here is therefore kept in one sign order, and that order must stay
 * in step with ConsBean's list.
 */
package com.solnevik.lilith.cons.util;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.ConsBean;

/**
 * Names, icons and texts of the twelve signs. A sign is 1 (白羊座) to 12 (双鱼座); 0, no sign yet,
 * counts as 1, as in ConsBean.
 */
public class ConstellationUtil {

    /**
     * Planet codes for getExplainRes; each is one more than its row in EXPLAINS, so PLANET_MOON
     * (2) reads row 1.
     */
    private static final int PLANET_SUN = 1;
    private static final int PLANET_MOON = 2;
    private static final int PLANET_RISE = 3;

    /**
     * Indexed by index(sign): slot 0 for sign 0 or 1, slot 11 for sign 12. Each icon table and
     * BACKGROUNDS needs exactly twelve entries in the same sign order, or a lookup returns another
     * sign's drawable or throws.
     */
    private static final int[] MALE_ICONS = {R.drawable.cons_male_baiyang, R.drawable.cons_male_jinniu,
            R.drawable.cons_male_shuangzi, R.drawable.cons_male_juxie, R.drawable.cons_male_shizi, R.drawable.cons_male_chunv,
            R.drawable.cons_male_tiancheng, R.drawable.cons_male_tianxie, R.drawable.cons_male_sheshou,
            R.drawable.cons_male_mojie, R.drawable.cons_male_shuiping, R.drawable.cons_male_shuangyu};
    private static final int[] SUN_ICONS = {R.drawable.cons_sun_baiyang, R.drawable.cons_sun_jinniu,
            R.drawable.cons_sun_shuangzi, R.drawable.cons_sun_juxie, R.drawable.cons_sun_shizi, R.drawable.cons_sun_chunv,
            R.drawable.cons_sun_tiancheng, R.drawable.cons_sun_tianxie, R.drawable.cons_sun_sheshou,
            R.drawable.cons_sun_mojie, R.drawable.cons_sun_shuiping, R.drawable.cons_sun_shuangyu};
    private static final int[] MOON_ICONS = {R.drawable.cons_moon_baiyang, R.drawable.cons_moon_jinniu,
            R.drawable.cons_moon_shuangzi, R.drawable.cons_moon_juxie, R.drawable.cons_moon_shizi, R.drawable.cons_moon_chunv,
            R.drawable.cons_moon_tiancheng, R.drawable.cons_moon_tianxie, R.drawable.cons_moon_sheshou,
            R.drawable.cons_moon_mojie, R.drawable.cons_moon_shuiping, R.drawable.cons_moon_shuangyu};
    private static final int[] RISE_ICONS = {R.drawable.cons_rise_baiyang, R.drawable.cons_rise_jinniu,
            R.drawable.cons_rise_shuangzi, R.drawable.cons_rise_juxie, R.drawable.cons_rise_shizi, R.drawable.cons_rise_chunv,
            R.drawable.cons_rise_tiancheng, R.drawable.cons_rise_tianxie, R.drawable.cons_rise_sheshou,
            R.drawable.cons_rise_mojie, R.drawable.cons_rise_shuiping, R.drawable.cons_rise_shuangyu};
    /**
     * Read only through index(String), at the position of the name in ConsBean's list, so its
     * order must also match that list.
     */
    private static final int[] BACKGROUNDS = {R.drawable.cons_bg_baiyang, R.drawable.cons_bg_jinniu,
            R.drawable.cons_bg_shuangzi, R.drawable.cons_bg_juxie, R.drawable.cons_bg_shizi, R.drawable.cons_bg_chunv,
            R.drawable.cons_bg_tiancheng, R.drawable.cons_bg_tianxie, R.drawable.cons_bg_sheshou,
            R.drawable.cons_bg_mojie, R.drawable.cons_bg_shuiping, R.drawable.cons_bg_shuangyu};
    /**
     * Three rows, one per planet code, each holding twelve texts in sign order; getExplainRes
     * picks the row with planet - 1 and the column with index(sign).
     */
    private static final int[][] EXPLAINS = {
            {R.string.cons_explain_sun_1, R.string.cons_explain_sun_2, R.string.cons_explain_sun_3, R.string.cons_explain_sun_4,
                    R.string.cons_explain_sun_5, R.string.cons_explain_sun_6, R.string.cons_explain_sun_7, R.string.cons_explain_sun_8,
                    R.string.cons_explain_sun_9, R.string.cons_explain_sun_10, R.string.cons_explain_sun_11, R.string.cons_explain_sun_12},
            {R.string.cons_explain_moon_1, R.string.cons_explain_moon_2, R.string.cons_explain_moon_3, R.string.cons_explain_moon_4,
                    R.string.cons_explain_moon_5, R.string.cons_explain_moon_6, R.string.cons_explain_moon_7, R.string.cons_explain_moon_8,
                    R.string.cons_explain_moon_9, R.string.cons_explain_moon_10, R.string.cons_explain_moon_11, R.string.cons_explain_moon_12},
            {R.string.cons_explain_rise_1, R.string.cons_explain_rise_2, R.string.cons_explain_rise_3, R.string.cons_explain_rise_4,
                    R.string.cons_explain_rise_5, R.string.cons_explain_rise_6, R.string.cons_explain_rise_7, R.string.cons_explain_rise_8,
                    R.string.cons_explain_rise_9, R.string.cons_explain_rise_10, R.string.cons_explain_rise_11, R.string.cons_explain_rise_12}};

    /**
     * Turns a sign number into a zero-based slot, folding 0 onto the first sign: 0 and 1 both give
     * 0, 12 gives 11. Values outside 0..12 give a slot outside the tables, so the array reads
     * throw ArrayIndexOutOfBoundsException.
     */
    private static int index(int sign) {
        return sign == 0 ? 0 : sign - 1;
    }

    /**
     * The sign's index from its name (白羊座 0 ... 双鱼座 11), or -1.
     */
    private static int index(String signName) {
        // Linear search over ConsBean's list; the first entry whose consName equals the given name
        // wins, and a name that matches no entry falls through to -1.
        for (int i = 0; i < ConsBean.getConsBeanList().size(); i++) {
            if (ConsBean.getConsBeanList().get(i).consName.equals(signName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike the table lookups below, this does not pass through index(int); ConsBean.getConsBean
     * alone decides which entry a sign number reaches.
     */
    public static String getSignName(int sign) {
        return ConsBean.getConsBean(sign).consName;
    }

    /**
     * Returns exactly what getSignName returns.
     */
    public static String getConsName(int sign) {
        return getSignName(sign);
    }

    /**
     * Returns exactly what getSignName returns.
     */
    public static String getConstellationName(int sign) {
        return getSignName(sign);
    }

    /**
     * The sign's icon by its name; the first sign's for an unknown name.
     */
    public static int getIconRes(String signName) {
        // Math.max turns the -1 of an unmatched name into slot 0. The icon comes from the resId in
        // ConsBean's list itself, not from a table here, so it follows that list.
        return ConsBean.getConsBeanList().get(Math.max(index(signName), 0)).resId;
    }

    /**
     * The fortune card's background of the sign by its name; the first sign's for an unknown name.
     */
    public static int getConsBgRes(String signName) {
        // Unlike getIconRes, this reads the local BACKGROUNDS table at the list position of the
        // name.
        return BACKGROUNDS[Math.max(index(signName), 0)];
    }

    /**
     * Takes the icon from ConsBean by number; getSignIconForSexOne and the planet icons below use
     * the local tables instead.
     */
    public static int getSignIcon(int sign) {
        return ConsBean.getConsBean(sign).resId;
    }

    public static int getFemaleConsIcon(int sign) {
        return getSignIcon(sign);
    }

    /**
     * The other set of sign icons, shown for users of sex 1.
     */
    public static int getSignIconForSexOne(int sign) {
        // Example: sign 3 gives index 2, the third entry of MALE_ICONS.
        return MALE_ICONS[index(sign)];
    }

    public static int getMaleConsIcon(int sign) {
        return getSignIconForSexOne(sign);
    }

    public static int getSunIcon(int sign) {
        return SUN_ICONS[index(sign)];
    }

    public static int getMoonIcon(int sign) {
        return MOON_ICONS[index(sign)];
    }

    public static int getRiseIcon(int sign) {
        return RISE_ICONS[index(sign)];
    }

    /**
     * The text on the sign as the planet's (PLANET_SUN, PLANET_MOON, PLANET_RISE) sign, or 0 for
     * another planet.
     */
    public static int getExplainRes(int sign, int planet) {
        // The range check runs first, so an out-of-range planet returns 0 without reaching
        // index(sign). Example: sign 0 with PLANET_MOON reads EXPLAINS[1][0], the first moon text;
        // planet 4 returns 0.
        return planet < PLANET_SUN || planet > PLANET_RISE ? 0 : EXPLAINS[planet - 1][index(sign)];
    }
}
