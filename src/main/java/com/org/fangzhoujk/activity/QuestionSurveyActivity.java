/*
 * Shows a three-option questionnaire fetched from the server and posts the user's answers back.
 * onCreate sends the list request with the session's ids. requestHandler receives both the list
 * reply and the commit reply: it fills questionList, decides whether the survey was already
 * submitted, and attaches QuestionSurveyAdapter. The adapter draws each row, keeps each row's pick
 * in mList and the picks to submit in a shared map. The listener it builds turns those picks into
 * answer text and starts the commit request, whose reply also returns to requestHandler.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.QuestionSurverinfoVo;
import com.org.fangzhoujk.vo.QuestionSurveyListVo;
import com.org.fangzhoujk.vo.QuestionSurveyVo;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.SuggestionFeedbackDataVo;
import com.org.fangzhoujk.vo.SuggestionFeedbackvo;
import com.org.fangzhoujk.vo.UserLogininfovo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**问卷调查
 * */
public class QuestionSurveyActivity extends BaseFragmentActivity {

	private ListView questionlv;
	/**
	 * Filled from the list reply; the adapter receives this same list object, so commit() reads it
	 * both as arrayList and as questionList.
	 */
	private ArrayList<QuestionSurverinfoVo> questionList;
	/**
	 * Nested login user id, sent as userId with both the list request and the commit request.
	 */
	private String  userId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_question_survey, "问卷调查");
		bar.setRightBar("提交");
		
		questionlv = (ListView) findViewById(R.id.questionItem);
		DeKuShuApplication mApplication = (DeKuShuApplication) getApplication();
		SftUserMdlVo  sftusermdlvo = mApplication.getUserlogininfo();
		// accountId is the outer user object's id, while userId below comes from the nested login
		// info; both are sent.
		String accountId =sftusermdlvo.getUserId();
		final String loginCode = sftusermdlvo.getSessionId();
		
		UserLogininfovo  userlogininfovo=sftusermdlvo.getUserlogininfo();
		userId= userlogininfovo.getUserId();
		
		/**
		 * 调用网络数据
		 */
		HashMap<String, String> maps= new HashMap<String, String>();
		maps.put("userId", userId);
		maps.put("loginCode", loginCode);
		maps.put("accountId", accountId);
		// The reply arrives later in requestHandler with what == Constants.QUESTION; until then
		// the list view has no adapter.
		new RequestCommant().questionList(new requestHandler(this), this, maps);
		
		
	}
	
	
	/**
	 * Handles both request types for this screen, chosen by msg.what, reading the command field it
	 * inherits from BaseHandler after super.handleMessage runs.
	 */
	private class requestHandler extends BaseHandler{

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what==Constants.QUESTION){
			if(command.isSuccess){
				if(command.resData!=null){
					QuestionSurveyVo  qsurveyvo=(QuestionSurveyVo) command.resData;
					QuestionSurveyListVo qslist=qsurveyvo.getQslist();
					questionList = qslist.getQuestionList();
					QuestionSurveyAdapter  adapter= new QuestionSurveyAdapter(QuestionSurveyActivity.this, questionList);
					// endle counts rows the server already reports as answered: one for a row
					// whose three answers are all "0", and one for a row where not all three are
					// empty. Example: three questions, each with answer1 "1" and the others "",
					// give endle 3, equal to the size, so the submit button is locked as already
					// submitted.
					int  endle=0;
					if(questionList.size()>0){
						for(int i=0;i<questionList.size(); i++){
							if(questionList.get(i).getAnswer1().equals("0")&&questionList.get(i).getAnswer2().equals("0")&&questionList.get(i).getAnswer3().equals("0")){
								endle++;
							}
							if(questionList.get(i).getAnswer1().equals("")&&questionList.get(i).getAnswer2().equals("")&&questionList.get(i).getAnswer3().equals("")){
							
							}else{
								endle++;
							}
						}
						if(questionList.size()==endle){
							bar.setRightBar("已提交");
							bar.right_bar.setClickable(false);
							bar.right_bar.setEnabled(false);
						}
					}else{
						// An empty list clears the submit label.
						bar.setRightBar("");
					}
					questionlv.setDivider(null);
					questionlv.setAdapter(adapter);
				}
			
			}
			else{
				// On failure, resData is read as the error message text.
				QuestionSurveyActivity.this.showError((String)command.resData);
			}
		}else if(msg.what==Constants.QUESTIONCOMMIT){
			if(command.isSuccess){
				if(command.resData!=null){
					SuggestionFeedbackDataVo  sfbackvo=(SuggestionFeedbackDataVo) command.resData;
					SuggestionFeedbackvo  sfvo=sfbackvo.getSfvo();
                   String   addAnswer  =sfvo.getAddAnswer();
			       // addAnswer must be numeric, because Integer.parseInt throws
			       // NumberFormatException otherwise; a value of zero or below shows nothing.
			       int	commitsucc=Integer.parseInt(addAnswer);
			       if(commitsucc>0){
			    	   ShowErrorDialogUtil.showSuccesDialog(QuestionSurveyActivity.this, "提交成功感谢配合", new DksDialog.DeKuShuDialogListener(){

							// Only the previous button acts: it closes the dialog and then the
							// survey screen.
							@Override
							public void OnPreviousButtonClicked(DksDialog dksDialog) {
								dksDialog.dismiss();
								QuestionSurveyActivity.this.finish();
								
							}

							@Override
							public void OnNextButtonClicked(DksDialog dksDialog) {

								
							}

							@Override
							public void OnMiddleButtonClicked(DksDialog dialog) {
							
								
							}}
			    	   
			    	   );
			       }
				
				}
			}else{
				QuestionSurveyActivity.this.showError((String)command.resData);
			}
			
			
		}
		}
		
	}
	
	
	
	
	
	 /**
	  * Adapter whose rows show a question and three tappable option images; per-row selections
	  * live in mList, indexed by position, so they survive view recycling.
	  */
	 class QuestionSurveyAdapter  extends BaseAdapter{
		private  LayoutInflater  inflater;
		private  ArrayList<QuestionSurverinfoVo>  arrayList;
		private  Context  context;
		/**
		 * maps is cleared and given the one shared map again on each pick, so it only ever holds
		 * that map. map keeps every pick across all rows, keyed by question id with the value "1",
		 * "2" or "3"; a later pick for the same id overwrites the earlier one.
		 */
		private  List<Map<String, String>>  maps;
		private  Map<String, String>   map;
		private ArrayList<Question> mList;
		
		public QuestionSurveyAdapter(Context  context,ArrayList<QuestionSurverinfoVo> arrayList){
			this.arrayList=arrayList;
			this.context=context;
			inflater=LayoutInflater.from(context);
			maps= new ArrayList<Map<String, String>>();
			map= new HashMap<String, String>();
			mList = new ArrayList<Question>();
			
			// One Question per row, starting at 0 for no choice, so mList.get(position) is valid
			// for every position that getCount reports.
			for (int i = 0; i < arrayList.size(); i++) {
				Question  ques=new Question();
				ques.mQues=0;
				mList.add(ques);
			}
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row's data object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				// Recycled views are reused as they are, so every text and image is set again
				// below.
				convertView=inflater.inflate(R.layout.puestionsurveryitem, null);
			}
		   TextView question   = (TextView) convertView.findViewById(R.id.question);
           TextView optionA    = (TextView) convertView.findViewById(R.id.optionA);
           TextView optionB    = (TextView) convertView.findViewById(R.id.optionB);
           TextView optionC    = (TextView) convertView.findViewById(R.id.optionC);
           final ImageView  optionimgA    = (ImageView) convertView.findViewById(R.id.optionimgA);
           final ImageView  optionimgB    = (ImageView) convertView.findViewById(R.id.optionimgB);
           final ImageView  optionimgC    = (ImageView) convertView.findViewById(R.id.optionimgC);    
           
           final QuestionSurverinfoVo  questionSurverinfoVo=arrayList.get(position);
           question.setText(questionSurverinfoVo.getQuestion());
           optionA.setText(questionSurverinfoVo.getOption1());
           optionB.setText(questionSurverinfoVo.getOption2());
           optionC.setText(questionSurverinfoVo.getOption3());
           
           

    			// A server-side answer of "1" overrides the row's local pick each time the row is
    			// drawn, checking answer1, then answer2, then answer3.
    			if(questionSurverinfoVo.getAnswer1().equals("1")){
    				optionimgA.setImageResource(R.drawable.right_circle_true);
    				optionimgB.setImageResource(R.drawable.right_circle_false);
    				optionimgC.setImageResource(R.drawable.right_circle_false);
    				mList.get(position).mQues=1;
    			}else if(questionSurverinfoVo.getAnswer2().equals("1")){
    				optionimgA.setImageResource(R.drawable.right_circle_false);
    				optionimgB.setImageResource(R.drawable.right_circle_false);
    				optionimgC.setImageResource(R.drawable.right_circle_true);
    				mList.get(position).mQues=2;
    			}else if(questionSurverinfoVo.getAnswer3().equals("1")){
    				optionimgA.setImageResource(R.drawable.right_circle_false);
    				optionimgB.setImageResource(R.drawable.right_circle_false);
    				optionimgC.setImageResource(R.drawable.right_circle_true);
    				mList.get(position).mQues=3;
    			}
				
    			// Redraws the three images from mQues, so a pick made by tapping shows again after
    			// the row scrolls back into view; 0 clears all three.
    			if( mList.get(position).mQues==0){
    				optionimgA.setImageResource(R.drawable.right_circle_false);
    				optionimgB.setImageResource(R.drawable.right_circle_false);
					optionimgC.setImageResource(R.drawable.right_circle_false);
    			}else if( mList.get(position).mQues==1){
    				optionimgA.setImageResource(R.drawable.right_circle_true);
    				optionimgB.setImageResource(R.drawable.right_circle_false);
					optionimgC.setImageResource(R.drawable.right_circle_false);
    			}else if( mList.get(position).mQues==2){
    				optionimgA.setImageResource(R.drawable.right_circle_false);
    				optionimgB.setImageResource(R.drawable.right_circle_true);
					optionimgC.setImageResource(R.drawable.right_circle_false);
    			}else if( mList.get(position).mQues==3){
    				optionimgA.setImageResource(R.drawable.right_circle_false);
    				optionimgB.setImageResource(R.drawable.right_circle_false);
					optionimgC.setImageResource(R.drawable.right_circle_true);
    			}
			

           
           
               // A new listener is built on each getView call and handed to ClickUtil with this
               // row's images and the action-bar button; its two counters belong to that listener
               // instance.
               View.OnClickListener  lickListener= new View.OnClickListener() {
            	   int  commitleng=0;
            	   int  endleng=0;
				@Override
				public void onClick(View v) {
				switch (v.getId()) {
				// mQues is updated before the check, but the image and the submission map change
				// only when the server has no answer for this question; otherwise commit_002 is
				// shown.
				case R.id.optionimgA:
					mList.get(position).mQues=1;
					if(questionSurverinfoVo.getAnswer1().isEmpty()&&questionSurverinfoVo.getAnswer2().isEmpty()&&questionSurverinfoVo.getAnswer3().isEmpty()){
						optionimgA(position, optionimgA, optionimgB, optionimgC);
					}else{
						showError(R.string.commit_002);
					}
				
               break;
				case R.id.optionimgB:
					mList.get(position).mQues=2;
					if(questionSurverinfoVo.getAnswer1().isEmpty()&&questionSurverinfoVo.getAnswer2().isEmpty()&&questionSurverinfoVo.getAnswer3().isEmpty()){
						optionimgB(position, optionimgA, optionimgB, optionimgC);
					}else{
					   showError(R.string.commit_002);
					}
					
				
               break;
				case R.id.optionimgC:
					mList.get(position).mQues=3;
					if(questionSurverinfoVo.getAnswer1().isEmpty()&&questionSurverinfoVo.getAnswer2().isEmpty()&&questionSurverinfoVo.getAnswer3().isEmpty()){
						optionimgC(position, optionimgA, optionimgB, optionimgC);
					}else{
					  	
						showError(R.string.commit_002);
					}
					
				
               break;
				// The action-bar submit button shares this listener and starts commit().
				case R.id.right_bar:
					commit();
				
               break;
				}
				
				}
				// Marks option C in the view and records "3" for this question in the shared map;
				// optionimgB and optionimgA below do the same with "2" and "1".
				private void optionimgC(int position, ImageView optionimgA,
						ImageView optionimgB, ImageView optionimgC) {
					optionimgA.setImageResource(R.drawable.right_circle_false);
					optionimgB.setImageResource(R.drawable.right_circle_false);
					optionimgC.setImageResource(R.drawable.right_circle_true);
					
					maps.clear();
					map.put(questionSurverinfoVo.getQuestionId(),"3");
					maps.add(map );
				}
				private void optionimgB(int position, ImageView optionimgA,
						ImageView optionimgB, ImageView optionimgC) {
					optionimgA.setImageResource(R.drawable.right_circle_false);
					optionimgB.setImageResource(R.drawable.right_circle_true);
					optionimgC.setImageResource(R.drawable.right_circle_false);
					
					maps.clear();
					map.put(questionSurverinfoVo.getQuestionId(),"2");
					maps.add(map );
				}
				private void optionimgA(int position, ImageView optionimgA,
						ImageView optionimgB, ImageView optionimgC) {
					
					optionimgA.setImageResource(R.drawable.right_circle_true);
					optionimgB.setImageResource(R.drawable.right_circle_false);
					optionimgC.setImageResource(R.drawable.right_circle_false);
					
					maps.clear();
					map.put(questionSurverinfoVo.getQuestionId(),"1");
					maps.add(map );
				}

			
				// Builds the answer text from the shared map, and sends it only if those picks
				// together with the server-answered rows cover every question.
				private void commit() {
					// counters are per submit attempt
					commitleng=0;
					endleng=0;
					StringBuffer  buffer = new StringBuffer();
					// For each question in list order and each map in maps, a stored pick appends
					// "'id':'value'," and counts one. Example: pick 1 for id 7 and pick 3 for id 9
					// give "'7':'1','9':'3',".
					for(int i=0; i<arrayList.size(); i++){
						for(int j=0; j<maps.size(); j++){
							Map<String, String>  amp=maps.get(j);
							String  value = amp.get(arrayList.get(i).getQuestionId());
							if(value!=null){
								buffer.append("'"+arrayList.get(i).getQuestionId()+"':'"+value+"'"+",");
								commitleng++;
							}
						}
					}
					String   end =buffer.toString();
					// With no picks the buffer is empty, so commit_003 is shown instead of sending
					// anything.
					if(!end.isEmpty()){
						// Drops the trailing comma and wraps the pairs in braces, turning the
						// example into "{'7':'1','9':'3'}".
						String  answerData=end.substring(0, end.length()-1);
					    String answer ="{"+answerData+"}";
					    HashMap<String , String>   map= new HashMap<String, String>();
					    map.put("userId", userId);
					    map.put("answer", answer);
					    Log.i("test", end.length()+"===="+commitleng+"");
					    // The account id and session id are read again from the application's
					    // login info at submit time.
					    String accountId =mApplication.getUserlogininfo().getUserId();
					    String  loginCode=mApplication.getUserlogininfo().getSessionId();
					    map.put("accountId", accountId);
					    map.put("loginCode", loginCode);
					    // Applies the same counting rule as the list handler to the
					    // server-reported answers.
					    for(int i=0;i<questionList.size(); i++){
							if(questionList.get(i).getAnswer1().equals("0")&&questionList.get(i).getAnswer2().equals("0")&&questionList.get(i).getAnswer3().equals("0")){
								endleng++;
							}
							if(questionList.get(i).getAnswer1().equals("")&&questionList.get(i).getAnswer2().equals("")&&questionList.get(i).getAnswer3().equals("")){
							
							}else{
								endleng++;
							}
						}
					    int   sumLeng=commitleng+endleng;
					    // Example: four questions, one already answered on the server and three
					    // picked now, give 3 + 1 = 4, so the request is sent; any shortfall opens
					    // the two-button dialog instead.
					    if(sumLeng==questionList.size()){
					    new RequestCommant().questionListCommit(new requestHandler(QuestionSurveyActivity.this), QuestionSurveyActivity.this, map);
					    }else{
					    	DialogUtil.showDoubleSelect(context, "请您答完全部的问卷再提交", new DialogUtil.OnDialogClickListener(){

								// The first listener closes the dialog and leaves the survey; the
								// second only closes the dialog so the user can keep answering.
								@Override
								public void onDialogClick(Dialog dialog, View v) {
									dialog.dismiss();
									QuestionSurveyActivity.this.finish();
								}}
								, new DialogUtil.OnDialogClickListener(){

									@Override
									public void onDialogClick(Dialog dialog, View v) {
										dialog.dismiss();
									}}
						    		, "先不填了","继续填写");
					    }
					}else{
						showError(R.string.commit_003);
					}
				}
			};
			// Passes this row's listener to ClickUtil together with the three option images and
			// the action-bar button.
			ClickUtil.setClickListener(lickListener, optionimgA,optionimgB,optionimgC,bar.getRightBar());
           
           
           return convertView;
		}
		 
	 }
	 /**
	  * Holds one row's local choice: 0 for none, 1 to 3 for the option tapped or taken from the
	  * server.
	  */
	 public class Question{
		 private int  mQues=0;
		 
	 }
	
	
}
