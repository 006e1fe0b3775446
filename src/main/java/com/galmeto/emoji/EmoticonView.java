/*
 * Builds a paged emoji picker on a ViewPager. Each page is a 7-column GridView holding up to 20
 * faces plus a delete cell, and a row of dot ImageViews in a separate layout marks the current
 * page. The constructor works out the page count from the face list, installs the page adapter,
 * and adds a page-change listener that moves the selected dot. Tapping a face inserts its name
 * into the bound EditText with an image span over it, and tapping the delete cell sends a DEL key.
 * The click listener writes to the EditText given to setInputEditText, so that must be set before
 * any tap.
 */
package com.galmeto.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quararen.ut.ViewUtil;
import com.galmeto.emoji.bean.FaceModel;

import java.util.List;

/**
 * emotion  表情对话框中的view
 */

class EmoticonView {
    /**
     * 表情view中显示的列和行
     */
    private static int faceColumnNum = 7;
    /**
     * Rows times columns gives 21 cells per page. EMOJI_PER_PAGE reads these values once, when the
     * class is initialized.
     */
    private static int faceRowNum = 3;

    /**
     * 显示表情的页数
     */
    private int pageCount;
    /**
     * 每页显示的表情数（含删除按钮）
     */
    public static final int EMOJI_PER_PAGE = (faceRowNum * faceColumnNum);
    /**
     * 显示表情的ViewPager
     */
    private ViewPager emotPager;

    /**
     * 显示页数的layout
     */
    private LinearLayout pageNumberLayout;

    /**
     * 每页显示表情的Adapter
     */
    private EmoticonViewPaperAdapter pagerAdapter = null;


    /**
     * Faces for one kind. Each page shows a consecutive slice of 20 of them, so a tap position
     * maps back to an index in this list.
     */
    private List<FaceModel> faceModelList = null;

    //表情应该显示的宽高
    private int emojiWidth = com.quararen.ut.ViewUtil.dip2px(30);
    /**
     * Bounds in pixels for the image span inserted into the EditText, converted from 30dp.
     */
    private int emojiHeight = com.quararen.ut.ViewUtil.dip2px(30);

    //绑定编辑框
    private EditText mEditText;


    public void setInputEditText(EditText input) {
        mEditText = input;
    }

    /**
     * Each page keeps its last cell for delete, so a page holds 20 faces and the count rounds up.
     * For example, 45 faces give ceil(45 / 20) = 3 pages, with 5 faces on the last. An empty list
     * gives 0, which the adapter turns into one page holding only the delete cell.
     */
    public
    EmoticonView(Context mContext, List<FaceModel> models, ViewPager emotViewPage, LinearLayout pageNumberLayout) {
        this.mContext = mContext;
        this.faceModelList = models;
        this.emotPager = emotViewPage;
        this.pageNumberLayout = pageNumberLayout;
        // 每页最后一格是删除按钮
        this.pageCount = (int) Math.ceil(models.size() / (float) (EMOJI_PER_PAGE - 1));
        // Only page selection is handled, so the selected dot follows swipes.
        this.emotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurEmotionPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pagerAdapter = new EmoticonViewPaperAdapter();
        this.emotPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive, so neighbouring grids are not
        // rebuilt on every swipe.
        this.emotPager.setOffscreenPageLimit(1);
    }

