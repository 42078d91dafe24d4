/*
 * Reserves and paints a fixed 10dp light-grey band beneath RecyclerView items, skipping the first
 * and last positions. getItemOffsets reserves the band under each qualifying item. onDraw then
 * paints it directly below that child's bottom margin, spanning the child's horizontal margins.
 */
package com.solnevik.lilith.common.divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.Logger;

public class UserTopicDivider extends RecyclerView.ItemDecoration {
  private int dividerHeight; // 分割线高度
  private Paint paint;
  private int dividerColor; // 分割线颜色

  public UserTopicDivider() {
    // dpToPx adds 0.5, so this cast rounds to the nearest pixel: at density 2.75, 27.5 + 0.5
    // becomes 28px.
    dividerHeight = (int) DisplayUtils.dpToPx(10);// 默认分割线高度为10dp
    dividerColor = Color.parseColor("#eeeeee");// 默认分割线颜色
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    RecyclerView.Adapter adapter = parent.getAdapter();
    if (adapter == null){
      return;
    }
    int  position = parent.getChildAdapterPosition(view);
    Logger.debug("position == "+position);
    Logger.debug("getItemCount == "+adapter.getItemCount());
    //第一行和最后一行隐藏分割线
    if (position == 0 || position == adapter.getItemCount()-1) {
      return;
    }
    // Example with 5 items: positions 1, 2 and 3 get the band, while 0 and 4 get none.
    outRect.set(0, 0, 0, dividerHeight);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
    paint.setColor(dividerColor);
    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = parent.getChildAt(i);
      //第一行和最后一行隐藏分割线
      int position = parent.getChildAdapterPosition(view);
      // Uses the state's item count here, while getItemOffsets reads the adapter's.
      if (position == 0 || position == state.getItemCount()-1) {
        continue;
      }
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      int dividerLeft = view.getLeft() - params.leftMargin;
      int dividerTop = view.getBottom() + params.bottomMargin;
      int dividerRight = view.getRight() + params.rightMargin;
      int dividerBottom = dividerTop + dividerHeight;
      // A new RectF is allocated per child on each pass; the bar starts where the reserved offset
      // begins, below the bottom margin.
      c.drawRect(new RectF(dividerLeft, dividerTop, dividerRight, dividerBottom), paint);
    }
  }
}
