/*
 * Shows the week calendar card. bind hands the predictions to ConsCalendar and keeps them for
 * later. A tap on the calendar opens the calendar detail page with that data, the calendar's
 * on-screen position and a blurred capture of the screen, while logged-out users get a
 * FortuneEvent on the EventBus instead. The card draws the centred shadow background returned by
 * getBackgroundRes.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.cons.ConsCalDetailActivity;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.event.FortuneEvent;
import com.solnevik.lilith.cons.view.ConsCalendar;
import com.solnevik.lilith.ui.MainActivity;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.statistics.StatisticsAgent;

import org.greenrobot.eventbus.EventBus;

public class ConsCalWeekHolder extends ConsBaseHolder implements ConsCalendar.OnTapListener {

    private final ConsCalendar calendarView;
    private ConsPredictsBean predicts;

    public ConsCalWeekHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.cons_week_holder);
        calendarView = (ConsCalendar) itemView.findViewById(R.id.cons_week_view);
        calendarView.setCalType(ConsCalendar.CAL_TYPE_PRIMARY);
        // The holder registers itself as the listener, so onSingleTap is called by the calendar
        // view.
        calendarView.setListener(this);
    }

    @Override
    public void bind(ConsPredictsBean data) {
        super.bind(data);
        this.predicts = data;
        calendarView.setData(data);
    }


    @Override
    public void onSingleTap() {
        StatisticsAgent.logEvent("Weekfortunes.C");
        // Without user info no detail page opens; a FortuneEvent is posted to the default EventBus
        // for its subscribers.
        if (UserManager.getUserInfo() == null) {
            EventBus.getDefault().post(new FortuneEvent());
            return;
        }

        int[] location = new int[2];
        // The calendar's on-screen x and y fill this two-element array, which is passed to the
        // detail page.
        calendarView.getLocationOnScreen(location);

        // predicts is whatever bind last stored, and it stays null if the calendar is tapped
        // before the first bind.
        ConsCalDetailActivity.start(this.context, location, blurredScreen(this.context), predicts);
    }

    /**
     * The detail page's background: a blurred capture of MainActivity. A capture is only possible
     * from MainActivity; other contexts, and a null or recycled capture, give null (no background).
     */
    static Bitmap blurredScreen(Context context) {
        if (context instanceof MainActivity) {
            Bitmap screen = ((MainActivity) context).captureScreen(false, 0, context.getResources().getColor(R.color.black_30));
            if (screen != null && !screen.isRecycled()) {
                // blur the captured screen before passing it to the detail page
                jp.wasabeef.blurry.internal.BlurFactor blurFactor = new jp.wasabeef.blurry.internal.BlurFactor();
                blurFactor.width = screen.getWidth();
                blurFactor.height = screen.getHeight();
                // Width and height come from the capture, and sampling 10 with radius 10 blurs it
                // at one tenth of that size. For example, a 1080x1920 capture is blurred at
                // 108x192.
                blurFactor.sampling = 10;
                blurFactor.radius = 10;
                return jp.wasabeef.blurry.internal.Blur.of(context, screen, blurFactor);
            }
        }
        return null;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.card_shadow_center_pic;
    }
}
