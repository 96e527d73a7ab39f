package com.org.fangzhoujk.domain;

import java.io.Serializable;

import com.org.fangzhoujk.vo.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 健友信息修改的应答 (account/userEdit.action, loginType "1").
 * The payload sits under "data": {"isPush":"0","isPushMessage":"0"}, the member's push settings
 * as they stand after the edit; the other response fields come from BaseVo.
 */
public class UserEditBean extends BaseVo {

    private static final long serialVersionUID = -5327905712146350219L;

    @JsonProperty("data")
    private Data data;

    @JsonProperty("data")
    public Data getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * "0" means switched on; any other value, off.
     */
    @JsonPropertyOrder({
            "isPush",
            "isPushMessage"
    })
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public static class Data implements Serializable {

        private static final long serialVersionUID = 8839513025374451076L;

        // 消息推送
        @JsonProperty("isPush")
        private String isPush;
        // 消息提醒
        @JsonProperty("isPushMessage")
        private String isPushMessage;

        @JsonProperty("isPush")
        public String getIsPush() {
            return isPush;
        }

        @JsonProperty("isPush")
        public void setIsPush(String isPush) {
            this.isPush = isPush;
        }

        @JsonProperty("isPushMessage")
        public String getIsPushMessage() {
            return isPushMessage;
        }

        @JsonProperty("isPushMessage")
        public void setIsPushMessage(String isPushMessage) {
            this.isPushMessage = isPushMessage;
        }

    }

}
