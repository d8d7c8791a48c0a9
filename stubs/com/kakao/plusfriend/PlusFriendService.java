// Stand-in for Kakao's com.kakao.plusfriend.PlusFriendService, not the real library: chat() opens
// the chat page of the given channel id in a browser with an ACTION_VIEW intent.
package com.kakao.plusfriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PlusFriendService {

    private static final PlusFriendService INSTANCE = new PlusFriendService();

    public static PlusFriendService getInstance() {
        return INSTANCE;
    }

    public void chat(Context context, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pf.kakao.com/" + id + "/chat"));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
