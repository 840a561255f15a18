/*
 * Makes agreement text clickable. setSpannable searches a plain String copy of the text for each
 * of the two bracketed phrases. setClick attaches one ClickableSpan per match, and each span runs
 * a Runnable that forwards to the listener.
 */
package com.zenmerix.dongjianpu.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenmerix.dongjianpu.interfaces.SpannerListener;

/**
 * 功能：把协议文字中的《用户协议》《隐私政策》变成可点击的文字。
 * 《用户协议》回调 onServiceClick，《隐私政策》回调 onYinSiClick。
 */
public class SpannableUtil {

    private static final String USER_AGREEMENT = "《用户协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";

    public static SpannableStringBuilder setSpannable(Context context, String text, final SpannerListener listener) {
        // Null text becomes an empty builder, so no phrase is found and no span is added.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Spans do not change the characters, so indices found in this snapshot stay valid in the
        // builder.
        String content = builder.toString();
        setClick(builder, content, USER_AGREEMENT, new Runnable() {
            @Override
            public void run() {
                // A null listener is allowed; the span still exists but a tap does nothing.
                if (listener != null) {
                    listener.onServiceClick();
                }
            }
        });
        setClick(builder, content, PRIVACY_POLICY, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onYinSiClick();
                }
            }
        });
        return builder;
    }

    private static void setClick(SpannableStringBuilder builder, String content, String phrase, final Runnable action) {
        int start = content.indexOf(phrase);
        while (start >= 0) {
            int end = start + phrase.length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    action.run();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The super call applies the link colour and underline; turning the underline
                    // off afterwards keeps only the colour.
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again from end means matches never overlap, and every occurrence gets a
            // span; the loop ends when indexOf returns -1.
            start = content.indexOf(phrase, end);
        }
    }
}
