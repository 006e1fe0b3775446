/*
 * Shows a bottom dialog that lists a drama's episodes in a three-column grid so the user can pick
 * one. newInstance packs the current episode, title, total, cover and drama id into arguments.
 * init reads them, shows a loading animation and asks the DJX SDK for each episode's lock status.
 * The async result fills the adapter, marks the current episode and records whether it is locked,
 * and loadOver then hides the loading view. Tapping an episode hands a ChooseBean to the default
 * listener and closes the dialog.
 */
package com.fenterex.video.dailog

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXOthers
import com.fenterex.video.R
import com.fenterex.video.adapter.ChooseVideoAdapter
import com.galmeto.base.env.EnvironmentConfig
import com.fenterex.video.bean.ChooseBean
import com.fenterex.video.bean.PlayBean
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.widget.SimpleWebpView

class ChooseDialog : BaseDialogFragment() {
   /**
    * Lock state of the episode whose index equals "current", set only in the status callback. It
    * stays false if the request fails or no episode matches. It is passed to every ChooseBean as
    * the current episode's lock flag.
    */
   var isLocked: Boolean = false
   /**
    * Created once and shared by the status callback, which fills it, and the item click listener,
    * which reads rows back by position.
    */
   var adapter: ChooseVideoAdapter

   init {
      this.applyCancelable(true)
      this.applyGravityStyle(GravityEnum.Bottom)
      this.adapter = ChooseVideoAdapter()
   }

   fun loadOver() {
      // loadOver is also called from the SDK callback, which can arrive after the dialog is
      // closed. With no view there is nothing to hide, and requireView would throw.
      if (this.getView() == null) {
         return
      }

      if (this.requireView().findViewById<LinearLayout>(R.id.llLoading) != null) {
         this.requireView().findViewById<LinearLayout>(R.id.llLoading).setVisibility(8)
      }

      if (this.requireView().findViewById<SimpleWebpView>(R.id.webpView) != null) {
         this.requireView().findViewById<SimpleWebpView>(R.id.webpView).stop()
      }
   }

   override fun init() {
      val arguments: Bundle? = this.getArguments()
      if (arguments != null) {
         val current: Int = arguments.getInt("current")
         val title: String? = arguments.getString("title")
         val total: Int = arguments.getInt("total")
         val cover: String? = arguments.getString("cover")
         val dramaId: String? = arguments.getString("drama_id")
         if (title != null) {
            this.requireView().findViewById<TextView>(R.id.tvTitle).setText(title)
         }

         this.requireView().findViewById<RecyclerView>(R.id.rcvVideo).setAdapter(this.adapter)
         this.requireView().findViewById<RecyclerView>(R.id.rcvVideo)
            .setLayoutManager(GridLayoutManager(this.getActivity(), 3))
         this.requireView().findViewById<RecyclerView>(R.id.rcvVideo)
            .addItemDecoration(FoucusonItemDecoration())
         this.requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            this.dismiss()
         }
         this.requireView().findViewById<SimpleWebpView>(R.id.webpView).loadRes(R.drawable.live_icon_loding)
         this.requireView().findViewById<SimpleWebpView>(R.id.webpView).setAutoPlay(true)
         this.getDialog()!!.getWindow()!!.getAttributes().windowAnimations = R.style.comDialogAnim
         // If the SDK has not started, no request is made: the loading view closes at once and a
         // toast reports it.
         if (DJXSdk.isStartSuccess()) {
            // drama_id must be present and numeric, because it is forced non-null and parsed with
            // toLong. The second argument is the free-episode count that EnvironmentConfig derives
            // from total.
            DJXSdk.service()
               .getEpisodesStatus(
                  dramaId!!.toLong(),
                  EnvironmentConfig.getFREE_COUNT(total),
                  object : IDJXService.IDJXCallback<List<DJXEpisodeStatus>> {
                     override fun onError(code: Int, msg: String?) {
                        // On failure the adapter keeps no data and isLocked keeps its value, but
                        // loadOver still closes the loading view.
                        LogUtil.e("请求解锁进度失败")
                        ToastUtil.show("请求解锁进度失败，请重试")
                        this@ChooseDialog.loadOver()
                     }

                     override fun onSuccess(data: List<DJXEpisodeStatus>?, others: DJXOthers?) {
                        val list: MutableList<PlayBean> = ArrayList()
                        if (data != null) {
                           for (status in data) {
                              val bean: PlayBean = PlayBean(status)
                              bean.setCover(cover)
                              // Each episode whose index equals current is flagged as playing, and
                              // its lock state is stored for the click handler.
                              bean.setPlaying(status.getIndex() == current)
                              if (status.getIndex() == current) {
                                 this@ChooseDialog.isLocked = status.isLocked()
                              }

                              list.add(bean)
                           }
                        }

                        this@ChooseDialog.adapter.setNewData(list)
                        // The scroll treats current as counting from 1 while row positions start
                        // at 0. For current 5 the list scrolls to position 4, and for current 1 or
                        // less it stays at the top.
                        if (current > 1) {
                           // getView with safe calls is used because the callback may land after
                           // the dialog has closed.
                           this@ChooseDialog.getView()?.findViewById<RecyclerView>(R.id.rcvVideo)?.scrollToPosition(current - 1)
                        }

                        this@ChooseDialog.loadOver()
                     }
                  }
               )
         } else {
            this.loadOver()
            ToastUtil.show("sdk还未初始化")
         }
      }

