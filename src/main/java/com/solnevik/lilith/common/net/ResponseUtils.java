/*
 * Null and empty checks for server answers and lists. Each isEmpty overload forwards to its named
 * twin, chosen by the argument's static type.
 */
package com.solnevik.lilith.common.net;

import java.util.List;

public class ResponseUtils {

    /**
     * True when there is no response or it carries no data.
     */
    public static boolean isResponseEmpty(AbsResponse response) {
        return response == null || response.data == null;
    }

    public static boolean isEmpty(AbsResponse response) {
        return isResponseEmpty(response);
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(List list) {
        return isListEmpty(list);
    }
}
