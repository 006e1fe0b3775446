/*
 * Hosts arbitrary content (a layout, a view or a child fragment) in a dialog whose style, gravity,
 * size and root layout come from a Builder and travel through the fragment arguments. Each show
 * method first shows the fragment and then stores one deferred step in an InvokerHandler.
 * onViewCreated runs that step after the first layout pass of the root container, so the content
 * is added only once the container exists. Removing a child from the container dismisses the
 * dialog, which is how the static dismiss helpers close it. A real dismiss drops the pending step
 * and clears the container, while a configuration change keeps both.
 */
package com.quararen.dialogfragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quararen.dialog.R;

public class CommonDialogFragment extends DialogFragment {
    private String TAG = CommonDialogFragment.class.getSimpleName();
    private DialogAction dialogAction;
    /**
     * Root view inflated from builder.rootLayout; every piece of shown content is added to it, and
     * the hierarchy listener set in showView_ dismisses the dialog when a child leaves it.
     */
    private ViewGroup mContainer;
    private Builder builder;
    /**
     * Kept from onCreateView so the deferred step of showLayout can inflate its layout; it is set
     * before that step runs, because the step only fires from the layout listener registered in
     * onViewCreated.
     */
    private LayoutInflater mInflater;
    /**
     * Holds at most one pending content step; it is set to null after a real dismiss, and each
     * show method creates a new one when it finds null.
     */
    private InvokerHandler invokerHandler = new InvokerHandler();

    public CommonDialogFragment() {
        super();
        // The instance is kept across configuration changes, so the listeners, dialogAction and
        // the pending invoker survive and can be used again for the recreated view.
        setRetainInstance(true);
    }

    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    private DialogInterface.OnShowListener showListener;

