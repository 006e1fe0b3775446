/*
 * Shows another user's album as a three-column grid and opens a full-size viewer when an item is
 * tapped. ARouter injection in setViewData fills account from the intent extras before getAlbum
 * uses it. Then albumLiveData replaces the adapter's data.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.PhotoOrVideoBeen
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.AlbumBean
import com.galbezo.sub.R

class AlbumActivity : BaseActivity<CommonViewModel>() {
    lateinit var myMomentAdapter: PicAdapter

    @JvmField
    var account: String? = null

    override fun requestLayoutId(): Int {
        return R.layout.activity_album
    }

    override fun observeLiveData() {
        viewModel.albumLiveData.observe(this, {
            myMomentAdapter.setNewData(it)
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setTitle("TA的相册")
        myMomentAdapter = PicAdapter()
        myMomentAdapter.isEdit = false
        // account must already be set by the injection above, because a missing extra makes !!
        // throw. The second argument is passed as 1.
        viewModel.getAlbum(account!!, 1)
        findViewById<RecyclerView>(R.id.rcvAlbum).setAdapter(myMomentAdapter)
        findViewById<RecyclerView>(R.id.rcvAlbum).setLayoutManager(GridLayoutManager(this, 3))

        // Every item in the adapter, not only the tapped one, is copied into the list. This lets
        // the viewer page through all of them, starting at position.
        myMomentAdapter.setOnItemClickListener { adapter, view, position ->
            //跳转大图
            var imgsList: ArrayList<PhotoOrVideoBeen> = ArrayList()
            adapter.data.forEach {
                // Items are expected to be AlbumBean, and any other type makes this cast throw.
                it as AlbumBean
                var photoOrVideoBeen = PhotoOrVideoBeen()
                photoOrVideoBeen.setPath(it.path)
                imgsList.add(photoOrVideoBeen)
            }
            var postcard: Postcard =
                ARouter.getInstance().build("/ImgList/albumPhotoList")
            postcard.withParcelableArrayList("img_lists", imgsList)
            postcard.withInt("position", position)
            PRouter.openUrl(this, postcard)
        }

    }
}
