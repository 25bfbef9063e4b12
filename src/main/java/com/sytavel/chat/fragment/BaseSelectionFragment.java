/*
 * Builds a list screen with a breadcrumb row for a multi-level drill-down, and leaves the list
 * items and adapter to subclasses. onViewCreated reads name1 to name4 from the fragment arguments
 * and shows as many breadcrumb levels as the concrete subclass calls for. It stores the names as
 * view tags so the breadcrumb click handlers can rebuild arguments for an earlier level. It then
 * fills the RecyclerView from fetchData through createAdapter. The more button opens a popup menu:
 * its scan item checks the camera permission before starting CaptureActivity, and its group item
 * opens AddNewGroupActivity.
 */
package com.sytavel.chat.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codingending.popuplayout.PopupLayout;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.chat.AddNewGroupActivity;
import com.sytavel.chat.widget.CustomPopupWindow;
import com.sytavel.chat.widget.SimpleDividerItemDecoration;
import com.sytavel.push.MyPreferences;
import com.sytavel.zxing.CaptureActivity;

import java.util.List;

/**
 * T is the list's item type; each subclass fixes it and supplies matching fetchData and
 * createAdapter implementations.
 */
public abstract class BaseSelectionFragment<T> extends Fragment {
    protected RecyclerView recyclerView;
    ImageView more;
    TextView nameTv;
    TextView nameTv1;
    TextView nameTv2;
    TextView nameTv3;
    TextView nameTv4;
    protected OnItemClickListener<T> clickListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_unit_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        more = view.findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap and anchored below the more button; its item
                // clicks go to popupClickListener.
                CustomPopupWindow popMenu = new CustomPopupWindow(getActivity(), popupClickListener);
                popMenu.showAsDropDown(more);
            }
        });
        nameTv = view.findViewById(R.id.name);
        nameTv1 = view.findViewById(R.id.name1);
        nameTv2 = view.findViewById(R.id.name2);
        nameTv3 = view.findViewById(R.id.name3);
        nameTv4 = view.findViewById(R.id.name4);
        // Without arguments only the root label's text is set; with them, the instanceof checks
        // below decide which breadcrumb levels show. For example, a DepartmentSelectionFragment
        // opened with name1 "A" and name2 "B" shows the root label, "  >  A" and "  >  B", with
        // nameTv3 and nameTv4 invisible but still taking space.
        if (getArguments() != null) {
            String name1 = getArguments().getString("name1");
            if(this instanceof UnitSelectionFragment){
                nameTv.setText(getResources().getString(R.string.chat_unit));
                nameTv.setTextColor(getResources().getColor(R.color.chat_FF5607));
                nameTv.setVisibility(View.VISIBLE);
                nameTv1.setVisibility(View.INVISIBLE);
                nameTv2.setVisibility(View.INVISIBLE);
                nameTv3.setVisibility(View.INVISIBLE);
                nameTv4.setVisibility(View.INVISIBLE);

            }
            if(this instanceof BusniessSelectionFragment){
                nameTv.setText(getResources().getString(R.string.chat_unit));
                nameTv.setTextColor(getResources().getColor(R.color.chat_FF5607));
                nameTv1.setText("  >  "+name1);
                nameTv.setVisibility(View.VISIBLE);
                nameTv1.setVisibility(View.VISIBLE);
                nameTv2.setVisibility(View.INVISIBLE);
                nameTv3.setVisibility(View.INVISIBLE);
                nameTv4.setVisibility(View.INVISIBLE);
            }
            String name2 = getArguments().getString("name2");

            if(this instanceof DepartmentSelectionFragment){
                nameTv1.setText("  >  "+name1);
                nameTv.setTextColor(getResources().getColor(R.color.chat_FF5607));
                nameTv1.setText("  >  "+name1);
                // Replaces the plain text set just above with a span that colors it from index 3
                // onward, leaving the leading "  >" uncolored.
                setTvSpan("  >  "+name1,nameTv1);
                nameTv2.setText("  >  "+name2);
                nameTv.setVisibility(View.VISIBLE);
                nameTv1.setVisibility(View.VISIBLE);
                nameTv2.setVisibility(View.VISIBLE);
                nameTv3.setVisibility(View.INVISIBLE);
                nameTv4.setVisibility(View.INVISIBLE);
            }
            String name3 = getArguments().getString("name3");
            String name4 = getArguments().getString("name4");
            // The click handlers below read these tags back to build the arguments for an earlier
            // level.
            nameTv1.setTag(name1);
            nameTv2.setTag(name2);
            nameTv3.setTag(name3);
            nameTv4.setTag(name4);
        }else {
            nameTv.setText(getResources().getString(R.string.chat_unit));
        }
        // Tapping the root opens a fresh UnitSelectionFragment with no arguments, so it takes the
        // no-arguments branch above; each breadcrumb jump replaces the container and is added to
        // the back stack, so Back returns to the current level.
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitSelectionFragment departmentSelectionFragment = new UnitSelectionFragment();
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.container, departmentSelectionFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        // Reads the name from nameTv1's tag, which is set above only when arguments were given,
        // and opens the second level with just name1 so its breadcrumb ends there.
        nameTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle result = new Bundle();
                result.putString("name1", nameTv1.getTag().toString());
                BusniessSelectionFragment businessUnitSelectionFragment = new BusniessSelectionFragment();
                businessUnitSelectionFragment.setArguments(result);
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.container, businessUnitSelectionFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        // Rebuilds name1 and name2 from the tags and opens the third level, which shows both.
        nameTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle result = new Bundle();
                result.putString("name1", nameTv1.getTag().toString());
                result.putString("name2", nameTv2.getTag().toString());
                DepartmentSelectionFragment businessUnitSelectionFragment = new DepartmentSelectionFragment();
                businessUnitSelectionFragment.setArguments(result);
                getParentFragmentManager().beginTransaction()
                        .replace(R.id.container, businessUnitSelectionFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
        nameTv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        nameTv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // fetchData runs synchronously here and its list goes straight to createAdapter, so both
        // run again whenever the view is recreated, such as when this fragment returns from the
        // back stack.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        List<T> units = fetchData();
        recyclerView.setAdapter(createAdapter(units));
        // PersonalInfoFragment gets a divider built with a different second argument from every
        // other subclass.
        if (this instanceof PersonalInfoFragment){
            SimpleDividerItemDecoration decor = new SimpleDividerItemDecoration(getActivity(), -5);
            recyclerView.addItemDecoration(decor);
        }else {
            SimpleDividerItemDecoration decor = new SimpleDividerItemDecoration(getActivity(), 40);
            recyclerView.addItemDecoration(decor);
        }
    }
    void onClickNotify(String s){
        nameTv.append(s);
        Log.d("BaseFragment", "s:"+s);
    }
     /**
      * Colors result from index 3 to its end. For "  >  AB" (length 7) the span covers indices 3
      * to 7, that is "  AB", while "  >" keeps the default color; the only caller passes the
      * five-character prefix, so index 3 always lies within the text.
      */
     void setTvSpan(String result, TextView nameTv1) {
         SpannableString spannableString = new SpannableString(result);
         ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.chat_FF5607));
         spannableString.setSpan(colorSpan,3,result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         nameTv1.setText(spannableString);
     }
    // 创建适配器
    protected abstract RecyclerView.Adapter createAdapter(List<T> items);

    // 获取数据
    protected abstract List<T> fetchData();

    // 点击事件接口
    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
    /**
     * Created with the fragment and handed to each popup menu built in onViewCreated; the scan
     * item goes through the permission check in scan, while the group item starts
     * AddNewGroupActivity directly.
     */
    private CustomPopupWindow.PopClickListener popupClickListener = new CustomPopupWindow.PopClickListener() {
        @Override
        public void onScanClick() {
            scan();
        }

        @Override
        public void onGroupClick() {
            Intent mIntent = new Intent(getActivity(), AddNewGroupActivity.class);
            startActivity(mIntent);
        }
    };
    /**
     * Starts CaptureActivity at once when camera permission is held. Otherwise it asks for the
     * permission with request code 124, whose answer reaches the activity later, and the capture
     * screen is not started on this tap.
     */
    void scan() {
        // 动态获取相机权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 124);
            // requestPermissions returns before the user answers, so this sees the state from
            // before the request. The tip shows when a rationale is due, or when none is due and
            // MyPreferences has no recorded camera privacy agreement.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)){
                if(!MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()){
                    showCameraAuthTip();
                }
            }else {
                showCameraAuthTip();
            }

        } else {
            startActivity(new Intent(getActivity(), CaptureActivity.class));
        }
    }
    /**
     * Shows the camera-use explanation as a popup at the top of the screen; the popup is kept in
     * the static MyApplication.mPopupLayout, and its dismiss listener does nothing.
     */
    private void showCameraAuthTip(){
        View view = View.inflate(getActivity(), R.layout.view_toast_custom, null);
        PopupLayout popupLayout = PopupLayout.init(getActivity(), view);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayout = popupLayout;
        TextView textView = view.findViewById(R.id.toastMsg);
        textView.setText("园区通对相机权限的申请说明：用于扫描二维码（完成访客登记、会议室预定、员工资产登记、查看资产详情、园区活动报名等功能），请开启该权限。");
    }
}
