package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The header of a news or component list that shows the catalog's components one under another,
 * each in the row its widget asks for (see ComponentListItemStyleAdaptor). Lists find it by its
 * simple name (SBRecyclerView, TimeLineRelativeLayout).
 */
public class ComponentContainer extends LinearLayout {

    /**
     * A player of several videos shown by a component; the list pauses, restarts and leaves its
     * full screen with the page.
     */
    public interface MultiVideoPlayer {
        void onPause();

        void onStart();

        void outFullScreen();
    }

    public ComponentListItemStyleAdaptor componentListItemStyleAdaptor;
    /**
     * Set by a component that plays several videos; null while none does.
     */
    public MultiVideoPlayer mMultiVideoPlayer;
    protected Fragment fragment;
    protected ListView mListView;
    protected RecyclerView recyclerView;
    protected View rootView;

    public ComponentContainer(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
        setOrientation(VERTICAL);
        componentListItemStyleAdaptor = new ComponentListItemStyleAdaptor(context);
    }

    public void setmListView(ListView listView) {
        this.mListView = listView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Replaces the shown components by these, in their order.
     */
    public void updateComponent(List<ComponentItem> componentItems) {
        clearOld();
        if (componentItems == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < componentItems.size(); i++) {
            ComponentItem item = componentItems.get(i);
            if (item == null) {
                continue;
            }
            item.componentIndex = i;
            View view = inflater.inflate(componentListItemStyleAdaptor.getLayoutResID(item), this, false);
            addView(view);
            componentListItemStyleAdaptor.decideShowComponentItem(this, view, item);
        }
    }

    /**
     * Removes every component, with its events and video.
     */
    public void clearOld() {
        componentListItemStyleAdaptor.clearEvent();
        removeAllViews();
    }

    /**
     * Stops the videos the components play.
     */
    public void stopWindows() {
        if (mMultiVideoPlayer != null) {
            mMultiVideoPlayer.onPause();
        }
        componentListItemStyleAdaptor.stopSmallVideo();
    }

    /**
     * Puts the small-video components back to their cover.
     */
    public void stopUpSmallVideoUi() {
        componentListItemStyleAdaptor.stopSmallVideo();
    }

    public void pauseVideo() {
        if (mMultiVideoPlayer != null) {
            mMultiVideoPlayer.onPause();
        }
        componentListItemStyleAdaptor.pauseSmallVideo();
    }

    public void dispose() {
        clearOld();
        mMultiVideoPlayer = null;
        fragment = null;
        mListView = null;
        recyclerView = null;
        rootView = null;
    }
}
