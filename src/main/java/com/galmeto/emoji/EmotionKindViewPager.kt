/*
 * A vertical layout that inflates a tabbed pager and, once showEmojiView is called, fills it with
 * one picker page per key of EmotionHelper's face model map. Each page is titled by its key and
 * writes into the given text field. The tab strip takes its labels from the adapter's page titles,
 * so the tabs follow the same key order.
 */
package com.galmeto.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class EmotionKindViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var currentHeight: Int = -1

    init {
        View.inflate(context, R.layout.base_emotion_kind_viewpager, this)
        orientation = LinearLayout.VERTICAL
    }

    fun showEmojiView(fm: FragmentManager, inputEt: EditText) {
        val smilePager = EmotionKindPager(fm)
        smilePager.setInputEdit(inputEt)
        findViewById<ViewPager>(R.id.vp_pager).adapter = smilePager
        // The adapter is set before setupWithViewPager so that the tabs are built from its titles
        // and count.
        findViewById<TabLayout>(R.id.sliding_tabs).setupWithViewPager(findViewById<ViewPager>(R.id.vp_pager))
    }

class EmotionKindPager(fm: FragmentManager?) :
    FragmentPagerAdapter(fm!!) {

    private var inputEt: EditText? = null
    /**
     * The keys are copied to a list on first access so that a position maps to a title by index;
     * for example, position 1 gives the second key.
     */
    private val titleList by lazy {
        EmotionHelper.getInstance().faceModelMap.keys.toList()
    }

    fun setInputEdit(inputEt: EditText) {
        this.inputEt = inputEt
    }

    override fun getCount(): Int {
        return EmotionHelper.getInstance().faceModelMap.size
    }

    override fun getItem(position: Int): Fragment {
        val pickerFragment: EmotionPickerFragment =
            EmotionPickerFragment.newInstance(getPageTitle(position).toString())
        // The fragment receives the field stored by setInputEdit, so that call must come before
        // pages are created, as showEmojiView does; otherwise the page gets null.
        pickerFragment.setInputEt(inputEt)
        return pickerFragment
    }


    /**
     * 每个页标题
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }


}
}
