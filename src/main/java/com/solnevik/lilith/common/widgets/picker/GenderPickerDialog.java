/*
 * Shows a dialog with one non-cyclic wheel over two gender labels and reports the chosen label
 * through a PickCallback. Wheel changes update selectedIndex through onItemChanged. Confirm passes
 * the label at that index to the callback and cancel calls onCancel; both then close the dialog.
 * The text color, size, padding, cycling and visible-count fields are read once by setupWheel in
 * the constructor, so changing them afterwards has no effect on the wheel.
 */
package com.solnevik.lilith.common.widgets.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.common.widgets.dialog.PickerBaseDialog;
import com.solnevik.lilith.common.widgets.picker.wheel.OnWheelChangedListener;
import com.solnevik.lilith.common.widgets.picker.wheel.WheelView;
import com.solnevik.lilith.common.widgets.picker.wheel.adapters.ArrayWheelAdapter;

public class GenderPickerDialog extends PickerBaseDialog implements PickerPopup, OnWheelChangedListener {

    //可视项
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    //标签
    private static final String[] GENDER_NAMES = new String[]{"男", "女"};  //性别
    //文字颜色
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#191919");
    //文字大小
    public static final int DEFAULT_TEXT_SIZE = 18;
    //Wheel
    private final WheelView wheelView;

    private final View confirmButton;
    private final View cancelButton;

    private PickCallback<String> callback;
    Context context;
    //选择位置
    private int selectedIndex = 0;
    //文字颜色
    private int textColor = DEFAULT_TEXT_COLOR;
    //文字大小
    private int textSize = DEFAULT_TEXT_SIZE;
    //是否循环,默认false
    private boolean cyclic = false;
    //条目间隔 默认5
    private int itemPadding = 5;
    //显示数量
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;

    public GenderPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.pop_genderpicker);
        this.context = context;
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        wheelView = findViewById(R.id.gender_wheel_view);
        // The listener is registered before setupWheel, so selectedIndex follows the wheel from
        // its first change.
        wheelView.addChangingListener(this);
        setupWheel();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    // selectedIndex indexes GENDER_NAMES, so it must stay within the adapter's two
                    // items.
                    callback.onPicked(ListUtils.get(GENDER_NAMES, selectedIndex));
                }
                hide();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onCancel();
                }
                hide();
            }
        });

    }

    /**
     * Returns this for chaining; a null callback makes both buttons only close the dialog.
     */
    public GenderPickerDialog setCallback(PickCallback callback) {
        this.callback = callback;
        return this;
    }

    public static GenderPickerDialog create(Context context) {
        return new GenderPickerDialog(context);
    }

    /**
     * Any string other than the two labels selects index 0; a null gender throws on equals.
     */
    public GenderPickerDialog setGender(String gender) {
        if (gender.equals("男")) {
            wheelView.setCurrentItem(0);
        } else if (gender.equals("女")) {
            wheelView.setCurrentItem(1);
        } else {
            wheelView.setCurrentItem(0);
        }
        return this;
    }

    private void setupWheel() {
        //滚动是否循环
        wheelView.setCyclic(cyclic);
        //可视数量
        wheelView.setVisibleItems(visibleItems);

        ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(context, GENDER_NAMES);
        //文字颜色
        adapter.setTextColor(textColor);
        //文字大小
        adapter.setTextSize(textSize);
        //设置Adapter
        wheelView.setViewAdapter(adapter);
        //选中第一个
        wheelView.setCurrentItem(0);
        // Reset alongside the wheel, so confirm returns the first label until the wheel moves.
        selectedIndex = 0;

        //间隔
        adapter.setItemPadding(itemPadding);

    }

    @Override
    public void hide() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public boolean checkShowing() {
        return isShowing();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void onItemChanged(WheelView wheel, int oldIndex, int newIndex) {
        // Ignores events from any other wheel.
        if (wheel == this.wheelView) {
            selectedIndex = newIndex;
        }
    }
}
