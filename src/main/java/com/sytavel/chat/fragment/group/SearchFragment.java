/*
 * Lists UserInfo search results in rows bound by SearchBinder and tracks which users have been
 * checked. The shown rows come from tempList: fetchData fills it from the "userInfoList" argument,
 * and setData replaces it with new search results. Each check flips the user's selected flag,
 * updates selectUser, and reports to the SerachItemCheck and SearchItemClick callbacks. When the
 * host is an AddNewGroupActivity, those callbacks are taken from it.
 */
package com.sytavel.chat.fragment.group;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sytavel.chat.AddNewGroupActivity;
import com.sytavel.chat.adapter.GenericAdapter;
import com.sytavel.chat.adapter.SearchBinder;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.util.ChatUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseGroupSelectionFragment<UserInfo> implements BaseGroupSelectionFragment.OnItemClickListener<UserInfo> {


    private final String TAG = "LevelOneFragment";
    private List<UserInfo> list;

    private GenericAdapter<UserInfo> adapter;

    private Organ datas;
    /**
     * Checked users in the order they were checked. A user flagged as a search result stays here
     * even after being unchecked.
     */
    public List<UserInfo> selectUser = new ArrayList<>();
    private SerachItemCheck serachItemCheck;


    public void setSerachItemCheck(SerachItemCheck serachItemCheck) {
        this.serachItemCheck = serachItemCheck;
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<UserInfo> data) {
        List binders = new ArrayList<>();
        readData();
        // Uses whatever tempList holds at this moment, or an empty list if it is null.
        List<UserInfo> datas = tempList != null ? tempList : new ArrayList<>();
        SearchBinder levelOneBinder = new SearchBinder(this);
        binders.add(levelOneBinder);
        adapter = new GenericAdapter<>(datas, binders);
        // With this host, the activity replaces any callback set through setSerachItemCheck.
        if (getActivity() instanceof AddNewGroupActivity) {
            serachItemCheck = (SerachItemCheck) getActivity();
            searchItemClick = (SearchItemClick) getActivity();
        }
        return adapter;
    }


    @Override
    protected List<UserInfo> fetchData() {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList("userInfoList");
            // A non-empty tempList, for example results from an earlier setData, wins over the
            // argument list.
            if (tempList == null || tempList.isEmpty()) {
                tempList = list;
            }
            return tempList;
        } else {
            Log.e(TAG, "fetchData fail ");
            return list;
        }
    }

    List<UserInfo> tempList;

    public void setData(List<UserInfo> serachData) {
        // tempList changes even for null or empty results, but in that case the adapter keeps
        // showing the previous rows.
        tempList = serachData;
        if (adapter != null) {
            if (serachData != null && serachData.size() > 0) {
                for (UserInfo userInfo : serachData) {
                    // Flags every result as a search hit, so onItemCheck will not drop it from
                    // selectUser when it is unchecked.
                    userInfo.setSerach(true);
                }
                adapter.setData(serachData);
            }
        }
    }

    void readData() {
        //转化String为JSON
        String jsonName = ChatUtils.readJsonFromSdCardFile(getActivity(), "new_grop.json");
        Gson gson = new Gson();
        // Parses the whole file into a single Organ stored in datas.
        datas = gson.fromJson(jsonName, Organ.class);
    }


    @Override
    public void onItemClick(UserInfo unit) {
    }

    @Override
    public void onItemCheck(UserInfo userInfo, int postion) {
        // Example: an unchecked user at position 2 becomes selected, is written back to row 2 and
        // is appended to selectUser. A second tap clears the flag and removes the user, unless
        // isSerach is true.
        userInfo.setSelected(!userInfo.isSelected());
        adapter.getDataList().set(postion, userInfo);
        adapter.notifyDataSetChanged();
        Log.i(TAG, "onItemCheck: " + selectUser.toString() + "------- isSelected:" + userInfo.isSelected() + " contains:" + selectUser.contains(userInfo) + " isSerach:" + userInfo.isSerach());
        // The contains check keeps the same user from being added twice.
        if (!selectUser.contains(userInfo) && userInfo.isSelected()) {
            selectUser.add(userInfo);
        }
        if (selectUser.contains(userInfo) && !userInfo.isSelected() && !userInfo.isSerach()) {
            selectUser.remove(userInfo);
        }
        Log.i(TAG, "selectUser: " + selectUser.size());
        if (serachItemCheck != null) {
            // Passes the live selectUser list, so the receiver sees later changes to it.
            serachItemCheck.onCurrentChecks(selectUser, postion);
        }
        if (searchItemClick != null) {
            searchItemClick.onSearchItemClick(userInfo);
        }

    }

    public void refreshData(UserInfo userInfo) {

    }


    public interface SearchItemClick {
        void onSearchItemClick(UserInfo unit);
    }

    private SearchItemClick searchItemClick;


    public interface SerachItemCheck {
        void onCurrentChecks(List<UserInfo> selectUser, int postion);
    }
}
