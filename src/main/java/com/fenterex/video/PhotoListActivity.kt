/*
 * Shows a list of images as a swipeable pager. startActivity packs an ImgWatchWrap list as a JSON
 * string plus a start index into the intent. setViewData parses the list back and builds one
 * PhotoFragment per item through MyFragmentAdapter. It then jumps to the start page, and the back
 * button calls onBackPressed.
 */
package com.fenterex.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.fastjson.JSON
import com.fenterex.video.base.BaseActivity
import com.fenterex.video.bean.ImgWatchWrap
import com.fenterex.video.fragment.PhotoFragment
import kotlinx.android.synthetic.main.activity_photo_list.*

class PhotoListActivity : BaseActivity() {
    var position=0
    var imgs=ArrayList<ImgWatchWrap>()
    override fun requestLayoutId(): Int {
        return R.layout.activity_photo_list
    }
    companion object {
        /**
         * The list travels as a fastjson string under "imgs", so ImgWatchWrap must round-trip
         * through JSON; position goes as a plain int extra.
         */
        fun startActivity(content:Context,imgs:ArrayList<ImgWatchWrap>,position: Int){
            val intent= Intent(content,PhotoListActivity::class.java)
            intent.putExtra("position",position)
            intent.putExtra("imgs",JSON.toJSONString(imgs))
            content.startActivity(intent)
        }
    }
    override fun setViewData(savedInstanceState: Bundle?) {
        position=intent.getIntExtra("position",0)
        // The cast relies on parseArray handing back an ArrayList.
        imgs=JSON.parseArray(intent.getStringExtra("imgs"),ImgWatchWrap::class.java) as ArrayList<ImgWatchWrap>
        vp_pager.adapter=MyFragmentAdapter(imgs,supportFragmentManager)
        // Set after the adapter so the index refers to a real page; a missing extra gives 0, and
        // ViewPager clamps indexes past the end.
        vp_pager.currentItem=position
        iv_back.setOnClickListener {
            onBackPressed()
        }
    }

    inner class MyFragmentAdapter(val list:ArrayList<ImgWatchWrap>,fm:FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return PhotoFragment.newInstance(list[position])
        }

        override fun getCount(): Int {
           return list.size
        }
    }
}
