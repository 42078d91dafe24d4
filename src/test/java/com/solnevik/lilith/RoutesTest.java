/*
 * Builds a route with an object argument and checks that navigation starts the tarot screen, by
 * class name. It then creates that screen from the started intent so that ARouter's injection
 * fills tarotData. The rotation check shows that the isUp value given here makes the screen turn
 * the card image by 180 degrees.
 */
package com.solnevik.lilith;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.cons.TarotActivity;
import com.solnevik.lilith.cons.bean.ConsTarotsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ARouter reaches the app's screens through the generated route tables that LLApplication registers.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Test
    public void builtRouteStartsItsScreenWithTheInjectedObject() {
        ConsTarotsBean.DataBean card = new ConsTarotsBean.DataBean();
        card.name = "皇帝";
        card.isUp = "反";
        card.explain = "逆位解释：固执";
        // Under Robolectric, navigation only records the started intent; the screen itself is
        // built below from that intent.
        ARouter.getInstance().build("/con/TarotActivity").withObject("data", card).navigation();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TarotActivity.class.getName(), started.getComponent().getClassName());
        TarotActivity screen = Robolectric.buildActivity(TarotActivity.class, started).setup().get();
        assertEquals("皇帝", screen.tarotData.name);
        assertEquals(180f, screen.findViewById(R.id.cons_tarot_card).getRotation(), 0f);
    }
}
