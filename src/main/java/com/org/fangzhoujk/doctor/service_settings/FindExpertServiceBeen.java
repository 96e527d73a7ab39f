/*
 * Holds the parsed reply of the findExpertService request for Jackson 1.x: top-level message,
 * result and data keys, where data wraps a list of ServiceList entries and every entry field is
 * kept as a String. Each field and its accessors carry the same @JsonProperty name, so a JSON key
 * maps to one property both when read and when written, and @JsonPropertyOrder fixes key order
 * when the nested types are written out. ServicePriceDescActivity copies data.serviceList into its
 * adapter's list and sends a single ServiceList entry to the price-setting screen as a
 * Serializable Intent extra.
 */
package com.org.fangzhoujk.doctor.service_settings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * The activity casts the request's response data to this type and reads only
 * getData().getServiceList() from it; message and result are carried but not read there.
 */
public class FindExpertServiceBeen {

    /**
     * Top-level keys map by their literal names, and none of the three fields has an initializer,
     * so a key missing from the JSON leaves its field null.
     */
    @JsonProperty("message")
    private String message;
    @JsonProperty("result")
    private String result;
    /**
     * Has no default value, so a reply without a "data" key leaves this null; the activity chains
     * getData().getServiceList() directly and so relies on every successful reply carrying this
     * key.
     */
    @JsonProperty("data")
    private Data data;
    private static final long serialVersionUID = -2309430567688899169L;

    /**
     * @return The message
     */
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The result
     */
    @JsonProperty("result")
    public String getResult() {
        return result;
    }

    /**
     * @param result The result
     */
    @JsonProperty("result")
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * @return The data
     */
    @JsonProperty("data")
    public Data getData() {
        // Returns the stored Data object itself, so changes made through it also change this
        // response object.
        return data;
    }

    /**
     * @param data The data
     */
    @JsonProperty("data")
    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Static, so Jackson can build it through its implicit no-argument constructor without an
     * enclosing FindExpertServiceBeen instance; the one-entry property order only affects output
     * when it is written back to JSON.
     */
    @JsonPropertyOrder(value = {"serviceList"})
    public static class Data {

        // Starts as an empty list, so a "data" object without a "serviceList" key still yields
        // zero entries rather than null; an explicit JSON null instead goes through the setter and
        // replaces the list with null.
        @JsonProperty("serviceList")
        private List<ServiceList> serviceList = new ArrayList<ServiceList>();

        /**
         * @return The serviceList
         */
        @JsonProperty("serviceList")
        public List<ServiceList> getServiceList() {
            // Returns the live list, not a copy; the activity copies its elements into its own
            // list with addAll, so later changes to this list do not reach the adapter.
            return serviceList;
        }

        /**
         * @param serviceList The serviceList
         */
        @JsonProperty("serviceList")
        public void setServiceList(List<ServiceList> serviceList) {
            // Keeps the given list object itself, so a caller that changes that list afterwards
            // also changes what this object returns.
            this.serviceList = serviceList;
        }

    }

    /**
     * Lists all twenty-nine properties in the same order as the fields below, so written JSON puts
     * keys in that order; a new property that is not added here is written after all of these.
     */
    @JsonPropertyOrder(value = {"doctorServiceId", "doctorId", "memberId", "doctorLevelName", "chargeStandard", "serviceId", "serviceStatus", "createUseId", "createDate", "userUpdateDate", "updateUserId", "serviceType", "serviceName", "serviceOpenStatusName", "normalAmount", "originalNormalAmount", "amountPerUnit", "amountUnit", "nickname", "orderNum", "createOrderTime", "surplusGiveNum", "surplusBuyNum", "saleStatus", "giveUnlimitedStatus", "buyUnlimitedStatus", "expertLevelName", "servicePrice", "originalServicePrice"})
    public static class ServiceList implements Serializable{

