/*
 * Takes a deep-link intent, hands its data URI to ARouter for navigation and then closes.
 */
package com.solnevik.lilith.router;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.common.base.BaseActivity;

/**
 * Forwards the incoming scheme URI to the router and closes itself.
 * */
public class SchemeFilterActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = this.getIntent().getData();
        ARouter.getInstance().build(uri).navigation();
        // Finishing right after navigating keeps this screen out of the back stack, so Back skips
        // past it.
        this.finish();
    }
}
