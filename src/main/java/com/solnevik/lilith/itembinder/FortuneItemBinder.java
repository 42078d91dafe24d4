/*
 * Binds one day's fortune for a single sign into a MultiType list row. The binder inflates
 * item_fortune, and its inner holder VH sets the header text, turns the first score entry into
 * four scaled progress values, and wires the share, sign-switch, login and tab controls. Choosing
 * a tab in rg_type refreshes the description line, the chart and the promotional image from that
 * tab's message and config. The first tab is checked shortly after each bind when scores exist.
 * Clicks go to the two callback interfaces given to the constructor, or are posted as EventBus
 * events.
 */
package com.solnevik.lilith.itembinder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.util.ClickUtil;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.WeChatHelper;
import com.solnevik.lilith.common.widgets.FortuneView;
import com.solnevik.lilith.common.widgets.progress.CircleProgressBar;
import com.solnevik.lilith.common.widgets.progress.HorizontalProgressBar;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.cons.util.GotoLoginTouchEvent;
import com.solnevik.lilith.cons.util.ShareBarTouchEvent;
import com.solnevik.lilith.login.activity.LoginActivity;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.statistics.StatisticsAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.GregorianCalendar;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class FortuneItemBinder extends ItemViewBinder<FortuneItemBean.DataBean, FortuneItemBinder.VH> {
    /**
     * This context is shared by all holders for image loading, toasts, starting login, WeChat
     * calls and the span icon.
     */
    private Context mContext;
    /**
     * Either callback may be null; each click handler checks before calling it.
     */
    private OnSwitchConsClickListener mOnSwitchConsClickListener;
    private OnSeeMoreFortuneClickListener mOnSeeMoreFortuneClickListener;

    public FortuneItemBinder(Context context, OnSwitchConsClickListener listener,
                             OnSeeMoreFortuneClickListener onSeeMoreFortuneClickListener) {
        this.mContext = context;
        this.mOnSwitchConsClickListener = listener;
        this.mOnSeeMoreFortuneClickListener = onSeeMoreFortuneClickListener;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_fortune, parent, false);
        return new VH(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull FortuneItemBean.DataBean item) {
        // Placeholder items are skipped, so a recycled holder keeps showing whatever it last
        // displayed until a real item is bound.
        if (item.isInit) {
            return;
        }
        holder.bindData(item);
    }

    /**
     * Receives the tapped sign-switch view.
     */
    public interface OnSwitchConsClickListener {
        void onClick(View view);
    }

    /**
     * Receives the chart view, not the tapped description text.
     */
    public interface OnSeeMoreFortuneClickListener {
        void onClick(View view);
    }

    /**
     * The holder is non-static so its listeners can reach the binder's context, callbacks and
     * toast. Its view fields are filled during construction.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_consBg)
        ImageView iv_consBg;
        @BindView(R.id.iv_cons)
        ImageView iv_cons;
        @BindView(R.id.tv_cons)
        TextView tv_cons;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_week)
        TextView tv_week;
        @BindView(R.id.tv_good)
        TextView tv_good;
        @BindView(R.id.tv_bad)
        TextView tv_bad;
        @BindView(R.id.tv_fortune)
        TextView tv_fortune;
        @BindView(R.id.tv_fortuneNum)
        TextView tv_fortuneNum;
        @BindView(R.id.tv_typeDesc)
        TextView tv_typeDesc;
        @BindView(R.id.iv_share)
        ImageView iv_share;
        @BindView(R.id.iv_changeCons)
        View iv_changeCons;

        @BindView(R.id.circleProgressBar)
        CircleProgressBar circleProgressBar;
        @BindView(R.id.pb_love)
        HorizontalProgressBar pb_love;
        @BindView(R.id.pb_money)
        HorizontalProgressBar pb_money;
        @BindView(R.id.pb_work)
        HorizontalProgressBar pb_work;
        @BindView(R.id.tv_love)
        TextView tv_love;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_work)
        TextView tv_work;

        @BindView(R.id.rg_type)
        RadioGroup rg_type;
        @BindView(R.id.rb_comp)
        RadioButton rb_comp;
        @BindView(R.id.fortuneView)
        FortuneView fortuneView;
        @BindView(R.id.view_mask)
        View view_mask;
        @BindView(R.id.btn_login)
        Button btn_login;
        @BindView(R.id.iv_divination)
        ImageView iv_divination;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets the header and advice text from item, reattaches the switch and share listeners,
         * then calls setProgress and setChart in that order.
         */
        void bindData(final FortuneItemBean.DataBean item) {
            // 星座icon
            iv_consBg.setImageResource(ConstellationUtil.getConsBgRes(item.signName));
            // resId is passed to setImageResource unchanged, so it must be a valid drawable
            // resource id in this app.
            iv_cons.setImageResource(item.resId);
            // 星座title
            tv_cons.setText(item.signName);
            // 日期
            setDate(item);

            tv_good.setText(item.pros);
            tv_bad.setText(item.evade);
            tv_fortune.setText(item.dayMsg);

            // 切换星座
            iv_changeCons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwitchConsClickListener == null) {
                        return;
                    }
                    mOnSwitchConsClickListener.onClick(v);
                }
            });
            // 分享
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog();
                    // The share event is logged even when showShareDialog returns early on a
                    // refused tap.
                    StatisticsAgent.onEvent("Fortuneshare.C");
                }
            });

            setProgress(item);
            setChart(item);
        }

        /**
         * Returns at once when ClickUtil.canClick refuses the tap. Without user info it posts
         * GotoLoginTouchEvent. Otherwise it logs a share event and posts ShareBarTouchEvent("1"),
         * so the dialog itself comes from whichever EventBus subscriber handles that event.
         */
        private void showShareDialog() {
            if (!ClickUtil.canClick()) {
                return;
            }
            if (UserManager.getUserInfo() == null) {
                EventBus.getDefault().post(new GotoLoginTouchEvent());
            } else {
                StatisticsAgent.onEventValue("Homeshare.C", "0");
                EventBus.getDefault().post(new ShareBarTouchEvent("1"));
            }
        }

        /**
         * The date comes from the device clock at bind time, not from any field of item, so a row
         * keeps the date it was bound with until it is rebound.
         */
        void setDate(FortuneItemBean.DataBean item) {
            // 当天日期
            GregorianCalendar calendar = new GregorianCalendar();
            tv_date.setText(DateHelper.formatDate(calendar.getTime(), "MM月dd日"));
            tv_week.setText(DateHelper.getChineseWeekdayName(calendar));
        }

        /**
         * Only the first score entry drives the numbers and bars. Each score is multiplied by 20,
         * so a feelingScore of 4 shows as 80 on pb_love and tv_love. A null or empty list returns
         * early and leaves the previous values in place.
         */
        void setProgress(FortuneItemBean.DataBean item) {
            List<FortuneItemBean.DataBean.ScoreResultsBean> scoreResults = item.scoreResults;
            if (scoreResults == null || scoreResults.isEmpty()) {
                return;
            }
            FortuneItemBean.DataBean.ScoreResultsBean bean = scoreResults.get(0);
            int comp = bean.compositeScore * 20;
            int love = bean.feelingScore * 20;
            int money = bean.wealthScore * 20;
            int work = bean.workScore * 20;
            // The composite value feeds both the big number and the circular bar.
            tv_fortuneNum.setText(String.valueOf(comp));
            circleProgressBar.setProgress(comp);
            pb_love.setProgress(love);
            pb_money.setProgress(money);
            pb_work.setProgress(work);
            tv_love.setText(String.valueOf(love));
            tv_money.setText(String.valueOf(money));
            tv_work.setText(String.valueOf(work));
        }

        /**
         * Shows the login mask for signed-out users, resets the tab group, installs a tab listener
         * that swaps the description, chart and image for each tab, and selects the first tab when
         * scores exist.
         */
        void setChart(final FortuneItemBean.DataBean item) {

            if (UserManager.isLogin()) {
                view_mask.setVisibility(View.GONE);
            } else {
                view_mask.setVisibility(View.VISIBLE);
                btn_login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginActivity.start(mContext);
                    }
                });
            }
            // The color and icon spans are created once per bind and shared by all four tab
            // branches.
            final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6C6BE5"));

            final ImageSpan imageSpan = new MoreDayFortuneImageSpan();
            // A recycled holder may still have the first tab checked, which checking again would
            // not report; it is cleared without the previous item's listener.
            rg_type.setOnCheckedChangeListener(null);
            rg_type.clearCheck();

            // Runs on each tab selection. Each branch builds the description from the tab's
            // message, a colored link text and the icon span. It then passes the full score list
            // with the tab constant to fortuneView, loads the config image into iv_divination and
            // points that image's click at the same config.
            rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    String url = null;
                    switch (checkedId) {
                        case R.id.rb_comp:
                            tv_typeDesc.setText(new com.span.builder.SpanBuilder(item.compositeMsg)
                                    .appendWithSpan("查看28日好运", colorSpan).appendWithSpan("", imageSpan));
                            url = item.compositeConfig.url;
                            // The whole score list goes to the chart together with the tab
                            // constant.
                            fortuneView.setData(item.scoreResults, FortuneView.TAB_COMPOSITE);
                            AvatarLoader.loadImage(mContext, item.compositeConfig.imgUrl, iv_divination);
                            iv_divination.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                	// With type 2, the config's url value is copied and WeChat is
                                	// opened after a toast. Any other type treats url as a page
                                	// address for the /ui/web route. The other three tabs use the
                                	// same branch on their own configs.
                                	if(item.compositeConfig.type == 2) {
		                                toast("微信号已复制，请添加好友");
		                                WeChatHelper.copyToClipboard(mContext, item.compositeConfig.url);
		                                WeChatHelper.openWeChat(mContext);
	                                } else {
	                                    ARouter.getInstance().build("/ui/web")
			                                    .withString("url", item.compositeConfig.url).navigation();
                                    }
                                    StatisticsAgent.onEventValue("Productbutton.C", "综合");
                                }
                            });
                            // Both events are logged on every selection, including the automatic
                            // one after each bind.
                            StatisticsAgent.onEvent("Integratedfortune.IM");
                            StatisticsAgent.onEvent("Integratedfortune.C");
                            break;
                        case R.id.rb_love:
                            tv_typeDesc.setText(new com.span.builder.SpanBuilder(item.feelingMsg)
                                    .appendWithSpan("查看28日好运", colorSpan).appendWithSpan("", imageSpan));
                            url = item.feelingConfig.url;
                            fortuneView.setData(item.scoreResults, FortuneView.TAB_FEELING);
                            AvatarLoader.loadImage(mContext, item.feelingConfig.imgUrl, iv_divination);
                            iv_divination.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
	                                if(item.feelingConfig.type == 2) {
		                                toast("微信号已复制，请添加好友");
		                                WeChatHelper.copyToClipboard(mContext, item.feelingConfig.url);
		                                WeChatHelper.openWeChat(mContext);
	                                } else {
		                                ARouter.getInstance().build("/ui/web")
				                                .withString("url", item.feelingConfig.url).navigation();
	                                }
                                    StatisticsAgent.onEventValue("Productbutton.C", "感情");
                                }
                            });
                            StatisticsAgent.onEvent("Feelingfortunes.C");
                            StatisticsAgent.onEvent("Feelingfortunes.IM");
                            break;
                        case R.id.rb_money:
                            tv_typeDesc.setText(new com.span.builder.SpanBuilder(item.wealthMsg)
                                    .appendWithSpan("查看28日好运", colorSpan).appendWithSpan("", imageSpan));
                            url = item.wealthConfig.url;
                            fortuneView.setData(item.scoreResults, FortuneView.TAB_WEALTH);
                            AvatarLoader.loadImage(mContext, item.wealthConfig.imgUrl, iv_divination);
                            iv_divination.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                	if(item.wealthConfig.type == 2) {
		                                toast("微信号已复制，请添加好友");
		                                WeChatHelper.copyToClipboard(mContext, item.wealthConfig.url);
		                                WeChatHelper.openWeChat(mContext);
	                                } else {
		                                ARouter.getInstance().build("/ui/web")
				                                .withString("url", item.wealthConfig.url).navigation();
	                                }
                                    StatisticsAgent.onEventValue("Productbutton.C", "财富");
                                }
                            });
                            StatisticsAgent.onEvent("Wealthfortunes.IM");
                            StatisticsAgent.onEvent("Wealthfortunes.C");
                            break;
                        case R.id.rb_work:
                            tv_typeDesc.setText(new com.span.builder.SpanBuilder(item.workMsg)
                                    .appendWithSpan("查看28日好运", colorSpan).appendWithSpan("", imageSpan));
                            url = item.workConfig.url;
                            fortuneView.setData(item.scoreResults, FortuneView.TAB_WORK);
                            AvatarLoader.loadImage(mContext, item.workConfig.imgUrl, iv_divination);
                            iv_divination.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                	if(item.workConfig.type == 2) {
		                                toast("微信号已复制，请添加好友");
		                                WeChatHelper.copyToClipboard(mContext, item.workConfig.url);
		                                WeChatHelper.openWeChat(mContext);
	                                } else {
		                                ARouter.getInstance().build("/ui/web")
				                                .withString("url", item.workConfig.url).navigation();
	                                }
                                    StatisticsAgent.onEventValue("Productbutton.C", "工作");
                                }
                            });
                            StatisticsAgent.onEvent("Jobfortunes.IM");
                            StatisticsAgent.onEvent("Jobfortunes.C");
                            break;
                        // Any other id, such as -1 when nothing is checked, leaves url null.
                        default:
                            break;
                    }
                    // A null or empty url for the chosen tab hides the image; otherwise the image
                    // is shown.
                    iv_divination.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
                    StatisticsAgent.onEvent("Graph.IM");
                }
            });
            // Tapping the chart only logs an event.
            fortuneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsAgent.onEvent("Graph.C");
                }
            });

            // The first tab is checked 100 ms later through the view's message queue. The group
            // was just cleared, so this counts as a change and fills the composite tab. With no
            // scores nothing is selected, and the description, chart and image keep what the
            // holder showed before.
            if (item.scoreResults != null && !item.scoreResults.isEmpty()) {
                rb_comp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rb_comp.setChecked(true);
                    }
                }, 100);
            }
            // Passes fortuneView, not the tapped text, to the see-more callback.
            tv_typeDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSeeMoreFortuneClickListener == null) {
                        return;
                    }
                    mOnSeeMoreFortuneClickListener.onClick(fortuneView);
                }
            });
        }

    }

    /**
     * Shows a short toast using the binder's context.
     */
    private void toast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws the xzys_icon_more drawable after the link text, shifted right instead of sitting at
     * the span's own x position.
     */
    private class MoreDayFortuneImageSpan extends ImageSpan {
        public MoreDayFortuneImageSpan() {
            super(mContext, R.drawable.xzys_icon_more, ImageSpan.ALIGN_BASELINE);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // Adds a 5 dp gap before the icon.
            x += DisplayUtils.dpToPx(5.0F);
            Drawable drawable = getDrawable();

            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            // 图标在行内垂直居中
            int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);

            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
