/*
 * Checks the region and nation dictionaries behind the pickers on plain JUnit.
 */
package com.org.fangzhoujk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The pickers show names and the screens send the codes looked up by those names.
 */
public class DictionariesTest {

	@Test
	public void everyRegionNameLooksUpItsOwnCode() {
		int names = 0;
		for (Map.Entry<String, List<String>> e : Dictionaries.sProvinceCityMap.entrySet()) {
			String provinceCode = Dictionaries.jsoncitys.getString(e.getKey());
			// Province codes end in "0000", and each city's code begins with its province's two
			// digits.
			assertTrue(e.getKey(), provinceCode.endsWith("0000"));
			for (String city : e.getValue()) {
				// 重名会让一个名称顶掉另一个名称的代码
				assertTrue(city, Dictionaries.jsoncitys.getString(city).startsWith(provinceCode.substring(0, 2)));
			}
			// Counting each province plus its cities and comparing the total with the table's size
			// shows that no name displaced another's code.
			names += 1 + e.getValue().size();
		}
		assertEquals(names, Dictionaries.jsoncitys.size());
		assertEquals("广东省", DensityUtil.getProvinceName("440000"));
	}

	@Test
	public void nationsAndNewsTabsAreCompleteLists() {
		// 56 nations; 汉族 is "01" and 基诺族 is "56".
		assertEquals(56, Dictionaries.getNationalNames().size());
		assertEquals("01", Dictionaries.getNationalIdByName("汉族"));
		assertEquals("56", Dictionaries.getNationalIdByName("基诺族"));
		// 资讯栏目按"0"、"1"……连续取标题
		for (int i = 0; i < Dictionaries.sNewsTypeMapName.size(); i++) {
			// Keys are strings, so i + "" builds each key from "0" up to the size minus one.
			assertTrue(Dictionaries.sNewsTypeMapName.containsKey(i + ""));
		}
	}
}
