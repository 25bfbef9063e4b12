package com.sytavel.pagehome.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.CityParkListBean;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;

/**
 * Each row is one city: its name on top and its parks as tags in a TagFlowLayout. The list is kept
 * by reference, and park selection flags are written back into it.
 */
public class SortAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityParkListBean> mList;
    private OnParkSelectListener mOnParkSelectListener;

    public interface OnParkSelectListener {
        void onParkSelect(String parkId, String parkName);

        void onParkSelect(String parkId, String parkName, String deptId, String deptName);
    }

    public SortAdapter(Context mContext, List<CityParkListBean> list) {
        this.mContext = mContext;
        this.mList = list;

    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {

        ViewHolder viewHolder;
        final CityParkListBean cityParkListBean = mList.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.letter_search_item, null);
            viewHolder.catalog = view.findViewById(R.id.catalog);
            viewHolder.flowlayout = view.findViewById(R.id.flowlayout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //显示城市名
        viewHolder.catalog.setText(cityParkListBean.getCity());
        //设置TagFlowLayout
        final List<CityParkListBean.ParkBean> parks = cityParkListBean.getPark();
        ParkFlowAdapter mFlowAdapter = new ParkFlowAdapter(mContext, parks);
        viewHolder.flowlayout.setAdapter(mFlowAdapter);

        viewHolder.flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // One park per city can be selected. All parks in this row are cleared before the
                // tapped one is marked, but parks in other cities keep their flags.
                for (CityParkListBean.ParkBean park : parks) {
                    park.setSelected(false);
                }
                parks.get(position).setSelected(true);
                // Redraws every row so the changed selected flags are shown.
                SortAdapter.this.notifyDataSetChanged();
                if (mOnParkSelectListener != null) {
                    // Both overloads are called one after the other, so a listener that acts in
                    // both gets two callbacks per tap.
                    mOnParkSelectListener.onParkSelect(parks.get(position).getId(), parks.get(position).getName());
                    mOnParkSelectListener.onParkSelect(parks.get(position).getId(), parks.get(position).getName(), parks.get(position).getDeptID(), parks.get(position).getDeptName());
                }

                // Runs on every tap, even when no listener is set.
                httpGetParkList();
                return false;
            }
        });

        if (cityParkListBean.isLocation() ) {
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }


        return view;

    }

    static final class ViewHolder {
        TagFlowLayout flowlayout;
        TextView catalog;
    }

    public void setOnParkSelectListener(OnParkSelectListener listener) {
        this.mOnParkSelectListener = listener;
    }

    /**
     * 查询有权限的园区，并把权限标记保存到本地
     */
    private void httpGetParkList() {
        //查询有前台权限的园区

        SPUtils.saveBoolean("emsPersonPermission", false);
        //设置有管理权限必备都为false，后期定位到某个园区在给true，
        SPUtils.saveBoolean("emsParkUser", false);

        // Both flags were reset to false above. If the request fails or returns null data, they
        // stay false, because onFail and the null check do nothing.
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getCityParkList(SPUtils.get("token"), "true")
                .enqueue(new MyCallback<Result<List<CityParkListBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<CityParkListBean>> resp) {
                        if (resp == null || resp.getData() == null) {
                            return;
                        }

                        onHttpGetParkListSuccess(resp.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                    }
                });
    }

    /**
     * An empty or null list means no management permission. emsParkUser becomes true only when
     * some returned park id equals the stored "park_id". Duplicate ids just set it true again.
     */
    private void onHttpGetParkListSuccess(List<CityParkListBean> data) {
        if (data == null || data.size() == 0) {
            //说明没有管理权限
            SPUtils.saveBoolean("emsPersonPermission", false);
        } else {
            //说明有管理权限
            SPUtils.saveBoolean("emsPersonPermission", true);

            for (CityParkListBean datum : data) {
                for (CityParkListBean.ParkBean parkBean : datum.getPark()) {
                    if (parkBean.getId().equals(SPUtils.get("park_id"))) {
                        //当前园区为有管理权限的园区时，emsParkUser为true
                        SPUtils.saveBoolean("emsParkUser", true);
                    }
                }
            }
        }

    }
}
