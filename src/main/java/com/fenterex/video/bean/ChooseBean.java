/*
 * A mutable holder with a no-argument constructor and getter/setter pairs. If nothing is set, the
 * index is 0 and both flags are false, which reads as episode 0 with nothing locked.
 */
package com.fenterex.video.bean;

/**
 * The episode picked in the episode picker, handed to the player: the episode to switch to,
 * whether it is still locked, and whether the episode playing now is locked.
 */
public class ChooseBean {
    private int targetIndex;
    private boolean targetIsLocked;
    private boolean currentIsLocked;

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public boolean isTargetIsLocked() {
        return targetIsLocked;
    }

    public void setTargetIsLocked(boolean targetIsLocked) {
        this.targetIsLocked = targetIsLocked;
    }

    public boolean isCurrentIsLocked() {
        return currentIsLocked;
    }

    public void setCurrentIsLocked(boolean currentIsLocked) {
        this.currentIsLocked = currentIsLocked;
    }
}
