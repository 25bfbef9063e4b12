/*
 * Maps each dialog entrance style to a BaseEffects subclass and builds a new instance by
 * reflection on every getAnimator call.
 */
package com.sytavel.ums.util;

import com.sytavel.ums.view.BaseEffects;

/**
 * 对话框进场动画类型；getAnimator 每次新建一个动画对象
 */
public enum Effectstype {

    SlideFall(SideFall.class),
    SlideBottom(SlideBottom.class);

    private final Class<? extends BaseEffects> effectsClazz;

    Effectstype(Class<? extends BaseEffects> mclass) {
        effectsClazz = mclass;
    }

    public BaseEffects getAnimator() {
        try {
            // newInstance needs an accessible no-argument constructor; any failure becomes an
            // Error rather than a null return.
            return effectsClazz.newInstance();
        } catch (Exception e) {
            throw new Error("Can not init animatorClazz instance");
        }
    }
}
