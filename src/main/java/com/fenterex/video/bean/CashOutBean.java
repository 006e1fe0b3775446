/*
 * A plain holder with public fields and no logic. As in the admin request, cash and coin stay
 * strings.
 */
package com.fenterex.video.bean;

/**
 * One line of the user's own withdrawal history, as the server lists it: the amount, the coins it
 * took, when it was asked for, its state (apply_type 0 under review, 1 paid, 2 failed) and, for a
 * failed one, the reason.
 */
public class CashOutBean {
    public String cash;
    public String coin;
    public String add_time;
    public int apply_type;
    public String state;
}
