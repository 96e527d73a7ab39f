/*
 * Shows a strip of article-category tabs above a paging view of ArticleFragment pages, built from
 * the names in Dictionaries.sNewsTypeMapName. onCreateView runs its setup steps in a fixed order:
 * titles and tab width first, then the pager adapter, then one radio button per title, then the
 * radio group listener; each later step reads tabedTitle or indicatorWidth from the first.
 * Checking a tab runs viewPagerCut, which slides the indicator, turns the page, recolors the
 * titles and scrolls the strip. The right-hand button opens a full-screen grid of the same titles,
 * and its confirm button jumps to the picked tab through the shared clickTemp field.
 */
package com.org.fangzhoujk.fragment.user_home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MyCenterActivity;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.fragment.patient.health_message.ArticleFragment;
import com.org.fangzhoujk.userdefined.view.CustomViewPager;
import com.org.fangzhoujk.utils.Dictionaries;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class MyAcountFragment extends BaseBackFragment {
	
	public View view;
	private PopupWindow popupWindow;
	private ImageView iv_nav_indicator,imge_control;
	/**
	 * A quarter of the screen width, used both for the indicator and for every tab button, so four
	 * tabs fill the screen width.
	 */
	private int   indicatorWidth;
	private HorizontalScrollView mHsv;
	private FrameLayout flayout_navbg;
	private LinearLayout iv_nav_right;
	private RadioGroup rg_nav_content;
	private CustomViewPager mViewPager; 
	/**
	 * Left x of the indicator after the last move, used as the start of the next slide animation.
	 */
	private int currentIndicatorLeft = 0;
	TabFragmentPagerAdapter adapter = null;
	private GridView gv_add_nav;
	/**
	 * Each map holds one key, "tbtitle"; the pager count, the tab strip and the popup grid all
	 * read this one list.
	 */
	public List<Map<String, String>> tabedTitle;
	
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_investment_redianzx, null);
		initView(view);
		initFragment();
		initNavigationHSV();
		setListener();
		
		return view;
	}
	
	private void initFragment() {
		adapter = new TabFragmentPagerAdapter(getFragmentManager());
		mViewPager.setAdapter(adapter);
	}
	
	/**
	 * The pages live in the activity's fragment manager, as this support library has no child
	 * manager. They go with this fragment, or the next one would find them by tag and show none.
	 */
	@Override
	public void onDestroyView() {
		if (isRemoving()) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			for (int i = 0; i < adapter.getCount(); i++) {
				Fragment page = getFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + i);
				if (page != null) {
					transaction.remove(page);
				}
			}
			transaction.commitAllowingStateLoss();
		}
		super.onDestroyView();
	}
	
	public void initView(View view) {
		tabedTitle = new ArrayList<Map<String, String>>();
		Map<String, String> map;
		// Titles are read under the string keys "0", "1", … up to size minus one, so tab order
		// follows those keys.
		for (int i = 0; i < Dictionaries.sNewsTypeMapName.size(); i++) {
			map = new HashMap<String, String>();
			map.put("tbtitle", Dictionaries.sNewsTypeMapName.get(i+""));
			tabedTitle.add(map);
		}
		
		mHsv = (HorizontalScrollView) view.findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) view.findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) view.findViewById(R.id.iv_nav_indicator);
		iv_nav_right = (LinearLayout) view.findViewById(R.id.iv_nav_right);
		mViewPager = (CustomViewPager) view.findViewById(R.id.mViewPager);
		
		ImageView pic_my_title=(ImageView) view.findViewById(R.id.pic_my_title);
		pic_my_title.setOnClickListener(clickLinener);
		
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a 1080-pixel-wide screen gives tabs and an indicator 270 pixels wide.
		indicatorWidth = dm.widthPixels / 4;
		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);
		iv_nav_right.setOnClickListener(clickLinener);

	}
	
	private void initNavigationHSV() {
		rg_nav_content.removeAllViews();
		for (int i = 0; i < tabedTitle.size(); i++) {
			RadioButton rb = new RadioButton(getActivity());
			// The id equals the index, so a checkedId from the radio group serves directly as
			// child index and page number.
			rb.setId(i);
			rb.setText(tabedTitle.get(i).get("tbtitle"));
			rb.setGravity(Gravity.CENTER);
			// Only the first tab starts red, matching the pager's initial page 0.
			if (i == 0) {
				rb.setTextColor(getResources().getColor(R.color.red));
			} else {
				rb.setTextColor(getResources().getColor(R.color.black));
			}
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			rb.setLayoutParams(params);
			
			// A transparent drawable hides the radio circle, leaving only the text.
			rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			rg_nav_content.addView(rb);
		}
	}
	
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg) {
			Fragment ft = new ArticleFragment();
			Bundle args = new Bundle();
			// The page receives its position as a string, for example "2" for the third tab.
			args.putString("ARGUMENTS_NAME", arg+"");
			ft.setArguments(args);
			return ft;
		}
		
		@Override
		public int getCount() {
			return tabedTitle.size();
		}
	}
	
	 /**
	  * Sizes the grid for four columns: rows is count divided by 4, rounded up, with a floor of 1,
	  * so 6 items give 2 rows and 3 items give 1 row; the first items, one per row, are measured
	  * and their heights are summed.
	  */
	 public void setListViewHeightBasedOnChildren(GridView gridview) {   
	        // 获取GridView对应的Adapter   
	        ListAdapter listAdapter = gridview.getAdapter();    
	        if (listAdapter == null) {   
	            // pre-condition   
	            return;   
	        }   
	        int rows = 0;   
	        if(listAdapter.getCount()>=4){   
	            if(listAdapter.getCount() % 4>=1){   
	                rows = listAdapter.getCount()/4 + 1;   
	            }else{   
	                rows = listAdapter.getCount()/4;   
	            }   
	        }else{   
	            rows = 1;   
	        }   
	        int totalHeight = 0;   
	        for (int i = 0; i < rows; i++) {    
	            View listItem = listAdapter.getView(i, null, gridview);    
	            listItem.measure(0, 0);  // 计算子项宽高   
	            totalHeight += listItem.getMeasuredHeight(); // 统计所有高度  
	        }   
	        ViewGroup.LayoutParams params = gridview.getLayoutParams();   
	        // The grid has only just been inflated and not laid out, so getHeight() returns 0 here
	        // and the height set is the summed row heights.
	        params.height = totalHeight +gridview.getHeight() * (listAdapter.getCount() - 1) ;   
	        gridview.setLayoutParams(params);   
	    }
	 
	/**
	 * 点击标题中菜单按钮，弹出新闻重新设置泡泡窗口
	 */
	 private void ShowPopwindow(){
		 View view=initpopview();
		 setPopWindow(view);
		 // imge_control is assigned inside initpopview, so that call must come before this
		 // listener is set.
		 imge_control.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		 
		 
		 
	 }
	 /**
		 * 构造泡泡窗口，并且设置
		 */
		private void setPopWindow(View view){
			popupWindow = new MasterPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
			popupWindow.showAtLocation(view,Gravity.TOP, 0, 0);
	}
		/**
		 * 初始化泡泡布局，并且声明控件对象，以及监听器设置，主要是绑定数据
		 */
	private  View initpopview() {
		View view=((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_nav, null);
		imge_control=(ImageView) view.findViewById(R.id.imge_control);
		gv_add_nav=(GridView) view.findViewById(R.id.gv_added_nav);
		TextView txt_affirm=(TextView) view.findViewById(R.id.txt_affirm);
		flayout_navbg=(FrameLayout) view.findViewById(R.id.flayout_navbg);
		flayout_navbg.setOnClickListener(clickLinener);
		// The adapter holds the same tabedTitle list, so the grid shows exactly the tab titles in
		// tab order.
		final MyNavAdapter adapter=new MyNavAdapter(getActivity(), tabedTitle);
		gv_add_nav.setAdapter(adapter);
		setListViewHeightBasedOnChildren(gv_add_nav);
		txt_affirm.setOnClickListener(clickLinener);
		gv_add_nav.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping only records and highlights the choice; the page changes only when the
				// confirm text is clicked.
				adapter.setSeclection(position);
				adapter.notifyDataSetChanged();
			}
		});
		return view;
	}
	 /**
	  * 自定义gridView适配类，显示泡泡窗口中的标题并标出选中项
	  */
	class MyNavAdapter extends BaseAdapter{
        private List<Map<String, String>> tabStrings;
        private LayoutInflater inflater;
        public MyNavAdapter(Context context,List<Map<String, String>> tabedTitle) {
        	this.tabStrings = tabedTitle;
			inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return tabStrings.size();
		}
		
		/**
		 * 记录选中位置
		 */
		public void setSeclection(int position){
			// clickTemp is a field of the fragment, so the highlighted choice carries over to the
			// next time the popup opens.
			clickTemp=position;
		}
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragmen_acount_titletab_item, null);
			}
			TextView titile_item=(TextView) convertView.findViewById(R.id.titile_item);
			
			// The recorded position is drawn white on red; every other title is drawn black on
			// gray.
			if(clickTemp==position){
				titile_item.setTextColor(getResources().getColor(R.color.white));
				titile_item.setBackground(getResources().getDrawable(R.drawable.news_gridbg_red));
			}else{
				titile_item.setTextColor(getResources().getColor(R.color.black));
				titile_item.setBackground(getResources().getDrawable(R.drawable.news_gridbg_gray));
			}
			titile_item.setText(tabStrings.get(position).get("tbtitle"));
			return convertView;
		}
		
	}
	

	private void setListener() {

		rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				viewPagerCut(checkedId);
			}
		});
	}
	
	private void viewPagerCut(int checkedId) {
		// getChildAt returns null for an index out of range, such as -1 from clearCheck or an
		// unset clickTemp, so those calls do nothing.
		if(rg_nav_content.getChildAt(checkedId)!=null){
			TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, 
					((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft(), 0f, 0f);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(100);
			// A TranslateAnimation does not move the view's layout position, so fill-after is what
			// keeps the indicator at its new place.
			animation.setFillAfter(true);
			iv_nav_indicator.startAnimation(animation);
			mViewPager.setCurrentItem(checkedId);
			
			for(int i=0; i<tabedTitle.size(); i++){
				if(rg_nav_content.getChildAt(i).getId()==checkedId){
					// Since ids equal indices, checkedId and i name the same child in this branch.
					RadioButton childAt = (RadioButton) rg_nav_content.getChildAt(checkedId);
					childAt.setTextColor(getResources().getColor(R.color.red));					
				}else {
					RadioButton childAt = (RadioButton) rg_nav_content.getChildAt(i);
					childAt.setTextColor(getResources().getColor(R.color.black));					
				}
				
			}
			
			// Saved after the animation starts, so the next move slides from this tab rather than
			// from the old one.
			currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
			// Scrolls so the checked tab sits one tab width from the left edge; when the buttons
			// sit edge to edge 270 pixels apart, checking tab 3 scrolls to 810 minus 270, or 540,
			// while tabs 0 and 1 give a negative target. This reads the second button, so it
			// relies on at least two tabs.
			mHsv.smoothScrollTo((checkedId>1?((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft():0)-((RadioButton) rg_nav_content.getChildAt(1)).getLeft(),0);
		}
		
	}
	
	
	
	private View.OnClickListener clickLinener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pic_my_title:
				Intent  intent=new Intent(getActivity().getApplicationContext(),MyCenterActivity.class);
				startActivity(intent);
				break;
			case R.id.iv_nav_right:
				ShowPopwindow();
				break;
			case R.id.txt_affirm:
				// Jumps to the tab picked in the grid, with the same animation and recoloring as a
				// direct tab tap.
				viewPagerCut(clickTemp);
				// Unchecking lets any tab, including the one just shown, be checked again; the
				// listener then receives -1, which viewPagerCut ignores.
				rg_nav_content.clearCheck();
				popupWindow.dismiss();
				break;
			// The full-screen background frame acts as a tap-outside area that closes the popup.
			case R.id.flayout_navbg:
				popupWindow.dismiss();
				break;
			default:
				break;
			}
		}
	};
	 
	 /**
	  * -1 means nothing has been picked yet, so confirming without a pick leaves the page
	  * unchanged.
	  */
	 private int   clickTemp=-1;
}
