/*
 * Copies the "currentText" string extra from EditSignatureActivity's launching intent into its
 * currentText field when ARouter injects the activity, leaving null if the extra is absent.
 */
package com.solnevik.lilith.info.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class EditSignatureActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        EditSignatureActivity substitute = (EditSignatureActivity) target;
        substitute.currentText = substitute.getIntent().getStringExtra("currentText");
    }
}
