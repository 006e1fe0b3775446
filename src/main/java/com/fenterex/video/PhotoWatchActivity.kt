/*
 * Pages through photos and videos full screen and shows an "n/total" counter. Entries arrive as
 * the JSON string "imgs" from startActivity; if that extra is absent, the parcelable list
 * "img_lists" is converted to JSON instead. Either way the text is parsed as ImgWatchAble, so the
 * pages see only that type. Each page is a PhotoWrapFragment from MyFragmentAdapter, and a
 * page-change listener keeps the counter in step with the pager.
 */
package com.fenterex.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.galmeto.base.BaseActivity
import com.example.basebean.bean.ImgWatchAble
import com.example.basebean.bean.PhotoOrVideoBeen
import com.fenterex.video.fragment.PhotoWrapFragment
import kotlinx.android.synthetic.main.activity_photo_watch.*

/**
 * Description: 图片和视频浏览界面
 */
class PhotoWatchActivity : BaseActivity<com.galmeto.base.CommonViewModel>() {

    companion object {
        /**
         * Serializes PhotoOrVideoBeen items that setViewData parses back as ImgWatchAble, so only
         * fields fastjson can map onto that type carry over.
         */
        fun startActivity(content: Context, imgs: ArrayList<PhotoOrVideoBeen>, position: Int){
            val intent = Intent(content, PhotoWatchActivity::class.java)
            intent.putExtra("position",position)
            intent.putExtra("imgs",JSON.toJSONString(imgs))
            content.startActivity(intent)
        }
    }

    // Nothing to observe here; the screen is driven entirely by intent extras.
    override fun observeLiveData() {}

    override fun requestLayoutId(): Int {
        return R.layout.activity_photo_watch
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        val position=intent.getIntExtra("position",0)
        // the route /ImgList/albumPhotoList hands the list over as "img_lists"
        val imgs=JSON.parseArray(intent.getStringExtra("imgs") ?: JSON.toJSONString(intent.getParcelableArrayListExtra<PhotoOrVideoBeen>("img_lists")),ImgWatchAble::class.java) as ArrayList<ImgWatchAble>
        vp_pager.adapter=MyFragmentAdapter(imgs,supportFragmentManager)
        vp_pager.currentItem=position
        ivClose.setOnClickListener {
            onBackPressed()
        }
        // The counter is 1-based: start position 2 in a list of 5 shows 3/5. It is set here
        // because the listener is attached only after the start page, so it never sees that first
        // selection.
        tvIndex.text=(position+1).toString()+"/"+imgs.size
        vp_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // This position shadows the outer start index, so the counter follows the page just
            // selected.
            override fun onPageSelected(position: Int) {
                tvIndex.text=(position+1).toString()+"/"+imgs.size
            }

        })
    }

    inner class MyFragmentAdapter(val list: ArrayList<ImgWatchAble>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Fragments are created per position from the shared list; getCount bounds position to its
         * indexes.
         */
        override fun getItem(position: Int): Fragment {
            return PhotoWrapFragment.newInstance(list[position])
        }

        override fun getCount(): Int {
            return list.size
        }
    }
}
