/*
 * Shows the user's like counts above a two-page pager that has tab labels and a sliding indicator.
 * onCreate binds the views, registers with EventBus, injects zanCount from the launching intent
 * and shows it as the total, then sets up the cursor, the pager and the background. The pager's
 * scroll callbacks move and stretch the indicator, and its selection callback recolors the tab
 * labels; tapping a label moves the pager. EventBus events later replace the header counts and
 * hand views to the like animation; the registration ends in onDestroy.
 */
package com.solnevik.lilith.login.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.widgets.view.ZanAnimatorVeiw;
import com.solnevik.lilith.info.model.ViewInfoPair;
import com.solnevik.lilith.login.MyZanLayout;
import com.solnevik.lilith.login.ZanFragment;
import com.solnevik.lilith.login.adapter.ZanViewPagerAdapter;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.login.event.ZanCountEvent;
import com.solnevik.lilith.ui.view.ToolBarLayout;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity is opened through this route path, the same way onClick opens the ranking screen.
 */
@Route(path = "/test/MyZanActivity")
public class MyZanActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.shadow_img)
    ImageView shadowImg;
    @BindView(R.id.total_zan_count)
    TextView totalZanCount;
    @BindView(R.id.total_zan_text)
    TextView totalZanText;
    @BindView(R.id.total_zan_root)
    LinearLayout totalZanRoot;
    @BindView(R.id.today_zan_count)
    TextView todayZanCount;
    @BindView(R.id.today_zan_text)
    TextView todayZanText;
    @BindView(R.id.today_zan_root)
    LinearLayout todayZanRoot;
    @BindView(R.id.today_rank_count)
    TextView todayRankCount;
    @BindView(R.id.today_rank_text)
    TextView todayRankText;
    @BindView(R.id.today_rank_root)
    LinearLayout todayRankRoot;
    @BindView(R.id.zan_rank)
    TextView zanRank;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.whoZan)
    TextView whoZan;
    @BindView(R.id.zanWho)
    TextView zanWho;
    @BindView(R.id.title_root)
    RelativeLayout titleRoot;
    @BindView(R.id.cursor_view)
    View cursorView;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.scroll_root)
    LinearLayout scrollRoot;
    @BindView(R.id.root)
    MyZanLayout root;
    @BindView(R.id.tool_bar)
    ToolBarLayout toolBar;
    @BindView(R.id.back1)
    ImageView back1;
    @BindView(R.id.zan_view)
    ZanAnimatorVeiw zanView;


    /**
     * Resting indicator width in pixels; updateCursor stretches the indicator relative to this
     * base.
     */
    private int cursorWidth;
    private int screenWidth;
    private int scrollRootHeight;
    /**
     * Must stay non-private: the ARouter injector assigns it directly from the "zanCount" intent
     * extra.
     */
    @Autowired
    public int zanCount;
    /**
     * This is the same params object the cursor view holds, so initCursor and updateCursor edit
     * the live layout values and then reapply them.
     */
    private RelativeLayout.LayoutParams cursorParams;
    private FrameLayout.LayoutParams frameParams;
    /**
     * The list index is the page position: 0 is handled as the whoZan tab and 1 as the zanWho tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ZanViewPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zan);
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Injection must run before the next line, or the total would show the field's default of
        // 0 instead of the intent extra.
        ARouter.getInstance().inject(this);
        StatisticsAgent.onEvent("Likelist.C");
        totalZanCount.setText(String.valueOf(zanCount));
        initCursor();
        setupPager();
        loadBackground();
    }

    private void loadBackground() {
        // Expects a logged-in user with userInfo present; an empty or null URL leaves the
        // background image unchanged.
        UserBean.UserData bean = UserManager.getUser().data;
        String url = bean.userInfo.bgImages;
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.with(this).asBitmap().load(url).dontAnimate().into(shadowImg);
        }

    }

    private void setupPager() {
        // The fragments need the measured height of the scroll area
        scrollRoot.post(new Runnable() {
            @Override
            public void run() {
                scrollRootHeight = scrollRoot.getMeasuredHeight();
                fragments.add(0, ZanFragment.newInstance(0, scrollRootHeight));
                fragments.add(1, ZanFragment.newInstance(1, scrollRootHeight));
                pagerAdapter = new ZanViewPagerAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
            }
        });
        // Records a view of page 0, which is the page shown first.
        StatisticsAgent.onEvent("LikeMepage.IM");
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateCursor(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // The selected label is set to the highlight color and the other to grey; page 0
                // belongs to whoZan and page 1 to zanWho.
                if (position == 0) {
                    StatisticsAgent.onEvent("LikeMepage.IM");
                    whoZan.setTextColor(getResources().getColor(R.color._de5deb));
                    zanWho.setTextColor(getResources().getColor(R.color._999999));
                } else {
                    StatisticsAgent.onEvent("MineLikepage.IM");
                    zanWho.setTextColor(getResources().getColor(R.color._de5deb));
                    whoZan.setTextColor(getResources().getColor(R.color._999999));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The toolbar fades in or out with the scroll progress that the custom root layout
        // reports.
        root.setListener(new MyZanLayout.LayoutScrollListener() {
            @Override
            public void onProgress(float percent) {
                toolBar.setAlpha(percent);
            }
        });
    }

    /**
     * EventBus dispatches by parameter type. MAIN is required because both handlers touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanCountChanged(ZanCountEvent event) {
        // These values replace the total that onCreate took from the intent extra.
        todayZanCount.setText(String.valueOf(event.todayZan));
        todayRankCount.setText(String.valueOf(event.todayRank));
        totalZanCount.setText(String.valueOf(event.totalZan));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanSent(ViewInfoPair event) {
        // Gives the animation view the view carried by the event, for example the like button that
        // was tapped.
        zanView.setPoint(event.view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initCursor() {
        cursorParams = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
        screenWidth = DisplayUtils.getScreenWidth(this);
        // Centers the indicator under the first half of the screen: with screenWidth 1080 and
        // width 60, leftMargin = 270 - 30 = 240.
        cursorParams.leftMargin = screenWidth / 4 - cursorParams.width / 2;
        cursorView.setLayoutParams(cursorParams);
        // Reads the width after setLayoutParams; because the params object is shared, this equals
        // cursorParams.width.
        cursorWidth = cursorView.getLayoutParams().width;
    }

    // Moves the tab indicator with the pager and stretches it during a swipe
    private void updateCursor(int position, float positionOffset) {
        // Each page spans half the screen, so the margin moves by screenWidth/2 per page plus the
        // swipe fraction; with 1080 px and width 60, position 0 and offset 0.5 give 240 + 270 =
        // 510.
        cursorParams.leftMargin = (int) (screenWidth / 4 - cursorParams.width / 2 + (screenWidth / 2) * position + (screenWidth / 2) * positionOffset);
        // The width grows toward mid-swipe and shrinks back: offsets 0.25 and 0.75 both give 60 +
        // 15 = 75, and 0.5 gives the peak of 90.
        cursorParams.width = (int) (cursorWidth + cursorWidth * (positionOffset > 0.5 ? 1 - positionOffset : positionOffset));
        Log.d("width", cursorWidth + ":" + cursorParams.width);
        cursorView.setLayoutParams(cursorParams);
    }

    @Override
    @OnClick({R.id.zan_rank, R.id.back, R.id.whoZan, R.id.zanWho})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zan_rank:
                // Opens the ranking screen through its route before logging the click.
                ARouter.getInstance().build("/test/ZanRankActivity").navigation();
                StatisticsAgent.onEvent("Like.Leaderboard.C");
                break;
            case R.id.back:
                finish();
                break;

            case R.id.whoZan: {
                // Tapping a label selects its page, which then fires onPageSelected to recolor the
                // labels.
                viewPager.setCurrentItem(0);
                break;
            }
            case R.id.zanWho: {
                viewPager.setCurrentItem(1);
                break;
            }
        }
    }
}