      this.adapter.setOnItemClickListener { _, _, position ->
         val bean: PlayBean = this.adapter.getData().get(position) as PlayBean
         val chooseBean: ChooseBean = ChooseBean()
         chooseBean.setTargetIndex(bean.getDjxEpisodeStatus().getIndex())
         chooseBean.setTargetIsLocked(bean.getDjxEpisodeStatus().isLocked())
         // The listener gets both the tapped episode's lock state and the current episode's lock
         // state as stored earlier.
         chooseBean.setCurrentIsLocked(this.isLocked)
         this.mDefaultListener?.onDialogPositiveClick(this, chooseBean)
         this.dismiss()
      }
   }

   override fun createViewModelAndObserveLiveData() {
   }

   override fun dismiss() {
      super.dismiss()
   }

   override fun getViewLayoutId(): Int {
      return R.layout.dialog_choose
   }

   companion object {
      /**
       * Without arguments, init skips the whole setup block, including the episode request, and
       * only wires item clicks.
       */
      fun newInstance(): ChooseDialog {
         return ChooseDialog()
      }

      fun newInstance(current: Int, title: CharSequence, total: Int, cover: CharSequence, drama_id: String): ChooseDialog {
         val bundle: Bundle = Bundle()
         bundle.putInt("current", current)
         bundle.putCharSequence("title", title)
         bundle.putInt("total", total)
         bundle.putCharSequence("cover", cover)
         bundle.putString("drama_id", drama_id)
         val dialog: ChooseDialog = ChooseDialog()
         dialog.setArguments(bundle)
         return dialog
      }
   }

   class FoucusonItemDecoration : RecyclerView.ItemDecoration() {
      // Spacing for a three-column grid: outer columns get the full margin on their outer edge
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
         val layoutParams: RecyclerView.LayoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
         // The column is the layout position modulo 3, so position 7 gives 7 % 3 = 1, the middle
         // column. With horizontal = H px, column 0 gets H left and H/2 right, column 1 gets H/2
         // on both sides, and column 2 gets H/2 left and H right. Each gap between neighbours
         // therefore sums to H, matching the outer edges.
         val column: Int = layoutParams.getViewLayoutPosition() % 3
         val horizontal: Int = ViewUtil.dip2px(10.0F)
         val top: Int = ViewUtil.dip2px(5.0F)
         val bottom: Int = ViewUtil.dip2px(5.0F)
         if (column != 0) {
            if (column != 1) {
               outRect.set(horizontal / 2, top, horizontal, bottom)
            } else {
               outRect.set(horizontal / 2, top, horizontal / 2, bottom)
            }
         } else {
            outRect.set(horizontal, top, horizontal / 2, bottom)
         }
      }
   }
}
