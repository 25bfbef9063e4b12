// Stand-in for EaseIMKit's EaseUserUtils (com.hyphenate.easeui.utils), not the vendor SDK:
// user names and avatars through the app's user provider.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.widget.EaseImageView;

public class EaseUserUtils {

    /** The user from the app's provider, or null. */
    public static EaseUser getUserInfo(String username) {
        EaseUserProfileProvider p = EaseIM.getInstance().getUserProvider();
        return p == null ? null : p.getUser(username);
    }

    /** The user's nickname, or the user name. */
    public static String getDisplayName(String username) {
        EaseUser user = getUserInfo(username);
        return user == null ? username : user.getNickname();
    }

    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(getDisplayName(username));
        }
    }

    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        showUserAvatar(context, user == null ? null : user.getAvatar(), imageView);
    }

    /** Loads the avatar picture (a URL or a resource number in text); the default picture otherwise. */
    public static void showUserAvatar(Context context, String avatar, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(avatar)) {
            imageView.setImageResource(com.sytavel.R.drawable.ease_default_avatar);
            return;
        }
        try {
            imageView.setImageResource(Integer.parseInt(avatar));
        } catch (NumberFormatException e) {
            Glide.with(context).load(avatar).placeholder(com.sytavel.R.drawable.ease_default_avatar)
                    .error(com.sytavel.R.drawable.ease_default_avatar).into(imageView);
        }
    }

    /** Applies the avatar options set on EaseIM (shape, radius, border). */
    public static void setUserAvatarStyle(EaseImageView imageView) {
        EaseAvatarOptions o = EaseIM.getInstance().getAvatarOptions();
        if (o == null || imageView == null) {
            return;
        }
        imageView.setShapeType(o.getAvatarShape());
        if (o.getAvatarRadius() != 0) {
            imageView.setRadius((int) o.getAvatarRadius());
        }
        if (o.getAvatarBorderWidth() != 0) {
            imageView.setBorderWidth(o.getAvatarBorderWidth());
        }
        if (o.getAvatarBorderColor() != 0) {
            imageView.setBorderColor(o.getAvatarBorderColor());
        }
    }
}
