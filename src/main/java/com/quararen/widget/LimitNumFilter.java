package com.quararen.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class LimitNumFilter implements InputFilter {

    private long mMin, mMax;

    public LimitNumFilter(long min, long max) {
        mMin = min;
        mMax = max;
    }

    private boolean preCheck = true;

    private OnLimitChangeListener listener;

    public void setOnLimitChangeListener(OnLimitChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            if (preCheck) {
                // Checks the text already in the field; when a deletion (source empty, dend >
                // dstart) is in progress, only the part before the cursor is parsed.
                long value = Long.parseLong(dend > dstart && TextUtils.isEmpty(source) ? dest.subSequence(0, dstart).toString() : dest.toString());
                if (value < mMin) {
                    if (listener != null) {
                        listener.belowMin(mMin);
                    }
                    // A value below range may still be a partial entry, so the edit is not
                    // rejected here; a parse failure skips this check and falls through.
                } else if (value > mMax) {
                    if (listener != null) {
                        listener.overMax(mMax);
                    }
                    return "";
                }
            }


        } catch (Exception pe) {

        }

        try {
            // Parses the text as it will be after the edit, with the new input placed between
            // dstart and dend.
            long sources = Long.parseLong(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            //删除后新字符串为""时 Long.parseLong 会抛出异常，此时返回 ""
            if (sources < 1) {//最小值按 1 校验
                if (listener != null) {
                    listener.belowMin(1);
                }
                return "";
            } else if (sources > mMax) {
                if (listener != null) {
                    listener.overMax(mMax);
                }

            }
            return source;
        } catch (Exception e) {
            return "";
        }
    }

    public interface OnLimitChangeListener {
        void belowMin(long min);

        void overMax(long max);
    }


}
