/*
 * Static helpers that return an element or null without throwing. All named variants delegate to
 * the two safeGet overloads.
 */
package com.solnevik.lilith.common.util;

import java.util.List;

/**
 * Null-safe element access: each getter returns null for a null container or an index out of
 * range. get, getItem, getSafely and safeGet are the same getter under the names callers use.
 */
public class ListUtils {

    public static <T> T safeGet(List<T> list, int index) {
        // The null test runs before size() because of short-circuit evaluation; a negative index
        // or index == size gives null, for example index 3 on a three-element list.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T safeGet(T[] array, int index) {
        // The array form makes the same checks against length, so an empty array always gives
        // null.
        return array == null || index < 0 || index >= array.length ? null : array[index];
    }

    public static <T> T get(List<T> list, int index) {
        return safeGet(list, index);
    }

    public static <T> T get(T[] array, int index) {
        return safeGet(array, index);
    }

    public static <T> T getItem(List<T> list, int index) {
        return safeGet(list, index);
    }

    public static <T> T getSafely(List<T> list, int index) {
        return safeGet(list, index);
    }
}
