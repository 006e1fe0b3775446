/*
 * Gets, when fragment creation starts, the ViewModel whose class Utils.findNeedType returns for
 * the concrete subclass, stores it in viewModel and then calls observeLiveData.
 */
package com.quararen.frame.mvvm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.quararen.frame.FinalFragment;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.renovace2.Util.Utils;

public abstract class FinalVMFragment<M extends BaseViewModel> extends FinalFragment {

    public M viewModel = null;

    @Override
    protected void onFragmentCreateStart() {
        super.onFragmentCreateStart();
        this.viewModel = (M) getViewModel((Class) Utils.findNeedType(this.getClass()));
        observeLiveData();
    }


    @Override
    public <T extends ViewModel> T getViewModel(Class<T> viewModel) {
        if (viewModel == null) {
            return null;
        }
        if (!BaseViewModel.class.isAssignableFrom(viewModel)) {
            return null;
        }
        // The ViewModel is scoped to this fragment, so repeat calls return the same instance. The
        // factory gets the host activity's application and this fragment's arguments, so the
        // fragment must be attached.
        return ViewModelProviders.of(this,new ViewModelFactory(this.getActivity().getApplication(),this.getArguments())).get(viewModel);
    }

    protected abstract void observeLiveData();

}