    /**
     * 封装表情点击的监听
     */
    public AdapterView.OnItemClickListener emojiListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Maps the cell back to a list index. For example, page 2, cell 3 gives 2 * 20 + 3 =
            // 43.
            int emotPosition = (emotPager.getCurrentItem() * (EMOJI_PER_PAGE - 1)) + position;
            final int displayCount = getDisplayCount();
            // On a full page the delete cell is at index 20. On the shorter last page it sits
            // right after the last face. With 45 faces, page 2's delete cell is at position 5,
            // giving 40 + 5 = 45, which reaches displayCount and is treated as delete.
            if (position == (EMOJI_PER_PAGE - 1) || emotPosition >= displayCount) {
                //点击了删除按钮
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                FaceModel content = faceModelList.get(emotPosition);
                int index = mEditText.getSelectionStart(); // 获取光标所在位置

                // The id comes from the name-to-id map that EmotionHelper fills while loading its
                // XML.
                int emoji = EmotionHelper.getInstance().getEmojiResId(content.getName());

                try {
                    Drawable db = mContext.getResources().getDrawable(emoji);
                    db.setBounds(0, 0, emojiWidth, emojiHeight);
                    // The span covers the whole name, so the text still holds the name while the
                    // image is drawn over it. That is the same bracketed form that parseEmojiText
                    // looks up in the name-to-id map.
                    SpannableString ss = new SpannableString(content.getName());
                    ImageSpan span = new ImageSpan(db, DynamicDrawableSpan.ALIGN_BOTTOM);
                    ss.setSpan(span, 0, content.getName().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Inserts at the selection start. Any selected text is kept, not replaced.
                    mEditText.getText().insert(index, ss);  // 在光标位置插入表情

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };


    private Context mContext;

    /**
     * 显示表情
     */
    void showEmojis() {
        showEmojiGridView();
    }

    /**
     * 获取当前显示表情数量
     *
     * @return 当前显示表情数量
     */
    private int getDisplayCount() {
        int displayCount = faceModelList.size();
        return displayCount;
    }

    /**
     * 显示该表情分类，表情的GridView
     */
    private void showEmojiGridView() {
        // Because getItemPosition returns POSITION_NONE, this drops every live page and rebuilds
        // each one through instantiateItem. Then resetEmotionPager returns to page 0.
        pagerAdapter.notifyDataSetChanged();
        resetEmotionPager();
    }

    /**
     * 重置所有view
     */
    private void resetEmotionPager() {
        // The dots are set directly because setCurrentItem may not fire onPageSelected when the
        // pager is already on page 0.
        setCurEmotionPage(0);
        emotPager.setCurrentItem(0, false);
    }

    /**
     * 设置底部显示页数的圆点
     *
     * @param curPage 当前页数
     */
    private void setCurEmotionPage(int curPage) {
        // Reuses existing dot children, hides the extras and appends any that are missing. With 5
        // dots and 3 pages, dots 3 and 4 become GONE. With 2 dots and 3 pages, one new 8dp dot
        // with 5dp side margins is added. The loop runs to the larger of the two counts so both
        // cases are covered. With 0 pages, every dot is hidden.
        int exitPageNum = pageNumberLayout.getChildCount();
        int newCount = Math.max(exitPageNum, pageCount);
        for (int i = 0; i < newCount; i++) {
            ImageView view = null;
            if (pageCount <= exitPageNum) {
                if (i >= pageCount) {
                    pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }
                view = (ImageView) pageNumberLayout.getChildAt(i);
            } else {
                if (i < exitPageNum) {
                    view = (ImageView) pageNumberLayout.getChildAt(i);
                } else {
                    view = new ImageView(mContext);
                    view.setBackgroundResource(R.drawable.emoji_view_pager_indicator_selector);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            com.quararen.ut.ViewUtil.dip2px(8), com.quararen.ut.ViewUtil.dip2px(8));
                    layoutParams.leftMargin = com.quararen.ut.ViewUtil.dip2px(5);
                    layoutParams.rightMargin = com.quararen.ut.ViewUtil.dip2px(5);
                    pageNumberLayout.addView(view, layoutParams);

                }
            }
            view.setId(i);
            // 设置当前page为选中状态
            if (i == curPage) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one GridView per page, fresh each time, from a slice of the face list.
     */
    private class EmoticonViewPaperAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (pageCount == 0) { //没有显示的表情就显示一个空的删除键
                return 1;
            }
            return pageCount;
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        public Object instantiateItem(ViewGroup container, int position) { // 注意此处position值对应关系
            // Slice bounds: with 45 faces, page 2 starts at 40 and holds min(45 - 40, 20) = 5
            // faces. The grid adapter adds the delete cell after them.
            int curStartPos = position * (EMOJI_PER_PAGE - 1);
            final int displayCount = getDisplayCount();
            int curEmotionCount = Math.min(displayCount - curStartPos, EMOJI_PER_PAGE - 1);
            pageNumberLayout.setVisibility(View.VISIBLE);
            GridView gridView = new GridView(mContext);

            // All grids share one listener. It works out the page from the pager's current item,
            // not from this position.
            gridView.setOnItemClickListener(emojiListener);
            EmotionAdapter emotionAdapter = new EmotionAdapter(mContext, faceModelList.subList(curStartPos, curStartPos + curEmotionCount));
            gridView.setAdapter(emotionAdapter);
            gridView.setNumColumns(EmoticonView.faceColumnNum);
            gridView.setHorizontalSpacing(5);
            gridView.setVerticalSpacing(5);
            gridView.setGravity(Gravity.CENTER);
            gridView.setSelector(R.drawable.emoji_item_selector);
            container.addView(gridView);
            return gridView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so notifyDataSetChanged destroys and recreates
            // all of them.
            return POSITION_NONE;
        }
    }

}
