/*
 * Dropdown popup offering four sort options. Tapping a row shows that row's check image, hides the
 * other three, and tells the SelectListener which option was chosen. The listener is also told
 * when the popup is shown through showAsDropDown and when it is dismissed.
 */
package com.solnevik.lilith.topic.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;

public class SelectPopWindow extends PopupWindow implements View.OnClickListener{

    @BindView(R.id.rl_zhpx) RelativeLayout rlZhpx;
    @BindView(R.id.rl_zxht) RelativeLayout rlZxht;
    @BindView(R.id.rl_rmht) RelativeLayout rlRmht;
    @BindView(R.id.rl_jdht) RelativeLayout rlJdht;
    @BindView(R.id.select_zhht) ImageView selectZhht;
    @BindView(R.id.select_rmht) ImageView selectRmht;
    @BindView(R.id.select_zxht) ImageView selectZxht;
    @BindView(R.id.select_jdht) ImageView selectJdht;

    public SelectListener listener;

    /**
     * Width and height wrap the inflated content. The listener stays unset until setSelectListener
     * is called, and every callback checks it for null first.
     */
    public SelectPopWindow(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.topic_select_window,null);
        setContentView(view);
        ButterKnife.bind(this,view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        bindClicks();
    }

    private void bindClicks() {
        rlJdht.setOnClickListener(this);
        rlRmht.setOnClickListener(this);
        rlZhpx.setOnClickListener(this);
        rlZxht.setOnClickListener(this);
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // onShow fires only after the popup has been placed under the anchor.
        super.showAsDropDown(anchor, xoff, yoff);
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void dismiss() {
        // The listener hears of the dismissal after the window has been removed.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Indices 1 to 4 stand for the rlZhpx, rlZxht, rlRmht and rlJdht rows; any other value changes
     * nothing and fires no callback. Calling this from code fires the listener just as a tap does.
     */
    public void selectTab(int index) {
        switch (index) {
            case 1://综合排序
                selectZhht.setVisibility(View.VISIBLE);
                selectJdht.setVisibility(View.GONE);
                selectRmht.setVisibility(View.GONE);
                selectZxht.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onZhpxSelected();
                }
                break;
            case 2://最新话题
                selectZhht.setVisibility(View.GONE);
                selectJdht.setVisibility(View.GONE);
                selectRmht.setVisibility(View.GONE);
                selectZxht.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onZxhtSelected();
                }
                break;
            case 3://热门话题
                selectZhht.setVisibility(View.GONE);
                selectJdht.setVisibility(View.GONE);
                selectRmht.setVisibility(View.VISIBLE);
                selectZxht.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onRmhtSelected();
                }
                break;
            case 4:
                selectZhht.setVisibility(View.GONE);
                selectJdht.setVisibility(View.VISIBLE);
                selectRmht.setVisibility(View.GONE);
                selectZxht.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onJdhtSelected();
                }
                break;
            default:
                    break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to the index selectTab expects; clicks on other views are ignored.
        switch (v.getId()) {
            case R.id.rl_zhpx://综合排序
                selectTab(1);
                break;
            case R.id.rl_zxht://最新话题
                selectTab(2);
                break;
            case R.id.rl_rmht://热门话题
                selectTab(3);
                break;
            case R.id.rl_jdht:
                selectTab(4);
                break;
            default:
                break;

        }
    }

    public interface SelectListener {
        void onShow();//显示操作
        void onDismiss();//隐藏操作
        void onZhpxSelected();//综合排序排序
        void onZxhtSelected();//最新话题排序
        void onRmhtSelected();//热门话题排序
        void onJdhtSelected();
    }
}
