/*
 * A program-table fragment for live audio that builds one AudioProgramItemFragment per navigation
 * tab. Each page receives the tab index, the fullScreen flag and, when the lists line up, that
 * tab's program list. Building a page also shows the title bar and wires its close views to the
 * caller's click listener. The layout switches to a half-height variant when fullScreen is false,
 * and fetching the program list is overridden to do nothing.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.cmedia.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioLiveProgramTable extends LiveProgramTableFragment {

    View.OnClickListener clickListener;

    @Override
    public Fragment getViewContentFragment(SimpleNavigateItem item) {
        AudioProgramItemFragment aitem = new AudioProgramItemFragment();
        // The listener is copied when the page is built, so setOnCloseBtnClickListenser must be
        // called before pages are created for them to see it.
        aitem.closeListener = clickListener;
        aitem.liveTableIndex = item.index;
        boolean fullScreen = getFragmentArguments().getBoolean("fullScreen");
        Bundle data = new Bundle();
        data.putParcelable("data", item);
        data.putBoolean("fullScreen",fullScreen);

        // These views belong to the root, so every page build sets their visibility and listeners
        // again. The title listeners read clickListener at click time.
        View title = mRootView.findViewById(R.id.tv_audio_live_program_title);
        title.setVisibility(View.VISIBLE);
        View close = title.findViewById(R.id.image_close);
        View program_table = mRootView.findViewById(R.id.tv_close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(clickListener!=null)clickListener.onClick(v);
            }
        });
        program_table.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(clickListener!=null)clickListener.onClick(v);
            }
        });

        // The list is passed only when there is one program list per tab, so item.index addresses
        // the right entry. A null entry is sent as an empty list.
        if (programListItems != null && programListItems.size() == navigateItems.size()) {
            List<ProgramListItem> programList = programListItems.get(item.index).programList;
            if (programList == null) {
                programList = new ArrayList<>();
            }
            data.putSerializable("Program", (Serializable) programList);
        }
        aitem.setArguments(data);
        return aitem;
    }

    @Override
    public int getLayoutResID() {
        // A missing fullScreen argument reads as false, which gives the half-height layout.
        boolean fullScreen = getFragmentArguments().getBoolean("fullScreen");
        if(fullScreen) {
            return super.getLayoutResID();
        }else {
            return R.layout.aappfactory_audio_live_program_half;
        }
    }

    @Override
    protected void getProgramList() {

    }

    public void setOnCloseBtnClickListenser(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
