/*
 * Shows one user's photos or videos in a three-column grid with paged pull-to-refresh and
 * load-more. ARouter injects albumType and uid from the launching intent. setViewData turns
 * albumType into mediaType and builds a SmartRefreshHelper whose page requests go to UserAlbumVm.
 * observeLiveData feeds each returned page back into that helper. Tapping an item opens a photo or
 * video viewer route with only the items the current user may see, and in manager mode the adapter
 * can re-upload an item through the view model.
 */
package com.galmeto.imglist.album

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.AlbumType
import com.example.basebean.bean.PhotoOrVideoBeen
import com.quararen.prouter.PRouter
import com.quararen.ut.helper.RequestCodeCreator
import com.galmeto.base.BaseActivity
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.utils.TCUtils
import com.galmeto.imglist.R
import kotlinx.android.synthetic.main.activity_user_more_video_photo.*

class AlbumActivity : BaseActivity<UserAlbumVm>() {


    // Filled by inject() from the extra named uid. It is compared with the signed-in user id to
    // pick the title and parsed as an Int for every page request.
    @JvmField
    var uid: String? = null

    // Filled by inject() from the extra named albumType. Only TYPE_VIDEO selects videos; any other
    // value, including this default, means photos.
    @JvmField
    var albumType: String = TYPE_IMG

    // Derived from albumType in setViewData, then read by the adapter, the page request and
    // jump2ListActivity.
    var mediaType = AlbumType.TypeImg

    private val PICK_PHOTO = 10
    private val PICK_VIDEO = 11

    // Only ACTION_TYPE_MANAGER makes the adapter get a re-upload callback.
    var actionType: String = ACTION_TYPE_DEFAULT
    private lateinit var smartRefreshHelper: SmartRefreshHelper<PhotoOrVideoBeen>


    // Built on first access, which is the SmartRefreshHelper construction in setViewData, after
    // mediaType is set from albumType. Touching it earlier would build the adapter with the
    // default photo type.
    private val adapter by lazy {
        MorePhotoOrVideoAdapter(
            mediaType = mediaType,
            actionType = actionType
        ).apply {
            if (actionType == ACTION_TYPE_MANAGER) {
                // Re-upload goes by the item's own albumType, so a video item uses addUserVideo
                // whatever the screen's mediaType is.
                reUpLoadCall = {
                    if (it.albumType == AlbumType.TypeVideo) {
                        viewModel.addUserVideo(it)
                    } else {
                        viewModel.addUserPhoto(it)
                    }
                }
            }

            // Hands over the adapter's whole current list so the viewer can page through the
            // tapped item's neighbours.
            onItemClickFunc = { v, item ->
                jump2ListActivity(v, item, data)
            }
        }
    }


    companion object {
        const val TYPE_IMG = "photo"
        const val TYPE_VIDEO = "video"

        const val ACTION_TYPE_MANAGER = "ACTION_TYPE_MANAGER"
        const val ACTION_TYPE_DEFAULT = "TYPE_DEFAUT"

        private const val KEY_MEDIA_TYPE = "mediaType"
        private const val KEY_UID = "uid"

        /**
         * Request codes taken from RequestCodeCreator, exposed for callers that report upload
         * results.
         */
        val Album_Upload_Success = RequestCodeCreator.generate()

        val Album_Upload_Fail = RequestCodeCreator.generate()

        /**
         * Puts the media type and uid into the intent as extras; uid defaults to the signed-in
         * user's id as a string.
         */
        fun start(
            context: Context,
            mediaType: String,
            uid: String = UserInfoManager.userId.toString()
        ) {
            context.startActivity(Intent(context, AlbumActivity::class.java).apply {
                putExtra(KEY_MEDIA_TYPE, mediaType)
                putExtra(KEY_UID, uid)
            })
        }
    }

    override fun requestLayoutId() = R.layout.activity_user_more_video_photo

    @SuppressLint("RestrictedApi")
    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run first, because it copies intent extras into albumType and uid, which every
        // following step reads.
        ARouter.getInstance().inject(this);
        mediaType = if (albumType == TYPE_VIDEO) {
            AlbumType.TypeVideo
        } else {
            AlbumType.TypeImg
        }

        // Your own album gets the my_ titles and anyone else's gets the ta_ titles.
        if (uid == UserInfoManager.userId.toString()) {
            setTitle(if (mediaType == AlbumType.TypeImg) getString(R.string.my_photo) else getString(R.string.my_video))
        } else {
            setTitle(if (mediaType == AlbumType.TypeImg) getString(R.string.ta_photo) else getString(R.string.ta_video))
        }

