/*
 * Holds the album's articles, draws each row and tracks one chosen position, whose title is drawn
 * in orange. The first time the chosen row is drawn, it is reported once through call.clickItem.
 * After that, only taps on another row change the choice and report it.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
	private Context mContext;
	private List<ArticleItem> datas = new ArrayList<>();
	private AlbumClickCall call;

	public AlbumListAdapter(Context context,AlbumClickCall call) {
		mContext = context;
		this.call = call;
	}
	/**
	 * Stays true until the first automatic report in getView, and until then setChose can still
	 * move the choice.
	 */
	private boolean isfrist=true;
	/**
	 * Starts at 0, so the first article is chosen unless setChose changes it first.
	 */
	private int isChose=0;
	public void setChose(int isChose) {
		if (isfrist) {
			this.isChose = isChose;
		}
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	/**
	 * Copies the given articles into this adapter's own list; setDatas replaces the contents and
	 * addDatas appends to them.
	 */
	public void setDatas(List<ArticleItem> datas) {
		this.datas.clear();
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	public void addDatas(List<ArticleItem> datas) {
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {

		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
	
	class ViewHolder {
		NetImageViewX img;
		TextView title;
		TextView time;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Reuses the recycled row and its cached ViewHolder instead of inflating and looking up
		// views again.
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.appfactory_album_list_item, null);
			holder = new ViewHolder();
			holder.img = (NetImageViewX) convertView.findViewById(R.id.album_item_img);
			holder.title = (TextView) convertView.findViewById(R.id.album_item_title);
			holder.time = (TextView) convertView.findViewById(R.id.album_item_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final ArticleItem data = datas.get(position);
		holder.img.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(mContext);
		holder.img.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
		holder.img.setDefaultRes();
		holder.img.load(data.getLogo(),AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).isRound());
		PayTipsUtilsKt.payTips(
				holder.title,
				convertView.getResources().getText(R.string.pay_a_pei),
				data,
				convertView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
				convertView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius)
		);
		if (isChose == position) {
			holder.title.setTextColor(0xFFF88B39);
		}else{
			holder.title.setTextColor(0xFF333333);
		}
		holder.time.setText(data.getProp4());

		// The automatic report happens while rendering, so it fires only when the list actually
		// draws the chosen row.
		if (isChose==position && isfrist) {
			isfrist=false;
			call.clickItem(data);
		}
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row that is already chosen does nothing; any other row becomes
				// chosen, the list is redrawn and the new row is reported.
				if (isChose == position) {
					return;
				}
				isChose = position;
				notifyDataSetChanged();
				call.clickItem(data);
			}
		});

		return convertView;
	}

	
}
