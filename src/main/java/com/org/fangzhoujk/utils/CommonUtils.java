/*
 * Static helpers for a network check, string-keyed sorted maps, the Chinese date conversion,
 * string checks, and lookups among lab indicator display names, numeric codes and field ids. mMap
 * maps name to code and sMapIdName maps id to name, so getIdByInt chains code to name to id.
 * Static field initializers and static blocks run in source order when the class loads, and that
 * order fills the tables.
 */
package com.org.fangzhoujk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CommonUtils {

	/**
	 * 是否连着网络
	 */
	public static boolean isNetWorkConnected(Context context) {
		// Gives false when the service is unavailable, when there is no active network, or when
		// the active network is not connected.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Indicator display name to code string, "1" through "19"; filled by the first static block
	 * below.
	 */
	public static Map<String, String> mMap = new HashMap<String, String>();
	/**
	 * These two are set to null here and filled by later static blocks. Those blocks must stay
	 * below these declarations, or the null assignments would run after them and wipe the tables.
	 */
	public static Map<String, String> sMapIdName = null;
	public static List<String> sListNoAlert= null;
	
	/**
	 * The comparator gives plain String ordering, by UTF-16 code unit, so "10" sorts before "2". A
	 * null key throws NullPointerException in compareTo.
	 */
	public static TreeMap<String, Double> sortMapByStringKey(Map<String,Double> lMap){
		TreeMap<String, Double> lTreeMap=new TreeMap<>();
		
		lTreeMap = new TreeMap<String, Double>(new Comparator<String>() {
		    public int compare(String obj1, String obj2) {
		        return obj1.compareTo(obj2);
		    }
		});
 
		lTreeMap.putAll(lMap);
		
		return lTreeMap;
	}
	/**
	 * Returns an empty map with the same key ordering, for the caller to fill.
	 */
	public static TreeMap<String, Double> getSortMapByStringKey(){
		TreeMap<String, Double> lTreeMap=new TreeMap<>();
		
		lTreeMap = new TreeMap<String, Double>(new Comparator<String>() {
		    public int compare(String obj1, String obj2) {
		        return obj1.compareTo(obj2);
		    }
		});
 
		return lTreeMap;
	}
	/**
	 * Same conversion as TimeStyle.formatData: "2015年6月8日" becomes "2015-06-08".
	 */
	public static String formatData(String src) {
		StringBuilder sb = new StringBuilder();
		String[] byYear = src.split("年");
		sb.append(byYear[0] + "-");
		String[] byMonth = byYear[1].split("月");
		if (byMonth[0].length() < 2) {
			sb.append("0" + byMonth[0] + "-");
		} else {
			sb.append(byMonth[0] + "-");
		}
		String[] byDay = byMonth[1].split("日");
		if (byDay[0].length() < 2) {
			sb.append("0" + byDay[0]);
		} else {
			sb.append(byDay[0]);
		}
		return sb.toString();

	}

	static {
		mMap.put("CD4", "1");
		mMap.put("CD8", "2");
		mMap.put("CD4/CD8比值", "3");
		mMap.put("白细胞", "4");
		mMap.put("红细胞", "5");
		mMap.put("血红蛋白", "6");
		mMap.put("血小板", "7");
		mMap.put("淋巴细胞数", "8");
		mMap.put("淋巴细胞比值", "9");
		mMap.put("丙氨酸氨基转移酶（ALT）", "10");
		mMap.put("天门冬氨酸氨基转移酶（AST）", "11");
		mMap.put("总胆红素（TBIL）", "12");
		mMap.put("总胆固醇", "13");
		mMap.put("甘油三酯（三酰甘油）", "14");
		mMap.put("高密度脂蛋白（HDL）", "15");
		mMap.put("低密度脂蛋白（LDL）", "16");
		mMap.put("肌酐", "17");
		mMap.put("尿素氮（BUN）", "18");
		mMap.put("病毒载量", "19");
	}

	/**
	 * The list holds both the id and the display name of four indicators, so either form can be
	 * checked. Any other string, including unknown ones, gives true.
	 */
	public static boolean isAlert(String idOrName) {
		return !sListNoAlert.contains(idOrName);
	}
	
	public static String getIntByName(String name) {
		return mMap.get(name);

	}

	public static String getNameById(String id) {
		return sMapIdName.get(id);

	}

	/**
	 * Scans the values one by one. The names in the table are distinct, so the first match is the
	 * only one. A null or unknown name gives null.
	 */
	public static String getIdByName(String name) {
		for (Map.Entry<String, String> entry : sMapIdName.entrySet()) {
			if (entry.getValue().equals(name)) {
				return entry.getKey();
			}

		}
		return null;

	}

	public static String getNameByInt(String Int) {
		for (Map.Entry<String, String> entry : mMap.entrySet()) {
			if (entry.getValue().equals(Int)) {
				return entry.getKey();
			}

		}
		return null;

	}

	/**
	 * Example: "3" maps to "CD4/CD8比值", which maps to "cdRate". An unknown code gives a null name
	 * and so a null id.
	 */
	public static String getIdByInt(String Int) {
		String name = getNameByInt(Int);
		return getIdByName(name);

	}

	static {
		sMapIdName = new HashMap<String, String>();
		sMapIdName.put("cd4", "CD4");
		sMapIdName.put("cd8", "CD8");
		sMapIdName.put("cdRate", "CD4/CD8比值");
		sMapIdName.put("whiteBlood", "白细胞");
		sMapIdName.put("redBlood", "红细胞");
		sMapIdName.put("hemoglobin", "血红蛋白");
		sMapIdName.put("platelet", "血小板");
		sMapIdName.put("lym", "淋巴细胞数");
		sMapIdName.put("lymph", "淋巴细胞比值");
		sMapIdName.put("alt", "丙氨酸氨基转移酶（ALT）");
		sMapIdName.put("ast", "天门冬氨酸氨基转移酶（AST）");
		sMapIdName.put("tbil", "总胆红素（TBIL）");
		sMapIdName.put("tcho", "总胆固醇");
		sMapIdName.put("trig", "甘油三酯（三酰甘油）");
		sMapIdName.put("hdl", "高密度脂蛋白（HDL）");
		sMapIdName.put("ldl", "低密度脂蛋白（LDL）");
		sMapIdName.put("crea", "肌酐");
		sMapIdName.put("bun", "尿素氮（BUN）");
		sMapIdName.put("hivRna", "病毒载量");
	}

	static {

		sListNoAlert = new ArrayList<String>();
		sListNoAlert.add("cd4");
		sListNoAlert.add("cd8");
		sListNoAlert.add("cdRate");
		sListNoAlert.add("hivRna");
		sListNoAlert.add("CD4");
		sListNoAlert.add("CD8");
		sListNoAlert.add("CD4/CD8比值");
		sListNoAlert.add("病毒载量");

	}

	/**
	 * 计算字符串长度,中文字符算2
	 * 
	 * @param s
	 * @return
	 */
	public static int getStringLength(String s) {
		int valueLength = 0;

		// Example: "CD4白细胞" counts 3 + 3 × 2 = 9. Only U+4E00 to U+9FA5 counts as 2; full-width
		// punctuation counts 1, and each half of a surrogate pair counts 1.
		for (int i = 0; i < s.length(); i++) {
			// 获取一个字符
			String temp = s.substring(i, i + 1);
			// 判断是否为中文字符
			if (temp.matches("^[\u4e00-\u9fa5]$")) {
				// 中文字符长度为2
				valueLength += 2;
			} else {
				valueLength += 1;
			}
		}
		return valueLength;
	}
	/**
	    * 判断字符串是否只由字母、数字或中文组成
	    *
	    * @param string
	    * @return
	    */
	   public static boolean isName(String string) {
	       // Needs at least one character, so the empty string gives false.
	       return string.matches("^[a-zA-Z0-9\u4e00-\u9fa5]+$");
	   }
 
}
