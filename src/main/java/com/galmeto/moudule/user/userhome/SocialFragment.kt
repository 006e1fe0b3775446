/*
 * Shows a user's photos, videos and moments as three horizontal lists, each with a header row and
 * a count, and routes taps to album, video and moment screens. The host passes a UserHomePageModel
 * in through setdata or refreshData. initView builds the adapters and click handlers, then calls
 * init, which fills the counts, toggles section visibility and loads the adapters from that model.
 * Because init runs at the end of initView and again from refreshData, a model set before the view
 * exists is drawn once the view is created, and later refreshes redraw it. Every click handler
 * reads the shared info field and does nothing, or shows a toast, while it is still null.
 */
package com.galmeto.moudule.user.userhome

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.PhotoOrVideoBeen
import com.example.basebean.bean.UserHomePageModel
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseFragment
import com.galmeto.moudule.user.MeViewModel
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.MomentAdapter
import com.galmeto.moudule.user.adapter.PhotoAdapter
import com.galmeto.moudule.user.adapter.VideoAdapter

class SocialFragment : BaseFragment<MeViewModel>() {

    private lateinit var photoAdapter: PhotoAdapter
    private lateinit var videoAdapter: VideoAdapter
    private lateinit var momentAdapter: MomentAdapter
    /**
     * Shared model read by init and every click handler; it stays null until setdata or
     * refreshData supplies it.
     */
    var info: UserHomePageModel? = null

    override fun requestLayoutId(): Int {
        return R.layout.fragment_social
    }

    override fun initData(argments: Bundle?) {
    }

