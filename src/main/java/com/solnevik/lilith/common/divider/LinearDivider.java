/*
 * Adds a horizontal bar under each RecyclerView item, configured through the nested Builder, whose
 * instance the decoration keeps and reads on every pass. getItemOffsets reserves space under each
 * included item, and onDraw paints a bar into the decorated bounds of each attached child. Both
 * apply the same exclusion test: the optional DividerFilter, plus the last adapter position unless
 * showLastDivider was set. The two tests must stay identical, or space would be reserved without a
 * bar, or a bar drawn over neighbouring content.
 */
package com.solnevik.lilith.common.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearDivider extends RecyclerView.ItemDecoration {

	/**
	 * Lets callers drop the divider for chosen adapter positions; a true result removes both the
	 * reserved space and the painted bar for that position.
	 */
	public interface DividerFilter {

		boolean isExcluded(int index);
	}

	private Paint paint;
	/**
	 * The Builder itself, not a copy, so setters called on it after build still change this
	 * decoration's output.
	 */
	private Builder config;
	/**
	 * Reused on every onDraw pass instead of allocating rectangles per child.
	 */
	private Rect bounds;
	private Rect tempBounds;

	private LinearDivider() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bounds = new Rect();
		tempBounds = new Rect();
	}

	private LinearDivider(Builder config) {
		this();
		this.config = config;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		RecyclerView.Adapter adapter = parent.getAdapter();
		if (adapter == null) {
			return;
		}
		// Can be RecyclerView.NO_POSITION (-1) for a view that is being removed, and that value
		// reaches the filter unchanged.
		int index = parent.getChildAdapterPosition(view);
		boolean excluded = config.filter != null && config.filter.isExcluded(index);
		if (index == adapter.getItemCount() - 1 && !config.isShowLastDivider()) {
			excluded = true;
		}
		if (excluded) {
			outRect.set(0, 0, 0, 0);
		} else {
			// Example: height 10 and bottomOffset 4 reserve 6px, while onDraw still paints a 10px
			// bar ending at the decorated bottom, so the bar covers the item's last 4px.
			int bottom = config.height - config.bottomOffset;
			outRect.set(0, 0, 0, bottom);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		RecyclerView.Adapter adapter = parent.getAdapter();
		if (adapter == null) {
			return;
		}

		paint.setColor(config.color);

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = parent.getChildAt(i);
			int index = parent.getChildAdapterPosition(view);
			boolean excluded = config.filter != null && config.filter.isExcluded(index);
			if(index==adapter.getItemCount()-1 && !config.isShowLastDivider()){
				excluded = true;
			}
			if (!excluded) {
				// The decorated bottom already includes the space reserved in getItemOffsets, so
				// the bar is anchored to the bottom edge of that space.
				parent.getDecoratedBoundsWithMargins(view, bounds);
				// The horizontal extent is measured from x = 0 using the child's width, not from
				// the child's own left edge, so it matches the child only when children start at
				// the parent's left.
				int left =  config.leftMargin;
				int top = 0;
				int right = view.getWidth() - config.rightMargin;
				// Adding translationY keeps the bar attached to the item while it animates. The
				// reserved space is already height minus bottomOffset (getItemOffsets).
				int bottom = bounds.bottom + Math.round(view.getTranslationY());
				top = bottom - config.height;
				tempBounds.set(left, top, right, bottom);
				c.drawRect(tempBounds, paint);
			}
		}
	}

	public static class Builder {
		private int color;
		private int height;
		private int topOffset;
		private int leftMargin;
		private int spacing;
		private int rightMargin;
		private int bottomOffset;
		private int extra;
		private int extraOffset;
		/**
		 * Defaults to false, so the last item gets neither space nor a bar unless showLastDivider
		 * is called.
		 */
		private boolean showLastDivider = false;

		public DividerFilter filter;

		public Builder setColor(int color) {
			this.color = color;
			return this;
		}

		public Builder setHeight(int height) {
			this.height = height;
			return this;
		}

		public Builder setTopOffset(int topOffset) {
			this.topOffset = topOffset;
			return this;
		}

		public Builder setLeftMargin(int leftMargin) {
			this.leftMargin = leftMargin;
			return this;
		}

		public Builder setSpacing(int spacing) {
			this.spacing = spacing;
			return this;
		}

		public Builder setRightMargin(int rightMargin) {
			this.rightMargin = rightMargin;
			return this;
		}

		public Builder setBottomOffset(int bottomOffset) {
			this.bottomOffset = bottomOffset;
			return this;
		}

		public Builder setExtra(int extra) {
			this.extra = extra;
			return this;
		}

		public Builder setExtraOffset(int extraOffset) {
			this.extraOffset = extraOffset;
			return this;
		}

		public Builder setFilter(DividerFilter filter) {
			this.filter = filter;
			return this;
		}

		public Builder showLastDivider() {
			this.showLastDivider = true;
			return this;
		}

		public Builder hideLastDivider() {
			this.showLastDivider = false;
			return this;
		}

		/**
		 * Short aliases that delegate to the set-prefixed setters.
		 */
		public Builder color(int color) {
			return setColor(color);
		}

		public Builder height(int height) {
			return setHeight(height);
		}

		public Builder marginLeft(int leftMargin) {
			return setLeftMargin(leftMargin);
		}

		public Builder marginRight(int rightMargin) {
			return setRightMargin(rightMargin);
		}

		public boolean isShowLastDivider(){
			return showLastDivider;
		}

		/**
		 * Nothing is validated here, so unset fields stay 0; with a zero height and a zero
		 * bottomOffset, no space is reserved and the bar has no height.
		 */
		public RecyclerView.ItemDecoration build() {
			return new LinearDivider(this);
		}
	}
}
