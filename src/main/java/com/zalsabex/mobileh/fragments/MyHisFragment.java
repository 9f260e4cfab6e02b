/*
 * Hosts MyHisView and lets callers ask it to reload its data.
 */
package com.zalsabex.mobileh.fragments;

import com.zalsabex.mobileh.views.frame.MyHisView;

public class MyHisFragment extends BaseFragment<MyHisView>{

    @Override
    protected Class<MyHisView> getVuClass() {
        return MyHisView.class;
    }
    
    public void reloadData()
    {
        // Before the view exists, reloadData does nothing.
        if(baseView!=null)
        {
            baseView.reloadData();
        }
    }
}
