/*
 * Fills one list row per news item with title, category label, introduction, praise count and
 * picture, loading the picture through the shared image loader with memory and disk caching. The
 * category label comes from the Dictionaries name map, keyed by the item's info type. The praise
 * icon switches between the coloured and the grey drawable according to praise status.
 */
package com.org.fangzhoujk.adapter.zq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.fangzhoujk.utils.Dictionaries;
import com.org.fangzhoujk.vo.NewsInfoVo;

import java.util.List;

public class FragmentNewsAdapter extends BaseAdapter {
	private Context context;
	private List<NewsInfoVo> newsList;

	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	public FragmentNewsAdapter(Context context, List<NewsInfoVo> newsList) {
		super();
		this.context = context;
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		// A null list yields an empty list view instead of an exception.
		return newsList != null ? newsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the news object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		viewHolerd holerder;
		if (view == null) {
			holerder = new viewHolerd();
			view = LayoutInflater.from(context).inflate(
					R.layout.fragment_investment_redianzx_itme, null);
			holerder.newtitle = (TextView) view.findViewById(R.id.newtitle);// 标题
			holerder.like_tv = (TextView) view.findViewById(R.id.textView1);// 点赞数量
			holerder.newbody = (TextView) view.findViewById(R.id.newbody);// 新闻内容
			holerder.image = (ImageView) view.findViewById(R.id.imageView1);// 新闻图片
			holerder.like = (ImageView) view.findViewById(R.id.save);// 点赞
			holerder.txt_newtype = (TextView) view.findViewById(R.id.txt_newtype);
			view.setTag(holerder);
		} else {
			holerder = (viewHolerd) view.getTag();
		}
		NewsInfoVo info = newsList.get(position);
		String url = info.getHeadingPath();// 新闻图片
		holerder.newtitle.setText(info.getHeading());// 标题
		// Type "8" is shown with the label stored under "3", and every other type looks up its own
		// key. A key missing from the map makes toString fail on null.
		if (info.getInfoType().equals("8")) {
			holerder.txt_newtype.setText(Dictionaries.sNewsTypeMapName.get("3").toString());
		}else {
			holerder.txt_newtype.setText(Dictionaries.sNewsTypeMapName.get(info.getInfoType()).toString());
		}
		
		holerder.newbody.setText(info.getIntroduce());// 新闻内容
		holerder.like_tv.setText(String.valueOf(info.getPointParise()));// 点赞数量
		ImageLoader.getInstance().displayImage(url, holerder.image, options);// 图片资源

		String praiStatus = info.getPraiStatus();// 点赞状态
		// 判断是否点赞
		if (praiStatus.equals("1")) {
			holerder.like.setImageResource(R.drawable.like);
		} else if (praiStatus.equals("0")) {
			holerder.like.setImageResource(R.drawable.like_gray);
		}
		return view;
	}

	public class viewHolerd {
		private TextView newtitle;
		private TextView txt_newtype;
		private TextView newbody;
		private ImageView image;
		private ImageView like;
		private TextView like_tv;
	}

}