    public void setShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }

    private DialogInterface.OnCancelListener cancelListener;

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values that Builder.build put into the arguments, using a fresh Builder's
        // defaults for any missing key; for example, an absent "gravity" gives Gravity.CENTER.
        Bundle args = getArguments();
        this.builder = new Builder();
        builder.setStyle(args.getInt("style", builder.style));
        builder.setGravity(args.getInt("gravity", builder.gravity));
        builder.setFullScreen(args.getBoolean("isFullScreen", builder.isFullScreen));
        builder.setRootLayout(args.getInt("rootLayout", builder.rootLayout));
        builder.setCancelOnTouchOutside(args.getBoolean("cancelOnTouchOutside", builder.cancelOnTouchOutside));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is themed with builder.style, and onInit receives the window before any
        // content is added.
        Dialog dialog = new Dialog(getActivity(), builder.style);
        if (null != dialogAction) {
            dialogAction.onInit(dialog.getWindow());
        }
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mInflater = inflater;
        // The container is passed only for layout params and the view is not attached; the
        // fragment machinery attaches the returned view.
        View rootView = inflater.inflate(builder.rootLayout, container, false);
        // Callers must give a root layout that is a ViewGroup, because content views and child
        // fragments are placed inside it.
        if (!(rootView instanceof ViewGroup)) {
            throw new RuntimeException("the rootLayout must be viewGroup");
        }
        mContainer = (ViewGroup) rootView;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
        // The wrapper reads showListener when the dialog is shown, so a listener set after this
        // point but before showing is still called.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (showListener != null) {
                    showListener.onShow(dialog);
                }
            }
        });

        if (mContainer != null) {
            // This is a one-shot listener: it removes itself first, so onNext runs once per view
            // creation. When the view is recreated after a configuration change, the retained
            // invoker runs again and fills the new container.
            mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (invokerHandler != null) {
                        //view完全渲染
                        invokerHandler.onNext();
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. For example, gravity BOTTOM that is not full
        // screen reaches the last branch, giving full width, wrapped height and AnimBottomIn.
        // Gravity LEFT gives wrapped width and full height.
        Window window = getDialog().getWindow();
        if (null != window) {
            if (builder.isFullScreen) {
                window.setLayout(-1, -1);
            } else if (builder.gravity == Gravity.CENTER) {
                window.setLayout(-2, -2);
            } else if (builder.gravity == Gravity.LEFT || builder.gravity == Gravity.RIGHT) {
                window.setLayout(-2, -1);
            } else {
                window.setLayout(-1, -2);
            }
            // The gravity is written into the window attributes so the dialog is placed at that
            // edge, and the window animation matches the edge.
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = builder.gravity;
            window.setAttributes(wlp);
            window.setWindowAnimations(getWindowAnimation());
        }
    }

    /**
     * Gravity is compared by exact value, so a combined value such as BOTTOM|CENTER_HORIZONTAL
     * falls to the default case, as it does in onStart's last layout branch.
     */
    protected int getWindowAnimation() {
        switch (builder.gravity) {
            case Gravity.TOP:
                return R.style.AnimTopIn;
            case Gravity.LEFT:
                return R.style.AnimLeftIn;
            case Gravity.RIGHT:
                return R.style.AnimRightIn;
            case Gravity.BOTTOM:
                return R.style.AnimBottomIn;
            default:
                return R.style.AnimBottomIn;
        }
    }

    public void setDialogAction(DialogAction dialogAction) {
        this.dialogAction = dialogAction;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.i(TAG, "onDismiss");
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        // A retained instance keeps its pending invoker and content while the view is recreated.
        if (null != getActivity() && getActivity().isChangingConfigurations()) {
            return;
        }
        // Dropping the pending step stops a later layout pass from re-adding old content; the next
        // show call creates a new handler.
        if (null != invokerHandler) {
            invokerHandler.onComplete();
            invokerHandler = null;
        }
        // Clears the content so a reused instance starts empty; on the dismiss() and
        // dismissAllowingStateLoss() paths the hierarchy listener was already removed, so this
        // removal does not trigger another dismiss.
        if (null != mContainer) {
            mContainer.removeAllViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    public CommonDialogFragment show(FragmentManager fragmentManager) {
        // The tag is built from the class name, so every plain show of this class uses the same
        // tag.
        super.show(fragmentManager, "dialogfragment_" + this.getClass().getSimpleName());
        return this;
    }

    /**
     * Shows first and defers the inflation. The step calls showView with immediate true, because
     * it already runs inside the layout callback, when the container exists.
     */
    public CommonDialogFragment showLayout(FragmentManager fragmentManager, final int layout) {
        super.show(fragmentManager, "dialogfragment_layoutid_" + layout);
        if (null == invokerHandler) {
            invokerHandler = new InvokerHandler();
        }
        invokerHandler.subscribe(new Invoker() {
            @Override
            public void invoke() {
                showView(true, mInflater.inflate(layout, null));
            }
        });
        return this;
    }

    public CommonDialogFragment showView(FragmentManager fragmentManager, final View view) {
        // The tag is built from the view id, so views without an id all share one tag.
        super.show(fragmentManager, "dialogfragment_viewid_" + view.getId());
        showView(false, view);
        return this;
    }

    /**
     * Immediate adds the view now, while deferred stores the add as the pending step, replacing
     * any earlier one, so it runs after the container's layout.
     */
    private void showView(boolean immediate, final View view) {

        if (immediate) {
            showView_(view);
        } else {
            if (null == invokerHandler) {
                invokerHandler = new InvokerHandler();
            }
            invokerHandler.subscribe(new Invoker() {
                @Override
                public void invoke() {
                    showView_(view);
                }
            });
        }
    }

    /**
     * Skipped when the fragment is no longer added. The view is detached from any old parent
     * first, because Android refuses to add a view that still has a parent.
     */
    private void showView_(View view) {
        if (!isAdded()) {
            return;
        }
        if (null != view.getParent()) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContainer.addView(view);
        // Any child removed from the container closes the dialog; the static dismiss(View) relies
        // on this. When state is already saved, dismissAllowingStateLoss is used because a plain
        // dismiss would throw then.
        mContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (parent == mContainer) {
                    if (CommonDialogFragment.this.isStateSaved()) {
                        CommonDialogFragment.this.dismissAllowingStateLoss();
                    } else {
                        CommonDialogFragment.this.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Shows the dialog, then defers a child-fragment replace into the container until the
     * container has been laid out.
     */
    public CommonDialogFragment showFragment(FragmentManager fragmentManager, @NonNull final Fragment fragment) {
        super.show(fragmentManager, "dialogfragment_fragment_" + fragment.getClass().getName());
        if (null == invokerHandler) {
            invokerHandler = new InvokerHandler();
        }
        invokerHandler.subscribe(new Invoker() {
            @Override
            public void invoke() {
                if (!isAdded()) {
                    return;
                }
                // A commit after state is saved would throw, so in that case the step does nothing
                // and the fragment is not shown for this view.
                if (isStateSaved()) {
                    return;
                }
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                // The target is found by the root view's id, so this relies on the root layout
                // having an id.
                ft.replace(mContainer.getId(), fragment, fragment.getClass().getSimpleName());
                ft.commit();
            }
        });
        return this;
    }


    /**
     * Same as showFragment, except that it commits even after state is saved, accepting that the
     * transaction may be lost.
     */
    public CommonDialogFragment showFragmentStateLoss(FragmentManager fragmentManager, @NonNull final Fragment fragment) {
        super.show(fragmentManager, "dialogfragment_fragment_" + fragment.getClass().getName());
        if (null == invokerHandler) {
            invokerHandler = new InvokerHandler();
        }
        invokerHandler.subscribe(new Invoker() {
            @Override
            public void invoke() {
                if (!isAdded()) {
                    return;
                }
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(mContainer.getId(), fragment, fragment.getClass().getSimpleName());
                ft.commitAllowingStateLoss();
            }
        });
        return this;
    }

    @Override
    public void dismiss() {
        // The hierarchy listener is cleared before super.dismiss, so the removeAllViews in
        // onDismiss does not call dismiss again.
        if (null != mContainer) {
            mContainer.setOnHierarchyChangeListener(null);
        }
        if (null != dialogAction) {
            this.dialogAction.onDissmiss();
        }
        super.dismiss();
    }

    /**
     * Removing a view from its parent closes the dialog that hosts it, through the hierarchy
     * listener set in showView_; a view with no parent is ignored.
     */
    public static void dismiss(View view) {
        if (null == view.getParent()) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * Closes the nearest enclosing CommonDialogFragment of a fragment shown through showFragment,
     * choosing the state-loss variant once state is saved; it does nothing if there is none.
     */
    public static void dismiss(Fragment fragment) {
        Fragment suitFragment = findSuitFragment(fragment);
        if ((null != suitFragment) && (suitFragment instanceof CommonDialogFragment)) {
            CommonDialogFragment dialog = (CommonDialogFragment) suitFragment;
            if (dialog.isStateSaved()) {
                dialog.dismissAllowingStateLoss();
            } else {
                dialog.dismiss();
            }
        }
    }

    /**
     * Walks up the parent fragments, starting from the parent and not the fragment itself. For
     * example, for child C in plain fragment P in dialog D, it recurses from P and returns D; with
     * no such ancestor it returns null.
     */
    private static Fragment findSuitFragment(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        if (null != parent && !(parent instanceof CommonDialogFragment)) {
            return findSuitFragment(parent);
        }
        return parent;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The listener is cleared for the same reason as in dismiss(), but dialogAction.onDissmiss
        // is not called on this path.
        if (null != mContainer) {
            mContainer.setOnHierarchyChangeListener(null);
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * onInit is called from onCreateDialog with the new window, and onDissmiss from dismiss()
     * before the dialog closes.
     */
    public interface DialogAction {
        void onInit(Window window);

        void onDissmiss();
    }

    /**
     * 方便链式编程
     */
    public static class Builder {
        /**
         * These defaults apply when a setter is not called; build copies them into the fragment
         * arguments, so they survive recreation of the fragment.
         */
        int style = R.style.TranslucentDialog;
        int gravity = Gravity.CENTER;
        boolean isFullScreen = false;
        int rootLayout = R.layout.lib_dialog_layout_common;
        boolean cancelOnTouchOutside = true;
        /**
         * The action is not put into the Bundle; it is set directly on the built instance.
         */
        DialogAction action;

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.isFullScreen = fullScreen;
            return this;
        }

        public Builder setRootLayout(int rootLayout) {
            this.rootLayout = rootLayout;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setDialogAction(DialogAction action) {
            this.action = action;
            return this;
        }

        /**
         * The arguments keys must match those read in onCreate; a key mismatch silently falls back
         * to the defaults there.
         */
        public CommonDialogFragment build() {
            Bundle args = new Bundle();
            args.putInt("gravity", gravity);
            args.putInt("style", style);
            args.putBoolean("isFullScreen", isFullScreen);
            args.putInt("rootLayout", rootLayout);
            args.putBoolean("cancelOnTouchOutside", cancelOnTouchOutside);
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.setDialogAction(action);
            dialogFragment.setArguments(args);
            return dialogFragment;
        }
    }

    // work deferred until the container has been laid out
    private interface Invoker {
        void invoke();
    }

    // wrapper/proxy for Invoker
    private static class InvokerHandler {
        /**
         * Single slot: each subscribe replaces the previous invoker, so only the most recent show
         * call's content is added.
         */
        private Invoker invoker;

        void subscribe(Invoker invoker) {
            this.invoker = invoker;
        }

        /**
         * The invoker is not cleared after it runs, so a later layout pass on a recreated view
         * runs it again.
         */
        void onNext() {
            if (invoker != null) {
                invoker.invoke();
            }
        }

        /**
         * Called only from onDismiss on a real dismiss; after it, onNext does nothing.
         */
        void onComplete() {
            invoker = null;
        }
    }
}
