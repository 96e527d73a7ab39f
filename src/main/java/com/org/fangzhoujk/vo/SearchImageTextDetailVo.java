/*
 * Binds a Jackson 1.x response that carries one page of message records, read from and written to
 * JSON. The outer BaseVo holds a single Data under the key data, and Data holds a list of GmList
 * records plus totalPage and doctorSendStatus. Every class only stores what it is given through
 * plain getters and setters, and no field is computed or checked. NON_NULL on each of the three
 * levels drops null-valued keys when writing. The property-order annotations fix the order of keys
 * in the output, whatever the order of the fields in the class.
 */
package com.org.fangzhoujk.vo;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/*
 * 图文详细信息vo
 * */

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SearchImageTextDetailVo extends BaseVo{
	
	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable after recompiling;
	 * changing it makes older serialized bytes fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8345106762637555952L;
	/**
	 * Read and written under the key data. It stays null, and is therefore left out of the output
	 * by NON_NULL, until setData is called or the key appears in the input.
	 */
	@JsonProperty("data")
	private Data data; 


	/**
	 * 
	 * @return
     Data
	 */
	@JsonProperty("data")
	public Data getData() {
	return data;
	}

	/**
	 * 
	 * @param data
     Data
	 */
	@JsonProperty("data")
	public void setData(Data data) {
	this.data = data;
	}

	/**
	 * Static nested, so Jackson can build it through its no-argument constructor; a non-static
	 * inner class would need an outer instance, which Jackson cannot supply when deserializing.
	 * The order annotation writes gmList first, then totalPage, then doctorSendStatus, although
	 * the fields are declared in a different order.
	 */
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	@JsonPropertyOrder({
			"gmList",
			"totalPage",
			"doctorSendStatus"
	})
	public static class Data {

		// A plain string copied through as given; when it is null, NON_NULL omits the key from the
		// output.
		@JsonProperty("doctorSendStatus")
		private String doctorSendStatus;
		// Kept as a String, so page counts pass through as unparsed text; ServiceHistoryVo models
		// its totalPage as an int instead.
		@JsonProperty("totalPage")
		private String totalPage;
		// Starts as an empty ArrayList, so a freshly built Data writes gmList as [] rather than
		// omitting it, because NON_NULL drops only null values and not empty lists. The key
		// disappears only after setGmList(null).
		@JsonProperty("gmList")
		private List<SearchImageTextDetailVo.GmList> gmList = new ArrayList<SearchImageTextDetailVo.GmList>();

		/**
		 *
		 * @return
		 The doctorSendStatus
		 */
		@JsonProperty("doctorSendStatus")
		public String getDoctorSendStatus() {
			return doctorSendStatus;
		}

		/**
		 *
		 * @param doctorSendStatus
		 The doctorSendStatus
		 */
		@JsonProperty("doctorSendStatus")
		public void setDoctorSendStatus(String doctorSendStatus) {
			this.doctorSendStatus = doctorSendStatus;
		}

		/**
		 *
		 * @return
		 The gmList
		 */
		@JsonProperty("gmList")
		public List<SearchImageTextDetailVo.GmList> getGmList() {
			// Returns the held list itself, so a caller can add records directly to it instead of
			// building a new list and calling setGmList.
			return gmList;
		}

		/**
		 *
		 * @param gmList
		 The gmList
		 */
		@JsonProperty("gmList")
		public void setGmList(List<SearchImageTextDetailVo.GmList> gmList) {
			// Stores the caller's list reference as it is, so later changes to that list show up
			// here. A null argument makes later getGmList calls return null and removes gmList
			// from the output.
			this.gmList = gmList;
		}

		/**
		 *
		 * @return
		 The totalPage
		 */
		@JsonProperty("totalPage")
		public String getTotalPage() {
			return totalPage;
		}

		/**
		 *
		 * @param totalPage
		 The totalPage
		 */
		@JsonProperty("totalPage")
		public void setTotalPage(String totalPage) {
			this.totalPage = totalPage;
		}
	}

	/**
	 * One message record. All twenty properties are Strings, including the ids, times and status
	 * flags, so nothing is parsed or format-checked at this level. The order annotation sets the
	 * output key order, with senderType last even though its accessors come first in the class.
	 */
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	@JsonPropertyOrder({
			"createDate",
			"createUserId",
			"updateDate",
			"updateUserId",
			"isValid",
			"sendId",
			"belongId",
			"senderId",
			"sender",
			"senderTime",
			"messageContent",
			"sendStatus",
			"receive",
			"receiveId",
			"receiveTime",
			"messageType",
			"delStatus",
			"senderPhoto",
			"receiverPhoto",
			"senderType"
	})
	public static class GmList {

		// createDate, createUserId, updateDate, updateUserId and isValid are written first in the
		// output, before the message fields that begin with sendId.
		@JsonProperty("createDate")
		private String createDate;
		@JsonProperty("createUserId")
		private String createUserId;
		@JsonProperty("updateDate")
		private String updateDate;
		@JsonProperty("updateUserId")
		private String updateUserId;
		@JsonProperty("isValid")
		private String isValid;
		@JsonProperty("sendId")
		private String sendId;
		@JsonProperty("belongId")
		private String belongId;
		@JsonProperty("senderId")
		private String senderId;
		@JsonProperty("sender")
		private String sender;
		// senderTime and receiveTime are stored as text, so their date format is whatever the
		// producer sent.
		@JsonProperty("senderTime")
		private String senderTime;
		@JsonProperty("messageContent")
		private String messageContent;
		// sendStatus and delStatus are free strings; the class does not restrict their values.
		@JsonProperty("sendStatus")
		private String sendStatus;
		@JsonProperty("receive")
		private String receive;
		@JsonProperty("receiveId")
		private String receiveId;
		@JsonProperty("receiveTime")
		private String receiveTime;
		@JsonProperty("messageType")
		private String messageType;
		@JsonProperty("delStatus")
		private String delStatus;
		// senderPhoto and receiverPhoto are plain strings stored per record, so each message
		// carries both photo values itself.
		@JsonProperty("senderPhoto")
		private String senderPhoto;
		@JsonProperty("receiverPhoto")
		private String receiverPhoto;
		@JsonProperty("senderType")
		private String senderType;

		// The name given here must match the entry in @JsonPropertyOrder and the field annotation;
		// otherwise senderType no longer sorts last under its own key.
		@JsonProperty("senderType")
		public String getSenderType() {
			return senderType;
		}

		@JsonProperty("senderType")
		public void setSenderType(String senderType) {
			this.senderType = senderType;
		}

		/**
		 *
		 * @return
		 The createDate
		 */
		@JsonProperty("createDate")
		public String getCreateDate() {
			return createDate;
		}

		/**
		 *
		 * @param createDate
		 The createDate
		 */
		@JsonProperty("createDate")
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		/**
		 *
		 * @return
		 The createUserId
		 */
		@JsonProperty("createUserId")
		public String getCreateUserId() {
			return createUserId;
		}

		/**
		 *
		 * @param createUserId
		 The createUserId
		 */
		@JsonProperty("createUserId")
		public void setCreateUserId(String createUserId) {
			this.createUserId = createUserId;
		}

		/**
		 *
		 * @return
		 The updateDate
		 */
		@JsonProperty("updateDate")
		public String getUpdateDate() {
			return updateDate;
		}

		/**
		 *
		 * @param updateDate
		 The updateDate
		 */
		@JsonProperty("updateDate")
		public void setUpdateDate(String updateDate) {
			this.updateDate = updateDate;
		}

		/**
		 *
		 * @return
		 The updateUserId
		 */
		@JsonProperty("updateUserId")
		public String getUpdateUserId() {
			return updateUserId;
		}

		/**
		 *
		 * @param updateUserId
		 The updateUserId
		 */
		@JsonProperty("updateUserId")
		public void setUpdateUserId(String updateUserId) {
			this.updateUserId = updateUserId;
		}

		/**
		 *
		 * @return
		 The isValid
		 */
		@JsonProperty("isValid")
		public String getIsValid() {
			return isValid;
		}

		/**
		 *
		 * @param isValid
		 The isValid
		 */
		@JsonProperty("isValid")
		public void setIsValid(String isValid) {
			this.isValid = isValid;
		}

		/**
		 *
		 * @return
		 The sendId
		 */
		@JsonProperty("sendId")
		public String getSendId() {
			return sendId;
		}

		/**
		 *
		 * @param sendId
		 The sendId
		 */
		@JsonProperty("sendId")
		public void setSendId(String sendId) {
			this.sendId = sendId;
		}

		/**
		 *
		 * @return
		 The belongId
		 */
		@JsonProperty("belongId")
		public String getBelongId() {
			return belongId;
		}

		/**
		 *
		 * @param belongId
		 The belongId
		 */
		@JsonProperty("belongId")
		public void setBelongId(String belongId) {
			this.belongId = belongId;
		}

		/**
		 *
		 * @return
		 The senderId
		 */
		@JsonProperty("senderId")
		public String getSenderId() {
			return senderId;
		}

		/**
		 *
		 * @param senderId
		 The senderId
		 */
		@JsonProperty("senderId")
		public void setSenderId(String senderId) {
			this.senderId = senderId;
		}

		/**
		 *
		 * @return
		 The sender
		 */
		@JsonProperty("sender")
		public String getSender() {
			return sender;
		}

		/**
		 *
		 * @param sender
		 The sender
		 */
		@JsonProperty("sender")
		public void setSender(String sender) {
			this.sender = sender;
		}

		/**
		 *
		 * @return
		 The senderTime
		 */
		@JsonProperty("senderTime")
		public String getSenderTime() {
			return senderTime;
		}

		/**
		 *
		 * @param senderTime
		 The senderTime
		 */
		@JsonProperty("senderTime")
		public void setSenderTime(String senderTime) {
			this.senderTime = senderTime;
		}

		/**
		 *
		 * @return
		 The messageContent
		 */
		@JsonProperty("messageContent")
		public String getMessageContent() {
			return messageContent;
		}

		/**
		 *
		 * @param messageContent
		 The messageContent
		 */
		@JsonProperty("messageContent")
		public void setMessageContent(String messageContent) {
			this.messageContent = messageContent;
		}

		/**
		 *
		 * @return
		 The sendStatus
		 */
		@JsonProperty("sendStatus")
		public String getSendStatus() {
			return sendStatus;
		}

		/**
		 *
		 * @param sendStatus
		 The sendStatus
		 */
		@JsonProperty("sendStatus")
		public void setSendStatus(String sendStatus) {
			this.sendStatus = sendStatus;
		}

		/**
		 *
		 * @return
		 The receive
		 */
		@JsonProperty("receive")
		public String getReceive() {
			return receive;
		}

		/**
		 *
		 * @param receive
		 The receive
		 */
		@JsonProperty("receive")
		public void setReceive(String receive) {
			this.receive = receive;
		}

		/**
		 *
		 * @return
		 The receiveId
		 */
		@JsonProperty("receiveId")
		public String getReceiveId() {
			return receiveId;
		}

		/**
		 *
		 * @param receiveId
		 The receiveId
		 */
		@JsonProperty("receiveId")
		public void setReceiveId(String receiveId) {
			this.receiveId = receiveId;
		}

		/**
		 *
		 * @return
		 The receiveTime
		 */
		@JsonProperty("receiveTime")
		public String getReceiveTime() {
			return receiveTime;
		}

		/**
		 *
		 * @param receiveTime
		 The receiveTime
		 */
		@JsonProperty("receiveTime")
		public void setReceiveTime(String receiveTime) {
			this.receiveTime = receiveTime;
		}

		/**
		 *
		 * @return
		 The messageType
		 */
		@JsonProperty("messageType")
		public String getMessageType() {
			return messageType;
		}

		/**
		 *
		 * @param messageType
		 The messageType
		 */
		@JsonProperty("messageType")
		public void setMessageType(String messageType) {
			this.messageType = messageType;
		}

		/**
		 *
		 * @return
		 The delStatus
		 */
		@JsonProperty("delStatus")
		public String getDelStatus() {
			return delStatus;
		}

		/**
		 *
		 * @param delStatus
		 The delStatus
		 */
		@JsonProperty("delStatus")
		public void setDelStatus(String delStatus) {
			this.delStatus = delStatus;
		}

		/**
		 *
		 * @return
		 The senderPhoto
		 */
		@JsonProperty("senderPhoto")
		public String getSenderPhoto() {
			return senderPhoto;
		}

		/**
		 *
		 * @param senderPhoto
		 The senderPhoto
		 */
		@JsonProperty("senderPhoto")
		public void setSenderPhoto(String senderPhoto) {
			this.senderPhoto = senderPhoto;
		}

		/**
		 *
		 * @return
		 The receiverPhoto
		 */
		@JsonProperty("receiverPhoto")
		public String getReceiverPhoto() {
			return receiverPhoto;
		}

		/**
		 *
		 * @param receiverPhoto
		 The receiverPhoto
		 */
		@JsonProperty("receiverPhoto")
		public void setReceiverPhoto(String receiverPhoto) {
			this.receiverPhoto = receiverPhoto;
		}
	}
}
