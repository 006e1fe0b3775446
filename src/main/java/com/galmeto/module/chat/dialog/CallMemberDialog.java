/*
 * Shows a full-height dialog listing a guild's owner in a header, then admins and members, and
 * reports the picked person's nickname through the default listener's positive click. The view
 * model is created and observed first. init then builds the list, attaches the header and asks for
 * the full member list. The full-list observer fills the owner header and the shared list, while
 * the search observer hides the owner block and swaps in the results. The dialog slides in on
 * resume and slides out on pause, and the out animation's end dismisses it.
 */
package com.galmeto.module.chat.dialog;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.basebean.bean.GuildMemberListModel;
import com.quararen.imageloader.ImageLoader;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.galmeto.base.utils.Utility;
import com.galmeto.module.chat.R;

import java.util.ArrayList;
import java.util.List;

public class CallMemberDialog extends BaseDialogFragment {

    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;

    private RecyclerView xRecyclerView;
    private RelativeLayout rlHeader;
    private LinearLayout llHeader;
    private ImageView headImg;
    private TextView tvUserLevelImg;
    private TextView tvNickname;
    private TextView tvManageTip;
    private TextView tvNoManage;
    private EditText editSearch;

    private BaseQuickAdapter membersListAdapter;
    /**
     * The single backing list for the adapter. Both observers clear and refill it in place before
     * notifying, and item clicks index into it.
     */
    private List<GuildMemberListModel.MemeberBean> membersList = new ArrayList<>();

    private CallMembersViewModel viewModel;

    public CallMemberDialog() {
        applyCancelable(true);
        applyGravityStyle(GravityEnum.HeightFullScreen);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_guild_members_more;
    }

    @Override
    public void createViewModelAndObserveLiveData() {
        viewModel = ViewModelProviders.of(this).get(CallMembersViewModel.class);
        viewModel.getMembersListLiveData().observe(this, new Observer<GuildMemberListModel>() {
            @Override
            public void onChanged(GuildMemberListModel guildMemberListModel) {
                // Brings the owner block back after a search has hidden it.
                if (llHeader.getVisibility() == View.GONE) {
                    llHeader.setVisibility(View.VISIBLE);
                }
                // A null model keeps whatever the list showed before.
                if (guildMemberListModel != null) {
                    // The owner must be present, because setHeaderData reads its fields directly.
                    setHeaderData(guildMemberListModel.getOwner());
                    membersList.clear();
                    if (guildMemberListModel.getAdmin() != null) {
                        // Admins are added before members; with 2 admins and 5 members, indices
                        // 0–1 hold admins and 2–6 hold members.
                        membersList.addAll(guildMemberListModel.getAdmin());
                    }
                    if (guildMemberListModel.getMemeber() != null) {
                        membersList.addAll(guildMemberListModel.getMemeber());
                    }
                    membersListAdapter.notifyDataSetChanged();
                }
            }
        });

        viewModel.getSearchListLiveData().observe(this, new Observer<List<GuildMemberListModel.MemeberBean>>() {
            @Override
            public void onChanged(List<GuildMemberListModel.MemeberBean> memeberBeans) {
                membersList.clear();
                // Search results show no owner row; the next full-list update makes it visible
                // again.
                llHeader.setVisibility(View.GONE);
                // A null result leaves the list empty rather than keeping the old rows.
                if(memeberBeans!=null){
                    membersList.addAll(memeberBeans);
                }
                membersListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void init() {
        // The casts need each anim resource to have a set as its root element.
        mModalInAnim = (AnimationSet) AnimationUtils.loadAnimation(this.getContext(), R.anim.call_in);
        mModalOutAnim = (AnimationSet) AnimationUtils.loadAnimation(this.getContext(), R.anim.call_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dismiss is posted to run after the animation callback returns instead of inside
                // it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 完成后隐藏对话框
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // getView is only available once the layout from getViewLayoutId has been inflated, so
        // init must run after view creation.
        mDialogView = getView();

        xRecyclerView = mDialogView.findViewById(R.id.recycler_members);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter wraps membersList itself, so the observers' in-place changes plus
        // notifyDataSetChanged are enough to refresh it.
        membersListAdapter = new MembersListAdapter(R.layout.item_members_tip_list, membersList);
        membersListAdapter.setOnItemChildClickListener(onItemClickListener);
        xRecyclerView.setAdapter(membersListAdapter);

        // This needs membersListAdapter to exist, because the header is added to it.
        initHeaderView();
        // Relies on viewModel having been created in createViewModelAndObserveLiveData, and the
        // observers registered there receive the result.
        viewModel.organizeMemberList();
    }

    void initHeaderView() {
        // Inflated without a parent, because addHeaderView attaches it to the list.
        View firstHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_members_tip_header, null, false);
        rlHeader = firstHeaderView.findViewById(R.id.rl_root);
        llHeader = firstHeaderView.findViewById(R.id.ll_header);
        headImg = firstHeaderView.findViewById(R.id.headImg);
        tvManageTip = firstHeaderView.findViewById(R.id.tv_managers_tips);
        tvNoManage = firstHeaderView.findViewById(R.id.tv_no_manager);
        tvNickname = firstHeaderView.findViewById(R.id.nickname);
        tvUserLevelImg = firstHeaderView.findViewById(R.id.tv_user_level);
        editSearch = firstHeaderView.findViewById(R.id.edit_search);
        membersListAdapter.addHeaderView(firstHeaderView);
        tvManageTip.setVisibility(View.GONE);
        tvNoManage.setVisibility(View.GONE);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query, even an empty one. Other actions
                // return false so default handling applies.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.searchManagersList(editSearch.getText().toString());
                    Utility.hideInputMethod(getContext(), editSearch);
                    return true;
                }
                return false;
            }
        });


    }


