/*
 * Shows a guild's managers and members and lets the user promote members to manager or remove
 * managers, with the number of managers capped by guild level. One RecyclerView lists members, and
 * its header view holds the search box and a second list of managers; both adapters work on the
 * activity's own lists. User actions call the view model, and its LiveData observers refill those
 * lists and refresh the adapters. Ticked members collect in uidCheckedList until Save sends their
 * uids as one comma-separated string, and any add or removal result triggers a full reload.
 */
package com.galmeto.module.manage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.basebean.bean.GuildMemberListModel;
import com.quararen.imageloader.ImageLoader;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.galmeto.base.BaseActivity;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.utils.Utility;
import com.galmeto.base.widget.LoadingDialog;
import com.galmeto.module.R;

import java.util.ArrayList;
import java.util.List;

public class GuildManagerListActivity extends BaseActivity<ManagerListViewModel> implements View.OnClickListener {
    /**
     * Filled from the "guildLevel" intent extra by ARouter injection and left as the empty string
     * if not supplied; isCanChoose reads it to pick the manager cap.
     */
    @Autowired
    String guildLevel = "";
    ImageView ivBack;
    private EditText editSearch;
    private TextView tvManagersNum;
    private TextView tvMembersNum;
    private TextView tvNoManagerTip;
    /**
     * Index into managersList of the row last long-pressed, kept so onContextItemSelected knows
     * which manager to remove.
     */
    private int headerPos;
    private LinearLayout llHeader;
    private RecyclerView headRecycler;
    private GuildManagersAdapter managersAdapter;
    private GuildManagersAdapter membersAdapter;
    private RecyclerView xRecyclerView;
    private TextView tvSave;
    /**
     * Member beans ticked for promotion but not yet saved; each one counts toward the manager cap
     * in isCanChoose along with the existing managers.
     */
    private ArrayList<GuildMemberListModel.MemeberBean> uidCheckedList = new ArrayList<>();

    /**
     * The two adapters are built on these lists, so every update clears and refills them in place
     * instead of assigning new lists.
     */
    private List<GuildMemberListModel.MemeberBean> membersList = new ArrayList<>();
    private List<GuildMemberListModel.MemeberBean> managersList = new ArrayList<>();

