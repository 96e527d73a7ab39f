package com.org.fangzhoujk.vo;

import java.io.Serializable;

/**
 * 新版本信息, filled by UpdateParser from the version check reply
 * {"status":"0","version":"..","changeLog":"..","apkUrl":".."}.
 */
public class VersionEntity implements Serializable {

	private static final long serialVersionUID = 6203641186340571178L;

	private String status;// "0": 有新版本
	private String newVersion;// 新版本号
	private String changeLog;// 更新说明
	private String apkUrl;// 安装包地址

	public void setStatus(String status) {
		this.status = status;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public void setChangeLog(String changeLog) {
		this.changeLog = changeLog;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

}
