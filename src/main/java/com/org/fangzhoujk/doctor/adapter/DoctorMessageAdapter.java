/*
 * Shows a list of message entries for the signed-in doctor or user. Each row shows the content,
 * the type name and the date, with the text colour set by read status. A row slides left under the
 * finger to reveal a remove button, and a confirmed delete sends status "1". A tap on an unread
 * row sends status "2", then opens a detail screen or dialog chosen by message type and by the
 * order's service status. Each update goes through RequestCommant with a requestMessage handler.
 * On success the handler finds the entry again, lowers the app-wide unread count if it was unread,
 * edits the list and refreshes. Row listeners share the outView and mDelWidt fields to keep at
 * most one row slid open.
 */
package com.org.fangzhoujk.doctor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.ServerDetailsLongActivity;
import com.org.fangzhoujk.activity.ServerDetailsShortActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocCustomMadeDoneActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocCustomMadeUndoActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocFacetofaceDoneActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocFacetofaceUndoActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocGraphicConsultationActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocMedicalAdviceDescS;
import com.org.fangzhoujk.activity.doctor.service_details.DocPhoneOrderDoneActivity;
import com.org.fangzhoujk.activity.doctor.service_details.DocPhoneOrderUndoActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.MessageRecord;
import com.org.fangzhoujk.vo.OrderVo;
import com.org.fangzhoujk.vo.UserMyInfoMessageinfo;

