/*
 * A pure static formatter with no state.
 */
package com.solnevik.lilith.common.util;

/**
 * Nicknames as lists show them: null becomes "", and a name longer than MAX_LENGTH characters is
 * cut to MAX_LENGTH followed by "…".
 */
public class NickNameFormatter {

    public static final int MAX_LENGTH = 10;

    public static String format(String nickName) {
        if (nickName == null) {
            return "";
        }
        // A 12-character name keeps its first 10 characters plus the ellipsis, and a name of
        // exactly 10 is unchanged; length counts UTF-16 chars.
        return nickName.length() > MAX_LENGTH ? nickName.substring(0, MAX_LENGTH) + "…" : nickName;
    }
}
