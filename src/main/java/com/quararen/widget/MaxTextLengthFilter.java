/*
 * Limits input by weighted length: a char below 128 counts one and any other char counts two. The
 * optional listener can veto an edit through check and hears onMaxLength when the limit is hit.
 * Inserted text is cut to the longest prefix that still fits.
 */
package com.quararen.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxTextLengthFilter implements InputFilter {
   private int mMaxLength;
    public MaxTextLengthFilter(int max) { mMaxLength = max;}

    public interface OnTextChangeListener {
       boolean check(CharSequence source, int start, int end, Spanned dest, int dstart, int dend);
        void onMaxLength();
     }

     private OnTextChangeListener listener;

     public void setOnTextChangeListener(OnTextChangeListener listener) {
         this.listener = listener;
     }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A false result from check rejects the whole insertion.
        if (listener != null) {
            boolean result = listener.check(source, start, end, dest, dstart, dend);
            if (!result) {
                return "";
            }
        }
        // 计算原字符串长度
        int keep = 0;
        int i;
        // Weighs the existing text, stopping as soon as the total passes mMaxLength.
        for (i = 0; keep <= mMaxLength && i < dest.length(); i++) {
            int cc = dest.charAt(i);
            if (cc < 128) {    // ASCII字符
                keep++;
            } else {
                keep += 2;
            }
        }

        if (keep > mMaxLength) {
            if (listener != null) listener.onMaxLength();
            // Already over the limit: rejects the inserted input.
            return "";
        }

        int j;
        // Adds inserted chars until one pushes keep past the limit. With max 4, dest "ab" and
        // source "c中", c makes 3 and 中 makes 5, so the loop exits with j at 2.
        for (j = 0; keep <= mMaxLength && j < source.length(); j++) {
            int cc = source.charAt(j);
            if (cc < 128) {    // ASCII字符
                keep++;
            } else {
                keep += 2;
            }
        }

        if (keep > mMaxLength) {
            // 达到最大长度
            if (listener != null) listener.onMaxLength();
            // Steps back so the char that overflowed is dropped; the example returns "c".
            j--;
        }
        return source.subSequence(0, j);
    }
}
