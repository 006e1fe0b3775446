/*
 * Binds album media items to grid cells, each showing a photo or video cover, its upload state
 * and, in manager mode, a selection state for deletion. convert sets each view's visibility from
 * the item's status and uploadStatus on every bind, because holders are reused. The manageMode
 * flag and toDeleteMap are shared by all bindings. Clicks in manager mode toggle entries in the
 * map, and convert reads the map back so that selection survives rebinding. Taps outside manager
 * mode and resend taps are handed to the two callback properties.
 */
package com.galmeto.imglist.album

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.AlbumType
import com.example.basebean.bean.PhotoOrVideoBeen
import com.example.basebean.bean.UploadStatus
import com.quararen.imageloader.ImageLoader
import com.galmeto.imglist.R

class MorePhotoOrVideoAdapter(
    val mediaType: AlbumType,
    val actionType: String
) : BaseQuickAdapter<PhotoOrVideoBeen, BaseViewHolder>(
    R.layout.item_more_photo_video,
    ArrayList()
) {

    var onItemClickFunc: ((View, PhotoOrVideoBeen) -> Unit)? = null
    /**
     * Invoked with the bound item when its resend button is tapped. That button is shown only for
     * failed uploads.
     */
    var reUpLoadCall: ((PhotoOrVideoBeen) -> Unit)? = null


    /**
     * Shows the dimming cover for items with status "1" or with uploadStatus Uploading, Waiting or
     * Fail, and hides it for all others. Selected items later override this in convert.
     */
    private fun convertCover(helper: BaseViewHolder, item: PhotoOrVideoBeen) {
        //审核通过-上传失败-上传中-等待上传
        if (item.status == "1" || item.uploadStatus == UploadStatus.Uploading || item.uploadStatus == UploadStatus.Waiting || item.uploadStatus == UploadStatus.Fail)
            helper.itemView.findViewById<View>(R.id.viewCover).visibility =
                View.VISIBLE
        else
            helper.itemView.findViewById<View>(R.id.viewCover).visibility =
                View.GONE
    }

    /**
     * Read only inside convert and the click listener. A change shows in a row's check mark and
     * click behaviour once that row is bound again.
     */
    var manageMode = false

    /**
     * Holds only selected items, each mapped to true. Deselecting removes the entry, so a missing
     * key means not selected.
     */
    val toDeleteMap = hashMapOf<PhotoOrVideoBeen, Boolean>()

    override fun convert(holder: BaseViewHolder, item: PhotoOrVideoBeen) {

        // Only video rows set the fixed ratio on both containers and show the play icon.
        if (mediaType == AlbumType.TypeVideo) {
            // 固定宽高比
            holder.itemView.findViewById<AlbumItemContainerView>(R.id.container)
                .setRatio(1.3103448f)
            holder.itemView.findViewById<AlbumItemFragment>(R.id.containerFram)
                .setRatio(1.3103448f)
            holder.itemView.findViewById<ImageView>(R.id.ivPlay).visibility =
                View.VISIBLE

        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivPlay).visibility =
                View.GONE

        }


        convertCover(holder, item)

        // 未上传
        if (item.status == "-1" && item.uploadStatus == UploadStatus.Idle) {
            holder.itemView.findViewById<CircleProgress>(R.id.uoloadProgress).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.ivVerify).visibility =
                View.GONE
        } else if (item.status == "1") {
            holder.itemView.findViewById<TextView>(R.id.ivVerify).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.ivVerify).visibility =
                View.GONE
        }

        if (item.uploadStatus == UploadStatus.Fail) {
            holder.itemView.findViewById<TextView>(R.id.resendBtn).visibility =
                View.VISIBLE
        } else holder.itemView.findViewById<TextView>(R.id.resendBtn).visibility =
            View.GONE

        holder.itemView.findViewById<TextView>(R.id.resendBtn).setOnClickListener {
            reUpLoadCall?.invoke(item)
        }

        // Videos load their cover_path image and photos their path. Both use the same placeholder
        // and error drawable.
        if (mediaType == AlbumType.TypeVideo) {
            ImageLoader.with(mContext)
                .url(item.cover_path)
                .placeHolder(R.drawable.default_square_middle)
                .error(R.drawable.default_square_middle)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivCover))
        } else {
            ImageLoader.with(mContext)
                .url(item.path)
                .placeHolder(R.drawable.default_square_middle)
                .error(R.drawable.default_square_middle)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivCover))
        }


        // This runs after the status checks above and sets the ring's visibility again, so it has
        // the final say. Only Uploading or Waiting items keep the ring, showing upLoadProcess
        // clamped by CircleProgress into its range.
        if (item.uploadStatus == UploadStatus.Uploading || item.uploadStatus == UploadStatus.Waiting) {
            holder.itemView.findViewById<CircleProgress>(R.id.uoloadProgress)
                .visibility = View.VISIBLE
            holder.itemView.findViewById<CircleProgress>(R.id.uoloadProgress)
                .progress = item.upLoadProcess
        } else
            holder.itemView.findViewById<CircleProgress>(R.id.uoloadProgress)
                .visibility = View.GONE
        // Restores selection from toDeleteMap on rebind. A selected row always shows the cover,
        // whatever convertCover chose.
        val toDel = toDeleteMap.get(item) ?: false
        holder.itemView.isSelected = toDel
        if (toDel) {
            holder.itemView.findViewById<View>(R.id.viewCover).visibility =
                View.VISIBLE
        }
        // In manager mode, a Waiting or Uploading item cannot be selected. Other items toggle
        // isSelected, the cover and their map entry together, and deselecting restores the
        // status-based cover through convertCover. Outside manager mode, the tap goes to
        // onItemClickFunc.
        holder.itemView.setOnClickListener {
            if (actionType == "ACTION_TYPE_MANAGER" && manageMode) {
                if (item.uploadStatus == UploadStatus.Waiting || item.uploadStatus == UploadStatus.Uploading)
                    return@setOnClickListener
                else {
                    var toDel = toDeleteMap.get(item) ?: false
                    holder.itemView.isSelected = !toDel
                    // 用户自己手动删除
                    if (holder.itemView.isSelected)
                        holder.itemView.findViewById<View>(R.id.viewCover).visibility =
                            View.VISIBLE
                    else
                        convertCover(holder, item)
                    if (!holder.itemView.isSelected)
                        toDeleteMap.remove(item)
                    else
                        toDeleteMap[item] = true
                }
            } else {
                onItemClickFunc?.invoke(holder.itemView, item)
            }
        }
        // 管理模式
        if (actionType == "ACTION_TYPE_MANAGER" && manageMode) {
            holder.itemView.findViewById<ImageView>(R.id.ivCheck).visibility =
                View.VISIBLE

        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivCheck).visibility =
                View.GONE
        }


    }

    /**
     * Appends the item and refreshes the whole list, not just the inserted position.
     */
    fun addItem(bean: PhotoOrVideoBeen) {
        mData.add(bean)
        notifyDataSetChanged()
    }
}
