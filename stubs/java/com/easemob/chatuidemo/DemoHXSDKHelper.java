/*
 * Stand-in for the Easemob chat UI demo's DemoHXSDKHelper: holds the chat user id, password and
 * contact list in memory; logout ends the session and clears them.
 */
package com.easemob.chatuidemo;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.Map;

public class DemoHXSDKHelper {
    private Context appContext;
    private String hxId;
    private String password;
    private Map<String, User> contactList;

    public synchronized boolean onInit(Context context) {
        if (appContext != null) {
            return false;
        }
        appContext = context;
        return true;
    }

    public Map<String, User> getContactList() {
        if (contactList == null) {
            contactList = new HashMap<String, User>();
        }
        return contactList;
    }

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    public String getHXId() {
        return hxId;
    }

    public void setHXId(String hxId) {
        this.hxId = hxId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void logout(EMCallBack callBack) {
        EMChatManager.getInstance().logout();
        password = null;
        contactList = null;
        if (callBack != null) {
            callBack.onSuccess();
        }
    }
}
