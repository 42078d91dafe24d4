/*
 * Small working replacement for the span builder library com.span.builder, which is not served:
 * a SpannableStringBuilder whose appends chain, and appendWithSpan covers the appended text with
 * the span.
 */
package com.span.builder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpanBuilder extends SpannableStringBuilder {

    public SpanBuilder() {
    }

    public SpanBuilder(CharSequence text) {
        super(text == null ? "" : text);
    }

    @Override
    public SpanBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    public SpanBuilder appendWithSpan(CharSequence text, Object span) {
        int start = length();
        super.append(text);
        setSpan(span, start, length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }
}
