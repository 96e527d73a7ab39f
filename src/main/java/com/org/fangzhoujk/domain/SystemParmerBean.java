/*
 * Holds a parameter record read from or written as JSON through Jackson 1.x annotations, in the
 * shape {"data":{"parameter":{...}}}. The top class adds the "data" key to whatever BaseVo
 * contributes, Data wraps one Parameter, and Parameter carries the record's fields. All record
 * values are plain Strings, so dates, ids and flags are kept as text with no parsing or checking.
 * The objects are simple mutable holders: callers or the mapper fill them through setters, and
 * nothing validates or links the fields to each other.
 */
package com.org.fangzhoujk.domain;

import com.org.fangzhoujk.vo.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Outer envelope; unlike the nested classes it carries no NON_NULL rule of its own, so that
 * setting applies only to Data and Parameter.
 */
public class SystemParmerBean extends BaseVo{

    /**
     * The body object under the JSON key "data"; it is null until set by the mapper or setData.
     */
    @JsonProperty("data")
    private Data data;

    /**
     *
     * @return
     * The data
     */
    @JsonProperty("data")
    public Data getData() {
        // Returns the stored reference itself, so changes made to the returned Data are seen by
        // this bean.
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    @JsonProperty("data")
    public void setData(Data data) {
        // Accepts null, which leaves the bean without a body.
        this.data = data;
    }

    /**
     * Wrapper for a single record; with NON_NULL, a Data whose parameter is null is written as an
     * empty object {}.
     */
    @JsonPropertyOrder({
            "parameter"
    })
    @JsonSerialize(include =JsonSerialize.Inclusion.NON_NULL)
    public static class Data {

        // The single record under the key "parameter"; a list of records would not fit this field.
        @JsonProperty("parameter")
        private Parameter parameter;

        /**
         *
         * @return
         * The parameter
         */
        @JsonProperty("parameter")
        public Parameter getParameter() {
            // Returns the live nested object, not a copy.
            return parameter;
        }

        /**
         *
         * @param parameter
         * The parameter
         */
        @JsonProperty("parameter")
        public void setParameter(Parameter parameter) {
            // Replaces any earlier Parameter; null drops it from serialized output because of
            // NON_NULL.
            this.parameter = parameter;
        }

    }

    /**
     * The order list fixes the key order on output, starting with the four audit fields and then
     * the par* fields; it must name the JSON keys exactly, so a renamed key has to be changed here
     * too.
     */
    @JsonPropertyOrder({
            "createDate",
            "createUserId",
            "updateDate",
            "updateUserId",
            "isValid",
            "parId",
            "parName",
            "parValue",
            "parCode",
            "parType",
            "parStatus",
            "parClass",
            "parTypeValue",
            "parStatusValue",
            "parClassValue"
    })
    @JsonSerialize(include =JsonSerialize.Inclusion.NON_NULL)
    public static class Parameter {

        // Kept as a String, so whatever date format the JSON carries passes through unchanged.
        @JsonProperty("createDate")
        private String createDate;
        @JsonProperty("createUserId")
        private String createUserId;
        @JsonProperty("updateDate")
        private String updateDate;
        @JsonProperty("updateUserId")
        private String updateUserId;
        // Text, not a boolean: any value the JSON sends is stored as it is.
        @JsonProperty("isValid")
        private String isValid;
        // Each @JsonProperty name matches the field name, so the JSON keys and the Java names stay
        // identical.
        @JsonProperty("parId")
        private String parId;
        @JsonProperty("parName")
        private String parName;
        // The value is held as a string even when the parameter is numeric; callers convert it
        // themselves.
        @JsonProperty("parValue")
        private String parValue;
        @JsonProperty("parCode")
        private String parCode;
        @JsonProperty("parType")
        private String parType;
        @JsonProperty("parStatus")
        private String parStatus;
        @JsonProperty("parClass")
        private String parClass;
        // The three *Value fields sit beside parType, parStatus and parClass as separate strings;
        // nothing here keeps them in step with those fields.
        @JsonProperty("parTypeValue")
        private String parTypeValue;
        @JsonProperty("parStatusValue")
        private String parStatusValue;
        @JsonProperty("parClassValue")
        private String parClassValue;

        /**
         *
         * @return
         * The createDate
         */
        @JsonProperty("createDate")
        public String getCreateDate() {
            // The getter repeats the field's @JsonProperty, so reading and writing both use the
            // same "createDate" key.
            return createDate;
        }

        /**
         *
         * @param createDate
         * The createDate
         */
        @JsonProperty("createDate")
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         *
         * @return
         * The createUserId
         */
        @JsonProperty("createUserId")
        public String getCreateUserId() {
            return createUserId;
        }

        /**
         *
         * @param createUserId
         * The createUserId
         */
        @JsonProperty("createUserId")
        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        /**
         *
         * @return
         * The updateDate
         */
        @JsonProperty("updateDate")
        public String getUpdateDate() {
            return updateDate;
        }

        /**
         *
         * @param updateDate
         * The updateDate
         */
        @JsonProperty("updateDate")
        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        /**
         *
         * @return
         * The updateUserId
         */
        @JsonProperty("updateUserId")
        public String getUpdateUserId() {
            return updateUserId;
        }

        /**
         *
         * @param updateUserId
         * The updateUserId
         */
        @JsonProperty("updateUserId")
        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        /**
         *
         * @return
         * The isValid
         */
        @JsonProperty("isValid")
        public String getIsValid() {
            return isValid;
        }

        /**
         *
         * @param isValid
         * The isValid
         */
        @JsonProperty("isValid")
        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        /**
         *
         * @return
         * The parId
         */
        @JsonProperty("parId")
        public String getParId() {
            return parId;
        }

        /**
         *
         * @param parId
         * The parId
         */
        @JsonProperty("parId")
        public void setParId(String parId) {
            this.parId = parId;
        }

        /**
         *
         * @return
         * The parName
         */
        @JsonProperty("parName")
        public String getParName() {
            return parName;
        }

        /**
         *
         * @param parName
         * The parName
         */
        @JsonProperty("parName")
        public void setParName(String parName) {
            this.parName = parName;
        }

        /**
         *
         * @return
         * The parValue
         */
        @JsonProperty("parValue")
        public String getParValue() {
            // May return null when the key was missing or null in the JSON.
            return parValue;
        }

        /**
         *
         * @param parValue
         * The parValue
         */
        @JsonProperty("parValue")
        public void setParValue(String parValue) {
            this.parValue = parValue;
        }

        /**
         *
         * @return
         * The parCode
         */
        @JsonProperty("parCode")
        public String getParCode() {
            return parCode;
        }

        /**
         *
         * @param parCode
         * The parCode
         */
        @JsonProperty("parCode")
        public void setParCode(String parCode) {
            this.parCode = parCode;
        }

        /**
         *
         * @return
         * The parType
         */
        @JsonProperty("parType")
        public String getParType() {
            return parType;
        }

        /**
         *
         * @param parType
         * The parType
         */
        @JsonProperty("parType")
        public void setParType(String parType) {
            this.parType = parType;
        }

        /**
         *
         * @return
         * The parStatus
         */
        @JsonProperty("parStatus")
        public String getParStatus() {
            return parStatus;
        }

        /**
         *
         * @param parStatus
         * The parStatus
         */
        @JsonProperty("parStatus")
        public void setParStatus(String parStatus) {
            this.parStatus = parStatus;
        }

        /**
         *
         * @return
         * The parClass
         */
        @JsonProperty("parClass")
        public String getParClass() {
            return parClass;
        }

        /**
         *
         * @param parClass
         * The parClass
         */
        @JsonProperty("parClass")
        public void setParClass(String parClass) {
            this.parClass = parClass;
        }

        /**
         *
         * @return
         * The parTypeValue
         */
        @JsonProperty("parTypeValue")
        public String getParTypeValue() {
            return parTypeValue;
        }

        /**
         *
         * @param parTypeValue
         * The parTypeValue
         */
        @JsonProperty("parTypeValue")
        public void setParTypeValue(String parTypeValue) {
            this.parTypeValue = parTypeValue;
        }

        /**
         *
         * @return
         * The parStatusValue
         */
        @JsonProperty("parStatusValue")
        public String getParStatusValue() {
            return parStatusValue;
        }

        /**
         *
         * @param parStatusValue
         * The parStatusValue
         */
        @JsonProperty("parStatusValue")
        public void setParStatusValue(String parStatusValue) {
            this.parStatusValue = parStatusValue;
        }

        /**
         *
         * @return
         * The parClassValue
         */
        @JsonProperty("parClassValue")
        public String getParClassValue() {
            return parClassValue;
        }

        /**
         *
         * @param parClassValue
         * The parClassValue
         */
        @JsonProperty("parClassValue")
        public void setParClassValue(String parClassValue) {
            // Stores the string unchanged; a null here makes Jackson leave "parClassValue" out on
            // output.
            this.parClassValue = parClassValue;
        }

    }
}
