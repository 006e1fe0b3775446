/*
 * Binds BaseActivity to the plain BaseViewModel and observes nothing extra, keeping only the base
 * behaviour.
 */
package com.galmeto.base;

import com.quararen.frame.mvvm.architecture.BaseViewModel;

/**
 * activity 基类 for screens without a view model of their own.
 */
public abstract class SimpleBaseActivity extends BaseActivity<BaseViewModel> {

    @Override
    protected void observeLiveData() {
    }
}