        // Every entry field is a String that starts null; values such as prices, amounts and
        // counts are kept as text, so any arithmetic or numeric comparison needs parsing by the
        // caller first.
        @JsonProperty("doctorServiceId")
        private String doctorServiceId;
        @JsonProperty("doctorId")
        private String doctorId;
        @JsonProperty("memberId")
        private String memberId;
        @JsonProperty("doctorLevelName")
        private String doctorLevelName;
        @JsonProperty("chargeStandard")
        private String chargeStandard;
        @JsonProperty("serviceId")
        private String serviceId;
        @JsonProperty("serviceStatus")
        private String serviceStatus;
        // The key is spelled "createUseId", unlike "updateUserId" below; the @JsonProperty value
        // must match the server's key exactly, so correcting the spelling on this side alone stops
        // the value from being mapped.
        @JsonProperty("createUseId")
        private String createUseId;
        // Dates and times are stored as plain strings; nothing checks or parses their format on
        // the way in.
        @JsonProperty("createDate")
        private String createDate;
        @JsonProperty("userUpdateDate")
        private String userUpdateDate;
        @JsonProperty("updateUserId")
        private String updateUserId;
        @JsonProperty("serviceType")
        private String serviceType;
        @JsonProperty("serviceName")
        private String serviceName;
        @JsonProperty("serviceOpenStatusName")
        private String serviceOpenStatusName;
        // Amounts come in pairs with an "original" twin (normalAmount and originalNormalAmount,
        // servicePrice and originalServicePrice); the list screen shows originalServicePrice
        // unless servicePrice holds the not-set text.
        @JsonProperty("normalAmount")
        private String normalAmount;
        @JsonProperty("originalNormalAmount")
        private String originalNormalAmount;
        @JsonProperty("amountPerUnit")
        private String amountPerUnit;
        @JsonProperty("amountUnit")
        private String amountUnit;
        @JsonProperty("nickname")
        private String nickname;
        @JsonProperty("orderNum")
        private String orderNum;
        @JsonProperty("createOrderTime")
        private String createOrderTime;
        // Counts are text too: a JSON value 3 arrives as "3", so comparing it with zero needs
        // Integer.parseInt first, which throws NumberFormatException on empty or non-numeric text.
        @JsonProperty("surplusGiveNum")
        private String surplusGiveNum;
        @JsonProperty("surplusBuyNum")
        private String surplusBuyNum;
        @JsonProperty("saleStatus")
        private String saleStatus;
        @JsonProperty("giveUnlimitedStatus")
        private String giveUnlimitedStatus;
        @JsonProperty("buyUnlimitedStatus")
        private String buyUnlimitedStatus;
        @JsonProperty("expertLevelName")
        private String expertLevelName;
        // The adapter calls equals on this value for each row it draws, so every entry shown in
        // the list needs a non-null servicePrice.
        @JsonProperty("servicePrice")
        private String servicePrice;
        @JsonProperty("originalServicePrice")
        private String originalServicePrice;

        // Fixes the serialized stream's version id, so an entry written into an Intent extra reads
        // back into this class after edits that would change the compiler's default id; changing
        // the value makes earlier serialized entries unreadable.
        private static final long serialVersionUID = -3782853091892715640L;

        /**
         * @return The doctorServiceId
         */
        @JsonProperty("doctorServiceId")
        public String getDoctorServiceId() {
            return doctorServiceId;
        }

        /**
         * @param doctorServiceId The doctorServiceId
         */
        @JsonProperty("doctorServiceId")
        public void setDoctorServiceId(String doctorServiceId) {
            // Like every setter in this class, stores the value without any check, so null and
            // empty strings pass straight through.
            this.doctorServiceId = doctorServiceId;
        }

        /**
         * @return The doctorId
         */
        @JsonProperty("doctorId")
        public String getDoctorId() {
            return doctorId;
        }

        /**
         * @param doctorId The doctorId
         */
        @JsonProperty("doctorId")
        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        /**
         * @return The memberId
         */
        @JsonProperty("memberId")
        public String getMemberId() {
            return memberId;
        }

        /**
         * @param memberId The memberId
         */
        @JsonProperty("memberId")
        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        /**
         * @return The doctorLevelName
         */
        @JsonProperty("doctorLevelName")
        public String getDoctorLevelName() {
            return doctorLevelName;
        }

        /**
         * @param doctorLevelName The doctorLevelName
         */
        @JsonProperty("doctorLevelName")
        public void setDoctorLevelName(String doctorLevelName) {
            this.doctorLevelName = doctorLevelName;
        }

        /**
         * @return The chargeStandard
         */
        @JsonProperty("chargeStandard")
        public String getChargeStandard() {
            return chargeStandard;
        }

