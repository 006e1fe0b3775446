package com.galbezo.sub.activity.main.homepage.cardlib.utils;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Defines the interactions between an ItemTouchHelper.Callback and its View.
 */
public interface ReItemTouchUIUtil {

    /**
     * Draws the current gesture for the View that is swiped by the user.
     *
     * @param c                 The canvas which RecyclerView is drawing its children
     * @param recyclerView      The RecyclerView to which ItemTouchHelper is attached to.
     * @param view              The View which is being dragged by the user.
     * @param dX                The distance in pixels that the user has swiped the View along the X axis.
     * @param dY                The distance in pixels that the user has swiped the View along the Y axis.
     * @param actionState       The type of interaction on the View. Is either {@link androidx.recyclerview.widget.ItemTouchHelper#ACTION_STATE_DRAG} or {@link androidx.recyclerview.widget.ItemTouchHelper#ACTION_STATE_SWIPE}.
     * @param isCurrentlyActive True if this view is currently being controlled by the user or false it
     *                          it is simply animating back to its original state.
     */
    public void onDraw(Canvas c, RecyclerView recyclerView,
                       View view,
                       float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Draws itself over the given view which is being swipe by the user.
     *
     * @param c                 The canvas which RecyclerView is drawing its children
     * @param recyclerView      The RecyclerView to which ItemTouchHelper is attached to.
     * @param view              The View which is being interacted by the User or it was
     *                          interacted and simply animating to its original position
     * @param dX                The distance in pixels that the user has swiped the View along the X axis.
     * @param dY                The distance in pixels that the user has swiped the View along the Y axis.
     * @param actionState       The type of interaction on the View. Is either {@link androidx.recyclerview.widget.ItemTouchHelper#ACTION_STATE_DRAG} or {@link androidx.recyclerview.widget.ItemTouchHelper#ACTION_STATE_SWIPE}.
     * @param isCurrentlyActive True if this view is currently being controlled by the user or false it
     *                          it is simply animating back to its original state.
     */
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Called by ItemTouchHelper when user is interacts with a view. It means ItemTouchHelper
     * started dragging or swiping the View.
     *
     * @param view The view that is being interacted
     */
    public void onSelected(View view);

    /**
     * Called by ItemTouchHelper when user released the view from interaction.
     *
     * @param view The view which was interacted by the user
     */
    public void clearView(View view);
}
