/*
 * Copies the "userID" int extra from the launching intent into the activity's userId field, using
 * 0 when the extra is absent.
 */
package com.solnevik.lilith.topic;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class UserTopicActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        UserTopicActivity substitute = (UserTopicActivity)target;
        substitute.userId = substitute.getIntent().getIntExtra("userID",0);
    }
}
