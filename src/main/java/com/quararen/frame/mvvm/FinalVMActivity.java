/*
 * Base activity that, when creation starts, gets the ViewModel whose class Utils.findNeedType
 * returns for the concrete subclass, keeps it in viewModel and then calls observeLiveData. The
 * instance comes from ViewModelProviders with a ViewModelFactory holding the application and the
 * intent extras.
 */
package com.quararen.frame.mvvm;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.quararen.frame.FinalActivity;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.renovace2.Util.Utils;

public abstract class FinalVMActivity<M extends BaseViewModel> extends FinalActivity {

    public M viewModel = null;

    @Override
    protected void onActivityCreateStart() {
        super.onActivityCreateStart();
        viewModel = (M) getViewModel((Class) Utils.findNeedType(getClass()));
        observeLiveData();
    }

    /**
     * 创建viewModel, 并将参数转换为bundle传入
     */
    @Override
    public <T extends ViewModel> T getViewModel(Class<T> viewModel) {
        return getViewModel(viewModel,getIntent().getExtras());
    }

    public <T extends ViewModel> T getViewModel(Class<T> viewModel,Bundle bundle) {
        if (viewModel == null) {
            return null;
        }
        // Classes outside BaseViewModel yield null, so viewModel can be null when observeLiveData
        // runs.
        if (!BaseViewModel.class.isAssignableFrom(viewModel)) {
            return null;
        }
        return ViewModelProviders.of(this,new ViewModelFactory(this.getApplication(), bundle)).get(viewModel);
    }

    protected abstract void observeLiveData();
}
