/*
 * Shows a full-height, cancelable dialog that loads its text from a view model and offers a
 * recharge page. It asks FirstChangeVM for the first-charge configuration, then fills three text
 * views when the LiveData delivers it, or dismisses itself when the value is null. The join button
 * opens CommonWebActivity with the PAY_PAL web address and closes the dialog; the close button
 * only dismisses.
 */
package com.galmeto.base.dialog;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.example.basebean.bean.WebTransportModel;
import com.example.basebean.bean.config.FirstChangeConfig;
import com.galmeto.base.R;
import com.galmeto.base.comvm.FirstChangeVM;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.galmeto.base.env.WebUrlConfig;

import web.CommonWebActivity;

public class FirstChargeDialog extends BaseDialogFragment {

    private FirstChangeVM mainViewModel;

    private ImageButton ibClose;
    private TextView ibJoin;
    private TextView content;
    private TextView fcTvTip;


    public FirstChargeDialog(){
        applyGravityStyle(GravityEnum.HeightFullScreen);
        applyCancelable(true);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_first_charge;
    }

    @Override
    public void createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData();
        // ViewModelProviders.of(this) scopes the view model to this dialog fragment, so it
        // survives configuration changes but is cleared once the fragment is finally destroyed.
        mainViewModel = ViewModelProviders.of(this).get(FirstChangeVM.class);
        // The request goes out before observing. LiveData hands its latest value to a new observer
        // once this fragment is at least started, so a reply that arrives first is not lost.
        mainViewModel.getFirstChargeConfig();
        mainViewModel.getFirstChangeConfigLiveData().observe(this, new Observer<FirstChangeConfig>() {
            @Override
            public void onChanged(FirstChangeConfig firstChangeConfig) {
                if (firstChangeConfig!=null) {
                    // Each content entry is followed by a newline, so entries "A" and "B" become
                    // "A\nB\n" with a trailing line break. content2 fills the tip and content3
                    // becomes the join button's label.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < firstChangeConfig.getContent().size(); i++) {
                        stringBuffer.append(firstChangeConfig.getContent().get(i));
                        stringBuffer.append("\n");
                    }
                    content.setText(stringBuffer);
                    fcTvTip.setText(firstChangeConfig .getContent2());
                    ibJoin.setText(firstChangeConfig.getContent3());
                }else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void init() {
        ibClose = getView().findViewById(R.id.ibClose);
        ibJoin = getView().findViewById(R.id.ibJoin);
        content = (TextView)getView().findViewById(R.id.first_charge_content);
        // Lets the content view scroll by itself when the joined lines exceed its height.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        fcTvTip = getView().findViewById(R.id.fc_tv_tip);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ibJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebTransportModel webTransportModel = new WebTransportModel();
                // The page address is read from WebUrlConfig at click time and the title from
                // string resources. dismiss() runs right after the activity is started.
                webTransportModel.url = WebUrlConfig.INSTANCE.getPAY_PAL();
                webTransportModel.title =getString(R.string.title_recharge);
                CommonWebActivity.start(getContext(), webTransportModel);
                dismiss();
            }
        });
    }
}
