/*
 * A RelativeLayout subclass built only from a Context, adding no behavior.
 */
package com.solnevik.lilith.measure;

import android.content.Context;
import android.widget.RelativeLayout;

public class EssayItemView extends RelativeLayout {

    private RelativeLayout layout;

    public EssayItemView(Context context) {
        super(context);
    }
}
