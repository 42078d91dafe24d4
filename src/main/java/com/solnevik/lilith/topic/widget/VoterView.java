/*
 * One callback that hands a voter list and a total count to whatever view implements it.
 */
package com.solnevik.lilith.topic.widget;

import com.solnevik.lilith.topic.bean.TopicBean;

import java.util.List;

/**
 * A view that shows who voted on a topic and how many did.
 */
public interface VoterView {
    void showVoters(List<TopicBean.DataBean.VoteUserBean> users, int voteCount);
}
