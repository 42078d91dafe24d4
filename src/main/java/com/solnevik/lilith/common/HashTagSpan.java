/*
 * Character span that recolours and emboldens the text it covers when drawn.
 */
package com.solnevik.lilith.common;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Styles a "#topic" tag: bold, in the tag colour.
 */
public class HashTagSpan extends CharacterStyle {

    public static final int COLOR = Color.parseColor("#5C7CFA");

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(COLOR);
        // Fake bold thickens the strokes of the current typeface rather than switching to a bold
        // face.
        paint.setFakeBoldText(true);
    }
}
