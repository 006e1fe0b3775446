/*
 * The host supplies an implementation through EMInfo.config, which stays null until the host sets
 * it.
 */
package com.alralin.empay.init;

import org.json.JSONObject;

import java.util.Map;

import kotlin.Pair;

/**
 * What the host app tells the pay module: its pay app id, device id, risk info, the test server
 * to use, and where the module's events go.
 */
public interface EMConfig {

    String getAppId();

    String getDid();

    /** Device risk data handed to the cashier with each payment; may be null. */
    Map<String, String> getRiskInfo();

    /**
     * The server to pay against: first 1 or 2 picks a test server, second its environment name;
     * null keeps the cashier's own server.
     */
    Pair<Integer, Object> onPpeOrBoe();

    /**
     * Receives each event with its JSONObject of params; it returns nothing, so the module can't
     * tell whether delivery worked.
     */
    void onEventSender(String event, JSONObject params);
}
