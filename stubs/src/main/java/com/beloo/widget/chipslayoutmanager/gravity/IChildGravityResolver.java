// Stand-in for ChipsLayoutManager: com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver.
package com.beloo.widget.chipslayoutmanager.gravity;

/** Gives the gravity of the item at a position inside its row (e.g. Gravity.CENTER, Gravity.TOP). */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
