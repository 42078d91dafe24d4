/*
 * Turns a list position into a card type and a card type into the holder that draws it. A position
 * first goes through resolveViewType, which hands out the fixed types in VIEW_TYPES to the first
 * positions and TYPE_ARTICLE to every later one. The resulting code then goes to createHolder,
 * which returns the matching holder and falls back to the bottom-empty holder for any code it does
 * not list.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.view.ViewGroup;

public class CardHolderFactory {

    public static final int TYPE_TAROT = 0;
    public static final int TYPE_MY_INFO = 1;
    public static final int TYPE_CAL_WEEK = 2;
    public static final int TYPE_YS = 3;
    public static final int TYPE_SHARE = 7;
    public static final int TYPE_HOT_TOPIC = 8;
    public static final int TYPE_ARTICLE = 100;
    public static final int TYPE_BOTTOM_EMPTY = 1000;

    /**
     * Array order is position order. resolveViewType returns only these entries, TYPE_BOTTOM_EMPTY
     * or TYPE_ARTICLE, so TYPE_CAL_WEEK and TYPE_SHARE reach createHolder only when passed in
     * directly.
     */
    public static final int[] VIEW_TYPES = {
            TYPE_TAROT,
            TYPE_MY_INFO,
            TYPE_YS,
            TYPE_HOT_TOPIC,
    };

    private Context context;




    public static BaseHolder createHolder(Context context, ViewGroup parent, int type) {
        switch (type) {
            case TYPE_TAROT:
                return new ConsTarotHolder(context, parent);
            case TYPE_MY_INFO:
                return new ConsMyInfoHolder(context, parent);
            case TYPE_CAL_WEEK:
                return new ConsCalWeekHolder(context, parent);
            case TYPE_YS:
                return new ConsYSHolder(context, parent, 1);
            case TYPE_ARTICLE:
                return new ConsArticleHolder(context, parent);
            case TYPE_BOTTOM_EMPTY:
                return new ConsBottomEmptyHolder(context, parent);
            case TYPE_HOT_TOPIC:
                return new ConsHotTopicHolder(context, parent);
                case TYPE_SHARE:
                return new ConsShareHolder(context, parent);
            // An unlisted code such as 5 gets an empty holder instead of an exception.
            default:
                return new ConsBottomEmptyHolder(context, parent);
        }
    }


    /**
     * With four fixed types, position 2 gives VIEW_TYPES[2] = TYPE_YS (3). Position 4 or more
     * gives TYPE_ARTICLE, and -1 gives TYPE_BOTTOM_EMPTY.
     */
    public static int resolveViewType(int position) {
        if (position < 0) {
            return TYPE_BOTTOM_EMPTY;
        }
        if (position < VIEW_TYPES.length) {
            return VIEW_TYPES[position];
        }
        return TYPE_ARTICLE;
    }

}
