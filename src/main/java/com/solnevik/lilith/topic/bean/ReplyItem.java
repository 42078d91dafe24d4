package com.solnevik.lilith.topic.bean;

/**
 * Plain holder for a reply list item with a type, an index, a title and a subtitle.
 */
public class ReplyItem {
    public int index;
    public int type;
    public String title;
    public String subtitle;

    /**
     * Argument order matters: type comes first, and position is stored into index.
     */
    public ReplyItem(int type, int position, String title, String subtitle) {
        this.index = position;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }
}
