/* Stand-in for the Easemob chat UI demo's User: a contact bean. */
package com.easemob.chatuidemo.domain;

public class User {
    private String username;
    private String nick;

    public User() {
    }

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
