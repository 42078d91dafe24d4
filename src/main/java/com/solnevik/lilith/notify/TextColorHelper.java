/*
 * Works out which text color the system uses in notifications and applies it to custom
 * notification layouts. It inflates the default notification layout, lays it out at 1080px wide,
 * and reads the title's color, or falls back to a search through all its text views. Custom
 * RemoteViews are then given that color on every TextView tagged "main". It also judges whether
 * the system text is light by measuring its RGB distance from black.
 */
package com.solnevik.lilith.notify;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.LinkedList;

public class TextColorHelper {
    /**
     * This is the Euclidean RGB distance below which two colors count as similar.
     */
    private static final double DIFFCOLOR_DIST = 180.0d;

    public static boolean isLightText(Context context) {
        // Dark gray (100,100,100) is about 173 from black, so it counts as similar and the text is
        // judged dark. Gray (128,128,128) is about 222 away, so it is judged light.
        return !isSimilarColor(Color.BLACK, detectTextColor(context));
    }

    public static void applyTextColor(Context context, RemoteViews remoteViews) {
        // A layout id of 0 means there is no layout to inflate, so nothing can be colored.
        if (remoteViews == null || remoteViews.getLayoutId() == 0) {
            return;
        }

        int layoutId = remoteViews.getLayoutId();

        // The layout is inflated locally only to find the ids and tags of its views. The color
        // itself is applied through the RemoteViews by id.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        if (viewGroup == null) {
            return;
        }

        applyColorToMainViews(viewGroup, remoteViews, detectTextColor(context));
    }

    // Applies the color to every TextView tagged "main", recursing into child groups
    private static void applyColorToMainViews(ViewGroup viewGroup, RemoteViews remoteViews, int color) {
        int i = 0;

        while (i < viewGroup.getChildCount()) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                applyColorToMainViews((ViewGroup) childAt, remoteViews, color);
            }
            if (childAt != null && childAt instanceof TextView && "main".equalsIgnoreCase(String.valueOf(childAt.getTag()))) {
                remoteViews.setTextColor(childAt.getId(), color);
            }
            i++;
        }
    }

    // Inflates the system's default notification layout to read its title text color
    public static int detectTextColor(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // If the built notification has no content view, the builder's custom content view is
        // tried next. If both are null, black is assumed.
        RemoteViews remoteViews = builder.build().contentView;
        if (remoteViews == null) {
            remoteViews = builder.getContentView();
        }
        if (remoteViews == null) {
            return Color.BLACK;
        }
        int layoutId = remoteViews.getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // Measuring and laying out the view fixes its children's positions at a 1080px width
        // before the title is looked up.
        viewGroup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED);
        viewGroup.layout(0, 0, 1080, viewGroup.getMeasuredHeight());
        if (viewGroup.findViewById(android.R.id.title) != null) {
            Log.d("00---00--", (viewGroup.findViewById(android.R.id.title).getLeft() + "   " + viewGroup.getChildAt(0).getLeft()));
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findTextColor(viewGroup);
        }
    }

    /**
     * OR-ing in the top byte makes both colors fully opaque, so only their red, green and blue
     * parts are compared.
     */
    private static boolean isSimilarColor(int color1, int color2) {
        int distance;
        int redDiff;
        color1 |= ViewCompat.MEASURED_STATE_MASK;
        color2 |= ViewCompat.MEASURED_STATE_MASK;
        redDiff = Color.red(color1) - Color.red(color2);
        int greenDiff = Color.green(color1) - Color.green(color2);
        int blueDiff = Color.blue(color1) - Color.blue(color2);
        distance = (redDiff * redDiff + greenDiff * greenDiff + blueDiff * blueDiff);
        return Math.sqrt(distance) < DIFFCOLOR_DIST;
    }

    // Breadth-first walk; returns the last non-white TextView color found, or 0
    private static int findTextColor(ViewGroup viewGroup) {
        int n;
        // If no colored TextView is found, 0 is returned. isSimilarColor treats 0 as opaque black,
        // so isLightText then returns false.
        int color = 0;
        LinkedList<ViewGroup> linkedList = new LinkedList<ViewGroup>();
        linkedList.add(viewGroup);
        while (linkedList.size() > 0) {
            ViewGroup viewGroup2 = linkedList.getFirst();
            for (n = 0; n < viewGroup2.getChildCount(); ++n) {
                if (viewGroup2.getChildAt(n) instanceof ViewGroup) {
                    linkedList.add((ViewGroup) viewGroup2.getChildAt(n));
                    continue;
                }
                // White TextViews are skipped.
                if (!(viewGroup2.getChildAt(n) instanceof TextView) || ((TextView) viewGroup2.getChildAt(n)).getCurrentTextColor() == Color.WHITE)
                    continue;

                color = ((TextView) viewGroup2.getChildAt(n)).getCurrentTextColor();
            }
            // Removing the head only after its children are queued keeps the walk in level order,
            // so deeper text views are seen last.
            linkedList.remove(viewGroup2);
        }
        return color;
    }
}
