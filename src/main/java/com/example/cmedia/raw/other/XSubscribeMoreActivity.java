/*
 * Screen that hosts one XSubscribeMoreFragment in R.id.container. It reads an optional title and
 * the From_My_Subscribe flag from the launching intent and passes that flag on in the fragment's
 * arguments. The fragment is reused if the FragmentManager already has one, and selectTag forwards
 * tab changes to it.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.cmedia.R;

public class XSubscribeMoreActivity extends BaseBackActivity {

	/**
	 * The same key is read from the intent extras and written into the fragment argument bundle,
	 * so both sides must keep using this constant.
	 */
	public static final String From_My_Subscribe= "fromMySubscribe";

	private XSubscribeMoreFragment subscribeFragment;
	private boolean isFromMySub;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_subscribe_more;
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = null;
		if(intent != null){
			 title = intent.getStringExtra("title");
			isFromMySub = intent.getBooleanExtra(From_My_Subscribe, false);
		}
        // A missing or empty "title" extra falls back to the string resource.
        setTitle(TextUtils.isEmpty(title)?getResources().getString(R.string.attention_more_public_number):title);
		FragmentManager manager = getSupportFragmentManager();
		// After re-creation the fragment is restored into the container and found here, so no
		// second copy is added. A restored fragment keeps the arguments it was first given;
		// isFromMySub is not applied to it again.
		subscribeFragment = (XSubscribeMoreFragment) manager.findFragmentById(R.id.container);
		if (subscribeFragment == null) {
			FragmentTransaction transaction = manager.beginTransaction();
			subscribeFragment = new XSubscribeMoreFragment();
			Bundle args=new Bundle();
			args.putBoolean(From_My_Subscribe,isFromMySub);
			subscribeFragment.setArguments(args);
			transaction.add(R.id.container,subscribeFragment).commit();
		}
		mTitileBar.setBackgroundColor(Color.WHITE);
	}
	
	/**動態切換tag*/
	public void selectTag(int index){
		// Does nothing when no fragment has been attached yet.
		if(subscribeFragment!=null){
			subscribeFragment.selectTab(index);
		}
	}

	@Override
	protected String getContent_show_top_color() {
		return "#333333";
	}
	
	@Override
	public int getStatusBarColor() {
		return Color.WHITE;
	}

	@Override
	protected boolean whenOfflineFinishPage() {
		return true;
	}
}
