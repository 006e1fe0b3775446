/*
 * The fragment form of FinalActivity. onCreate runs onFragmentCreateStart and onCreateView
 * inflates the layout. onViewCreated then runs initData, initView and setViewData, so all three
 * run again whenever the view is rebuilt, for example on return from the back stack.
 */
package com.quararen.frame;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

/**
 * Base fragment of the framework: the view comes from {@link #requestLayoutId()}; once it exists,
 * {@link #initData(Bundle)} gets the arguments, then {@link #initView(View)} and
 * {@link #setViewData(Bundle)} run in that order.
 */
public abstract class FinalFragment extends Fragment implements IActivityHandler {

    /**
     * Set in onAttach, and null before that.
     */
    protected Context mContext;
    protected LayoutInflater mInflater;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreateStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for subclasses and replaced each time the view is created.
        mInflater = inflater;
        // Uses the container's layout params but leaves attaching to the fragment manager.
        return inflater.inflate(requestLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are null when none were set.
        initData(getArguments());
        initView(view);
        setViewData(savedInstanceState);
    }

    /**
     * Runs in onCreate, before the view exists.
     */
    protected void onFragmentCreateStart() {
    }

    @Override
    public FragmentActivity getActivityContext() {
        // Null while the fragment is not attached.
        return getActivity();
    }

    public FragmentManager getSupportFM() {
        // Throws IllegalStateException when not attached, and gives the activity's manager, not
        // the child one.
        return requireActivity().getSupportFragmentManager();
    }

    public <T extends ViewModel> T getViewModel(Class<T> viewModel) {
        // Scoped to this fragment, so the model is not shared with the activity or with sibling
        // fragments.
        return ViewModelProviders.of(this).get(viewModel);
    }

    protected abstract int requestLayoutId();

    protected abstract void initData(Bundle arguments);

    protected abstract void initView(View rootView);

    protected abstract void setViewData(Bundle savedInstanceState);
}
