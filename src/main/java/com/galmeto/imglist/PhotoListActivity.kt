/*
 * Shows a full-screen pager of images. The launch extras are injected into imgs and position, each
 * list entry becomes a PhotoFragment page, and the pager opens at the given index. The back image
 * behaves like the back key.
 */
package com.galmeto.imglist

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.ImgWatchWrap
import com.galmeto.base.SimpleBaseActivity

class PhotoListActivity : SimpleBaseActivity() {

    override fun requestLayoutId(): Int {
        return R.layout.activity_photo_list
    }
    // Filled from the "img_lists" extra by PhotoListActivity$$ARouter$$Autowired
    @JvmField
    var imgs: java.util.ArrayList<ImgWatchWrap> = java.util.ArrayList()


    // Filled from the "position" extra by PhotoListActivity$$ARouter$$Autowired
    @JvmField
    var position: Int=0;


    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection must come before the adapter is built; otherwise the pager would page over the
        // empty default list and open at index 0.
        ARouter.getInstance().inject(this)
        val adapter = MyFragmentAdapter(imgs, supportFragmentManager)
        findViewById<ViewPager>(R.id.vp_pager).adapter =adapter
        findViewById<ViewPager>(R.id.vp_pager).currentItem = position
        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            onBackPressed()
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    /**
     * The manager keeps the fragments it has created, so getItem runs only for positions that have
     * no fragment yet.
     */
    inner class MyFragmentAdapter(val list: ArrayList<ImgWatchWrap>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return PhotoFragment.newInstance(list[position])
        }

        override fun getCount(): Int {
            return list.size
        }
    }
}