        /**
         * @param chargeStandard The chargeStandard
         */
        @JsonProperty("chargeStandard")
        public void setChargeStandard(String chargeStandard) {
            this.chargeStandard = chargeStandard;
        }

        /**
         * @return The serviceId
         */
        @JsonProperty("serviceId")
        public String getServiceId() {
            return serviceId;
        }

        /**
         * @param serviceId The serviceId
         */
        @JsonProperty("serviceId")
        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        /**
         * @return The serviceStatus
         */
        @JsonProperty("serviceStatus")
        public String getServiceStatus() {
            return serviceStatus;
        }

        /**
         * @param serviceStatus The serviceStatus
         */
        @JsonProperty("serviceStatus")
        public void setServiceStatus(String serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        /**
         * @return The createUseId
         */
        @JsonProperty("createUseId")
        public String getCreateUseId() {
            return createUseId;
        }

        /**
         * @param createUseId The createUseId
         */
        @JsonProperty("createUseId")
        public void setCreateUseId(String createUseId) {
            this.createUseId = createUseId;
        }

        /**
         * @return The createDate
         */
        @JsonProperty("createDate")
        public String getCreateDate() {
            return createDate;
        }

        /**
         * @param createDate The createDate
         */
        @JsonProperty("createDate")
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * @return The userUpdateDate
         */
        @JsonProperty("userUpdateDate")
        public String getUserUpdateDate() {
            return userUpdateDate;
        }

        /**
         * @param userUpdateDate The userUpdateDate
         */
        @JsonProperty("userUpdateDate")
        public void setUserUpdateDate(String userUpdateDate) {
            this.userUpdateDate = userUpdateDate;
        }

        /**
         * @return The updateUserId
         */
        @JsonProperty("updateUserId")
        public String getUpdateUserId() {
            return updateUserId;
        }

        /**
         * @param updateUserId The updateUserId
         */
        @JsonProperty("updateUserId")
        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        /**
         * @return The serviceType
         */
        @JsonProperty("serviceType")
        public String getServiceType() {
            return serviceType;
        }

        /**
         * @param serviceType The serviceType
         */
        @JsonProperty("serviceType")
        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * @return The serviceName
         */
        @JsonProperty("serviceName")
        public String getServiceName() {
            // The adapter appends "单价" to this value, so a null name is drawn as "null单价".
            return serviceName;
        }

        /**
         * @param serviceName The serviceName
         */
        @JsonProperty("serviceName")
        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        /**
         * @return The serviceOpenStatusName
         */
        @JsonProperty("serviceOpenStatusName")
        public String getServiceOpenStatusName() {
            return serviceOpenStatusName;
        }

        /**
         * @param serviceOpenStatusName The serviceOpenStatusName
         */
        @JsonProperty("serviceOpenStatusName")
        public void setServiceOpenStatusName(String serviceOpenStatusName) {
            this.serviceOpenStatusName = serviceOpenStatusName;
        }

        /**
         * @return The normalAmount
         */
        @JsonProperty("normalAmount")
        public String getNormalAmount() {
            return normalAmount;
        }

        /**
         * @param normalAmount The normalAmount
         */
        @JsonProperty("normalAmount")
        public void setNormalAmount(String normalAmount) {
            this.normalAmount = normalAmount;
        }

        /**
         * @return The originalNormalAmount
         */
        @JsonProperty("originalNormalAmount")
        public String getOriginalNormalAmount() {
            return originalNormalAmount;
        }

        /**
         * @param originalNormalAmount The originalNormalAmount
         */
        @JsonProperty("originalNormalAmount")
        public void setOriginalNormalAmount(String originalNormalAmount) {
            this.originalNormalAmount = originalNormalAmount;
        }

        /**
         * @return The amountPerUnit
         */
        @JsonProperty("amountPerUnit")
        public String getAmountPerUnit() {
            return amountPerUnit;
        }

        /**
         * @param amountPerUnit The amountPerUnit
         */
        @JsonProperty("amountPerUnit")
        public void setAmountPerUnit(String amountPerUnit) {
            this.amountPerUnit = amountPerUnit;
        }

        /**
         * @return The amountUnit
         */
        @JsonProperty("amountUnit")
        public String getAmountUnit() {
            return amountUnit;
        }

        /**
         * @param amountUnit The amountUnit
         */
        @JsonProperty("amountUnit")
        public void setAmountUnit(String amountUnit) {
            this.amountUnit = amountUnit;
        }

        /**
         * @return The nickname
         */
        @JsonProperty("nickname")
        public String getNickname() {
            return nickname;
        }

        /**
         * @param nickname The nickname
         */
        @JsonProperty("nickname")
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * @return The orderNum
         */
        @JsonProperty("orderNum")
        public String getOrderNum() {
            return orderNum;
        }

        /**
         * @param orderNum The orderNum
         */
        @JsonProperty("orderNum")
        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        /**
         * @return The createOrderTime
         */
        @JsonProperty("createOrderTime")
        public String getCreateOrderTime() {
            return createOrderTime;
        }

        /**
         * @param createOrderTime The createOrderTime
         */
        @JsonProperty("createOrderTime")
        public void setCreateOrderTime(String createOrderTime) {
            this.createOrderTime = createOrderTime;
        }

        /**
         * @return The surplusGiveNum
         */
        @JsonProperty("surplusGiveNum")
        public String getSurplusGiveNum() {
            return surplusGiveNum;
        }

        /**
         * @param surplusGiveNum The surplusGiveNum
         */
        @JsonProperty("surplusGiveNum")
        public void setSurplusGiveNum(String surplusGiveNum) {
            this.surplusGiveNum = surplusGiveNum;
        }

        /**
         * @return The surplusBuyNum
         */
        @JsonProperty("surplusBuyNum")
        public String getSurplusBuyNum() {
            return surplusBuyNum;
        }

        /**
         * @param surplusBuyNum The surplusBuyNum
         */
        @JsonProperty("surplusBuyNum")
        public void setSurplusBuyNum(String surplusBuyNum) {
            this.surplusBuyNum = surplusBuyNum;
        }

        /**
         * @return The saleStatus
         */
        @JsonProperty("saleStatus")
        public String getSaleStatus() {
            return saleStatus;
        }

        /**
         * @param saleStatus The saleStatus
         */
        @JsonProperty("saleStatus")
        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        /**
         * @return The giveUnlimitedStatus
         */
        @JsonProperty("giveUnlimitedStatus")
        public String getGiveUnlimitedStatus() {
            return giveUnlimitedStatus;
        }

        /**
         * @param giveUnlimitedStatus The giveUnlimitedStatus
         */
        @JsonProperty("giveUnlimitedStatus")
        public void setGiveUnlimitedStatus(String giveUnlimitedStatus) {
            this.giveUnlimitedStatus = giveUnlimitedStatus;
        }

        /**
         * @return The buyUnlimitedStatus
         */
        @JsonProperty("buyUnlimitedStatus")
        public String getBuyUnlimitedStatus() {
            return buyUnlimitedStatus;
        }

        /**
         * @param buyUnlimitedStatus The buyUnlimitedStatus
         */
        @JsonProperty("buyUnlimitedStatus")
        public void setBuyUnlimitedStatus(String buyUnlimitedStatus) {
            this.buyUnlimitedStatus = buyUnlimitedStatus;
        }

        /**
         * @return The expertLevelName
         */
        @JsonProperty("expertLevelName")
        public String getExpertLevelName() {
            return expertLevelName;
        }

        /**
         * @param expertLevelName The expertLevelName
         */
        @JsonProperty("expertLevelName")
        public void setExpertLevelName(String expertLevelName) {
            this.expertLevelName = expertLevelName;
        }

        /**
         * @return The servicePrice
         */
        @JsonProperty("servicePrice")
        public String getServicePrice() {
            // Read by the list adapter to choose which text to show: this value itself when it
            // equals "未设置", otherwise originalServicePrice.
            return servicePrice;
        }

        /**
         * @param servicePrice The servicePrice
         */
        @JsonProperty("servicePrice")
        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }
        /**
         * @return The originalServicePrice
         */
        @JsonProperty("originalServicePrice")
        public String getOriginalServicePrice() {
            // Shown as the row's price whenever servicePrice is anything but the not-set text; a
            // null here sets empty text on the TextView.
            return originalServicePrice;
        }

        /**
         * @param originalServicePrice The originalServicePrice
         */
        @JsonProperty("originalServicePrice")
        public void setOriginalServicePrice(String originalServicePrice) {
            this.originalServicePrice = originalServicePrice;
        }

    }
}
