/*
 * Binds BaseFragment to the plain BaseViewModel with no extra observers, keeping only the base
 * toast and loading handling.
 */
package com.galmeto.base;

import com.quararen.frame.mvvm.architecture.BaseViewModel;

/**
 * fragment 基类 for pages without a view model of their own.
 */
public abstract class SimpleBaseFragment extends BaseFragment<BaseViewModel> {

    @Override
    protected void observeLiveData() {
    }
}
