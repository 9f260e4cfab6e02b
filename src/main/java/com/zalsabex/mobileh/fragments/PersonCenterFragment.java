/*
 * Binds PersonCenterView as this fragment's view and adds no behaviour of its own.
 */
package com.zalsabex.mobileh.fragments;

import com.zalsabex.mobileh.views.frame.PersonCenterView;

public class PersonCenterFragment extends BaseFragment<PersonCenterView> {

    @Override
    protected Class<PersonCenterView> getVuClass() {
        return PersonCenterView.class;
    }
}
