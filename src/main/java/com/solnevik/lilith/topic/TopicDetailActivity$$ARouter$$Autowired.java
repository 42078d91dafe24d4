/*
 * Sets the routed field when TopicDetailActivity calls ARouter's inject; a missing extra leaves
 * topicId null, because getStringExtra returns null.
 */
package com.solnevik.lilith.topic;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies the "tid" extra into topicId.
 */
public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        TopicDetailActivity substitute = (TopicDetailActivity) target;
        substitute.topicId = substitute.getIntent().getStringExtra("tid");
    }
}
