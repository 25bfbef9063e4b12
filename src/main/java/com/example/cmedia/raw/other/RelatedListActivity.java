package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.cmedia.R;

/**
 * The full list of a detail page's related component (related reading, topics, tip-offs), opened
 * from the component's "more". The extras (componentId, article_id, type, tipoff_catalogid) are
 * handed to RelatedListFragment as its arguments.
 */
public class RelatedListActivity extends BaseBackActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_related_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.related_list_title) : title);
        if (savedInstanceState == null) {
            RelatedListFragment fragment = new RelatedListFragment();
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
