/*
 * Shows a dialog that explains one sign in one slot. The constructor stores the sign, a slot code
 * and a topic flag. onCreate inflates the layout, binds the views with ButterKnife, fills them
 * through updateContent, then logs one of two statistics events chosen by the flag. updateContent
 * picks the icon and the slot label by code, builds the title, and loads the explanation from a
 * string resource. When the flag is set it replaces each 你 with TA. Taps on the background or the
 * close icon dismiss the dialog, and taps on the content do nothing.
 */
package com.solnevik.lilith.info.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.dialog.BaseDialog;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.statistics.StatisticsAgent;

public class ConsExplainDialog extends BaseDialog {
    @BindView(R.id.cons_explain_close)
    ImageView mConsExplainClose;
    @BindView(R.id.cons_explain_icon)
    ImageView mConsExplainIcon;
    @BindView(R.id.cons_explain_title)
    TextView mConsExplainTitle;
    @BindView(R.id.cons_explain_detail)
    TextView mConsExplainDetail;

    private int constellation;
    private int planet;
    /**
     * When true, the explanation text swaps 你 for TA and onCreate logs Topicconstellation.C
     * instead of myconstellation.C.
     */
    private boolean isTopic=false;


    /**
     * @param constellation 星座
     * @param planet        星球 1 太阳 2 月亮 3 上升星座
     */
    public ConsExplainDialog(@NonNull Context context, int constellation, int planet,boolean isTopic) {
        super(context);
        this.constellation = constellation;
        this.planet = planet;
        this.isTopic=isTopic;
    }

    @OnClick({R.id.cons_explain_bg, R.id.cons_explain_close})
    public void close() {
        dismiss();
    }

    /**
     * Bound to the content area with an empty body, so a tap there leaves the dialog open instead
     * of reaching close.
     */
    @OnClick(R.id.cons_explain_content)
    public void intercept() {

    }

    private int mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cons_explain_dialog);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because updateContent writes to the bound views and would
        // hit null fields before it.
        updateContent(constellation, planet);
        if (isTopic){
            StatisticsAgent.onEvent("Topicconstellation.C");
        }else {
            StatisticsAgent.onEvent("myconstellation.C");
        }
    }

    public void updateContent(int constellation, int planet) {
        String name = "";
        // A code other than 1, 2 or 3 leaves the icon unset and name empty, so the title becomes
        // "-" plus the sign name.
        if (planet == 3) {
            mConsExplainIcon.setImageResource(ConstellationUtil.getRiseIcon(constellation));
            name = getContext().getString(R.string.rise_con);
        } else if (planet == 1) {
            mConsExplainIcon.setImageResource(ConstellationUtil.getSunIcon(constellation));
            name = getContext().getString(R.string.sun_con);
        } else if (planet == 2) {
            mConsExplainIcon.setImageResource(ConstellationUtil.getMoonIcon(constellation));
            name = getContext().getString(R.string.moon_con);
        }

        String title = name + "-" + ConstellationUtil.getConsName(constellation);
        mConsExplainTitle.setText(title);

        int raw = ConstellationUtil.getExplainRes(constellation, planet);
        // A zero resource id means there is no explanation, so the detail view keeps whatever text
        // the layout gave it.
        if (raw != 0) {
            String content = getContext().getString(raw);
            String detail=isTopic?content.replace("你","TA"):content;
            mConsExplainDetail.setText(detail);
        }
    }
}
