/*
 * Fills the routed activity's field from its launch intent when PointDetailActivity calls
 * ARouter's inject after binding its views.
 */
package com.solnevik.lilith.topic;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies the "pid" extra into pointId, using 0 when missing.
 */
public class PointDetailActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        PointDetailActivity substitute = (PointDetailActivity) target;
        substitute.pointId = substitute.getIntent().getIntExtra("pid", 0);
    }
}
