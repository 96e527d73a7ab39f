/*
 * Holds one information-detail record as a flat JavaBean that Jackson 1.x (org.codehaus.jackson)
 * reads from and writes to JSON. Every getter carries @JsonProperty and every setter @JsonSetter,
 * each with a key equal to its field name, so the JSON shape mirrors the fields one to one. No
 * method computes, validates or converts anything: values pass through exactly as set, and absent
 * keys leave the String fields null. Implementing Serializable also lets an instance be written
 * through Java object streams.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 资讯详情 form表单
 */
public class InforDetailVo implements Serializable{

    /**
     * Identifier of the record, kept as text, so no numeric range or format is enforced here.
     */
    private String inforId;
    private String infoType;
    private String headingPath;
    private String heading;
    private String inforContent;
    private String author;
    private String authorText;
    private String carouselSelected;
    /**
     * The only primitive field, so it can never be null. If the JSON lacks the key, the setter is
     * never called and the field stays at 0.
     */
    private int pointParise;
    private String status;
    private String createUserId;
    private String createDate;
    private String updateUserId;
    private String updateDate;
    private String praiStatus;
    /**
     * createDate and createDateString are separate String properties. Setting one never updates
     * the other, so any formatting between them has to happen in the caller.
     */
    private String createDateString;
    private String urlDetail;
    /**
     * Typed as one String, so the JSON value under "resourcesList" must be a string or null.
     * Jackson does not map a JSON array into it.
     */
    private String resourcesList;

    /**
     * The getter annotation fixes the key used when writing, and the setter annotation fixes the
     * key used when reading. Renaming either method leaves the JSON key unchanged, but editing
     * only one annotation makes reading and writing use different keys.
     */
    @JsonProperty("inforId")
    public String getInforId() {
        return inforId;
    }

    @JsonSetter("inforId")
    public void setInforId(String inforId) {
        this.inforId = inforId;
    }
    @JsonProperty("infoType")
    public String getInfoType() {
        return infoType;
    }
    @JsonSetter("infoType")
    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }
    @JsonProperty("headingPath")
    public String getHeadingPath() {
        return headingPath;
    }
    @JsonSetter("headingPath")
    public void setHeadingPath(String headingPath) {
        this.headingPath = headingPath;
    }
    @JsonProperty("heading")
    public String getHeading() {
        return heading;
    }
    @JsonSetter("heading")
    public void setHeading(String heading) {
        this.heading = heading;
    }
    @JsonProperty("inforContent")
    public String getInforContent() {
        return inforContent;
    }
    @JsonSetter("inforContent")
    public void setInforContent(String inforContent) {
        this.inforContent = inforContent;
    }
    @JsonProperty("author")
    public String getAuthor() {
        return author;
    }
    @JsonSetter("author")
    public void setAuthor(String author) {
        this.author = author;
    }
    @JsonProperty("authorText")
    public String getAuthorText() {
        return authorText;
    }
    @JsonSetter("authorText")
    public void setAuthorText(String authorText) {
        this.authorText = authorText;
    }
    @JsonProperty("carouselSelected")
    public String getCarouselSelected() {
        return carouselSelected;
    }
    @JsonSetter("carouselSelected")
    public void setCarouselSelected(String carouselSelected) {
        this.carouselSelected = carouselSelected;
    }
    @JsonProperty("pointParise")
    public int getPointParise() {
        return pointParise;
    }
    @JsonSetter("pointParise")
    public void setPointParise(int pointParise) {
        this.pointParise = pointParise;
    }
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }
    @JsonSetter("status")
    public void setStatus(String status) {
        this.status = status;
    }
    @JsonProperty("createUserId")
    public String getCreateUserId() {
        return createUserId;
    }
    @JsonSetter("createUserId")
    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }
    @JsonProperty("createDate")
    public String getCreateDate() {
        return createDate;
    }
    @JsonSetter("createDate")
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    @JsonProperty("updateUserId")
    public String getUpdateUserId() {
        return updateUserId;
    }
    @JsonSetter("updateUserId")
    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }
    @JsonProperty("updateDate")
    public String getUpdateDate() {
        return updateDate;
    }
    @JsonSetter("updateDate")
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
    @JsonProperty("praiStatus")
    public String getPraiStatus() {
        return praiStatus;
    }
    @JsonSetter("praiStatus")
    public void setPraiStatus(String praiStatus) {
        this.praiStatus = praiStatus;
    }

    @JsonProperty("createDateString")
    public String getCreateDateString() {
        return createDateString;
    }
    @JsonSetter("createDateString")
    public void setCreateDateString(String createDateString) {
        this.createDateString = createDateString;
    }

    @JsonProperty("urlDetail")
    public String getUrlDetail() {
        return urlDetail;
    }
    @JsonSetter("urlDetail")
    public void setUrlDetail(String urlDetail) {
        this.urlDetail = urlDetail;
    }

    @JsonProperty("resourcesList")
    public String getResourcesList() {
        return resourcesList;
    }
    @JsonSetter("resourcesList")
    public void setResourcesList(String resourcesList) {
        this.resourcesList = resourcesList;
    }
}
