/*
 * Holds a single int threshold that callers compare against the user's level; it stays 0 until
 * set.
 */
package com.example.basebean.bean;

/**
 * 游戏转盘开放条件：用户等级达到 turnplate 时显示
 */
public class GameTurnplate {
    private int turnplate;

    public int getTurnplate() {
        return turnplate;
    }

    public void setTurnplate(int turnplate) {
        this.turnplate = turnplate;
    }
}
