/*
 * Pairs a clicked row's position with its level as a small Serializable message; both are set in
 * the constructor and can be changed later.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 报事位置选择：点击了第 level 级的第 position 行（经 Rxbus 发送）
 */
public class SelectHouseRb implements Serializable {

    private int position;
    private int level;

    /**
     * Takes position first and level second, the reverse of the order SelectHouse's constructor
     * begins with.
     */
    public SelectHouseRb(int position, int level) {
        this.position = position;
        this.level = level;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
