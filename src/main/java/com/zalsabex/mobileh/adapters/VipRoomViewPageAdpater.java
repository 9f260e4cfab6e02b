/*
 * A named subclass that hands its view list to the parent unchanged and adds no behaviour.
 */
package com.zalsabex.mobileh.adapters;

import android.view.View;

import java.util.List;

/**
 * 房间图片的ViewPager适配器，与DiseaseKnowledegPageAdpater相同。
 */
public class VipRoomViewPageAdpater extends DiseaseKnowledegPageAdpater {

	public VipRoomViewPageAdpater(List<View> viewList) {
		super(viewList);
	}
}
