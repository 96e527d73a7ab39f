/*
 * Lists membership levels with prices and starts a purchase. onCreate fills the header from the
 * logged-in user and sends the level request, and RequestHandler fills levels, sets the expiry
 * text and refreshes the adapter. A row click stores the level in buying and asks the server for
 * an order. The BUY_VIP reply opens PayMember with the order ids and that level's name and price.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.adapter.zq.ViewHolder;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.utils.Dictionaries;
import com.org.fangzhoujk.vo.BuyserverOrderBodyVo;
import com.org.fangzhoujk.vo.BuyserverOrderVo;
import com.org.fangzhoujk.vo.LevelInformaiton;
import com.org.fangzhoujk.vo.MemberLevelBodyVO;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLogininfovo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 会员等级：上方是用户的昵称、会员等级和到期时间，下方是服务器返回的各会员等级及价格，
 * 点击一个等级生成会员订单并进入购买会员(PayMember)；右上角进入会员购买记录
 */
public class MemberLevelActivity extends BaseFragmentActivity {

	private TextView nickname, memberLevel, expireTime;
	private ListView levelList;
	/**
	 * The adapter, the row click listener and the handler all share this list. It is refilled in
	 * place and never reassigned, so the adapter keeps reading the same list.
	 */
	private ArrayList<LevelInformaiton> levels = new ArrayList<LevelInformaiton>();
	private LevelAdapter adapter;
	// 正在购买的等级
	private LevelInformaiton buying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_member_level, "会员等级");
		// This must come after setContentViewWithActionBar, which creates bar; setRightBar sets
		// the text and shows the button.
		bar.setRightBar("购买记录");
		nickname = (TextView) findViewById(R.id.nickname);
		memberLevel = (TextView) findViewById(R.id.member_level_tv);
		expireTime = (TextView) findViewById(R.id.expire_time_tv);
		levelList = (ListView) findViewById(R.id.listview);
		adapter = new LevelAdapter(this);
		levelList.setAdapter(adapter);
		levelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes levels directly; no header rows are added, so list positions
				// and indexes match.
				buyLevel(levels.get(position));
			}
		});
		bar.getRightBar().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MemberLevelActivity.this, MemberBuyRecordActivity.class));
			}
		});

		UserLogininfovo userlogininfo = mApplication.getUserlogininfo().getUserlogininfo();
		nickname.setText(userlogininfo.getNickname().isEmpty() ? userlogininfo.getUserName()
				: userlogininfo.getNickname());
		// The stored level code is turned into a display name through the Dictionaries map.
		memberLevel.setText(Dictionaries.sDualVIPLevelMapVIPName.get(userlogininfo.getMemberLevel()));
		requestMemberLevel();
	}

	/** 向服务器取会员等级 */
	private void requestMemberLevel() {
		SftUserMdlVo user = mApplication.getUserlogininfo();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("accountId", user.getUserId());
		// accountId comes from the session object, memberId from its nested login info, and
		// loginCode is the session id.
		map.put("memberId", user.getUserlogininfo().getUserId());
		map.put("loginCode", user.getSessionId());
		new RequestCommant().requestMemberLevel(new RequestHandler(this), this, map);
	}

	/** 生成所选等级的会员订单，成功后进入支付 */
	private void buyLevel(LevelInformaiton level) {
		// buying is set before the request because the BUY_VIP reply reads it for the name and
		// price; a later click before the reply replaces it.
		buying = level;
		SftUserMdlVo user = mApplication.getUserlogininfo();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("accountId", user.getUserId());
		map.put("memberId", user.getUserlogininfo().getUserId());
		map.put("loginCode", user.getSessionId());
		map.put("memberLevel", level.getMemberLevel());
		new RequestCommant().buyVIP(new RequestHandler(this), this, map);
	}

	private class LevelAdapter extends BaseAdapter {

		private Context context;

		public LevelAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return levels.size();
		}

		@Override
		public Object getItem(int position) {
			return levels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A row is inflated only when no recycled view is given; ViewHolder.get then
				// caches each child lookup in the row's tag.
				convertView = View.inflate(context, R.layout.listitem_member_level, null);
			}
			LevelInformaiton level = levels.get(position);
			TextView name = (TextView) ViewHolder.get(convertView, R.id.member_level_tv);
			TextView price = (TextView) ViewHolder.get(convertView, R.id.member_price_tv);
			TextView desc = (TextView) ViewHolder.get(convertView, R.id.tv_desc);
			// doctorLevel 是等级的中文名称
			name.setText(level.getDoctorLevel());
			// The price gets a yuan suffix, e.g. a price of 298 shows as 298元.
			price.setText(level.getMemberPrice() + "元");
			desc.setText(level.getLevelDescript());
			return convertView;
		}
	}

	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MemberLevelActivity activity = (MemberLevelActivity) mActivity.get();
			// Replies that arrive after the activity is gone or closing are dropped, so no view is
			// touched.
			if (activity == null || activity.isFinishing()) {
				return;
			}
			// On failure resData holds the message string; on success it holds the parsed body,
			// whose type depends on msg.what.
			if (!command.isSuccess) {
				showError((String) command.resData);
				return;
			}
			if (msg.what == Constants.MEMBER_LEVEL) {
				MemberLevelBodyVO body = (MemberLevelBodyVO) command.resData;
				// Clearing first means a repeated reply replaces the list instead of adding to it;
				// a missing body or level list leaves it empty.
				levels.clear();
				if (body.getBody() != null && body.getBody().getLevelInformaiton() != null) {
					levels.addAll(body.getBody().getLevelInformaiton());
				}
				// 用户当前等级的到期时间
				String level = mApplication.getUserlogininfo().getUserlogininfo().getMemberLevel();
				// Each level whose code equals the user's sets the expiry text, so the last match
				// wins; with no match the text is left as it was.
				for (LevelInformaiton info : levels) {
					if (info.getMemberLevel().equals(level)) {
						expireTime.setText(info.getExpireTime());
					}
				}
				adapter.notifyDataSetChanged();
			} else if (msg.what == Constants.BUY_VIP) {
				BuyserverOrderVo order = ((BuyserverOrderBodyVo) command.resData).getBuyserverordervo();
				Intent intent = new Intent(MemberLevelActivity.this, PayMember.class);
				intent.putExtra("orderId", order.getOrderId());
				intent.putExtra("memberId", order.getMemberId());
				intent.putExtra("membertype", buying.getDoctorLevel());
				intent.putExtra("price", buying.getMemberPrice());
				startActivity(intent);
			}
		}
	}
}
