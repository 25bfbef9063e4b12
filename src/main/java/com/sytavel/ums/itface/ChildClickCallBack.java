/*
 * Callbacks from child rows, each naming its group and child position. There are two updatePhoto
 * overloads, told apart by the trailing url. saveStep takes a key and a value, saveText takes the
 * text and its EditText, and saveSelectItems takes one value string.
 */
package com.sytavel.ums.itface;

import android.widget.EditText;
import android.widget.ImageView;

public interface ChildClickCallBack {
    void updatePhoto(int groupPosition, int currentChildPosition, ImageView photo, String url);

    void updatePhoto(int groupPosition, int currentChildPosition, ImageView imageContent);

    void addPhoto(int groupPosition, int currentChildPosition, ImageView imageContent);

    void saveStep(int groupPosition, int currentChildPosition, String key, String value);

    void saveText(int groupPosition, int currentChildPosition, String editText, EditText bindImg);

    void saveSelectItems(int groupPosition, int currentChildPosition, String value);
}
