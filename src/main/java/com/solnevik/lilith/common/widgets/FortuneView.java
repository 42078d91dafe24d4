/*
 * Draws a seven-column line chart of one tab's scores. Score labels 100 to 20 run down the left,
 * day labels run along the bottom starting with today, and the line has a gradient fill with the
 * tab's icon on the first point. Each measure sets the size from the specs, then computeLayout
 * derives the label and chart rects and the row y positions (scoreY) and column x positions
 * (dateX). computePoints then maps score i to column i and row 5 minus score. onDraw takes the
 * line color from tab and draws labels, dates, chart and icon in that order, so the icon sits on
 * top of the line.
 */
package com.solnevik.lilith.common.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.itembinder.FortuneItemBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * =======================================================
 * 运势
 */

public class FortuneView extends View {
    /**
     * Tab ids shared by setData (which score to read), updateLineColor and drawIcon.
     */
    public static final int TAB_COMPOSITE = 1;

    public static final int TAB_FEELING   = 2;

    public static final int TAB_WEALTH    = 3;

    public static final int TAB_WORK      = 4;

    /**
     * When true, onDraw fills the view with yellow first, which shows its bounds.
     */
    private boolean                debug           = false;

    private float                  textHeight;
    private float                  dateHeight;
    private float                  textWidth;
    private int                    tab             = TAB_COMPOSITE;
    /**
     * Sets both the number of day labels and the column step. drawChart reads dateX index 6 and
     * scoreY index 4, so it relies on seven columns and five rows.
     */
    private int                    dayCount        = 7;

    /**
     * Listed from top to bottom, so entry i is drawn at scoreY entry i.
     */
    private ArrayList<String>      scoreLabels     = new ArrayList<>();
    private ArrayList<String>      dateLabels      = new ArrayList<>();

    private Paint                  labelPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF                  labelRect       = new RectF();
    private Paint                  datePaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF                  chartRect       = new RectF();

    private List<Float>            dateX           = new ArrayList<>();
    private List<Float>            scoreY          = new ArrayList<>();
    private ArrayList<Point>       points          = new ArrayList<>();

    private RectF                  clipRect        = new RectF();

    /**
     * Replaced by updateLineColor at the start of each draw. Red is only the starting value.
     */
    private int                    lineColor       = Color.RED;
    private Paint                  linePaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path                   linePath        = new Path();

    private Paint                  fillPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path                   fillPath        = new Path();

    private Paint                  iconPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The target width of the drawn icon. Its height is scaled by the same factor.
     */
    private float                  iconSize        = DisplayUtils.dpToPx(20);
    /**
     * Holds one score per data entry for the current tab. Entry i is drawn at column i.
     */
    private ArrayList<Integer>     scores          = new ArrayList<>();

