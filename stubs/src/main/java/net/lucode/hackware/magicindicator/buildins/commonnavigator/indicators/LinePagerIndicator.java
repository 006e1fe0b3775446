// Stand-in for MagicIndicator: net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rounded line at the bottom under the selected title that slides with the pager. Its width is the
 * whole title (MODE_MATCH_EDGE), the title's text area (MODE_WRAP_CONTENT) or lineWidth (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    private final List<Integer> mColors = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        if (!mColors.isEmpty()) {
            int current = mColors.get(Math.abs(position) % mColors.size());
            int next = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, current, next));
        }
        PositionData cur = at(position);
        PositionData nxt = at(position + 1);
        float curLeft = left(cur);
        float curRight = right(cur);
        float nxtLeft = left(nxt);
        float nxtRight = right(nxt);
        mLineRect.left = curLeft + (nxtLeft - curLeft) * positionOffset;
        mLineRect.right = curRight + (nxtRight - curRight) * positionOffset;
        mLineRect.bottom = getHeight() - getPaddingBottom() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;
        invalidate();
    }

    private PositionData at(int index) {
        // Indexes past either end are clamped to the first or last title here; MagicIndicator
        // instead builds an imitative position one title width beyond the end. MagicIndicator also
        // eases the two line edges through start and end interpolators, which this stub does not
        // have.
        int i = Math.max(0, Math.min(index, mPositionDataList.size() - 1));
        return mPositionDataList.get(i);
    }

    private float left(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.mContentLeft;
            case MODE_EXACTLY:
                return d.horizontalCenter() - mLineWidth / 2;
            default:
                return d.mLeft;
        }
    }

    private float right(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.mContentRight;
            case MODE_EXACTLY:
                return d.horizontalCenter() + mLineWidth / 2;
            default:
                return d.mRight;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    /** One colour per page, blended while swiping between pages; one colour means a fixed colour. */
    public void setColors(Integer... colors) {
        mColors.clear();
        mColors.addAll(Arrays.asList(colors));
        if (!mColors.isEmpty()) mPaint.setColor(mColors.get(0));
        invalidate();
    }

    public List<Integer> getColors() {
        return mColors;
    }
}
