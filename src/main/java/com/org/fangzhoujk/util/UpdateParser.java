/*
 * Turns the JSON reply of a version check into a VersionEntity, and returns null unless the reply
 * is well formed and its status is "0".
 */
package com.org.fangzhoujk.util;

import com.org.fangzhoujk.vo.VersionEntity;

import org.json.JSONObject;

public class UpdateParser
{

	/**
	 * 检测是否有新版本解析，成功解析则返回VersionEntity，失败返回NULL
	 * 
	 * @param string
	 * @return 
	 */

	public VersionEntity parser(String string)
	{
		VersionEntity versionEntity = null;

		try
		{
			JSONObject jsonObject = new JSONObject(string);
			// All four keys are read before status is checked. A missing key throws JSONException,
			// which is caught, and null is returned.
			String status = jsonObject.getString("status");
			String version = jsonObject.getString("version");
			String changeLog = jsonObject.getString("changeLog");
			String apkUrl = jsonObject.getString("apkUrl");

			// 状态为0,成功并存在新版本
			if ("0".equals(status))
			{
				versionEntity = new VersionEntity();
				versionEntity.setStatus(status);
				versionEntity.setNewVersion(version);
				versionEntity.setChangeLog(changeLog);
				versionEntity.setApkUrl(apkUrl);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return versionEntity;
	}

}