    public FortuneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaints();
        initData();
    }

    public FortuneView(Context context) {
        this(context, null);
    }

    private void initPaints() {
        // 刻度文本画笔
        labelPaint.setColor(Color.parseColor("#aa666666"));
        labelPaint.setTextSize(DisplayUtils.dpToPx(10));

        // 日期文本画笔
        datePaint.setTextSize(DisplayUtils.dpToPx(13));
        datePaint.setTextAlign(Paint.Align.CENTER);

        // 折线画笔
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(3);
        linePaint.setStyle(Paint.Style.STROKE);

    }

    /**
     * The labels are built once, at construction. A view kept past midnight keeps the old "today".
     */
    private void initData() {
        scoreLabels.addAll(Arrays.asList("100", "80", "60", "40", "20"));

        Calendar calendar = Calendar.getInstance();
        int      today    = calendar.get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i < dayCount; i++) {
            // The day of month is read before the calendar advances. Because diff equals i,
            // entries 0 to 2 are always today, tomorrow and the day after. For example, starting
            // on Dec 30, entry 3 is "2日".
            int date      = calendar.get(Calendar.DATE);
            // Counted on from today, so the days after December 31 keep their labels.
            int dayOfYear = today + i;
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            String label = formatDayLabel(today, date, dayOfYear);
            dateLabels.add(label);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, then recomputes every position and point on each
        // measure.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        computeLayout();
        computePoints();
    }

    private void computeLayout() {
        // 画笔宽高
        textWidth = labelPaint.measureText("100");
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        textHeight = Math.abs(fontMetrics.top - fontMetrics.bottom);
        Paint.FontMetrics dateMetrics = datePaint.getFontMetrics();
        dateHeight = Math.abs(dateMetrics.top - dateMetrics.bottom);

        // 刻度rect   top = paddingTop; bottom = height - paddingBottom - 2d(日期区域高度); left = paddingLeft; right = textWidth;
        labelRect.set(getPaddingLeft(), getPaddingTop(), textWidth, getMeasuredHeight() - getPaddingBottom() - 2 * dateHeight);

        // 日期区域rect
        chartRect.set(textWidth + getPaddingLeft(), getMeasuredHeight() - dateHeight, getMeasuredWidth() - getPaddingRight(), getHeight() - dateMetrics.bottom);

        // 计算y轴刻度位置 list
        computeScoreY();

        // 计算x轴刻度位置 list
        computeDateX();
    }

    private void computeScoreY() {
        scoreY.clear();
        // The label area is split into five equal rows, and each y is the text baseline pushed
        // down by one text height so the top label is not cut off. For example, a height of 200
        // with textHeight 12 and no padding gives 12, 52, 92, 132 and 172.
        float step = (labelRect.bottom - labelRect.top) / scoreLabels.size();
        for (int i = 0; i < scoreLabels.size(); i++) {
            float y = i * step + textHeight + getPaddingTop();
            scoreY.add(y);
        }
    }

    private void computeDateX() {
        dateX.clear();
        // Column width is the chart width divided by seven. Each x adds that label's own width and
        // 7 dp, and since datePaint centers text, the label is centered on that x. For example,
        // textWidth 30, chart width 700 and label width 26 give x0 = paddingLeft + 56 + 7 dp, then
        // steps of 100.
        float step = (chartRect.right - chartRect.left) / dayCount;
        for (int i = 0; i < dateLabels.size(); i++) {
            String  label      = dateLabels.get(i);
            float   labelWidth = datePaint.measureText(label);
            float   x          = getPaddingLeft() + textWidth + labelWidth + i * step + DisplayUtils.dpToPx(7);
            dateX.add(x);
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        if (debug) {
            canvas.drawColor(0xffffff00);
        }
        // Must run before the draws, because both the date labels and the line read lineColor.
        updateLineColor();

        drawScoreLabels(canvas);
        drawDateLabels(canvas);
        drawChart(canvas);
        drawIcon(canvas);
    }

    private void updateLineColor() {
        switch (tab) {
            case TAB_COMPOSITE:
                // An unknown tab matches no case, so the previous color stays.
                lineColor = Color.parseColor("#8078EC");
                break;
            case TAB_FEELING:
                lineColor = Color.parseColor("#F16FB1");
                break;
            case TAB_WEALTH:
                lineColor = Color.parseColor("#E9A359");
                break;
            case TAB_WORK:
                lineColor = Color.parseColor("#70A8EF");
                break;
        }
    }

    //@formatter:off
    //刻度
    private void drawScoreLabels(Canvas canvas) {
        for (int i = 0; i < scoreLabels.size(); i++) {

            String label = scoreLabels.get(i);
            float y = scoreY.get(i);
            canvas.drawText(label,
                    labelRect.left,     // 左对齐
                    y,
                    labelPaint);
        }
    }

    //日期
    private void drawDateLabels(Canvas canvas) {
        for (int i = 0; i < dateLabels.size(); i++) {
            // Only the first label, today, takes the tab's line color. The rest are gray.
            if (i == 0) {
                datePaint.setColor(lineColor);
            } else {
                datePaint.setColor(Color.parseColor("#999999"));
            }
            // The baseline sits half a date height above the bottom edge.
            canvas.drawText(dateLabels.get(i),
                    dateX.get(i),
                    getMeasuredHeight() - dateHeight / 2,
                    datePaint);
        }

    }
    //@formatter:on

    private void drawChart(Canvas canvas) {
        // 画线
        if (points.isEmpty()) {
            return;
        }
        // Both paths are fields reused across frames. Without the rewind, each draw would add to
        // the previous path.
        linePath.rewind();
        fillPath.rewind();
        for (Point point : points) {

            if (points.indexOf(point) == 0) {
                linePath.moveTo(point.x, point.y);
            } else {
                linePath.lineTo(point.x, point.y);
            }
        }
        linePaint.setColor(lineColor);
        // The straight polyline and the points go to DisplayUtils.buildSmoothPath with factor 0.2,
        // and the returned path is what gets stroked and filled.
        Path smoothPath = DisplayUtils.buildSmoothPath(linePath, points, 0.2f);
        canvas.drawPath(smoothPath, linePaint);

        // 画bg
        //@formatter:off
        fillPaint.setShader(new LinearGradient(
                0, 0,
                0, scoreY.get(4),
                lineColor, 0x00000000, Shader.TileMode.CLAMP));
        //@formatter:on

        fillPath.addPath(smoothPath);
        // From the end of the curve, the fill goes down to the bottom row at the last column, back
        // to the first column, then closes. This shades only the area under the curve.
        fillPath.lineTo(dateX.get(6), scoreY.get(4));
        fillPath.lineTo(dateX.get(0), scoreY.get(4));
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
    }

    /**
     * The bitmap for the current tab is decoded on every draw, with the composite icon as the
     * fallback for unknown tabs.
     */
    private void drawIcon(Canvas canvas) {

        Bitmap bitmap;
        switch (tab) {
            case TAB_COMPOSITE:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xzys_icon_zonghe);
                break;
            case TAB_FEELING:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xzys_icon_ganqing);
                break;
            case TAB_WORK:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xzys_icon_gongzuo);
                break;
            case TAB_WEALTH:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xzys_icon_caifu);
                break;
            default:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xzys_icon_zonghe);
                break;
        }
        if (points.isEmpty()) {
            return;
        }

        // Scaling is uniform to iconSize width. For example, an 80 by 60 bitmap with a 40-pixel
        // iconSize gives zoom 0.5, so 40 by 30, centered on the first point.
        float    zoom = iconSize / bitmap.getWidth();
        Matrix   m    = new Matrix();
        m.postScale(zoom, zoom);
        Bitmap   icon = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        Point    point    = points.get(0);
        int halfWidth = icon.getWidth() / 2;
        int halfHeight = icon.getHeight() / 2;
        canvas.drawBitmap(icon, point.x - halfWidth, point.y - halfHeight, iconPaint);

    }

    public void setData(List<FortuneItemBean.DataBean.ScoreResultsBean> dataBeanList, int tab) {
        //1. 先保存数据
        // 2. invalidate
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            return;
        }

        this.tab = tab;
        // With an unknown tab, scores stay empty, so computePoints returns early and the old
        // points are kept.
        scores.clear();

        for (FortuneItemBean.DataBean.ScoreResultsBean results : dataBeanList) {
            int compositeScore = results.compositeScore;
            int feelingScore = results.feelingScore;
            int wealthScore = results.wealthScore;
            int workScore = results.workScore;

            switch (tab) {
                case TAB_COMPOSITE:
                    scores.add(compositeScore);
                    break;
                case TAB_FEELING:
                    scores.add(feelingScore);
                    break;
                case TAB_WEALTH:
                    scores.add(wealthScore);
                    break;
                case TAB_WORK:
                    scores.add(workScore);
                    break;
            }
        }

        // This needs dateX and scoreY, which exist only after the first measure. Data set earlier
        // gets its points on that measure.
        computePoints();

        invalidate();
    }

    private void computePoints() {
        // Points are rebuilt on each setData and each measure, from the current positions.
        if (scores.isEmpty() || dateX.isEmpty() || scoreY.isEmpty()) {
            return;
        }

        // Cleared only after the early return, so incomplete inputs leave the last points in
        // place.
        points.clear();
        for (int i = 0; i < scores.size(); i++) {
            int score = scores.get(i);

            int x = dateX.get(i).intValue();

            // A score of 5 maps to row 0 ("100") and a score of 1 maps to row 4 ("20"). Scores
            // outside 1 to 5 fall outside scoreY.
            int y = scoreY.get(scoreToIndex(score)).intValue();
            Point point = new Point(x, y);
            points.add(point);
        }
    }

    //@formatter:off
    public String formatDayLabel(int today, int date, int dayOfYear) {
        // Compares day numbers (today's day of year, counted on past the year's end): 0 is today,
        // 1 tomorrow, 2 the day after. Any other value shows the day of month.
        int diff = dayOfYear - today;
        if (diff == 0) {
            return "今天";
        } else if (diff == 1) {
            return "明天";
        } else if (diff == 2) {
            return "后天";
        }

        // Any other offset shows the day of month. For example, date 15 gives "15日".
        return String.format("%s日", date);
    }
    //@formatter:on

    /**
     * 将分数转为 y 轴刻度的 index值
     * value: 1, 2, 3, 4, 5
     * index: 4, 3, 2, 1, 0
     */
    private int scoreToIndex(int value) {
        return 5 - value;
    }

}
