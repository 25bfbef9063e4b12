/*
 * Reports the chosen equipment entry by its int position.
 */
package com.sytavel.ums.itface;

public interface SelectEquipmentItemCallBack {
    void selectEquipment(int position);
}
