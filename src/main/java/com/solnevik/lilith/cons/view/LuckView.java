/*
 * Draws a luck chart in three parts: a header with a title between two line icons and a star
 * rating, a filled curve through nine points with white dots, and date labels plus a 5-to-1 scale.
 * setDate keeps the data and posts a task that restyles the view by the data's type and turns
 * scores into pointYs, while setType only restyles. onDraw rebuilds every path and the header
 * layout from pointYs, pointSpacing and title on each frame, so pointSpacing stays 0 until
 * onSizeChanged has run. Types 1 to 4 choose the title, icon and colors.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.cons.drawable.LuckIcons;
import com.solnevik.lilith.cons.bean.DateLabels;
import com.solnevik.lilith.cons.bean.DateLabels.DateItem;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 运势图
 */
public class LuckView extends View {

    /**
     * 图标
     */
    private static Drawable leftIcon, rightIcon;
    /**
     * Its rating comes from the item labelled 今天, and applyTypeStyle sets its color.
     */
    private RatingBarDrawable star;
    /**
     * Drawn as a square centred on todayPoint.
     */
    private Drawable typeIcon;
    /**
     * 标题文字区域
     */
    private Rect textRect;
    /**
     * 图表高度及间距
     */
    private float chartHeight = DisplayUtils.dpToPx(105),
            gap = DisplayUtils.dpToPx(10),
            topOffset = DisplayUtils.dpToPx(5),
            iconHeight = DisplayUtils.dpToPx(13),
            iconWidth = DisplayUtils.dpToPx(100),
            rowHeight = ((chartHeight - gap * 5) / 4) + gap,
            headerHeight = DisplayUtils.dpToPx(68);
    /**
     * 图标大小
     */
    private int boxWidth = (int) DisplayUtils.dpToPx(63);
    /**
     * 日期文字偏移
     */
    private float tagOffset = DisplayUtils.dpToPx(17.5f),
            smallSpacing = DisplayUtils.dpToPx(8),
            subTitleSize = DisplayUtils.dpToPx(15),
            titleSize = DisplayUtils.dpToPx(18),
            lineWidth = DisplayUtils.dpToPx(2),
            thinLineWidth = DisplayUtils.dpToPx(1);
    /**
     * 点的y值列表
     */
    private int[] pointYs = new int[9];
    /**
     * Header text chosen by type; layoutIcons measures it to centre the header.
     */
    private String title;
    /**
     * The first color of the type's entry, used for the title, curve and stars.
     */
    private int color;
    /**
     * 点的间距
     */
    private int pointSpacing = 0;
    /**
     * 绘图
     */
    private Paint linePaint, fillPaint;
    private TextPaint textPaint;
    /**
     * Runs vertically from the type's second color at the chart top to its third at the chart
     * bottom, under the curve.
     */
    private LinearGradient gradient;
    /**
     * 点的半径
     */
    private float dotRadius = DisplayUtils.dpToPx(3);
    /**
     * 曲线路径
     */
    private Path curvePath, fillPath, dotPath;
    private RectF chartBounds;
    /**
     * X of the scale numbers: halfway between 0 and pointSpacing plus gap.
     */
    private float labelX;
    private DateLabels data;
    private ArrayList<Point> points;
    /**
     * The second point, matching the calendar labels that begin one day back.
     */
    private Point todayPoint;
    /**
     * Filled from the calendar at construction and replaced by the data's labels in computePoints.
     */
    ArrayList<String> dateLabels = new ArrayList<>();
    private int todayScore;
    private int type;
    /**
     * 刻度文字颜色
     */
    private int gridColor = getResources().getColor(R.color.white_50);

    public LuckView(Context context) {
        this(context, null);
    }

