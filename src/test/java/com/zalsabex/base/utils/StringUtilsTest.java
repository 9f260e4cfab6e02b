package com.zalsabex.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 表单使用的校验规则
 */
public class StringUtilsTest {

	@Test
	public void mobileNeedsElevenDigitsStartingWithOne() {
		assertTrue(StringUtils.isMobile("13812345678"));
		assertFalse(StringUtils.isMobile("1381234567"));
		assertFalse(StringUtils.isMobile("23812345678"));
		assertFalse(StringUtils.isMobile(null));
	}

	@Test
	public void idCardChecksDateAndCheckDigit() {
		assertTrue(StringUtils.isIDCardNo("11010519491231002X"));
		assertTrue(StringUtils.isIDCardNo("11010519491231002x"));
		assertFalse(StringUtils.isIDCardNo("110105194912310021"));
		assertFalse(StringUtils.isIDCardNo("110105194913310028"));
		assertFalse(StringUtils.isIDCardNo("1101051949"));
	}

	@Test
	public void pureNumberRefusesEmptyAndSigns() {
		assertTrue(StringUtils.isPureNumber("100"));
		assertFalse(StringUtils.isPureNumber(""));
		assertFalse(StringUtils.isPureNumber("1.0"));
		assertFalse(StringUtils.isPureNumber(null));
	}
}
