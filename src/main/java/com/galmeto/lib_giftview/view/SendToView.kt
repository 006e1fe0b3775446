/*
 * Shows up to three gift recipients in a liver, a manager and a guest slot, and lets the user
 * toggle which of them receive a gift. setData fills the slots from a member list, mapping type
 * codes to slots by room type. It clears the manager and guest selections when the members at
 * positions 1 or 2 change. init wires the click toggles, and getSelectMember reads the chosen
 * beans back. Each slot keeps its selection in the isSelected flags of its picture, mask and label
 * views, but getSelectMember reads only the mask flag, so all three must be flipped together.
 */
package com.galmeto.lib_giftview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.example.basebean.bean.GiftMemberBean
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.lib_giftview.R
import kotlinx.android.synthetic.main.send_to_view.view.*

class SendToView : LinearLayout {
    // Filled by setData; the manager and guest slots are cleared there before each list is
    // applied.
    var member2:GiftMemberBean? = null
    var guest:GiftMemberBean? = null
    // setData sets this but never clears it, so it keeps the last type-1 member even when a later
    // list has none.
    var liver:GiftMemberBean? = null

    var roomType = 0

    private lateinit var contentView: View

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context)
    }

    // Cleared only after setData runs with roomType 1 or 2, so the first-entry default selection
    // is applied once; other room types leave it true.
    var isFirstCome = true

    private fun init(ctx: Context) {
        contentView = LayoutInflater.from(ctx).inflate(com.galmeto.lib_giftview.R.layout.send_to_view, this)
        // The liver slot starts selected; the first setData call with roomType 1 or 2 deselects
        // it.
        ivLiver.isSelected = true
        ivLiverMask.isSelected = true
        tvLiver.isSelected = true
        rlLiver.setOnClickListener {
            if (liver != null){
                ivLiver.isSelected = !ivLiver.isSelected
                ivLiverMask.isSelected = !ivLiverMask.isSelected
                tvLiver.isSelected = !tvLiver.isSelected
            }
        }
        rlManger.setOnClickListener {
            // A manager who is the current user cannot be toggled; getUserInfo must return
            // non-null here, or the !! throws inside the click handler.
            if (member2 != null && member2?.uid != UserInfoManager.getUserInfo()!!.uid){
                ivManger.isSelected = !ivManger.isSelected
                ivMangerMask.isSelected = !ivMangerMask.isSelected
                tvManger.isSelected = !tvManger.isSelected
            }
        }
        rlGuest.setOnClickListener {
            if (guest != null && guest?.uid != UserInfoManager.getUserInfo()!!.uid){
                ivGuest.isSelected = !ivGuest.isSelected
                ivGuestMask.isSelected = !ivGuestMask.isSelected
                tvGuest.isSelected = !tvGuest.isSelected
            }
        }
    }

    // The list from the previous setData call, used to detect whether the members at positions 1
    // and 2 changed.
    var lastMember:List<GiftMemberBean>? = null
    // Clears the manager and guest selection, pictures and labels; the liver slot is left
    // untouched.
    fun resetSelect(){
        ivMangerMask.isSelected = false
        ivGuestMask.isSelected = false
        ivManger.isSelected = false
        tvManger.isSelected = false
        ivGuest.isSelected = false
        tvGuest.isSelected = false
        ivManger.setImageResource(R.color.transparent)
        ivGuest.setImageResource(R.color.transparent)
        tvGuest.text = "空位"
        tvManger.text = "空位"
    }
    fun setData(list:List<GiftMemberBean>?,roomType:Int){
        if (list == null) return
        this.roomType = roomType
        // Position 0 is never compared. For example, last [A,B] and new [A,C] differ at index 1,
        // so resetSelect runs; last [A,B] and new [A,B,C] differ in size, so it also resets; [A,B]
        // followed by [X,B] keeps the selection.
        if (lastMember != null){
            if (list.size != lastMember!!.size){
                resetSelect()
            }else{
                if (list.size == 2){
                    if (list[1].uid != lastMember!![1].uid){
                        resetSelect()
                    }
                }else if (list.size == 3){
                    if (list[1].uid != lastMember!![1].uid){
                        resetSelect()
                    }else if (list[2].uid != lastMember!![2].uid){
                        resetSelect()
                    }
                }
            }
        }
        lastMember = list
        // Nulling these before the loop means that a slot with no matching item is skipped by
        // getSelectMember, even though its row visibility is not reset here.
        member2 = null
        guest = null
        // Type 1 always fills the liver slot. With roomType 2, type 3 fills the manager slot and
        // type 2 fills the guest slot; with any other roomType the mapping is reversed. If several
        // items share a type, the last one wins.
        if (roomType == 2){
            for (item in list){
                if (item.type == 1){
                    ImageLoader.with(context).url(item.avatar).transform(CircleCrop()).placeHolder(R.drawable.default_square_big).error(R.drawable.default_square_big).into(ivLiver)
                    rlLiver.visibility = View.VISIBLE
                    liver = item
                    tvLiver.text = "主持"

                }else if (item.type == 3){
                    ImageLoader.with(context).url(item.avatar).transform(CircleCrop()).placeHolder(R.drawable.default_square_big).error(R.drawable.default_square_big).into(ivManger)
                    rlManger.visibility = View.VISIBLE
                    tvManger.text = "用户"
                    member2 = item

                }else if (item.type == 2){
                    ImageLoader.with(context).url(item.avatar).transform(CircleCrop()).placeHolder(R.drawable.default_square_big).error(R.drawable.default_square_big).into(ivGuest)
                    rlGuest.visibility = View.VISIBLE
                    tvGuest.text = "嘉宾"
                    guest = item
                }
            }
        }else{
            for (item in list){
                if (item.type == 1){
                    ImageLoader.with(context).url(item.avatar).transform(CircleCrop()).placeHolder(R.drawable.default_square_big).error(R.drawable.default_square_big).into(ivLiver)
                    rlLiver.visibility = View.VISIBLE
                    liver = item
                    tvLiver.text = "主持"

                }else if (item.type == 2){
                    ImageLoader.with(context).url(item.avatar).transform(CircleCrop()).placeHolder(R.drawable.default_square_big).error(R.drawable.default_square_big).into(ivManger)
                    rlManger.visibility = View.VISIBLE
                    member2 = item
                    tvManger.text = "管理"

                }else if (item.type == 3){
                    ImageLoader.with(context).url(item.avatar).transform(CircleCrop()).placeHolder(R.drawable.default_square_big).error(R.drawable.default_square_big).into(ivGuest)
                    rlGuest.visibility = View.VISIBLE
                    tvGuest.text = "嘉宾"
                    guest = item
                }
            }
        }
        // 首次进入时只默认选中嘉宾（嘉宾不是自己时）
        if (roomType == 1){
            // Overrides the liver's initial selection from init, so that on the first load only a
            // guest who is not the current user starts selected.
            if (isFirstCome){
                ivMangerMask.isSelected=false
                ivGuestMask.isSelected = false
                ivLiverMask.isSelected = false
                ivLiver.isSelected = false
                tvLiver.isSelected = false
                if (guest != null && guest?.uid != UserInfoManager.getUserInfo()!!.uid){
                    ivGuest.isSelected = true
                    ivGuestMask.isSelected = true
                    tvGuest.isSelected = true
                }
            }
            isFirstCome = false
        }

       if (roomType == 2){
            if (isFirstCome){
                ivMangerMask.isSelected = false
                ivGuestMask.isSelected = false
                ivLiverMask.isSelected = false
                ivLiver.isSelected = false
                tvLiver.isSelected = false
                if (guest != null && guest?.uid != UserInfoManager.getUserInfo()!!.uid){
                    ivGuest.isSelected = true
                    ivGuestMask.isSelected = true
                    tvGuest.isSelected = true
                }
            }

           isFirstCome = false
       }
    }



    fun getSelectMember():ArrayList<GiftMemberBean>{
        val list = ArrayList<GiftMemberBean>()
        // An early exit that returns an empty list when the liver picture is absent.
        if (ivLiver == null){
            return list
        }
        // A member is returned only if its mask is selected, its bean is set and its row isShown,
        // which requires the row and all its ancestors to be visible. The result is ordered liver,
        // manager, guest.
        if (ivLiverMask.isSelected && liver != null && rlLiver.isShown){
            list.add(liver!!)
        }

        if (ivMangerMask.isSelected&& member2 != null && rlManger.isShown){
            list.add(member2!!)
        }
        if (ivGuestMask.isSelected&& guest != null && rlGuest.isShown){
            list.add(guest!!)
        }
        return list
    }

}
