/*
 * Navigation contract with three overloads each for skipActivity and showActivity: by target
 * class, by a prepared Intent, or by class with an extras Bundle.
 */
package com.elvivia.lib_comview.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转统一定义。skipActivity跳转后关闭当前页，showActivity只打开新页面。
 */
public interface I_SkipActivity {

    void skipActivity(Activity aty, Class<?> cls);

    void skipActivity(Activity aty, Intent it);

    void skipActivity(Activity aty, Class<?> cls, Bundle extras);

    void showActivity(Activity aty, Class<?> cls);

    void showActivity(Activity aty, Intent it);

    void showActivity(Activity aty, Class<?> cls, Bundle extras);
}