    override fun initView(rootView: View) {
        photoAdapter = PhotoAdapter()
        videoAdapter = VideoAdapter()
        momentAdapter = MomentAdapter()
        // Any moment tap opens the same moment screen for this user; the tapped position is not
        // used.
        momentAdapter.setOnItemClickListener { adapter, view, position ->
            if (info != null) {
                openMomentDetails()
            }
        }

        photoAdapter.setOnItemClickListener { adapter, view, position ->
            if (info != null) {
                // Items whose status is "1" only show a toast and are not opened.
                if (info!!.photo[position].status == "1") {
                    ToastUtil.show(AppCache.getContext(), "相片审核中")
                } else {
                    // The viewer gets only items whose status is not "1", so the start position is
                    // looked up again in that filtered list: with statuses 0, 1, 0, a tap on index
                    // 2 opens the viewer at index 1.
                    var list:ArrayList<PhotoOrVideoBeen> = ArrayList()
                    for (item in info!!.photo){
                        if (item.status != "1"){
                            list.add(item)
                        }
                    }
                    PRouter.openUrl(context, ARouter.getInstance().build("/ImgList/albumPhotoList").withParcelableArrayList("img_lists", list).withInt("position", list.indexOf(info!!.photo[position])))
                }
            }
        }

        videoAdapter.setOnItemClickListener { adapter, view, position ->
            if (info != null) {
                if (info!!.video[position].status == "1") {
                    ToastUtil.show(AppCache.getContext(), "视频审核中")
                } else {
                    // Same filtering and position remapping as for photos, applied to the video
                    // list.
                    var list:ArrayList<PhotoOrVideoBeen> = ArrayList()
                    for (item in info!!.video){
                        if (item.status != "1"){
                            list.add(item)
                        }
                    }
                    PRouter.openUrl(context, ARouter.getInstance().build("/VideoWatch/SmallVideoList").withParcelableArrayList("video_lists", list).withInt("position",
                            list.indexOf(info!!.video[position]))
                    )
                }
            }
        }
        //相册
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // All three lists scroll horizontally, and each gets its own LinearLayoutManager because a
        // layout manager can be attached to only one RecyclerView.
        view!!.findViewById<RecyclerView>(R.id.rcvPhoto)
            .setLayoutManager(layoutManager)
        view!!.findViewById<RecyclerView>(R.id.rcvPhoto).adapter = photoAdapter
        //视频
        val layoutManager2 =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.icvVideo)
            .setLayoutManager(layoutManager2)
        view!!.findViewById<RecyclerView>(R.id.icvVideo).adapter = videoAdapter
        //动态
        val layoutManager3 =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.rcvRelease)
            .setLayoutManager(layoutManager3)
        view!!.findViewById<RecyclerView>(R.id.rcvRelease).adapter = momentAdapter
        // The header rows open the full album for this uid, with albumType choosing photos or
        // videos; before data arrives they show a toast instead.
        view!!.findViewById<RelativeLayout>(R.id.rlPhoto).setOnClickListener {
            if (info != null) {
                PRouter.openUrl(context, ARouter.getInstance().build("/ImgList/albumActivity").withString("albumType","photo").withString("uid",info!!.uid.toString()))
            }else{
                ToastUtil.show(context,"正在获取数据")
            }
        }
        view!!.findViewById<RelativeLayout>(R.id.rlVideo).setOnClickListener {
            if (info != null) {
                PRouter.openUrl(context, ARouter.getInstance().build("/ImgList/albumActivity").withString("albumType","video").withString("uid",info!!.uid.toString()))
            }else{
                ToastUtil.show(context,"正在获取数据")
            }
        }
        view!!.findViewById<RelativeLayout>(R.id.rlRelease).setOnClickListener {
            if (info != null) {
                openMomentDetails()
            }else{
                ToastUtil.show(context,"正在获取数据")
            }
        }
        // Draws any model already passed through setdata before the view existed.
        init()
    }

    /**
     * Opens the moment detail screen keyed by uid and nickname; it checks info again, so callers
     * may invoke it before data arrives.
     */
    fun openMomentDetails(){
        if (info != null) {
            PRouter.openUrl(
                mContext,
                ARouter.getInstance()
                    .build("/Moment/MomentDetailsActivity")
                    .withString("uid", info!!.uid.toString())
                    .withString("name", info!!.nickname)
            )
        }
    }
    /**
     * Stores the model without touching the view, so it suits calls made before initView; after
     * that, refreshData is needed to redraw.
     */
    fun setdata(uInfo: UserHomePageModel){
        info = uInfo
    }
    /**
     * Stores the model and redraws at once; init dereferences view, so this must run while the
     * fragment's view exists.
     */
    fun refreshData(uInfo:UserHomePageModel){
        this.info = uInfo
        init()
    }
    override fun setViewData(savedInstanceState: Bundle?) {

    }

    private fun init(){
        // Nothing is drawn until a model is present and tvReleaseNum can be found in the current
        // view.
        if (info != null && view!!.findViewById<TextView>(R.id.tvReleaseNum) != null){
            // The llBack placeholder replaces the content only when all three counts are zero. A
            // null moment makes its count comparison false, so that case counts as having content.
            // INVISIBLE keeps llContent's space in the layout, while the else branch uses GONE for
            // llBack.
            if (info != null && info!!.photo_num == 0 && info!!.video_num == 0 && info?.moment?.count == 0){
                view!!.findViewById<LinearLayout>(R.id.llBack).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.llContent).visibility = View.INVISIBLE
            }else{
                // Each count comes straight from the model, so it can differ from the number of
                // items the adapter shows.
                view!!.findViewById<TextView>(R.id.tvReleaseNum).text = info?.moment?.count.toString()
                view!!.findViewById<TextView>(R.id.tvPhotoNum).text = info?.photo_num.toString()
                view!!.findViewById<TextView>(R.id.tvVideoNum).text = info?.video_num.toString()
                view!!.findViewById<LinearLayout>(R.id.llBack).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.llContent).visibility = View.VISIBLE
                // Each section hides when its own count is zero and shows again when a later
                // refresh brings a nonzero count.
                if (info != null && info!!.photo_num == 0){
                    view!!.findViewById<RelativeLayout>(R.id.rlPhoto).visibility = View.GONE
                    view!!.findViewById<RecyclerView>(R.id.rcvPhoto).visibility = View.GONE
                }else{
                    view!!.findViewById<RelativeLayout>(R.id.rlPhoto).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.rcvPhoto).visibility = View.VISIBLE
                }
                if (info != null && info!!.video_num == 0){
                    view!!.findViewById<RelativeLayout>(R.id.rlVideo).visibility = View.GONE
                    view!!.findViewById<RecyclerView>(R.id.icvVideo).visibility = View.GONE
                }else{
                    view!!.findViewById<RelativeLayout>(R.id.rlVideo).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.icvVideo).visibility = View.VISIBLE
                }
                if (info?.moment?.count == 0){
                    view!!.findViewById<RelativeLayout>(R.id.rlRelease).visibility = View.GONE
                    view!!.findViewById<RecyclerView>(R.id.rcvRelease).visibility = View.GONE
                }else{
                    view!!.findViewById<RelativeLayout>(R.id.rlRelease).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.rcvRelease).visibility = View.VISIBLE
                }
            }
            // The adapters are loaded in both branches, so their data stays current even while the
            // placeholder is shown, and the lists include items whose status is "1".
            info?.photo?.let {
                photoAdapter.setNewData(it)
            }
            info?.video?.let {
                videoAdapter.setNewData(it)
            }
            info?.moment?.list?.let {
                momentAdapter.setNewData(it)
            }
        }
    }

    override fun observeLiveData() {
    }
}
