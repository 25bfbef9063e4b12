// Stand-in for the Sobot SDK's ZCSobotApi (com.sobot.chat), not the vendor SDK.
// Opens the stand-in customer-service chat screen with the given start parameters.
package com.sobot.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sobot.chat.api.model.Information;
import com.sobot.chat.conversation.SobotChatActivity;

public class ZCSobotApi {

    public static void openZCChat(Context context, Information info) {
        if (context == null || info == null) {
            return;
        }
        Intent intent = new Intent(context, SobotChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sobot_bundle_info", info);
        intent.putExtra("sobot_bundle_information", bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
