/*
 * Holds one feedback submission, with the sender, the problem text and a contact, using plain
 * accessors and a readable toString.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

public class FeedBackContact implements Serializable{
		
		private String feedback_man;// 反馈人
		private String feedback_problem;// 问题
		private String feedback_contact;// 联系方式 
		
		public String getFeedback_man() {
			return feedback_man;
		}
		public void setFeedback_man(String feedback_man) {
			this.feedback_man = feedback_man;
		}
		public String getFeedback_problem() {
			return feedback_problem;
		}
		public void setFeedback_problem(String feedback_problem) {
			this.feedback_problem = feedback_problem;
		}
		public String getFeedback_contact() {
			return feedback_contact;
		}
		public void setFeedback_contact(String feedback_contact) {
			this.feedback_contact = feedback_contact;
		}
		
		/**
		 * 获取当前数据实体对象内容
		 */
		@Override
		public String toString(){
			// Concatenation prints unset fields as null. For example, with only feedback_man set
			// to A the result is {反馈人:A,问题:null,联系方式:null}.
			return "{反馈人:"+feedback_man+",问题:"+feedback_problem+",联系方式:"+feedback_contact+"}";
		}
	
}
