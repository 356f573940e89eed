/*
 * Profile page for the user code in the "username" extra. It fills avatar, name and phone from the
 * local database or, if the user is missing there, from a server fetch. The chat button opens
 * ChatActivity with the same code. The views are looked up before either path runs, because
 * showUser writes to them.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.EMValueCallBack;
import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.util.IMUserUtils;
import com.galnotra.redcard.util.Utils;

/**
 * 通讯录成员的资料（"username" 为用户编码）：头像、名字、手机号，可发起聊天
 */
public class UserProfileActivity extends EaseBaseActivity {

    private String username;
    private SimpleDraweeView avatar;
    private TextView name;
    private TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_user_profile_page);
        username = getIntent().getStringExtra("username");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.em_user_profile_title);
        avatar = (SimpleDraweeView) findViewById(R.id.em_profile_avatar);
        name = (TextView) findViewById(R.id.em_profile_name);
        phone = (TextView) findViewById(R.id.em_profile_phone);
        findViewById(R.id.em_profile_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserProfileActivity.this, ChatActivity.class);
                // The profile's user code becomes ChatActivity's "userId", so the chat partner is
                // this user.
                intent.putExtra("userId", username);
                startActivity(intent);
            }
        });

        // 本地有就直接显示，否则向服务器取（取到后也存入本地）
        UserInfo info = IMUserUtils.getUserFromDB(username);
        if (info != null) {
            showUser(info);
        } else {
            IMUserUtils.feachUserInfoFromServeToBase(username, new EMValueCallBack<UserInfo>() {
                @Override
                public void onSuccess(UserInfo value) {
                    showUser(value);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    // On failure only the server's message is shown, and the fields stay empty.
                    Utils.showToast(errorMsg);
                }
            });
        }
    }

    private void showUser(UserInfo info) {
        // The avatar is requested at 150 by 150.
        Utils.setImageUri(avatar, 150, 150, info.getImgUrl());
        // Uses the nickname when the name is empty.
        name.setText(TextUtils.isEmpty(info.getName()) ? info.getNickName() : info.getName());
        phone.setText(info.getMobile());
    }
}
