/*
 * Binds a health-indicator detail response: the BaseVo envelope plus a data object that holds a
 * list of per-record indicator values and the search parameters behind that list. Each class here
 * maps its known keys with @JsonProperty and sends any other key through @JsonAnySetter into its
 * own map, which @JsonAnyGetter writes back out, so unmodelled scalar keys survive a
 * read-then-write round trip. NON_NULL inclusion omits null properties when writing. All values
 * are carried as strings with no parsing or validation, including lab results, dates and paging
 * indexes.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 健康指标详情VO
 * 
 */
@JsonPropertyOrder({
    "basePath",
    "message",
    "result",
    "data"
})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HealthIndexDetailVo extends BaseVo implements Serializable {

	// Fixes the outer class's serialized form; changing it makes previously serialized instances
	// unreadable.
	private static final long serialVersionUID = -3035439102294489219L;

    // Stays null until a "data" key is read or setData runs. Because of NON_NULL inclusion, a null
    // value is left out of the written JSON rather than written as null.
    private HealthIndexDetailVo.Data data;
    // Ignored as a property so the map is not written as a key named additionalProperties; its
    // entries are written flat, one key each, through the any-getter.
    @JsonIgnore
    private Map<String, String> additionalProperties = new HashMap<String, String>();

    // Getter and setter both name the key "data", so the JSON key does not depend on the Java
    // method names.
    @JsonProperty("data")
    public HealthIndexDetailVo.Data getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(HealthIndexDetailVo.Data data) {
        this.data = data;
    }

    // Returns the live map, not a copy, so any change a caller makes to it shows up in the next
    // serialization.
    @JsonAnyGetter
    public Map<String, String> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each incoming key that has no matching property. A key repeated
    // in the input keeps its last value, because HashMap.put replaces. Values bind to String, so
    // an unknown key holding a nested object or array fails deserialization instead of landing
    // here.
    @JsonAnySetter
    public void setAdditionalProperty(String name, String value) {
        this.additionalProperties.put(name, value);
    }
    
    // Payload under "data": the record list and the search block, written in that order when both
    // are non-null. Unknown keys at this level go into this class's own map, not the outer one.
    @JsonPropertyOrder({
        "dataList",
        "search"
    })
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public static class Data {

        // Starts as an empty list, so a payload without "dataList" gives an empty list rather than
        // null. An explicit JSON null, or setDataList(null), still replaces it with null.
        @JsonProperty("dataList")
        private List<HealthIndexDetailVo.DataList> dataList = new ArrayList<HealthIndexDetailVo.DataList>();
        // Null when the payload has no "search" key; callers must check before reading its fields.
        @JsonProperty("search")
        private HealthIndexDetailVo.Search search;
        // Separate from the outer map: unknown keys inside the "data" object are collected here.
        @JsonIgnore
        private Map<String, String> additionalProperties = new HashMap<String, String>();

        // Returns the live list; adding or removing records through it changes what is serialized.
        @JsonProperty("dataList")
        public List<HealthIndexDetailVo.DataList> getDataList() {
            return dataList;
        }

        // Stores the given list reference, so the caller's list and this object share the same
        // records.
        @JsonProperty("dataList")
        public void setDataList(List<HealthIndexDetailVo.DataList> dataList) {
            this.dataList = dataList;
        }

        @JsonProperty("search")
        public HealthIndexDetailVo.Search getSearch() {
            return search;
        }

        @JsonProperty("search")
        public void setSearch(HealthIndexDetailVo.Search search) {
            this.search = search;
        }

        // Live map of unknown keys under "data"; its entries are written after dataList and
        // search.
        @JsonAnyGetter
        public Map<String, String> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, String value) {
            this.additionalProperties.put(name, value);
        }

    }
    
    // One indicator record: ids, type name and value, upper and lower bounds with their unit,
    // audit fields and a set of named lab fields. The order list puts its names first in the given
    // sequence. valueUp, valueDown and valueUnite are not in that list, so they are written after
    // bun even though they are declared next to healthValue.
    @JsonPropertyOrder({
        "memberId",
        "healthId",
        "healthValueType",
        "healthTypeName",
        "healthValue",
        "recordDate",
        "createUserId",
        "createDate",
        "updateUserId",
        "updateDate",
        "cd4",
        "cd8",
        "cdRate",
        "whiteBlood",
        "redBlood",
        "hemoglobin",
        "platelet",
        "lym",
        "lymph",
        "alt",
        "ast",
        "tbil",
        "tcho",
        "trig",
        "hdl",
        "ldl",
        "crea",
        "bun"
    })
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public static class DataList {

        // memberId also appears in Search; the two are separate fields and nothing here keeps them
        // equal.
        @JsonProperty("memberId")
        private String memberId;
        @JsonProperty("healthId")
        private String healthId;
        @JsonProperty("healthValueType")
        private String healthValueType;
        @JsonProperty("healthTypeName")
        private String healthTypeName;
        // Text only; nothing here compares it with valueUp or valueDown, so an in-range check
        // needs the caller to parse all three.
        @JsonProperty("healthValue")
        private String healthValue;
        
        @JsonProperty("valueUp")
        private String valueUp;
        @JsonProperty("valueDown")
        private String valueDown;
        @JsonProperty("valueUnite")
        private String valueUnite;
        
        // Dates are kept as received and no format is enforced, so callers that parse them must
        // handle whatever the server sends.
        @JsonProperty("recordDate")
        private String recordDate;
        @JsonProperty("createUserId")
        private String createUserId;
        @JsonProperty("createDate")
        private String createDate;
        @JsonProperty("updateUserId")
        private String updateUserId;
        @JsonProperty("updateDate")
        private String updateDate;
        // Each lab field below maps one key of the same name. A key missing from the input leaves
        // its field null, and NON_NULL then drops it from the written JSON.
        @JsonProperty("cd4")
        private String cd4;
        @JsonProperty("cd8")
        private String cd8;
        @JsonProperty("cdRate")
        private String cdRate;
        @JsonProperty("whiteBlood")
        private String whiteBlood;
        @JsonProperty("redBlood")
        private String redBlood;
        @JsonProperty("hemoglobin")
        private String hemoglobin;
        @JsonProperty("platelet")
        private String platelet;
        @JsonProperty("lym")
        private String lym;
        // lym and lymph are distinct keys bound to distinct fields; neither is derived from the
        // other.
        @JsonProperty("lymph")
        private String lymph;
        @JsonProperty("alt")
        private String alt;
        @JsonProperty("ast")
        private String ast;
        @JsonProperty("tbil")
        private String tbil;
        @JsonProperty("tcho")
        private String tcho;
        @JsonProperty("trig")
        private String trig;
        @JsonProperty("hdl")
        private String hdl;
        @JsonProperty("ldl")
        private String ldl;
        @JsonProperty("crea")
        private String crea;
        @JsonProperty("bun")
        private String bun;
        // Catches keys outside the listed set for this record only; each record in dataList has
        // its own map.
        @JsonIgnore
        private Map<String, String> additionalProperties = new HashMap<String, String>();

        @JsonProperty("memberId")
        public String getMemberId() {
            return memberId;
        }

        @JsonProperty("memberId")
        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
        
        @JsonProperty("valueUp")
        public String getValueUp() {
            return valueUp;
        }

        @JsonProperty("valueUp")
        public void setValueUp(String valueUp) {
            this.valueUp = valueUp;
        }
        
        @JsonProperty("valueDown")
        public String getValueDown() {
            return valueDown;
        }

        @JsonProperty("valueDown")
        public void setValueDown(String valueDown) {
            this.valueDown = valueDown;
        }
        
        @JsonProperty("valueUnite")
        public String getValueUnite() {
            return valueUnite;
        }

        @JsonProperty("valueUnite")
        public void setValueUnite(String valueUnite) {
            this.valueUnite = valueUnite;
        }

        @JsonProperty("healthId")
        public String getHealthId() {
            return healthId;
        }

        @JsonProperty("healthId")
        public void setHealthId(String healthId) {
            this.healthId = healthId;
        }

        @JsonProperty("healthValueType")
        public String getHealthValueType() {
            return healthValueType;
        }

        @JsonProperty("healthValueType")
        public void setHealthValueType(String healthValueType) {
            this.healthValueType = healthValueType;
        }

        @JsonProperty("healthTypeName")
        public String getHealthTypeName() {
            return healthTypeName;
        }

        @JsonProperty("healthTypeName")
        public void setHealthTypeName(String healthTypeName) {
            this.healthTypeName = healthTypeName;
        }

        @JsonProperty("healthValue")
        public String getHealthValue() {
            return healthValue;
        }

        @JsonProperty("healthValue")
        public void setHealthValue(String healthValue) {
            this.healthValue = healthValue;
        }

        @JsonProperty("recordDate")
        public String getRecordDate() {
            return recordDate;
        }

        @JsonProperty("recordDate")
        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        @JsonProperty("createUserId")
        public String getCreateUserId() {
            return createUserId;
        }

        @JsonProperty("createUserId")
        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        @JsonProperty("createDate")
        public String getCreateDate() {
            return createDate;
        }

        @JsonProperty("createDate")
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        @JsonProperty("updateUserId")
        public String getUpdateUserId() {
            return updateUserId;
        }

        @JsonProperty("updateUserId")
        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        @JsonProperty("updateDate")
        public String getUpdateDate() {
            return updateDate;
        }

        @JsonProperty("updateDate")
        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        @JsonProperty("cd4")
        public String getCd4() {
            return cd4;
        }

        @JsonProperty("cd4")
        public void setCd4(String cd4) {
            this.cd4 = cd4;
        }

        @JsonProperty("cd8")
        public String getCd8() {
            return cd8;
        }

        @JsonProperty("cd8")
        public void setCd8(String cd8) {
            this.cd8 = cd8;
        }

        @JsonProperty("cdRate")
        public String getCdRate() {
            return cdRate;
        }

        @JsonProperty("cdRate")
        public void setCdRate(String cdRate) {
            this.cdRate = cdRate;
        }

        @JsonProperty("whiteBlood")
        public String getWhiteBlood() {
            return whiteBlood;
        }

        @JsonProperty("whiteBlood")
        public void setWhiteBlood(String whiteBlood) {
            this.whiteBlood = whiteBlood;
        }

        @JsonProperty("redBlood")
        public String getRedBlood() {
            return redBlood;
        }

        @JsonProperty("redBlood")
        public void setRedBlood(String redBlood) {
            this.redBlood = redBlood;
        }

        @JsonProperty("hemoglobin")
        public String getHemoglobin() {
            return hemoglobin;
        }

        @JsonProperty("hemoglobin")
        public void setHemoglobin(String hemoglobin) {
            this.hemoglobin = hemoglobin;
        }

        @JsonProperty("platelet")
        public String getPlatelet() {
            return platelet;
        }

        @JsonProperty("platelet")
        public void setPlatelet(String platelet) {
            this.platelet = platelet;
        }

        @JsonProperty("lym")
        public String getLym() {
            return lym;
        }

        @JsonProperty("lym")
        public void setLym(String lym) {
            this.lym = lym;
        }

        @JsonProperty("lymph")
        public String getLymph() {
            return lymph;
        }

        @JsonProperty("lymph")
        public void setLymph(String lymph) {
            this.lymph = lymph;
        }

        @JsonProperty("alt")
        public String getAlt() {
            return alt;
        }

        @JsonProperty("alt")
        public void setAlt(String alt) {
            this.alt = alt;
        }

        @JsonProperty("ast")
        public String getAst() {
            return ast;
        }

        @JsonProperty("ast")
        public void setAst(String ast) {
            this.ast = ast;
        }

        @JsonProperty("tbil")
        public String getTbil() {
            return tbil;
        }

        @JsonProperty("tbil")
        public void setTbil(String tbil) {
            this.tbil = tbil;
        }

        @JsonProperty("tcho")
        public String getTcho() {
            return tcho;
        }

        @JsonProperty("tcho")
        public void setTcho(String tcho) {
            this.tcho = tcho;
        }

        @JsonProperty("trig")
        public String getTrig() {
            return trig;
        }

        @JsonProperty("trig")
        public void setTrig(String trig) {
            this.trig = trig;
        }

        @JsonProperty("hdl")
        public String getHdl() {
            return hdl;
        }

        @JsonProperty("hdl")
        public void setHdl(String hdl) {
            this.hdl = hdl;
        }

        @JsonProperty("ldl")
        public String getLdl() {
            return ldl;
        }

        @JsonProperty("ldl")
        public void setLdl(String ldl) {
            this.ldl = ldl;
        }

        @JsonProperty("crea")
        public String getCrea() {
            return crea;
        }

        @JsonProperty("crea")
        public void setCrea(String crea) {
            this.crea = crea;
        }

        @JsonProperty("bun")
        public String getBun() {
            return bun;
        }

        @JsonProperty("bun")
        public void setBun(String bun) {
            this.bun = bun;
        }

        // Returns the live per-record map; its entries are written after all bound properties of
        // the record.
        @JsonAnyGetter
        public Map<String, String> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, String value) {
            this.additionalProperties.put(name, value);
        }

    }
    
    // Search parameters behind dataList: basePath, start and end index, item type id and member
    // id. As in the other classes, unknown keys here go into this class's own map.
    @JsonPropertyOrder({
        "basePath",
        "startIndex",
        "ItemTypeId",
        "memberId",
        "endIndex"
    })
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public static class Search {

        // basePath is also first in the outer class's property order, but the two are separate
        // values; this one sits inside data.search.
        @JsonProperty("basePath")
        private String basePath;
        // The indexes are strings; nothing here parses them or checks that startIndex is not above
        // endIndex.
        @JsonProperty("startIndex")
        private String startIndex;
        // Both the field and the key start with an uppercase letter. Without these annotations,
        // bean naming from getItemTypeId would give the key itemTypeId, so they must stay for the
        // input key ItemTypeId to bind.
        @JsonProperty("ItemTypeId")
        private String ItemTypeId;
        @JsonProperty("memberId")
        private String memberId;
        @JsonProperty("endIndex")
        private String endIndex;
        // Each Search instance gets its own map, so two Search objects never share unknown keys.
        @JsonIgnore
        private Map<String, String> additionalProperties = new HashMap<String, String>();

        @JsonProperty("basePath")
        public String getBasePath() {
            return basePath;
        }

        @JsonProperty("basePath")
        public void setBasePath(String basePath) {
            this.basePath = basePath;
        }

        @JsonProperty("startIndex")
        public String getStartIndex() {
            return startIndex;
        }

        @JsonProperty("startIndex")
        public void setStartIndex(String startIndex) {
            this.startIndex = startIndex;
        }

        @JsonProperty("ItemTypeId")
        public String getItemTypeId() {
            return ItemTypeId;
        }

        @JsonProperty("ItemTypeId")
        public void setItemTypeId(String ItemTypeId) {
            this.ItemTypeId = ItemTypeId;
        }

        @JsonProperty("memberId")
        public String getMemberId() {
            return memberId;
        }

        @JsonProperty("memberId")
        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        @JsonProperty("endIndex")
        public String getEndIndex() {
            return endIndex;
        }

        @JsonProperty("endIndex")
        public void setEndIndex(String endIndex) {
            this.endIndex = endIndex;
        }

        @JsonAnyGetter
        public Map<String, String> getAdditionalProperties() {
            return this.additionalProperties;
        }

        // Follows the same rule as the outer any-setter: a repeated unknown key keeps its last
        // value.
        @JsonAnySetter
        public void setAdditionalProperty(String name, String value) {
            this.additionalProperties.put(name, value);
        }

    }

}
