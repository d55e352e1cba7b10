/*
 * Adds clickable, colored text ranges to a TextView. CustomClickSpan draws its range in
 * mHighLightColor with optional underline and forwards clicks to mClickListener. The static
 * helpers and SpanBuilder search the content for keys with regular expressions and attach a new
 * span to every match. Each helper that takes a TextView makes it clickable, clears the highlight
 * color and installs LinkMovementMethod, which is what routes touches to the spans. Template spans
 * are copied per match (color, underline, listener), so one template can mark many ranges.
 * mTextSizeProportion takes effect only in SpanBuilder.buildToSpan, as a RelativeSizeSpan.
 */
package com.alrolix.ytdriver.user.view;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomClickSpan extends ClickableSpan {
    /**
     * 可点击文字的颜色
     */
    public int mHighLightColor = Color.parseColor("#0086f6");
    /**
     * May be null, in which case onClick does nothing.
     */
    public View.OnClickListener mClickListener;

    /**
     * 是否显示可点击文字的下划线
     */
    public boolean mUnderLine = false;


    /**
     * Size multiplier relative to the TextView's text size, for example 1.5f draws matches 1.5
     * times larger; 0 or less leaves the size unchanged.
     */
    public float mTextSizeProportion = 0;


    /**
     * Keeps the default color and no underline.
     */
    public CustomClickSpan(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Leaves the listener null, so a span built this way is drawn but ignores clicks.
     */
    public CustomClickSpan(int highLightColor) {

        this.mHighLightColor = highLightColor;
    }

    public CustomClickSpan(int highLightColor, boolean underLine,
                           View.OnClickListener clickListener) {
        mHighLightColor = highLightColor;
        this.mUnderLine = underLine;
        this.mClickListener = clickListener;
    }

    /**
     * Prepares a TextView for spans set elsewhere, such as the result of buildToSpan:
     * LinkMovementMethod dispatches touches to the spans, and the transparent highlight hides the
     * pressed background.
     */
    public static void setClickable(TextView textView) {
        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * keyStr is matched literally through Pattern.quote, and keyStr + "" turns a null key into the
     * text "null". Each occurrence gets its own span: content "Read terms and terms" with key
     * "terms" marks 5–10 and 15–20. A null textView returns without any change.
     */
    public static void setHighLightSpan(TextView textView, String content, String keyStr, int color, boolean under, View.OnClickListener listener) {
        if (textView == null) {
            return;
        }
        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(content);
        // Errors are printed and swallowed; the text is still set with whatever spans were added
        // before the failure.
        try {
            Pattern pattern = Pattern.compile(Pattern.quote(keyStr + ""));
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                CustomClickSpan clickTextSpan = new CustomClickSpan(color, under, listener);
                spannableString.setSpan(clickTextSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(spannableString);
    }

    /**
     * Here key is a regular expression, not quoted, so characters such as "." or "(" keep their
     * regex meaning; an invalid pattern is caught and the content is shown plain. textView is used
     * without a null check.
     */
    public static void setTextHighLightWithClick(TextView textView, String content, String key, View.OnClickListener listener) {

        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = new SpannableString(content);
        try {
            Pattern pattern = Pattern.compile(key);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                CustomClickSpan clickTextSpan = new CustomClickSpan(listener);
                spannableString.setSpan(clickTextSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(spannableString);

    }

    /**
     * A null template becomes a default span (default color, no underline, no listener). Only
     * color, underline and listener are copied to each match, so the template's size proportion
     * has no effect here.
     */
    public static void setTextHighLightWithClick(TextView textView, String content, String key, CustomClickSpan customClickSpan) {
        if (customClickSpan==null){
            customClickSpan=new CustomClickSpan(null);
        }
        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = new SpannableString(content);
        try {
            Pattern pattern = Pattern.compile(key);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                CustomClickSpan newSpan = new CustomClickSpan(customClickSpan.mHighLightColor, customClickSpan.mUnderLine, customClickSpan.mClickListener);
                spannableString.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(spannableString);

    }

    /**
     * Replaces ClickableSpan's default link color and underline with this span's own settings.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        try {
            ds.setColor(mHighLightColor);
            ds.setUnderlineText(mUnderLine);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View widget) {
        if (mClickListener != null) {
            mClickListener.onClick(widget);
        }
    }

    /**
     * Setters return this so a template can be chained, e.g. new
     * CustomClickSpan(color).setUnderLine(true).setClickListener(l).
     */
    public CustomClickSpan setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }

    public CustomClickSpan setHighLightColor(int highLightColor) {
        this.mHighLightColor = highLightColor;
        return this;
    }

    public CustomClickSpan setTextSize(float textSize) {
        this.mTextSizeProportion = textSize;
        return this;
    }

    public CustomClickSpan setUnderLine(boolean underLine) {
        this.mUnderLine = underLine;
        return this;
    }

    public static class SpanBuilder {
        /**
         * Keyed by regex text, so adding the same key again replaces the earlier span; HashMap
         * iteration order is unspecified, so where keys overlap, the order in which their spans
         * are applied is not defined.
         */
        Map<String, CustomClickSpan> spanMap = new HashMap<>();

        public SpanBuilder addSpan(String key, CustomClickSpan span) {
            spanMap.put(key, span);
            return this;
        }

        public void build(TextView textView, String content) {
            if (textView == null) {
                return;
            }
            // An empty map continues to the loop, which adds nothing and sets the content without
            // spans.
            if (spanMap == null || spanMap.size() < 0) {
                textView.setText(content);
                return;
            }
            textView.setClickable(true);
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString spannableString = new SpannableString(content);
            try {
                // The catch sits outside the loop, so one invalid key pattern stops the keys not
                // yet processed.
                for (Map.Entry<String, CustomClickSpan> entry : spanMap.entrySet()) {
                    Pattern pattern = Pattern.compile(entry.getKey());
                    Matcher matcher = pattern.matcher(spannableString);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        CustomClickSpan clickTextSpan = entry.getValue();
                        // A key mapped to null is matched but receives no span.
                        if (clickTextSpan != null) {
                            CustomClickSpan newSpan = new CustomClickSpan(clickTextSpan.mHighLightColor, clickTextSpan.mUnderLine, clickTextSpan.mClickListener);
                            spannableString.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            textView.setText(spannableString);
        }

        /**
         * Same matching as build, but it returns the text instead of setting it, so the caller
         * must prepare the TextView (for example with setClickable) for clicks to work. Matches
         * whose template has a positive size proportion also get a RelativeSizeSpan over the same
         * range.
         */
        public SpannableString buildToSpan(String content) {
            SpannableString spannableString = new SpannableString(content);
            try {
                for (Map.Entry<String, CustomClickSpan> entry : spanMap.entrySet()) {
                    Pattern pattern = Pattern.compile(entry.getKey());
                    Matcher matcher = pattern.matcher(spannableString);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        CustomClickSpan clickTextSpan = entry.getValue();
                        if (clickTextSpan != null) {
                            CustomClickSpan newSpan = new CustomClickSpan(clickTextSpan.mHighLightColor, clickTextSpan.mUnderLine, clickTextSpan.mClickListener);
                            spannableString.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (clickTextSpan.mTextSizeProportion>0){
                                RelativeSizeSpan sizeSpan=new RelativeSizeSpan(clickTextSpan.mTextSizeProportion);
                                spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return spannableString;
        }
    }

    /**
     * Plain holder that pairs a key with its span, the same pair that SpanBuilder.addSpan takes.
     */
    public static class SpanBean {
        public String key;
        public CustomClickSpan span;

        public SpanBean() {
        }

        public SpanBean(String key, CustomClickSpan span) {
            this.key = key;
            this.span=span;
        }
    }
}
