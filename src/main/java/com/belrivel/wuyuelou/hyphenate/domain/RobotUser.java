/*
 * Holds one robot account's chat user name, fixed when the object is created.
 */
package com.belrivel.wuyuelou.hyphenate.domain;

/**
 * 机器人用户：聊天中自动应答的账号，按聊天用户名记录
 */
public class RobotUser {

    private String username;

    public RobotUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
