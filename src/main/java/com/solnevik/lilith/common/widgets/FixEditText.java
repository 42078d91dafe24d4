/*
 * An EditText that uses reflection to replace the cursor drawables in TextView's private editor.
 * The replacement has a chosen width and color, and its height equals the font's line height. The
 * class also appends a newline filter to any filter set, and sends touches through a
 * GestureDetector. Only a confirmed single tap reaches the normal EditText touch handling,
 * replayed as a down and up pair. If a reflection lookup fails, the error is printed and
 * refreshCursor fails inside its own catch, so the default cursor stays. The constructor must
 * create newlineFilter before its final setFilters call, or the filter is never appended.
 */
package com.solnevik.lilith.common.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * <h2>EditTextEx</h2>
 */
public class FixEditText extends AppCompatEditText {
    private static final String TAG = "EditTextEx";
    /**
     * Holds TextView's private editor object. It is fetched lazily on the first refreshCursor and
     * then cached.
     */
    Object  editor;
    Field   editorField = null;
    Field   cursorDrawableField = null;
    Method  updateCursorsMethod = null;
    /**
     * Given in dp and converted to pixels in refreshCursor. cursorColor is an ARGB int.
     */
    int     cursorWidth = 2;
    int     cursorColor = 0xff0000ff;
    /**
     * Reused by each refreshCursor call, so building the cursor does not allocate new metrics.
     */
    Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    public FixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // The lookups run in order. If one throws, that field and all later ones stay null,
            // and refreshCursor's exception is swallowed.
            editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Class<?> editorCls = Class.forName("android.widget.Editor");
            cursorDrawableField = editorCls.getDeclaredField("mCursorDrawable");
            cursorDrawableField.setAccessible(true);
            updateCursorsMethod = editorCls.getDeclaredMethod("updateCursorsPositions");
            updateCursorsMethod.setAccessible(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        newlineFilter = new NewlineFilter(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so the detector keeps getting the later
                // events and can confirm a single tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // EditText's own onTouchEvent gets copies of the event marked as DOWN and then UP,
                // so it sees a plain tap. This happens only once the detector has ruled out a
                // double tap. The copies are obtained from the pool, so each is recycled after
                // use.
                MotionEvent down = MotionEvent.obtain(e);
                down.setAction(MotionEvent.ACTION_DOWN);
                FixEditText.super.onTouchEvent(down);
                down.recycle();

                MotionEvent up = MotionEvent.obtain(e);
                up.setAction(MotionEvent.ACTION_UP);
                FixEditText.super.onTouchEvent(up);
                up.recycle();


                return super.onSingleTapConfirmed(e);
            }
        });
        // Reapplies the current filters now that newlineFilter exists. During the super
        // constructor the field is still null, so no filter is appended then.
        setFilters(getFilters());
    }

    private NewlineFilter newlineFilter;
    @Override
    public void setFilters(InputFilter[] filters) {
        List<InputFilter> filterList = new ArrayList<>();
        for (InputFilter filter : filters) {
            filterList.add(filter);
        }
        if (newlineFilter != null) {
            filterList.add(newlineFilter);
        }
        super.setFilters(filterList.toArray(new InputFilter[0]));
    }

    /**
     * 处理换行
     */
    public static class NewlineFilter implements InputFilter {

        private EditText editText;

        public NewlineFilter(EditText editText) {
            this.editText = editText;
        }

        @Nullable
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only a single inserted character that is a newline is handled. Longer insertions
            // such as pastes pass through unchanged.
            if (source != null && end - start == 1 && source.charAt(0) == '\n') {
                // Returning an empty string rejects the newline once the line count equals
                // maxLines.
                if (editText.getLineCount() == editText.getMaxLines()) {//达到上限阻止换行
                    return "";
                } else {
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Editable editableText = editText.getEditableText();
                            if (editableText != null && editableText.length() > 1) {
                                // This is the character just before the cursor, which is the
                                // padding space right after the newline is inserted.
                                int index = editText.getSelectionStart() - 1;
                                char c1 = editableText.charAt(index);//插入的空格
                                if (c1 == ' ' && editableText.charAt(index - 1) == '\n') {//前一个字符为换行符
                                    editText.getEditableText().delete(index, index + 1);
                                }
                                if (index != editableText.length()) {//判断换行符是否在文末,在文末不回车
                                    // Setting the same text again and moving the selection to
                                    // index puts the cursor just after the newline when it was
                                    // typed mid-text.
                                    editText.setText(editText.getText());
                                    editText.setSelection(index);
                                }
                            }
                        }
                    }, 50);

                    // The newline is inserted with a trailing space, and the runnable removes the
                    // space 50 ms later. Trace for Enter at the end of "ab": the text becomes
                    // "ab\n " with the cursor at 4, so index 3 holds ' ' after '\n'. The space is
                    // deleted, leaving "ab\n" of length 3. Index 3 equals the length, so the text
                    // is not reset.
                    return "\n ";
                }
            }
            return source;
        }
    }

    private GestureDetector gestureDetector ;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes only to the detector. EditText's default handling is reached only
        // through onSingleTapConfirmed, so other gestures never reach it.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * w is in dp and color is ARGB. The cursor drawables are rebuilt at once, then the view is
     * redrawn.
     */
    public void setCursorStyle(int w, int color) {
        this.cursorWidth = w;
        this.cursorColor = color;
        refreshCursor();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Also run on attach and after setTextSize, because the cursor height comes from the
        // current font metrics.
        refreshCursor();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        refreshCursor();
    }

    /**
     * Replaces every slot of the editor's cursor drawable array with a new CursorDrawable, then
     * calls updateCursorsPositions so the editor places them again. The width is converted from
     * dp: cursorWidth 2 at density 3 gives 6 px. The height of 100 is replaced at once by
     * setTopInset with the line height (bottom minus top). Any exception is printed and ignored.
     */
    private void refreshCursor() {
        try {
            if (editor == null) {
                editor = editorField.get(this);
            }
            if (editor != null) {
                Drawable[] drawables = (Drawable[]) cursorDrawableField.get(editor);
                for (int i = 0; i < drawables.length; i++) {
                    CursorDrawable cursor = new CursorDrawable();
                    cursor.setSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cursorWidth, getResources().getDisplayMetrics())), 100);
                    getPaint().getFontMetricsInt(fontMetrics);
                    cursor.setTopInset(fontMetrics.bottom - fontMetrics.top);
                    cursor.setColor(cursorColor);
                    drawables[i] = cursor;
                }
                updateCursorsMethod.invoke(editor);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * A GradientDrawable whose bottom bound is always top plus topInset. Whatever height the
     * editor assigns, the cursor spans exactly topInset pixels downward from its top.
     */
    static class CursorDrawable extends GradientDrawable {

        private int topInset = 0;
        @Override
        public void setBounds(@NonNull Rect bounds) {
            setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            super.setBounds(left, top, right, topInset + top);
        }

        public CursorDrawable setTopInset(int topInset) {
            this.topInset = topInset;
            // Reapplies the current bounds so a new topInset takes effect without waiting for the
            // editor to set bounds again.
            setBounds(getBounds());
            return this;
        }

    }
}