    @Override
    protected void observeLiveData() {
        viewModel.getMembersLiveData().observe(this, new Observer<GuildMemberListModel>() {
            @Override
            public void onChanged(GuildMemberListModel memeberList) {
                LoadingDialog.getInstance().cancelLoadingDialog();
                uidCheckedList.clear();
                membersList.clear();
                managersList.clear();
                if (memeberList.getMemeber() != null) {
                    membersList.addAll(memeberList.getMemeber());
                }
                if (memeberList.getAdmin() != null) {
                    managersList.addAll(memeberList.getAdmin());
                }
                if (managersList.size() == 0) {
                    tvNoManagerTip.setVisibility(View.VISIBLE);
                } else {
                    tvNoManagerTip.setVisibility(View.GONE);
                }

                tvMembersNum.setText("公会成员（" + membersList.size() + "人）");
                membersAdapter.notifyDataSetChanged();
                tvManagersNum.setText("管理员（" + managersList.size() + "人）");
                managersAdapter.notifyDataSetChanged();
            }

        });
        // Any add or remove result, whatever its payload, reloads the unfiltered lists so the
        // headings and cap checks see the new state.
        viewModel.getAddOrDelLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                getData("");
            }
        });
        viewModel.getSearchListLiveData().observe(this, new Observer<List<GuildMemberListModel.MemeberBean>>() {
            @Override
            public void onChanged(List<GuildMemberListModel.MemeberBean> memeberList) {
                uidCheckedList.clear();
                membersList.clear();
                membersList.addAll(memeberList);
                membersAdapter.notifyDataSetChanged();
            }
        });

        viewModel.getSearchErrorListLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                uidCheckedList.clear();
                membersList.clear();
                membersAdapter.notifyDataSetChanged();
                ToastUtil.show(GuildManagerListActivity.this, "抱歉！找不到呢");
            }
        });

    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_guild_manager_list;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // Injection must run first because isCanChoose reads guildLevel, and initView must run
        // before getData, which touches llHeader.
        ARouter.getInstance().inject(this);
        initView();
        getData("");
    }

    void initView() {
        xRecyclerView = findViewById(R.id.recycler_managers);
        tvSave = findViewById(R.id.tvSave);
        ivBack = findViewById(R.id.ivBack);
        tvSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        membersAdapter = new GuildManagersAdapter(R.layout.guild_member_list_item, membersList, false);
        xRecyclerView.setAdapter(membersAdapter);
        membersAdapter.setOnItemChildClickListener(onItemClickListener);


        // Inflated separately and added as the members adapter's header, so the search box, both
        // headings and the nested managers list scroll above the member rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.manages_list_header, null, false);
        LinearLayoutManager headManager = new LinearLayoutManager(this);
        headManager.setOrientation(RecyclerView.VERTICAL);
        llHeader = headView.findViewById(R.id.ll_header);
        editSearch = headView.findViewById(R.id.edit_search);
        headRecycler = headView.findViewById(R.id.recycler_managers);
        headRecycler.setLayoutManager(headManager);
        managersAdapter = new GuildManagersAdapter(R.layout.guild_member_list_item, managersList, true);
        headRecycler.setAdapter(managersAdapter);
        tvManagersNum = headView.findViewById(R.id.tv_managers_num);
        tvMembersNum = headView.findViewById(R.id.tv_members_num);
        tvNoManagerTip = headView.findViewById(R.id.tv_no_manager);
        membersAdapter.addHeaderView(headView);
        managersAdapter.setOnItemChildClickListener(onItemClickHeaderListener);
        managersAdapter.setOnItemChildLongClickListener(onItemLongClickHeaderListener);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; other actions return false so
                // default handling goes on. An empty query brings back the full lists.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(editSearch.getText().toString());
                    Utility.hideInputMethod(GuildManagerListActivity.this, editSearch);
                    return true;
                }
                return false;
            }
        });

    }

    void getData(String uid) {
        // Empty text means no filter: the header with managers is shown and both lists reload. Any
        // other text is sent as the search term and the header is hidden.
        if (TextUtils.isEmpty(uid)) {
            llHeader.setVisibility(View.VISIBLE);
            viewModel.organizeManagersList();
        } else {
            llHeader.setVisibility(View.GONE);
            viewModel.searchManagersList(uid);
        }

    }

    void addAdmins(String uids) {
        viewModel.addOrgAdmin(uids);
    }

    private void delOrgMember(String uid) {
        viewModel.delOrgAdmin(uid);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Ids match the context menu built in the long-press listener: 0 removes the manager at
        // headerPos, 1 just closes the menu, and any other id goes to the superclass.
        switch (item.getItemId()) {
            case 0:
                delOrgMember(managersList.get(headerPos).getUid());
                break;
            case 1:
                break;
            default:
                return super.onContextItemSelected(item);
        }

        return true;
    }

    /**
     * One adapter class serves both lists; isManager decides whether rows show the selection
     * toggle.
     */
    class GuildManagersAdapter extends BaseQuickAdapter<GuildMemberListModel.MemeberBean, BaseViewHolder> {
        private boolean isManager = false;

        public GuildManagersAdapter(int layoutResId, List<GuildMemberListModel.MemeberBean> data, boolean isManager) {
            super(layoutResId, data);
            this.isManager = isManager;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final GuildMemberListModel.MemeberBean item) {
            // setGone with false hides the toggle, so only member rows can be ticked.
            if (isManager) {
                helper.setGone(R.id.iv_checked, false);
            } else {
                helper.setGone(R.id.iv_checked, true);
            }
            // The toggle background is re-derived from the bean's is_checked flag on every bind,
            // so the notifyDataSetChanged calls in the click handler keep recycled rows
            // consistent.
            if (item.isIs_checked()) {
                helper.setBackgroundRes(R.id.iv_checked, R.drawable.btn_society_select_s);
            } else {
                helper.setBackgroundRes(R.id.iv_checked, R.drawable.btn_society_select_n);
            }

            ImageLoader.with(mContext)
                    .url(item.getAvatar())
                    .error(R.drawable.defult_cover)
                    .transform(new CircleCrop())
                    .into(helper.getView(R.id.iv_headImg));

            helper.setText(R.id.tv_name, item.getNickname());
            helper.addOnLongClickListener(R.id.ll_root);
            helper.addOnClickListener(R.id.iv_checked);
            helper.addOnClickListener(R.id.ll_root);
            Utility.getSmallLevelBg(item.getLevel(), helper.getView(R.id.tv_user_level));

            Typeface fontFace = Typeface.createFromAsset(GuildManagerListActivity.this.getAssets(),
                    "DINCond-Bold.otf");
            helper.setTypeface(R.id.tv_user_level, fontFace);

            // Unticking always succeeds; ticking happens only when isCanChoose passes, and the
            // bean itself holds the checked state.
            helper.setOnClickListener(R.id.iv_checked, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isIs_checked()) {
                        helper.setBackgroundRes(R.id.iv_checked, R.drawable.btn_society_select_n);
                        item.setIs_checked(false);
                        uidCheckedList.remove(item);
                        notifyDataSetChanged();
                    } else {
                        if (isCanChoose(item.getUid())) {
                            helper.setBackgroundRes(R.id.iv_checked, R.drawable.btn_society_select_s);
                            item.setIs_checked(true);
                            uidCheckedList.add(item);
                            notifyDataSetChanged();
                        }
                    }
                }
            });

        }

        /**
         * Returns false and shows a toast when the guild level allows no more managers or the uid
         * is the current user's. Levels "2", "3" and "4" allow 1, 2 and 3 managers, counting
         * existing and pending ones. For example, level "3" with one manager and nothing ticked
         * gives 2 - 1 - 0 = 1, so the tick is allowed; a second tick gives 2 - 1 - 1 = 0 and is
         * refused. Level "1" always refuses, and any other level string sets no cap.
         */
        private boolean isCanChoose(String uid) {
            boolean ret = true;
            if (guildLevel.equals("1")) {
                ret = false;
                ToastUtil.show(GuildManagerListActivity.this, "白银公会无法添加管理员");
            } else if (guildLevel.equals("2")) {
                int num = 1;

                if (num - managersList.size() - uidCheckedList.size() <= 0) {
                    ret = false;
                    ToastUtil.show(GuildManagerListActivity.this, "黄金公会只能添加1个管理员");
                }
            } else if (guildLevel.equals("3")) {
                int num = 2;

                if (num - managersList.size() - uidCheckedList.size() <= 0) {
                    ret = false;
                    ToastUtil.show(GuildManagerListActivity.this, "铂金公会只能添加2个管理员");
                }
            } else if (guildLevel.equals("4")) {
                int num = 3;
                if (num - managersList.size() - uidCheckedList.size() <= 0) {
                    ret = false;
                    ToastUtil.show(GuildManagerListActivity.this, "钻石公只能可添加3个管理员");
                }
            }

            // Compares the uid, parsed as an integer, with the signed-in user's id.
            if (Integer.valueOf(uid) == UserInfoManager.INSTANCE.getUserId()) {
                ret = false;
                ToastUtil.show(GuildManagerListActivity.this, "不能添加自己");
            }
            return ret;
        }
    }


    private BaseQuickAdapter.OnItemChildClickListener onItemClickHeaderListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            jumpToInfoFragment(managersList.get(position));
        }
    };
    //长按监听
    private BaseQuickAdapter.OnItemChildLongClickListener onItemLongClickHeaderListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
        @Override
        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            headerPos = position;
            view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    menu.add(0, 0, 0, "删除");
                    menu.add(0, 1, 0, "取消");

                }
            });
            return false;
        }
    };

    private void jumpToInfoFragment(GuildMemberListModel.MemeberBean memeberBean) {
        // Opens the user-home route with the uid converted to int; a non-numeric uid would throw
        // NumberFormatException.
        PRouter.openUrl(GuildManagerListActivity.this, ARouter.getInstance().build("/userCenter/userHome").withInt("uid", Integer.valueOf(memeberBean.getUid())));
    }

    private BaseQuickAdapter.OnItemChildClickListener onItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            jumpToInfoFragment(membersList.get(position));
        }
    };

    @Override
    public void onClick(View view) {
        // Save needs at least one ticked member, so the trailing comma that deleteCharAt removes
        // always exists: uids "12" and "34" build "12,34," and then "12,34". The members observer
        // dismisses the loading dialog shown here.
        if (view == tvSave) {
            if (uidCheckedList.size() == 0) {
                ToastUtil.show(GuildManagerListActivity.this, "请选择用户");
            } else {
                LoadingDialog.getInstance().showLoadingDialog(GuildManagerListActivity.this);
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < uidCheckedList.size(); i++) {
                    stringBuffer.append(uidCheckedList.get(i).getUid() + ",");
                }
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                addAdmins(stringBuffer.toString());
            }
        } else if (view == ivBack) {
            finish();
        }
    }

    @Override
    protected boolean isToolBarEnable() {
        return false;
    }
}
