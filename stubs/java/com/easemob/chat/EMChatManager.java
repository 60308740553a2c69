/*
 * Stand-in for the Easemob chat SDK 2.x EMChatManager (an outside chat service): accounts live in
 * an in-memory map. createAccountOnServer registers a user (throws when the name is taken);
 * login succeeds only for a registered user with that password. Like the SDK, login answers on a
 * background thread.
 */
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMChatManager {
    /** Error codes as the app's RegisterErrorRunnable reads them. */
    public static final int ERROR_ILLEGAL_USER_NAME = -1025;
    public static final int ERROR_USER_ALREADY_EXISTS = -1015;
    public static final int ERROR_INVALID_PASSWORD_USERNAME = -1005;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Blocking, as in the SDK; callers run it off the main thread. */
    public void createAccountOnServer(String username, String password) throws EaseMobException {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            throw new EaseMobException(ERROR_ILLEGAL_USER_NAME, "illegal user name or password");
        }
        if (accounts.putIfAbsent(username, password) != null) {
            throw new EaseMobException(ERROR_USER_ALREADY_EXISTS, "user already exists");
        }
    }

    public void login(String username, String password, EMCallBack callBack) {
        new Thread(() -> {
            String stored = username == null ? null : accounts.get(username);
            if (stored != null && stored.equals(password)) {
                currentUser = username;
                callBack.onSuccess();
            } else {
                callBack.onError(ERROR_INVALID_PASSWORD_USERNAME, "invalid user name or password");
            }
        }, "EMChatManager-login").start();
    }

    /** The user logged in last, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Ends the session of the current user. */
    public void logout() {
        currentUser = null;
    }
}