    void setHeaderData(final GuildMemberListModel.OwnerBean ownerBean){
        ImageLoader.with(getContext())
                .url(ownerBean.getAvatar())
                .error(R.drawable.defult_cover)
                .transform(new CircleCrop())
                .into(headImg);
        Utility.getSmallLevelBg(ownerBean.getLevel(), tvUserLevelImg);
        // The font is skipped when the fragment is detached and has no context.
        if (getContext() != null) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "DINCond-Bold.otf");
            tvUserLevelImg.setTypeface(typeface);
        }
        tvNickname.setText(ownerBean.getNickname());
        // Tapping the owner row reports the owner's nickname the same way a member tap does.
        rlHeader.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                String nickname=ownerBean.getNickname();
                BasePNdialogFragment.BasePNdialogListener<Object, Object> mDefaultListener = getMDefaultListener();
                if (mDefaultListener != null) {
                    mDefaultListener.onDialogPositiveClick(CallMemberDialog.this, nickname);
                }
                onStop();
            }
        });
    }

    private BaseQuickAdapter.OnItemChildClickListener onItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes membersList, whether it currently holds the full list or search
            // results.
            String nickname=membersList.get(position).getNickname();
            BasePNdialogFragment.BasePNdialogListener<Object, Object> mDefaultListener = getMDefaultListener();
            if (mDefaultListener != null) {
                mDefaultListener.onDialogPositiveClick(CallMemberDialog.this, nickname);
            }
            onStop();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mDialogView.startAnimation(mModalInAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause plays the out animation, whose end dismisses the dialog, so the dialog
        // closes whenever it is paused.
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * An inner class, so that convert can use the dialog's getContext.
     */
    class MembersListAdapter extends BaseQuickAdapter<GuildMemberListModel.MemeberBean, BaseViewHolder> {

        public MembersListAdapter(int layoutResId, @Nullable List<GuildMemberListModel.MemeberBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GuildMemberListModel.MemeberBean item) {
            ImageLoader.with(mContext).url(item.getAvatar())
                    .error(R.drawable.defult_cover)
                    .transform(new CircleCrop())
                    .into((ImageView) helper.getView(R.id.headImg));
            if (getContext() != null) {
                // The typeface is created from assets on every bind, and only while the dialog has
                // a context.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "DINCond-Bold.otf");
                helper.setTypeface(R.id.tv_user_level,typeface);
            }
            Utility.getSmallLevelBg(item.getLevel(), (TextView) helper.getView(R.id.tv_user_level));
            helper.setText(R.id.nickname,item.getNickname());
            // Registers only rl_root as a clickable child, so that is what triggers
            // onItemChildClick.
            helper.addOnClickListener(R.id.rl_root);
        }
    }

}
