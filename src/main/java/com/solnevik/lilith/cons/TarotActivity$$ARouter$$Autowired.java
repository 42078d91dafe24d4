/*
 * Fills TarotActivity.tarotData by parsing the intent's "data" string extra as JSON into a
 * ConsTarotsBean.DataBean.
 */
package com.solnevik.lilith.cons;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.solnevik.lilith.cons.bean.ConsTarotsBean;

public class TarotActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TarotActivity substitute = (TarotActivity)target;
    substitute.tarotData = com.alibaba.fastjson.JSON.parseObject(substitute.getIntent().getStringExtra("data"), ConsTarotsBean.DataBean.class);
  }
}
