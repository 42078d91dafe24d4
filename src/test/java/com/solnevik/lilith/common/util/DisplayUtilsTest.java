/*
 * Builds a thirty-row list of 100-pixel rows in a bare activity and drives both list captures.
 * captureListBitmap must return a picture and leave each row's drawing cache usable afterwards,
 * which the test proves by drawing one row's cache onto a fresh canvas. After scrolling far down,
 * captureTopItemsBitmap must return null because the top rows are no longer laid out.
 */
package com.solnevik.lilith.common.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerViewCanPullAble;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The share captures of a list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayUtilsTest {

    @Test
    public void listCapturesLeaveTheRowsDrawableAndNeedTheTopRowsOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewCanPullAble list = new RecyclerViewCanPullAble(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        activity.setContentView(list);
        // Running the posted layout pass creates the visible rows; before it,
        // findViewHolderForAdapterPosition would find none.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(DisplayUtils.captureListBitmap(list));
        TextView row = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        row.setText("row 1 changed");
        // Throws if the capture left the cache null or recycled, since Canvas refuses to draw
        // either.
        new Canvas(Bitmap.createBitmap(list.getWidth(), 100, Bitmap.Config.ARGB_8888)).drawBitmap(row.getDrawingCache(), 0, 0, null);

        // Brings the end of the list into view, so the first rows are recycled off screen after
        // the next layout.
        list.scrollToPosition(25);
        shadowOf(Looper.getMainLooper()).idle();
        // With the top rows gone, there is nothing to capture, and null is the expected answer.
        assertNull(DisplayUtils.captureTopItemsBitmap(list));
    }
}
