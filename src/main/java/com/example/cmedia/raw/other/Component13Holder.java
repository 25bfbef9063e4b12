/*
 * Binds a list item that shows one video player area and, below it, a horizontal list of further
 * small videos. setViewHolderData parses the component's JSON element array into SmallVideo
 * objects, makes the first one current and loads its cover. The play button and list taps both
 * pass a login gate, mark the chosen video, refresh the inner adapter so its title colour changes,
 * and pass the URL, this holder and the title to the registered listener. startThisPlay and
 * stopThisPlay swap a player view into and out of the players container.
 */
package com.example.cmedia.raw.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 嗨小视频
 */
public class Component13Holder extends BaseViewHolder implements View.OnClickListener, AdapterView.OnItemClickListener {

    public RelativeLayout players, players_control, player_tap;
    public ImageView img_move_bill, player_bPlay;
    public HListView hListView1;
    public SmallVideo mSmallVideo;
    /**
     * Must be set through setOnSmallVideoPlayListner before any play, because toPlayCurrent calls
     * it without a null check.
     */
    OnSmallVideoPlayListner mOnSmallVideoPlayListner;
    /**
     * setViewHolderData clears this list and refills it.
     */
    ArrayList<SmallVideo> mSmallVideos = new ArrayList<SmallVideo>();
    public SmallVideoHadapter mSmallVideoHadapter;
    public Component13Holder(View itemView) {
        super(itemView);
        players = (RelativeLayout) itemView.findViewById(R.id.players);
        players_control = (RelativeLayout) itemView.findViewById(R.id.players_control);
        player_tap = (RelativeLayout) itemView.findViewById(R.id.player_tap);
        img_move_bill = (ImageView) itemView.findViewById(R.id.img_move_bill);
        player_bPlay = (ImageView) itemView.findViewById(R.id.player_bPlay);
        hListView1 = (HListView) itemView.findViewById(R.id.hListView1);
        mSmallVideoHadapter = new SmallVideoHadapter();

    }

    /**
     * Reverses startThisPlay by showing the controls again and removing every child of players.
     */
    public void stopThisPlay() {
        players_control.setVisibility(View.VISIBLE);
        players.removeAllViews();
    }
    /**
     * Clears the selection flag on the current video, so mSmallVideo must be non-null.
     */
    public void updateNumUi() {
        mSmallVideo.isChoce = false;
        mSmallVideoHadapter.notifyDataSetChanged();
    }

    /**
     * A View can have only one parent, so the view is detached first. Otherwise addView would
     * throw IllegalStateException. It then fills players, centred.
     */
    public void startThisPlay(View view) {
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        players_control.setVisibility(View.GONE);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        players.addView(view, layoutParam);

    }
    public void setViewHolderData(ComponentItem component) {
        try {
            // Reset before parsing, so an element that fails to parse leaves the list empty and no
            // current video. Videos parsed before the failing entry are kept.
            mSmallVideos.clear();
            mSmallVideo = null;
            JSONArray jsonArray = new JSONArray(component.element);
            for (int i = 0; i < jsonArray.length(); i++) {
                SmallVideo video = new SmallVideo();
                video.resolJson(jsonArray.getJSONObject(i));
                mSmallVideos.add(video);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSmallVideos.size() > 0) {
            mSmallVideo = mSmallVideos.get(0);
            FunKt.load(img_move_bill, mSmallVideo.icon);
        }
        // The horizontal list shows only with two or more videos. With one video it is GONE and
        // only the main cover is visible.
        if (mSmallVideos.size() > 1) {
            hListView1.setVisibility(View.VISIBLE);

        } else {
            hListView1.setVisibility(View.GONE);
        }

        hListView1.setAdapter(mSmallVideoHadapter);
        player_bPlay.setOnClickListener(this);
        hListView1.setOnItemClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_bPlay:
                // When the server's login_play setting is 1 and the user is not logged in, the
                // login screen opens and nothing plays.
                if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.login_play == 1 && !UserInfo.isLogin(itemView.getContext())) {
                    LoginUtils.invokeLogin(itemView.getContext());
                    return;
                }
                toPlayCurrent();
                break;
            default:
                break;
        }
    }
    /**
     * With no current video, which happens when the element parsed to an empty list, a toast is
     * shown instead.
     */
    private void toPlayCurrent() {
        if (mSmallVideo != null) {
            mSmallVideo.isChoce = true;
            mSmallVideoHadapter.notifyDataSetChanged();
            mOnSmallVideoPlayListner.onPlays(mSmallVideo.url, this, mSmallVideo.title);
        } else
            Toast.makeText(getContext(), R.string.notuseressource, Toast.LENGTH_SHORT).show();
    }

    public void setOnSmallVideoPlayListner(OnSmallVideoPlayListner mOnSmallVideoPlayListner) {
        this.mOnSmallVideoPlayListner = mOnSmallVideoPlayListner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.login_play == 1 && !UserInfo.isLogin(itemView.getContext())) {
            LoginUtils.invokeLogin(itemView.getContext());
            return;
        }
        // The old current video loses its flag before the tapped one takes over. Position indexes
        // mSmallVideos directly, since the adapter count is its size: tapping row 2 makes
        // mSmallVideos[2] current and plays it.
        mSmallVideo.isChoce = false;
        mSmallVideo = mSmallVideos.get(position);
        mSmallVideos.get(position).isChoce = true;
        mSmallVideo.isChoce = true;
        toPlayCurrent();
    }
    /**
     * Rows are read by position straight from the holder's mSmallVideos. getItem and getItemId
     * carry no data.
     */
    class SmallVideoHadapter extends BaseAdapter {

        @Override
        public int getCount() {

            return mSmallVideos.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // This local shadows the holder's current video and means the video for this row.
            SmallVideo mSmallVideo = mSmallVideos.get(position);
            ViewHolder mViewHolder;
            // A new row is inflated only when there is no view to recycle, and its child views are
            // cached in the tag.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_hsmall_video, null);
                mViewHolder.img_bill = (ImageView) convertView.findViewById(R.id.img_bill);
                mViewHolder.title = (TextView) convertView.findViewById(R.id.title);
                mViewHolder.start = convertView.findViewById(R.id.start);
                mViewHolder.end = convertView.findViewById(R.id.end);
                convertView.setTag(mViewHolder);

            } else
                mViewHolder = (ViewHolder) convertView.getTag();

            mViewHolder.setData(mSmallVideo);
            // The selected video's title uses the server's main colour, and the others use
            // drama_title_color.
            if (mSmallVideo.isChoce) {
                mViewHolder.title.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());

            } else {
                mViewHolder.title.setTextColor(getContext().getResources().getColor(R.color.drama_title_color));
            }

            // start shows on the first row and end on the last. With three videos, start is
            // visible at 0 and end at 2; with a single row both show.
            if (position == 0) {
                mViewHolder.start.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.start.setVisibility(View.GONE);
            }
            if (position + 1 == mSmallVideos.size()) {
                mViewHolder.end.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.end.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView img_bill;
            TextView title;
            SmallVideo mSmallVideo;
            View start, end;

            public void setData(SmallVideo mSmallVideo) {
                this.mSmallVideo = mSmallVideo;
                FunKt.load(img_bill, mSmallVideo.icon);
                title.setText(mSmallVideo.title);
            }
        }
    }
}
