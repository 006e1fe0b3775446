// Stand-in for the Tencent IM v2 SDK's V2TIMSDKListener (com.tencent.imsdk.v2): connection and sign-in
// events of the in-process messaging service. onConnectSuccess follows initSDK (the service is in
// this process, so it is always reachable). onKickedOffline and onUserSigExpired are never fired:
// there is one client per process and no signing key to check a sig against.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
