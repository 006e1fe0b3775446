/*
 * Configuration for the first-recharge dialog: a list of description lines, a tip and a button
 * label.
 */
package com.example.basebean.bean.config;

import java.util.List;

/**
 * 首充弹窗配置：content 为逐条拼接的说明，content2 为提示，content3 为按钮文字。
 */
public class FirstChangeConfig {
    /**
     * Null until set, so building the description from it needs a null check first.
     */
    private List<String> content;
    private String content2;
    private String content3;

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getContent3() {
        return content3;
    }

    public void setContent3(String content3) {
        this.content3 = content3;
    }
}
