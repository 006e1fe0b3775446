/*
 * Lists the strings passed to newInstance in a centred RecyclerView dialog and reports the one
 * tapped. newInstance stores the list in the arguments, init copies it into items and hands it to
 * MyAdapter. A tap sends that item's text to mDefaultListener's positive callback and then
 * dismisses. The class is open, so it can be subclassed.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

open class ItemListDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Center)
    }

    companion object {
        fun newInstance(items: ArrayList<String>): ItemListDialog {
            // 实例化DialogFragment
            val dialog = ItemListDialog()
            // 设置Arguments
            val bundle = Bundle()
            bundle.putStringArrayList("items", items)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_list
    }

    lateinit var adapter: MyAdapter
    /**
     * Filled only from the "items" argument in init. A missing bundle or list leaves it empty,
     * which shows an empty list.
     */
    val items = ArrayList<String>()
    override fun init() {
        val bundle = arguments
        if (bundle != null) {
            val titles = bundle.getStringArrayList("items")
            if (null != titles) {
                items.addAll(titles)
            }
        }

        adapter = MyAdapter()
        requireView().findViewById<RecyclerView>(R.id.dialogList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.dialogList).adapter = adapter

        // The adapter starts with an empty list and receives items here, after the layout manager
        // and the adapter are attached.
        adapter.setNewData(items)

        adapter.setOnItemClickListener { adapter, view, position ->
            if (null != mDefaultListener) {
                // Example: with items ["A", "B"], tapping position 1 passes "B". With no listener
                // set, the dialog still closes.
                mDefaultListener!!.onDialogPositiveClick(this, adapter.data[position])
            }
            dismiss()
        }
    }

    override fun createViewModelAndObserveLiveData() {

    }

    inner class MyAdapter() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.items_dialog, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Each row shows its string unchanged in strItem.
            helper.itemView.findViewById<TextView>(R.id.strItem).setText(item)
        }
    }

}
