package com.galmeto.base.bean;

/**
 * Data of the withdrawal (applyCash) reply; only its err_code is read.
 */
public class CoinResultBean {
}
