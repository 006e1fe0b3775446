/*
 * Runs one screen both for creating a guild and for editing an existing one, taking the mode from
 * the injected "from" extra: "modify" edits, and any other value takes the create path. initView
 * injects the extras and binds the views, and in modify mode it asks the view model for the
 * guild's info, whose observer fills the fields. Typing a name, loading the info and finishing an
 * image upload all write the shared fields guildName and guildImgUrl. The create button reads them
 * to call editOrganizeDatum. The view model's result then either broadcasts the new name (modify)
 * or records the user as guild president and closes the screen (create).
 */
package com.galmeto.module.entrance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.basebean.UserType;
import com.example.basebean.bean.GuildInfoModel;
import com.example.basebean.bean.OrganizeUserTypeBean;
import com.example.basebean.bean.common.CommonParseModel;
import com.example.basebean.bean.event.MessageEvent;
import com.quararen.imageloader.ImageLoader;
import com.quararen.json.JsonUtil;
import com.quararen.renovace2.RenovaceCode;
import com.quararen.renovace2.request.upload.UploadListener;
import com.quararen.renovace2.request.upload.UploadRequest;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.MainThreadHelper;
import com.galmeto.base.BaseActivity;
import com.galmeto.base.config.UploadHttpConfig;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.GuildInfoManager;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.utils.PhotoUtil;
import com.galmeto.base.widget.PickPhotoDialog;
import com.galmeto.module.R;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CreateOrEditGuildActivity extends BaseActivity<CreatGuildViewModel> {
            /**
             * Filled from the "from" extra. The code calls equals on it in several places, so it
             * must be non-null once initView has injected it.
             */
            String fromNameStr;
           /**
            * Filled from the "organize_id" extra and used only in modify mode, to load the guild's
            * info.
            */
           String organize_id;
    ImageView uploadGuildImg;
    EditText etGuildName, etGuildStatement;
    Button btnCreate;
    TextView tvTips;
    /**
     * Working values sent on submit. The URL comes from loaded info or a finished upload, and the
     * name from loaded info or from each edit of the name field. guildStatement is filled only
     * from loaded info; submit reads the statement field directly.
     */
    String guildImgUrl, guildName, guildStatement;


    @Override
    protected void observeLiveData() {

        viewModel.getCreateLiveData().observe(this, model -> {
            // In modify mode the result only confirms the edit: focus is dropped, a toast is
            // shown, and the field's current name is posted as a modify_guild_name event.
            if (fromNameStr.equals("modify")) {
                etGuildStatement.clearFocus();
                etGuildName.clearFocus();
                ToastUtil.show(CreateOrEditGuildActivity.this, "修改成功");
                MessageEvent messageEvent = new MessageEvent("modify_guild_name");
                messageEvent.setModel(etGuildName.getText().toString());
                EventBus.getDefault().post(messageEvent);
            } else {
                OrganizeUserTypeBean organizeUserTypeBean = new OrganizeUserTypeBean();
                organizeUserTypeBean.group_id = model.getGroup_id();
                // The organize id stored is the current user's id as text, saved with the
                // president type before the screen finishes.
                organizeUserTypeBean.organize_id = String.valueOf(UserInfoManager.INSTANCE.getUserId());
                organizeUserTypeBean.uid = UserInfoManager.INSTANCE.getUserId();
                organizeUserTypeBean.organize_user_type = UserType.GuildPresident.getType();
                GuildInfoManager.INSTANCE.updateOrganizeUserType(organizeUserTypeBean);

                finish();
            }
        });
        viewModel.getMessageLiveData().observe(this, s -> ToastUtil.show(CreateOrEditGuildActivity.this, s));
        viewModel.getGuildInfoLiveData().observe(this, new Observer<GuildInfoModel>() {
            @Override
            public void onChanged(GuildInfoModel model) {
                guildImgUrl = model.getCover();
                guildName = model.getName();
                guildStatement = model.getStatement();
                ImageLoader.with(CreateOrEditGuildActivity.this)
                        .url(guildImgUrl).error(R.drawable.defult_cover)
                        .into(uploadGuildImg);
                etGuildName.setText(guildName);
                etGuildStatement.setText(guildStatement);
                //光标在文本最末段
                etGuildName.setSelection(guildName.length());
            }
        });

    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_create_edit_guild;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {


        initView();
    }

    void initView() {
        // Injection must run first, because the mode check just below reads fromNameStr.
        ARouter.getInstance().inject(this);
        uploadGuildImg = findViewById(R.id.upload_guild_image);
        etGuildName = findViewById(R.id.et_guild_name);
        etGuildStatement = findViewById(R.id.et_statement);
        btnCreate = findViewById(R.id.btn_create_guild);
        tvTips = findViewById(R.id.tv_tips);
        if (fromNameStr.equals("modify")) {
            setTitle(R.string.guild_modify);
            viewModel.getOrganizeInfo(organize_id);
            // Modify mode enables the button at once. Create mode starts disabled and is enabled
            // later by the name watcher or by the upload callback.
            btnCreate.setEnabled(true);
            btnCreate.setBackgroundResource(R.drawable.guild_chat_back);
        } else {
            setTitle(R.string.guild_create);
            btnCreate.setEnabled(false);
            btnCreate.setBackgroundResource(R.drawable.bg_btn_bcbcbc_6radius);

        }

        /**
         * 上传公会图片
         */
        uploadGuildImg.setOnClickListener(v -> {
            permissionCheck();
        });
        /**
         * 监听公会名字输入
         */
        etGuildName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only create mode toggles the button, following whether the field holds any text.
                if (fromNameStr.equals("create") && !TextUtils.isEmpty(guildImgUrl)) {
                    if (s.length() > 0) {
                        btnCreate.setEnabled(true);
                        btnCreate.setBackgroundResource(R.drawable.guild_chat_back);
                    } else if (s.length() == 0) {
                        btnCreate.setEnabled(false);
                        btnCreate.setBackgroundResource(R.drawable.bg_btn_bcbcbc_6radius);
                    }

                }
                // Runs in every mode on every change, so guildName follows the field, including
                // the empty string left after the field is cleared.
                guildName = String.valueOf(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnCreate.setOnClickListener(v -> {
            // Only null is rejected here. A cleared name is the empty string, which passes this
            // check, so in create mode it is the disabled button that blocks it.
            if (guildImgUrl == null || guildName == null) {
                tvTips.setText(("请设置公会头像和名字"));
            } else
                viewModel.editOrganizeDatum(guildName,guildImgUrl,etGuildStatement.getText().toString());
        });


    }

    /**
     * Shows a dialog offering camera or gallery. Each choice starts its request through PhotoUtil
     * and then dismisses the dialog.
     */
    private void permissionCheck() {
        PickPhotoDialog pickPhotoDialog = new PickPhotoDialog();
        pickPhotoDialog.setonItemCkickListener(new PickPhotoDialog.onItemCkickListener() {
            @Override
            public void onTakePhoto() {
                PhotoUtil.INSTANCE.requestPermissionCamera(CreateOrEditGuildActivity.this, false);
                pickPhotoDialog.dismiss();
            }

            @Override
            public void onPickPhoto() {
                PhotoUtil.INSTANCE.getPhotoLib(CreateOrEditGuildActivity.this, true, "上传头像需要获取您手机的文件夹读取权限");
                pickPhotoDialog.dismiss();
            }
        });
        pickPhotoDialog.show(getSupportFragmentManager());

    }

    /**
     * 图片选择器回调处理。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoUtil turns the result into a file or returns null, and with null nothing is
        // uploaded.
        File file = PhotoUtil.INSTANCE.onActivityResult(requestCode, resultCode, data, this, "");
        if (file != null) {
            // Uploads the image as multipart field "cover" together with the user's uid. Start,
            // progress and error are ignored, so a failed upload leaves the image and the URL as
            // they were.
            new UploadRequest(UploadHttpConfig.class)
                    .url(EnvironmentConfig.HOST_URL + "/q100/uploadimg")
                    .addFile(new UploadRequest.FileInput(file, "cover", MediaType.parse("image/jpeg; charset=utf-8")))
                    .withParams("uid", String.valueOf(UserInfoManager.INSTANCE.getUserId()))
                    .uploadAsync(new UploadListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(long current, long total, boolean isFinish) {

                        }

                        @Override
                        public void onError(Throwable t) {

                        }

                        @Override
                        public void onSuccess(Response response) {
                            try {
                                CommonParseModel model = JsonUtil.fromJson(response.body().string(), CommonParseModel.class);
                                // Only a parsed body carrying the success code is used, and its
                                // message field holds the uploaded image URL.
                                if (model != null && model.code == RenovaceCode.CODE_SUCCESS) {
                                    guildImgUrl = model.message;
                                    // UI work is posted to the main thread. Without a mode check,
                                    // an image that arrives after a name enables the button in
                                    // either mode.
                                    MainThreadHelper.post(() -> {
                                        Glide.with(CreateOrEditGuildActivity.this).load(guildImgUrl)
                                                .apply(new RequestOptions().circleCrop())
                                                .into(uploadGuildImg);
                                        if (!TextUtils.isEmpty(guildName)) {
                                            btnCreate.setEnabled(true);
                                            btnCreate.setBackgroundResource(R.drawable.guild_chat_back);
                                        }
                                    });
                                }
                            } catch (IOException e) {
                                // A failure while reading the body is only printed, so the
                                // previous state is kept.
                                e.printStackTrace();
                            }

                        }
                    });

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean isSupportDark() {
        return true;
    }
}
