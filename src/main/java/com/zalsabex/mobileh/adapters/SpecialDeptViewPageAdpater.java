/*
 * A named subclass that passes its view list to the parent and adds no behaviour of its own.
 */
package com.zalsabex.mobileh.adapters;

import android.view.View;

import java.util.List;

/**
 * 特色科室图片的ViewPager适配器，与DiseaseKnowledegPageAdpater相同。
 */
public class SpecialDeptViewPageAdpater extends DiseaseKnowledegPageAdpater {

	public SpecialDeptViewPageAdpater(List<View> viewList) {
		super(viewList);
	}
}
