/*
 * Holds app configuration values (audit mode, config type, version and download URL) as strings,
 * with plain getters and setters.
 */
package com.galmeto.base.bean;

public class AppConfigBean {
    /**
     * These fields are package-private, so code in the same package can read them without the
     * getters.
     */
    String auditMode;
    String config_type;
    String version;
    String downUrl;

    public String getConfig_type() {
        return config_type;
    }

    public void setConfig_type(String config_type) {
        this.config_type = config_type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAuditMode() {
        return auditMode;
    }

    public void setAuditMode(String auditMode) {
        this.auditMode = auditMode;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
