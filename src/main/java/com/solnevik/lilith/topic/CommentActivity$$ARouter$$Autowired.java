/*
 * Copies the "pid", "rid" and "tid" intent extras into CommentActivity's public id fields when
 * ARouter injects it, using 0 for any extra that is missing.
 */
package com.solnevik.lilith.topic;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class CommentActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    CommentActivity substitute = (CommentActivity) target;
    //必须定义属性可见
    substitute.pointId = substitute.getIntent().getIntExtra("pid",0);
      substitute.replyId = substitute.getIntent().getIntExtra("rid",0);
    substitute.topicId = substitute.getIntent().getIntExtra("tid",0);
  }
}
