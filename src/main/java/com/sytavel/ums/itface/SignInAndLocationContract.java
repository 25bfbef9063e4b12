/*
 * Pairs the sign-in and location screen with its presenter. The presenter uploads photos, saves a
 * sign record with contact, description, address and selected image paths, loads sign history and
 * counts, and turns coordinates into a park description written into a TextView it is handed. The
 * view supplies the token, user id and SharedPreferences, and takes back history lists, sign
 * state, counts and dialog calls.
 */
package com.sytavel.ums.itface;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.sytavel.ums.bean.SignEmsHistory;
import com.sytavel.ums.bean.SignHistory;

import java.util.List;

public interface SignInAndLocationContract {
    interface View extends BaseView<Presenter>{
        String getToken();

        void isTakePhoto(boolean isTakePhoto);

        String getUserId_2();

        SharedPreferences getSharedPreferences();

        void getNowTime();

        void getNowRecord();

        void setSignType(boolean isSign);

        void updateSignHistory(List<SignHistory> signHistory);

        void updateSignHistoryNew(List<SignEmsHistory> signHistory);

        void finishAct();

        void showPopupWindow(String str);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void setSingCount(String singCount);

    }
    interface Presenter extends BasePresenter{
        void uploadPic(List<String> srcPath);

        void savePersonSign(int userId, String getToken, String userContact, String description,
                            String address, List<String> mSelectList);

        void getSignHistory();

        void getParkDescription(double latitude, double longitude, TextView tv, String token);

        int getSignedNum(String d);

        void saveSignNum(SharedPreferences.Editor edit, String s);

        void getSignCount();
    }
}