    public LuckView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts with the total style (type 1) until data or setType changes it.
        type = 1;
        initPaints();
        // Must follow initPaints, because it sets colors on linePaint, fillPaint and star.
        applyTypeStyle();
        loadDateLabels();
    }

    private void loadDateLabels() {
        dateLabels.clear();
        GregorianCalendar calendar = new GregorianCalendar();
        // Begins at yesterday, so the nine labels cover yesterday through seven days ahead.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        for (int i = 0; i < 9; i++) {
            String label = DateLabels.getDayLabel(calendar);
            // Days without a label are skipped, which leaves fewer labels and shifts the later
            // ones left.
            if (!TextUtils.isEmpty(label)) {
                dateLabels.add(label);
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    private void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new TextPaint();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);


        chartBounds = new RectF();
        curvePath = new Path();
        fillPath = new Path();
        dotPath = new Path();
        points = new ArrayList<>();
        // These are static, so each new LuckView replaces the icons that all instances draw.
        leftIcon = LuckIcons.getLeftLine();
        rightIcon = LuckIcons.getRightLine();

        star = new RatingBarDrawable(getContext(), Color.RED, R.drawable.widget_whitestar_icon);
        // layoutIcons resets these bounds and moves them into the header on every draw.
        star.setBounds(0, 0, (int) iconWidth, (int) iconHeight);
    }


    /**
     * 数据加载
     */
    public void setDate(DateLabels data) {
        // Null or empty data is ignored, and the chart keeps the previous data.
        if (data == null || data.dates == null || data.dates.isEmpty()) {
            return;
        }
        this.data = data;
        loadDataAsync();
    }

    /**
     * Points stay as they are; the next setDate replaces this type with the data's type.
     */
    public void setType(int type) {
        this.type = type;
        applyTypeStyle();
        // postInvalidate may be called from any thread, unlike invalidate.
        postInvalidate();

    }

    private void loadDataAsync() {
        if (data == null) {
            return;
        }
        // The data's type replaces any type set earlier through setType.
        type = data.type;
        // Style and points are computed on the UI thread, where onDraw reads them; postInvalidate
        // then schedules the redraw.
        post(new Runnable() {
            @Override
            public void run() {
                applyTypeStyle();
                computePoints();
                postInvalidate();
            }
        });
    }

    /**
     * 计算值
     */
    private void computePoints() {
        ArrayList<DateItem> dates = data.dates;
        if (dates.isEmpty()) {
            return;
        }
        // The data's labels replace the calendar labels, one per non-null item.
        dateLabels.clear();
        // Both bounds start at 0, so the range always includes zero: scores 2 to 8 give min 0, max
        // 8, range 8.
        int min = 0, max = 0;
        for (int i = 0; i < dates.size(); i++) {
            DateItem item = ListUtils.safeGet(dates, i);
            // Null items add no label and leave min and max unchanged.
            if (item != null) {
                min = Math.min(min, item.score);
                max = Math.max(max, item.score);

                String label = TextUtils.isEmpty(item.getLabel()) ? "未知" : item.getLabel();
                if (label.equals("今天")) {
                    todayScore = item.score;
                    // Integer division halves the score, rounding up: score 7 gives rating 4 and
                    // score 10 gives 5.
                    star.setRating((todayScore + 1) / 2);
                }
                dateLabels.add(label);
            }
        }
        int range = max - min;
        // All nine slots are filled whatever the data's size; slots past the last item go to the
        // middle.
        for (int i = 0; i < pointYs.length; i++) {
            DateItem item = ListUtils.safeGet(dates, i);
            if (item != null) {
                // A higher score gives a smaller y, i.e. higher on the chart: with range 10 and
                // score 5, y = gap + 0.5 * (chartHeight - gap).
                float level = (1 - ((item.score * 1.0f) / range)) * (chartHeight - gap);
                // At the range's ends, score 10 of 10 gives y = gap (the top) and score 0 gives y
                // = chartHeight (the bottom).
                pointYs[i] = Math.round(gap + level);
            } else {
                pointYs[i] = Math.round(chartHeight / 2);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    private void buildPath() {

        // Rewinding lets the paths be rebuilt on every draw without old segments piling up.
        curvePath.rewind();
        fillPath.rewind();
        dotPath.rewind();
        points.clear();
        for (int i = 0; i < pointYs.length; i++) {
            // X steps by pointSpacing from 0; without data every point lies on the chart's middle
            // line.
            points.add(new Point(pointSpacing * i, data == null
                    ? (int) (chartHeight / 2) : pointYs[i]));
            dotPath.addCircle(pointSpacing * i, data == null
                            ? chartHeight / 2 : pointYs[i],
                    dotRadius, Path.Direction.CCW);
        }
        if (data != null) {
            curvePath = DisplayUtils.buildSmoothPath(curvePath, points, 0.2f);
            // The area under the curve is the curve plus lines down to the chart bottom and back
            // to the first point.
            fillPath.addPath(curvePath);
            fillPath.lineTo(pointYs.length * pointSpacing, chartHeight);
            fillPath.lineTo(0, chartHeight);
            Point first = points.get(0);
            fillPath.lineTo(first.x, first.y);
            fillPath.close();
        }
        //今天点
        todayPoint = ListUtils.safeGet(points, 1);
        if (todayPoint != null) {
            // The icon is a square of side 2 × gap centred on the point.
            typeIcon.setBounds((int) (todayPoint.x - gap),
                    (int) (todayPoint.y - gap),
                    (int) (todayPoint.x + gap),
                    (int) (todayPoint.y + gap));
        }

        // The header is laid out again on every frame because the title and width can change.
        layoutIcons();
    }

    private void layoutIcons() {
        textPaint.setTextSize(titleSize);
        // The side lines' y: header middle minus half a line width, e.g. 68dp and 2dp give 33dp.
        int lineY = (int) ((headerHeight / 2.0f) - (lineWidth / 2.0f));
        float titleWidth = textPaint.measureText(title);
        // Two lines, title, stars and three gaps, centred as one row: 126dp + 72dp + 100dp + 30dp
        // = 328dp on a 360dp view puts the left line at 16dp.
        float totalWidth = boxWidth * 2 + titleWidth + star.getBounds().width() + gap * 3;
        leftIcon.setBounds(new Rect(0, lineY, boxWidth, (int) (lineY + lineWidth)));
        leftIcon.getBounds().offset((int) ((getWidth() - totalWidth) / 2.0f), 0);
        // The title rect has zero height at the header's middle, so its centre is the text's
        // centre.
        textRect = new Rect((int) (leftIcon.getBounds().right + gap),
                (int) headerHeight / 2,
                (int) (leftIcon.getBounds().right + gap + titleWidth),
                (int) (headerHeight / 2));
        // Bounds are reset before offset because offset adds to the bounds left by the previous
        // frame.
        star.getBounds().set(0, 0, (int) iconWidth, (int) iconHeight);
        // Centres the stars vertically in the header.
        star.getBounds().offset(
                (int) (textRect.right + gap), (int) ((headerHeight - star.getBounds().height()) / 2));
        rightIcon.setBounds(new Rect(
                (int) (star.getBounds().right + gap),
                lineY,
                (int) (star.getBounds().right + gap + boxWidth),
                (int) (lineY + lineWidth)));
    }


    private void applyTypeStyle() {
        int head = R.string.cons_ys_title_total;
        int icon = R.drawable.calendar_all_icon;

        //区分
        switch (type) {
            case 1:
                break;
            case 2:
                head = R.string.cons_ys_title_love;
                icon = R.drawable.calendar_love_icon;
                break;
            case 3:
                head = R.string.cons_ys_title_work;
                icon = R.drawable.calendar_work_icon;
                break;
            case 4:
                head = R.string.cons_ys_title_money;
                icon = R.drawable.calendar_money_icon;
                break;
        }
        title = getResources().getString(head);
        color = getLineColor(type, 0);
        // Its coordinates are chart-local, because onDraw translates the canvas to the chart's top
        // before filling.
        gradient = new LinearGradient(0.f, -lineWidth, 0, chartHeight, getLineColor(type, 1), getLineColor(type, 2), Shader.TileMode.REPEAT);
        typeIcon = getResources().getDrawable(icon);
        linePaint.setColor(color);
        star.setRatingColor(color);
        fillPaint.setColor(color);
        // The shader takes the place of the plain color when the area is filled.
        fillPaint.setShader(gradient);
    }

    /**
     * 按运势类型取颜色配置中的第idx个颜色
     */
    private int getLineColor(int luckType, int idx) {
        // A type above 4 or an index above 2 gives 0, a fully transparent color.
        if (luckType > 4 || idx > 2) {
            return 0;
        }
        // Each type has one comma-separated entry, with type 1 at index 0; idx picks a color from
        // that entry.
        String s = ListUtils.safeGet(getResources().getStringArray(R.array.cons_luck_line_color), luckType - 1);
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        s = ListUtils.safeGet(s.split(","), idx);
        if (!TextUtils.isEmpty(s)) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse.
            return Color.parseColor(s);
        }
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Seven spacings across the padded width: 700px with no padding gives 100px between
        // points.
        pointSpacing = ((w - getPaddingRight() - getPaddingLeft()) / 7);
        // With a spacing of 100px and a gap of 30px, the scale sits at x = 65px.
        labelX = (pointSpacing + gap) / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paths and header bounds come from the current pointYs and size, so they are always
        // recomputed before drawing.
        buildPath();
        //绘制文本
        star.draw(canvas);
        textPaint.setTextSize(titleSize);
        textPaint.setColor(color);
        DisplayUtils.drawCenteredText(canvas, title, textRect.centerX(),
                textRect.centerY(),
                textPaint);
        if (leftIcon != null) {
            leftIcon.draw(canvas);
        }
        if (rightIcon != null) {
            rightIcon.draw(canvas);
        }
        // The chart starts just below the header and is chartHeight tall.
        chartBounds.set(getPaddingLeft(), headerHeight,
                getWidth() - getPaddingLeft() - getPaddingRight(),
                headerHeight + chartHeight);

        canvas.save();
        //把得分刻度挪到左边去
        canvas.translate(-pointSpacing / 2, chartBounds.top);
        canvas.drawPath(fillPath, fillPaint);
        //绘制曲线
        linePaint.setAlpha(0xFF);
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        canvas.drawPath(curvePath, linePaint);
        // The same paint then fills the dots in white.
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.WHITE);
        canvas.drawPath(dotPath, linePaint);
        if (todayPoint != null) {
            // A white vertical line runs from today's point down to the chart bottom.
            canvas.drawLine(todayPoint.x,
                    todayPoint.y,
                    todayPoint.x,
                    chartBounds.height(),
                    linePaint);
            //绘制选择线
            linePaint.setAlpha(0x4B);
            linePaint.setStrokeWidth(thinLineWidth);
            canvas.drawLine(todayPoint.x, 0, todayPoint.x, todayPoint.y, linePaint);
            // Extends by pointSpacing to cover the half-spacing shift of the canvas.
            canvas.drawLine(0, todayPoint.y, getWidth() + pointSpacing, todayPoint.y, linePaint);
        }
        if (typeIcon != null) {
            typeIcon.draw(canvas);
        }
        textPaint.setTextSize(subTitleSize);
        textPaint.setColor(Color.WHITE);
        DisplayUtils.drawTextList(canvas, dateLabels, textPaint, 0,
                chartBounds.height() + tagOffset, pointSpacing);
        // The scale numbers use gap as their text size.
        textPaint.setTextSize(gap);
        textPaint.setColor(gridColor);
        // Draws 5 at the top down to 1, one row apart: rowHeight = (105 − 50) / 4 + 10 = 23.75dp.
        for (int i = 5; i > 0; i--) {
            DisplayUtils.drawCenteredText(canvas, String.valueOf(i),
                    labelX, (5 - i) * rowHeight + topOffset, textPaint);
        }
        // Undoes the chart translation.
        canvas.restore();
    }
}
