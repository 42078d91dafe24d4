/*
 * Copies the launching intent's int extra "zanCount" into the target activity's zanCount field, or
 * 0 when the extra is absent.
 */
package com.solnevik.lilith.login.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class MyZanActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        MyZanActivity substitute = (MyZanActivity) target;
        substitute.zanCount = substitute.getIntent().getIntExtra("zanCount", 0);
    }
}
