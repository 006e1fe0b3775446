// Stand-in for MagicIndicator: net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** A thin line along the bottom with a small upward triangle under the selected title, sliding with the pager. */
public class TriangularPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private List<PositionData> mPositionDataList;
    private int mLineColor;
    /**
     * These sizes are fixed here at 3, 14 and 8 dp. MagicIndicator's TriangularPagerIndicator has
     * setters for them and can also flip the triangle and shift it by a y offset.
     */
    private final int mLineHeight;
    private final int mTriangleHeight;
    private final int mTriangleWidth;
    private float mAnchorX;

    public TriangularPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = (int) (3 * density + 0.5f);
        mTriangleWidth = (int) (14 * density + 0.5f);
        mTriangleHeight = (int) (8 * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mLineColor);
        int bottom = getHeight();
        canvas.drawRect(0, bottom - mLineHeight, getWidth(), bottom, mPaint);
        mPath.reset();
        mPath.moveTo(mAnchorX - mTriangleWidth / 2f, bottom - mLineHeight);
        mPath.lineTo(mAnchorX, bottom - mLineHeight - mTriangleHeight);
        mPath.lineTo(mAnchorX + mTriangleWidth / 2f, bottom - mLineHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        int last = mPositionDataList.size() - 1;
        // Out-of-range pages clamp to the end titles here, rather than using MagicIndicator's
        // imitative positions beyond the last title.
        PositionData cur = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData nxt = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));
        mAnchorX = cur.horizontalCenter() + (nxt.horizontalCenter() - cur.horizontalCenter()) * positionOffset;
        invalidate();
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

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        invalidate();
    }
}
