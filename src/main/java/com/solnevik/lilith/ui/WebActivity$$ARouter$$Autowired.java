/*
 * Copies the launching intent's extras into WebActivity: url into targetUrl, needShare into
 * needShare (default false) and bgColor into bgColor. It runs when ARouter's inject is called.
 */
package com.solnevik.lilith.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
	@Override
	public void inject(Object target) {
		WebActivity substitute = (WebActivity)target;
		substitute.targetUrl = substitute.getIntent().getStringExtra("url");
		substitute.needShare = substitute.getIntent().getBooleanExtra("needShare", false);
		substitute.bgColor = substitute.getIntent().getStringExtra("bgColor");
	}
}
