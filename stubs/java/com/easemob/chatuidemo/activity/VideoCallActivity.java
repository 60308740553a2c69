/*
 * Stand-in for the Easemob chat UI demo's VideoCallActivity (a video call needs the chat service
 * and a camera): a plain screen naming the called user, built in code. Extras: "username"
 * (String) and "isComingCall" (boolean).
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class VideoCallActivity extends Activity {
    private String username;
    private boolean isComingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(username == null ? "" : username);
        setContentView(text);
        setTitle(isComingCall ? "视频来电" : "视频通话");
    }
}
