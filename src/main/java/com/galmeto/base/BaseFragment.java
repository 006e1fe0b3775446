/*
 * Base fragment that, when a view model exists, observes its toast and loading LiveData and turns
 * them into a toast or a loading dialog. The dialog is created lazily and hidden again when the
 * view is torn down.
 */
package com.galmeto.base;

import androidx.lifecycle.Observer;

import com.quararen.frame.mvvm.FinalVMFragment;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.toast.ToastUtil;

/**
 * fragment 基类: shows the view model's toasts and loading state, as BaseActivity does for
 * activities.
 */
public abstract class BaseFragment<M extends BaseViewModel> extends FinalVMFragment<M> {

    /**
     * Created on the first show and reused after that; stays null if loading was never shown.
     */
    private LoadDialog loadDialog = null;//loading

    @Override
    protected void onFragmentCreateStart() {
        super.onFragmentCreateStart();
        // Fragments without a view model skip both observers, so they never get automatic toasts
        // or loading.
        if (viewModel != null) {
            //注册toast事件
            viewModel.getShowToastLiveData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String msg) {
                    ToastUtil.show(getActivity(), msg);
                }
            });
            //注册loading事件
            viewModel.getShowLoadingLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean show) {
                    if (show) {
                        showLoadDialog(null);
                    } else {
                        hideLoadDialog();
                    }
                }
            });
        }
    }

    /**
     * 显示loading
     */
    private void showLoadDialog(String msg) {
        // A detached fragment has no activity to host the dialog, so the request is dropped.
        if (getActivity() == null) {
            return;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getActivity());
        }
        loadDialog.showOnce(msg);
    }

    /**
     * 隐藏loading
     */
    private void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from staying up after the fragment's view is destroyed.
        hideLoadDialog();
        super.onDestroyView();
    }
}
