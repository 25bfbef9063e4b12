/*
 * Immutable event carrying a row position, its new checked state and the selection mode.
 */
package com.sytavel.ums.view;

/**
 * 人员列表中某一行的勾选变化（经 Rxbus 从适配器发给选人页）；isType 为 "all" 时可多选
 */
public class CheckBoxSelect {

    private final int position;
    private final boolean select;
    private final String isType;

    public CheckBoxSelect(int position, boolean select, String isType) {
        this.position = position;
        this.select = select;
        this.isType = isType;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelect() {
        return select;
    }

    public String getIsType() {
        return isType;
    }
}