import java.util.HashMap;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class DoctorMessageAdapter extends BaseAdapter {
	/**
	 * The reference is stored as given, not copied, so the removals and status changes made in
	 * requestMessage also change the caller's list.
	 */
	private List<UserMyInfoMessageinfo> usermyinfo;
	private Context context;
	/**
	 * The ll_move view of the row left slid open after the last touch, or null. An ACTION_DOWN on
	 * another row snaps this one shut.
	 */
	private View outView;
	/**
	 * Width of the remove button, measured once from the first inflated row. While it is still 0 a
	 * swipe clamps to left 0, so rows cannot open until the measurement has run.
	 */
	private int mDelWidt = 0;
	private String serviceStatus;
	/**
	 * Reused across clicks by most branches; the "14" and "4/5/6/12" branches declare a local
	 * Intent instead.
	 */
	private Intent intent = null;
	private String serviceCode;
	private String serviceType;
	/**
	 * Passed through as the "Type" extra to the detail screens for types 7 to 11.
	 */
	private String type = "";

	public DoctorMessageAdapter(List<UserMyInfoMessageinfo> usermyinfo,
			Context context,String type) {
		this.usermyinfo = usermyinfo;
		this.context = context;
		this.type = type;
	}

	/**
	 * Status "1" deletes and "2" marks read. The handler finds the list entry again by recordId.
	 * The context must be an Activity because of the cast.
	 */
	private void requestUpdateMessageStatus(String recordId, String status,String oldStatus) {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("recordId", recordId);
		hashmap.put("status", status);
		hashmap.put("oldStatus", oldStatus);
		RequestCommant commant = new RequestCommant();
		// The handler reads recordId and status back from command.param, so both keys must be
		// present here.
		commant.usermyinfoSelectt(new requestMessage((Activity) context), context,
				hashmap);
	}

	@Override
	public int getCount() {
		// Same as usermyinfo.size(); a null list throws here.
		return usermyinfo.size() != 0 ? usermyinfo.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Both arms return the same element; an index out of range throws.
		return usermyinfo.get(position) != null ? usermyinfo.get(position)
				: null;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final viewHolerd holerd;
		// Listeners are attached only when a row is first inflated. A recycled row keeps them, so
		// they read holerd.mPosition at event time instead of capturing position.
		if (convertView == null) {
			holerd = new viewHolerd();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.doctor_message_itme, null);
			holerd.content = (TextView) convertView
					.findViewById(R.id.doctormessage);
			holerd.setverName = (TextView) convertView
					.findViewById(R.id.doctormessagetype);
			holerd.createDate = (TextView) convertView
					.findViewById(R.id.doctormessagedate);
			convertView.setTag(holerd);
			if (mDelWidt == 0) {
				final View finalConvertView = convertView;
				// post defers the read until after layout, when getMeasuredWidth is no longer 0.
				convertView.findViewById(R.id.btn_remove).post(new Runnable() {
					@Override
					public void run() {
						mDelWidt = finalConvertView.findViewById(R.id.btn_remove).getMeasuredWidth();
					}
				});
			}

			convertView.findViewById(R.id.btn_remove).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The first listener only closes the dialog; the second also deletes.
					DialogUtil.showDoubleSelect(context,"确认删除消息？", new DialogUtil.OnDialogClickListener() {
						@Override
						public void onDialogClick(Dialog dialog, View v) {
							dialog.dismiss();
						}
					}, new DialogUtil.OnDialogClickListener() {
						@Override
						public void onDialogClick(Dialog dialog, View v) {
							dialog.dismiss();

							UserMyInfoMessageinfo Messageinfo = usermyinfo.get(holerd.mPosition);
							MessageRecord messageRecord = Messageinfo.getMessageRecord();
							String recordId = messageRecord.getRecordId();

							// The current status goes along as oldStatus; the reply handler
							// decides on the unread decrement by reading the list entry.
							requestUpdateMessageStatus(recordId,"1",Messageinfo.getMessageRecord().getStatus());
						}
					});
				}
			});


			final LinearLayout lLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_move);
			// Starts the sliding part at left 0 so a fresh row shows closed.
			lLinearLayout.layout(0, lLinearLayout.getTop(), lLinearLayout.getMeasuredWidth(), lLinearLayout.getBottom());
			lLinearLayout.setOnTouchListener(new View.OnTouchListener() {
				// Per-row touch state that persists across events because it lives in this
				// listener instance.
				float downX, currentX;
				float downY, upX, upY;
				// Pixel distance under which a finished touch counts as a tap.
				double predeterminedOffset = 5;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							currentX = event.getX();
							downX = event.getX();
							downY = event.getY();

							if (outView != null) {
								// Assumes ll_move's parent is the row root carrying the holder
								// tag. Only a different row's open view is closed, so pressing the
								// open row itself leaves it open.
								viewHolerd hol = (viewHolerd) ((View) outView.getParent()).getTag();
								if (hol.mPosition!=holerd.mPosition) {
									outView.layout(0, outView.getTop(), outView.getMeasuredWidth(), outView.getBottom());
								}
							}
						}
						break;
						case MotionEvent.ACTION_MOVE: {
							// getX is relative to v, and v is shifted by each move. Measuring
							// against the fixed down point therefore gives the step since the last
							// shift. Finger down at local 100 moving 10px left reads 90, so move
							// is -10 and v shifts left by 10; after the next 10px it reads 90
							// again.
							float move = event.getX() - currentX;
							v.offsetLeftAndRight((int) move);

							// Clamps left to the range -mDelWidt..0. With mDelWidt 120, a left of
							// -150 is pulled back to -120.
							if (v.getLeft() < -mDelWidt) {
								v.layout(-mDelWidt, v.getTop(), v.getMeasuredWidth() - mDelWidt, v.getBottom());
							}

							if (v.getLeft() > 0) {
								v.layout(0, v.getTop(), v.getMeasuredWidth(), v.getBottom());
							}
						}
						break;
						case MotionEvent.ACTION_UP: {
							// Snaps open past half the button width. With 120, left -70 is below
							// -60 and opens, while -50 closes.
							if (v.getLeft() < -mDelWidt / 2) {
								v.layout(-mDelWidt, v.getTop(), v.getMeasuredWidth() - mDelWidt, v.getBottom());
								outView = v;
							} else {
								outView = null;
								v.layout(0, v.getTop(), v.getMeasuredWidth(), v.getBottom());
							}
							upX = event.getX();
							upY = event.getY();
							// a short tap without real movement counts as a click
							double offset = Math.sqrt((upX - downX) * (upX - downX) + (upY - downY) * (upY - downY));
							// The listener returns true for every event, so the row's
							// OnClickListener runs only through this call.
							if (offset < predeterminedOffset)
								v.performClick();
						}
						break;
						// Same snapping as ACTION_UP, but a cancelled gesture never counts as a
						// tap.
						case MotionEvent.ACTION_CANCEL: {
							if (v.getLeft() < -mDelWidt / 2) {
								v.layout(-mDelWidt, v.getTop(), v.getMeasuredWidth() - mDelWidt, v.getBottom());
								outView = v;
							} else {
								outView = null;
								v.layout(0, v.getTop(), v.getMeasuredWidth(), v.getBottom());
							}
						}
						break;
						default:
							break;
					}
					return true;
				}
			});

			lLinearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println(holerd.mPosition);
					UserMyInfoMessageinfo Messageinfo = usermyinfo.get(holerd.mPosition);
					MessageRecord messageRecord = Messageinfo.getMessageRecord();
					// Only status "0" triggers the mark-read request; rows already read go
					// straight to navigation.
					if (messageRecord.getStatus().equals("0")) {
						requestUpdateMessageStatus(messageRecord.getRecordId(),"2",messageRecord.getStatus());
					}
					// The id of the other party: the order's doctorId when a user is logged in,
					// its memberId when a doctor is. It stays "" when there is no order or no
					// login; only type "7" sends it.
					String memberId = "";
					OrderVo order = Messageinfo.getOrder();
					serviceCode = messageRecord.getServiceCode();
					final String messageType = messageRecord.getMessageType();
					if (DeKuShuApplication.sApplication.getUserlogininfo() != null) {
						if (order != null) {
							memberId = order.getDoctorId();
						}
					} else if (DeKuShuApplication.sApplication.getDoclogbody() != null) {
						if (order != null) {
							memberId = order.getMemberId();
						}
					}
					// serviceStatus and serviceType are fields, so they are cleared below when
					// order is null.
					if (order != null) {
						// serviceStatus and serviceType are fields, so they are cleared below when
						// order is null.
						serviceStatus = order.getServiceStatus();
						serviceType = order.getServiceType();
						System.out.println("servicecode      ***   "+ serviceCode);
						System.out.println("type   /*/*/*/*" + serviceType);
						System.out.println("messageType=" + messageType);
						System.out.println("order.getOrderId()="+ order.getOrderId());
						System.out.println("order.getServiceCode()="+ order.getServiceCode());
						System.out.println("messageType=" + messageType);
						System.out.println("messageType=" + messageType);
					} else {
						serviceStatus = null;
						serviceType = null;
					}
					// These types branch on serviceStatus, so without an order the tap does
					// nothing beyond the mark-read request.
					if (serviceStatus == null && (messageType.equals("15") || messageType.equals("7")
							|| messageType.equals("8") || messageType.equals("9")
							|| messageType.equals("10") || messageType.equals("11"))) {
						return;
					}

					// A status above 2 opens the done screen for everyone. Otherwise a doctor gets
					// the undo screen and others the done screen; types 8, 10 and 11 follow the
					// same pattern.
					if (messageType.equals("15")) {
						if (Integer.parseInt(serviceStatus) > 2) {
							intent = new Intent(context,

									DocPhoneOrderDoneActivity.class);

							intent.putExtra("OrderId", messageRecord.getBelongId());
							context.startActivity(intent);
						} else {
							if (DeKuShuApplication.sApplication.isDoctor()) {
								intent = new Intent(context,

										DocPhoneOrderUndoActivity.class);
							} else {
								intent = new Intent(context,

										DocPhoneOrderDoneActivity.class);
							}
							intent.putExtra("OrderId", messageRecord.getBelongId());
							context.startActivity(intent);
						}

					} else if (messageType.equals("14")) {// 长期服务线上
						Intent intent = new Intent(context,ServerDetailsLongActivity.class);
						intent.putExtra("orderid", messageRecord.getBelongId());
						context.startActivity(intent);
					} else if (messageType.equals("0")
							|| messageType.equals("1")
							|| messageType.equals("2")
							|| messageType.equals("3")
							|| messageType.equals("13")) {// 系统消息
						final Dialog dialog = new Dialog(context);
						LayoutInflater.from(context).inflate(R.layout.dialog_system_message, (ViewGroup) dialog.getWindow().getDecorView(), true);
						// 0xffffff has zero alpha, so the decor background becomes transparent.
						dialog.getWindow().getDecorView().setBackgroundColor(0xffffff);
						dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						((TextView)dialog.findViewById(R.id.tv_time)).setText(messageRecord.getSenderTime());
						((TextView)dialog.findViewById(R.id.tv_content)).setText(messageRecord.getMessageContent());
						dialog.show();
					} else if (messageType.equals("4")
							|| messageType.equals("5") || messageType.equals("6")
							|| messageType.equals("12")) {
						// Service code "5" opens the short details screen and "1" to "4" the long
						// one; any other code opens nothing.
						if (messageRecord.getServiceCode().equals("5")) {
							Intent intent = new Intent(context,ServerDetailsShortActivity.class);
							intent.putExtra("orderid", messageRecord.getBelongId());
							context.startActivity(intent);
						}

						if (messageRecord.getServiceCode().equals("1") || messageRecord.getServiceCode().equals("2") || messageRecord.getServiceCode().equals("3")|| messageRecord.getServiceCode().equals("4")) {
							Intent intent = new Intent(context,ServerDetailsLongActivity.class);
							intent.putExtra("orderid", messageRecord.getBelongId());
							context.startActivity(intent);
						}

					} else if (messageType.equals("7")) {// 图文健康咨询
						// Only a doctor is stopped at status "1". Everyone else opens the
						// consultation with the other party's id and the status.
						if (serviceStatus.equals("1")
								&& DeKuShuApplication.sApplication.isDoctor()) {
							Toast.makeText(context, "服务还未开始", Toast.LENGTH_SHORT).show();
						} else {
							intent = new Intent(context,
									DocGraphicConsultationActivity.class);
							intent.putExtra("OrderId", messageRecord.getBelongId());
							intent.putExtra("ReceiveId", memberId);
							intent.putExtra("ServiceStatus", serviceStatus);
							intent.putExtra("Type", type);
							context.startActivity(intent);
						}
					} else if (messageType.equals("8")) {// 面对面健康咨询
						if (Integer.parseInt(serviceStatus) > 2) {
							intent = new Intent(context,
									DocFacetofaceDoneActivity.class);

							intent.putExtra("OrderId", messageRecord.getBelongId());
							intent.putExtra("Type", type);
							context.startActivity(intent);
						} else {
							if (DeKuShuApplication.sApplication.isDoctor()) {
								intent = new Intent(context,
										DocFacetofaceUndoActivity.class);
							} else {
								intent = new Intent(context,

										DocFacetofaceDoneActivity.class);
							}
							intent.putExtra("OrderId", messageRecord.getBelongId());
							intent.putExtra("Type", type);
							context.startActivity(intent);
						}
					} else if (messageType.equals("9")) {// 就诊建议
						// Both branches open the same screen with the same extras.
						if (Integer.parseInt(serviceStatus) > 2) {
							intent = new Intent(context,
									DocMedicalAdviceDescS.class);
							intent.putExtra("Type", type);
							intent.putExtra("OrderId", messageRecord.getBelongId());
							context.startActivity(intent);
						} else {
							intent = new Intent(context,
									DocMedicalAdviceDescS.class);
							intent.putExtra("OrderId", messageRecord.getBelongId());
							intent.putExtra("Type", type);
							context.startActivity(intent);
						}
					} else if (messageType.equals("10")) {// 电话问诊
						if (Integer.parseInt(serviceStatus) > 2) {
							intent = new Intent(context,
									DocPhoneOrderDoneActivity.class);
							intent.putExtra("Type", type);
							intent.putExtra("OrderId", messageRecord.getBelongId());
							context.startActivity(intent);
						} else {
							if (DeKuShuApplication.sApplication.isDoctor()) {
								intent = new Intent(context,
										DocPhoneOrderUndoActivity.class);
							} else {
								intent = new Intent(context,
										DocPhoneOrderDoneActivity.class);

							}
							intent.putExtra("Type", type);
							intent.putExtra("OrderId", messageRecord.getBelongId());
							context.startActivity(intent);
						}
					} else if (messageType.equals("11")) {// 个性化定制
						if (Integer.parseInt(serviceStatus) > 2) {
							intent = new Intent(context,
									DocCustomMadeDoneActivity.class);
							intent.putExtra("OrderId", messageRecord.getBelongId());
							intent.putExtra("Type", type);
							context.startActivity(intent);
						} else {
							if (DeKuShuApplication.sApplication.isDoctor()) {
								intent = new Intent(context,
										DocCustomMadeUndoActivity.class);
							} else {

								intent = new Intent(context,
										DocCustomMadeDoneActivity.class);
							}
							intent.putExtra("Type", type);
							intent.putExtra("OrderId", messageRecord.getBelongId());
							context.startActivity(intent);
						}
					}
				}
			});
		} else {
			holerd = (viewHolerd) convertView.getTag();

			final LinearLayout lLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_move);
			// A recycled row may have been left slid open for another position, so it is reset to
			// closed.
			lLinearLayout.layout(0, lLinearLayout.getTop(),
					lLinearLayout.getMeasuredWidth(),
					lLinearLayout.getBottom());
		}

		// Updated on every bind so the shared listeners act on the entry now shown.
		holerd.mPosition = position;

		UserMyInfoMessageinfo info = usermyinfo.get(position);
		MessageRecord messageRecord = info.getMessageRecord();
		String messageStatus = messageRecord.getStatus();

		System.out.println("messagestatus" + "             "
				+ messageStatus);
		// Only "2" and "0" set a colour; any other status keeps whatever colour the recycled view
		// last had.
		if (messageStatus.equals("2")) {
			holerd.content.setTextColor(context.getResources().getColor(
					R.color.gray_text1));
			holerd.setverName.setTextColor(context.getResources().getColor(
					R.color.gray_text1));
			holerd.createDate.setTextColor(context.getResources().getColor(
					R.color.gray_text1));
		} else if (messageStatus.equals("0")) {
			holerd.content.setTextColor(context.getResources().getColor(
					R.color.black));
			holerd.setverName.setTextColor(context.getResources().getColor(
					R.color.black));
			holerd.createDate.setTextColor(context.getResources().getColor(
					R.color.black));
		}
		holerd.content.setText(messageRecord.getMessageContent());
		holerd.setverName.setText(messageRecord.getMessageTypeName());
		String date;
		date = messageRecord.getCreateDate();
		holerd.createDate.setText(date);
		return convertView;
	}

	/**
	 * Subtracts one from the message count of whichever login objects exist, held as strings. With
	 * a doctor logged in and a count of "3", the stored count becomes "2". A null count is left
	 * untouched.
	 */
	private void reduceMessage() {
		if (DeKuShuApplication.sApplication.getUserlogininfo() != null) {
			if (DeKuShuApplication.sApplication.getUserlogininfo()
					.getUserlogininfo().getMessageCount() != null) {
				int messageCount = Integer.parseInt(DeKuShuApplication.sApplication.getUserlogininfo()
								.getUserlogininfo().getMessageCount()) - 1;
				DeKuShuApplication.sApplication.getUserlogininfo().getUserlogininfo().setMessageCount(String.valueOf(messageCount));
			}
		}

		if (DeKuShuApplication.sApplication.getDoclogbody() != null) {
			if (DeKuShuApplication.sApplication.getDoclogbody()
					.getDoclogininfovo().getMessageCount() != null) {
				int messageCount = Integer.parseInt(DeKuShuApplication.sApplication.getDoclogbody()
								.getDoclogininfovo().getMessageCount()) - 1;
				DeKuShuApplication.sApplication.getDoclogbody().getDoclogininfovo().setMessageCount(String.valueOf(messageCount));
			}
		}
	}

	/**
	 * Linear search for the first entry with this recordId, treating two nulls as equal; returns
	 * -1 if none. The list can change between request and reply, so stored positions cannot be
	 * trusted.
	 */
	private int indexOfRecord(Object recordId) {
		for (int i = 0; i < usermyinfo.size(); i++) {
			String r = usermyinfo.get(i).getMessageRecord().getRecordId();
			if (recordId == null ? r == null : recordId.equals(r)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Caches the three text views of a row plus the list position it currently shows.
	 */
	public class viewHolerd {
		private TextView content;
		private TextView setverName;
		private TextView createDate;
		private int mPosition;
	}

	/**
	 * Handles the status-update reply for the list entry whose recordId the request carried, found
	 * again when the reply arrives.
	 */
	private class requestMessage extends BaseHandler {
		public requestMessage(Activity c) {
			super(c);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only replies tagged MESSAGE_SELECT are handled; failed or empty replies change
			// nothing.
			if (msg.what == Constants.MESSAGE_SELECT) {
				if (command.isSuccess && command.resData != null) {
					int index = indexOfRecord(((HashMap) command.param).get("recordId"));
					// The entry may already have been removed by an earlier reply, so this one is
					// dropped.
					if (index < 0) {
						return;
					}
					// Runs before the status is changed below, so it sees the status the entry had
					// when the reply arrived.
					if (usermyinfo.get(index).getMessageRecord().getStatus().equals("0")) {// 原状态为未读时减少未读数
						reduceMessage();
					}

					if (((HashMap) command.param).get("status").equals("1")) {// 删除消息操作
						usermyinfo.remove(index);
					}else if (((HashMap) command.param).get("status").equals("2")) {// 已读操作
						usermyinfo.get(index).getMessageRecord().setStatus("2");
					}
					// Redraws so rows are rebound, picking up removals and the grey read colour.
					notifyDataSetChanged();
				}

			}

		}
	}
}
