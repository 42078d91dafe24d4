package com.solnevik.lilith.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.ui.fragment.TopicFragment;

/**
 * Shows TopicFragment, the topic lists, which no tab hosts: the home hot-topic card's "more"
 * opens it.
 */
public class TopicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TopicFragment()).commit();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TopicActivity.class));
    }
}
