/*
 * Carries what listeners need after a reply is sent: the viewpoint's new reply count, the
 * replier's name and the text.
 */
package com.solnevik.lilith.topic.bean;

/**
 * Posted after a reply was sent on a viewpoint: its new reply count.
 */
public class ReplyEvent {
    public int reply;
    public String nickName;
    public String content;
    /**
     * The viewpoint's id.
     */
    public int topicId;

    public ReplyEvent(int reply, String nickName, String content, int topicId) {
        this.reply = reply;
        this.nickName = nickName;
        this.content = content;
        this.topicId = topicId;
    }
}