        taEmptyView.visibility = View.VISIBLE
        taEmptyView.setSupportDark(false);
        // Pages hold 10 items and the helper counts them from 0.
        smartRefreshHelper = SmartRefreshHelper(
            adapterNeedFooter = adapter,
            recyclerView = recycler_view,
            refreshLayout = refresh_layout,
            emptyView = taEmptyView,
            pageSize = 10,
            startPager = 0,
            firstRequest = true
        ) {
            // The helper's zero-based page becomes a one-based page for the server, so page 0
            // requests page 1. uid must be non-null and numeric here, or the !! or toInt throws.
            viewModel.listUserPhotoVideo(uid!!.toInt(), mediaType, it + 1)
        }

        smartRefreshHelper?.refresh()

        recycler_view.layoutManager = GridLayoutManager(this, 3)
        recycler_view.addItemDecoration(GridThreeItemDecoration())
        recycler_view.adapter = adapter
    }

    override fun observeLiveData() {
        // Any upload result redraws the whole grid; the emitted value itself is not read.
        viewModel.uploadLiveData.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })

        // A null list counts as a failed fetch, and a non-null one is handed to the helper as the
        // next page.
        viewModel.listUserPhotoVideoLiveData.observe(this, Observer { list ->
            if (list != null) {
                val data = arrayListOf<PhotoOrVideoBeen>()
                // When loading more, items whose id is already shown are dropped, so an
                // overlapping page is not shown twice. For example, shown ids 1, 2, 3 and a page
                // with 3, 4 append only 4. A refresh keeps the list unchanged.
                if (smartRefreshHelper.isLoadMoreing) {
                    list.forEach { temp ->
                        var isExist = false
                        adapter.data.forEach { item ->
                            if (item.id == temp.id) {
                                isExist = true
                            }
                        }

                        if (!isExist) {
                            data.add(temp)
                        }
                    }

                } else {
                    data.addAll(list)
                }

                smartRefreshHelper?.onFetchDataFinish(
                    data
                )
            } else {
                smartRefreshHelper?.onFetchDataError()
            }
        })
    }

    // Items with status "1" are visible only to their owner; every other status is visible to
    // everyone.
    private fun isCanSee(item: PhotoOrVideoBeen): Boolean {
        if (TextUtils.equals("1", item.status)) {
            return item.uid == UserInfoManager.userId.toString()
        }

        return true
    }


    // Adds 1dp gaps to a three-column grid: every item gets top and bottom spacing, and its side
    // gaps depend on its column.
    inner class GridThreeItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            // Views without a layout position get no offsets.
            if (position < 0) {
                return
            }
            val spacing = TCUtils.dp2pxConvertInt(view.context, 1f)
            var left = 0
            var right = 0
            val top = spacing
            val bottom = spacing

            // The column is the position modulo 3. Position 4 is column 1, the middle one, and
            // gets spacing on both sides; the outer columns only get it on their inner edge.
            when (position % 3) {
                0 -> {
                    right = spacing
                }

                1 -> {
                    left = spacing
                    right = spacing
                }

                2 -> {
                    left = spacing
                }
            }
            outRect.set(left, top, right, bottom)
        }
    }

    internal fun jump2ListActivity(
        view: View,
        item: PhotoOrVideoBeen,
        list: MutableList<PhotoOrVideoBeen>
    ) {
        if (mediaType == AlbumType.TypeImg) {
            // A tapped item the viewer can't see only shows an under-review toast and opens
            // nothing.
            if (!isCanSee(item)) {
                "相片审核中".asToast()
                return
            }
            // The list is filtered with the same check, and the position is the tapped item's
            // index in the filtered list. With hidden A, then B and C, tapping C sends B and C
            // with position 1.
            val pics = arrayListOf<PhotoOrVideoBeen>()
            list.forEach {
                if (isCanSee(it)) {
                    pics.add(it)
                }
            }
            PRouter.openUrl(
                this,
                ARouter.getInstance().build("/ImgList/albumPhotoList")
                    .withParcelableArrayList("img_lists", pics)
                    .withInt("position", pics.indexOf(item))
            )
        } else {
            if (!isCanSee(item)) {
                "视频审核中".asToast()
                return
            }
            val videos = arrayListOf<PhotoOrVideoBeen>()
            list.forEach {
                if (isCanSee(it)) {
                    videos.add(it)
                }
            }

            // Same filtering and position rule as the photo branch, sent to the video list route.
            PRouter.openUrl(
                this,
                ARouter.getInstance().build("/VideoWatch/SmallVideoList")
                    .withParcelableArrayList("video_lists", videos)
                    .withInt("position", videos.indexOf(item))
            )
        }
    }
}
