/*
 * Lets the user search for users by keyword and act on the results. The keyword goes to the view
 * model's searchUser, and the result arriving on userListLiveData replaces the SearchAdapter's
 * rows. The right-hand text view acts as either a search or a cancel button, switched by a text
 * watcher on the edit field, and the keyboard's search key runs the same search. Tapping a row
 * opens that user's profile through ARouter and PRouter, and tapping its message view opens a
 * one-to-one chat. adapter.keyWord is set before each search, so the adapter holds the term behind
 * the current results.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.UserListSubBean
import com.example.basebean.bean.im.IMConversationType
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.config.Util
import com.galmeto.base.utils.Utility
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.SearchAdapter

class SearchUserActivity : BaseActivity<CommonViewModel>() {

    var adapter = SearchAdapter()


    override fun requestLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun observeLiveData() {
        viewModel.userListLiveData.observe(this,object : Observer<List<UserListSubBean>>{
            // A null result shows the not-found toast and keeps the old rows. An empty list shows
            // the same toast and also clears the list through setNewData.
            override fun onChanged(t: List<UserListSubBean>?) {
                if(null != t){
                    if(t.isEmpty()){
                        ToastUtil.show(AppCache.getContext(),"没有查到该用户")
                    }
                    adapter.setNewData(t)
                }else{
                    ToastUtil.show(AppCache.getContext(),"没有查到该用户")
                }
            }

        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.rcvMember).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcvMember).adapter = adapter

        findViewById<EditText>(R.id.et_search_edit).requestFocus()

        findViewById<TextView>(R.id.tv_search_cancel).setOnClickListener {

            // The label reads "搜索" only while the field has text (see the watcher below). So the
            // same view searches when text is present and finishes the activity when the field is
            // empty.
            if (findViewById<TextView>(R.id.tv_search_cancel).text == "搜索") {
                var keyWord  = findViewById<EditText>(R.id.et_search_edit).text.toString()

                // An empty keyword only shows a hint toast, and execution still continues into the
                // search below.
                if(keyWord.isEmpty()){
                    ToastUtil.show(this,R.string.search_toast_tips)
                }
                adapter.keyWord = keyWord
                viewModel?.searchUser(keyWord)
                Utility.closeKeybord(findViewById<EditText>(R.id.et_search_edit), this@SearchUserActivity)
            } else {
                finish()
            }
        }
        // This mirrors the button path for the keyboard's search key. Returning false leaves the
        // event unconsumed, so the editor's default action handling still runs.
        findViewById<EditText>(R.id.et_search_edit).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                var keyWord  = findViewById<EditText>(R.id.et_search_edit).text.toString()

                if(keyWord.isEmpty()){
                    ToastUtil.show(this,R.string.search_toast_tips)
                }
                adapter.keyWord = keyWord
                viewModel?.searchUser(keyWord)
                Utility.closeKeybord(findViewById<EditText>(R.id.et_search_edit), this@SearchUserActivity)
            }
            return@setOnEditorActionListener false
        }
        // afterTextChanged alone drives the button label and the clear icon. The other two
        // callbacks are left empty.
        findViewById<EditText>(R.id.et_search_edit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s!!.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_search_cancel).text = "搜索"
                    findViewById<ImageView>(R.id.ivClear).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_search_cancel).text = "取消"
                    findViewById<ImageView>(R.id.ivClear).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Setting empty text also fires the watcher above, which switches the label back to "取消"
        // and hides the icon.
        findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            findViewById<EditText>(R.id.et_search_edit).setText("")
            findViewById<ImageView>(R.id.ivClear).visibility = View.GONE


        }

        adapter.setOnItemClickListener { adapter, view, position ->
            var member = adapter.data[position] as UserListSubBean
            // Rows whose userId equals "123456" do not open a profile. Every other row passes its
            // userId as "account" to the user info route.
            if(member.userId != "123456"){
                var postcard = ARouter.getInstance().build("/main/USERINFOACTIVITY").withString("account",member.userId)
                PRouter.openUrl(this@SearchUserActivity,postcard,null)
            }
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            var member = adapter.data[position] as UserListSubBean

            // Only the message view inside a row reacts here. It opens the private chat route with
            // conversation type C2C and the row's userId as the peer.
            if (view.id == R.id.tv_nearby_message){
                var postcard = ARouter.getInstance()
                    .build("/message/private_chat").withSerializable("conv_type", IMConversationType.C2C).withString("conv_peer", member.userId)
                PRouter.openUrl(this@SearchUserActivity,postcard)
            }
        }

        // This opens the keyboard on the search field that requested focus earlier, so the user
        // can type straight away.
        Util.openKeybord(findViewById(R.id.et_search_edit), this);

    }


}
