/*
 * Exposes a user's id, avatar, nickname, sign, host and level. DEFAULT is a fallback whose string
 * getters all return an empty string and whose level is 1, so callers get non-null values.
 */
package com.im.libim;

public interface UserinfoProvider {
    UserinfoProvider DEFAULT =  new UserinfoProvider() {
        @Override
        public String getUid() {
            return "";
        }

        @Override
        public String getAvatar() {
            return "";
        }

        @Override
        public String getNickName() {
            return "";
        }

        @Override
        public String getSign() {
            return "";
        }

        @Override
        public int getLevel() {
            return 1;
        }

        @Override
        public String getHost() {
            return "";
        }
    };
    String getUid();

    String getAvatar();

    String getNickName();

    String getSign();

    int getLevel();

    String getHost();
}
