/*
 * Wraps one vote direction code in an object. The codes are 1 for left, 2 for right and 0 for
 * none, matching the VOTE_ constants in the topic beans.
 */
package com.solnevik.lilith.topic.bean;

public class VoteType {
    public static int TYPE_LEFT = 1;
    public static int TYPE_RIGHT = 2;
    public static int TYPE_NONE = 0;

    public VoteType(int type) {
        this.type = type;
    }

    public int type;

}
