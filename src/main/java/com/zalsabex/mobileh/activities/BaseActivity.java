/*
 * Base for activities whose UI lives in a separate view class V. onCreate registers the activity
 * with the application and creates V by reflection from getVuClass(). It then inflates the layout,
 * either from V's Layout annotation or from V's own findViewByID, and calls the view's
 * onCreateViewEnd followed by the subclass hook onFillData. The overridden setContentView(int)
 * fills each BindView-annotated field declared on V with the matching view and, when canClick is
 * set, forwards clicks to V's onClick. Back presses go through handleBackPressed first, and
 * showDialog/dismisDialog manage the loading dialog on the UI thread.
 */
package com.zalsabex.mobileh.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalsabex.base.annotations.BindView;
import com.zalsabex.base.annotations.Layout;
import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.lang.reflect.Field;

/**
 * 基本的Activity类
 *
 * @param <V> 子类的VIEW类型
 */
public abstract class BaseActivity<V extends BaseView> extends Activity{
    /**
     * Set at the start of onCreate, so subclasses can rely on it only after calling
     * super.onCreate.
     */
    public BaseApplication app;
    /**
     * 保存子类的VIEW
     */
    protected V baseView;
    /**
     * 等待框
     */
    public CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (BaseApplication) getApplication();
        app.addActivity(this);
        app.currentActivity=this;
        //下面代码是核心代码
        try {
            // newInstance needs V to have an accessible no-argument constructor; otherwise the
            // exception is only printed and the activity is left without content.
            baseView = getVuClass().newInstance();
            if (baseView != null)
            {
                // A null find type falls back to Annotation, so a view that makes no choice takes
                // the annotation path.
                BaseView.FindViewType findType = baseView.getFindViewType();
                if (findType == null)
                    findType = BaseView.FindViewType.Annotation;

                //通过注解拿到布局ID
                if (findType == BaseView.FindViewType.Annotation)
                {
                    // Without a Layout annotation no content is set, but onCreateViewEnd and
                    // onFillData still run.
                    Layout layout = baseView.getClass().getAnnotation(Layout.class);
                    if (layout != null)
                        setContentView(layout.value());
                    baseView.onCreateViewEnd(this);
                    //跟基类约定好，填充数据用fillData方法
                    onFillData();
                }
                //调用VIEW自己实现的初始化VIEW方法
                else if (findType == BaseView.FindViewType.GetByID && baseView instanceof FindByIDView)
                {
                    FindByIDView findByIDView = (FindByIDView) baseView;
                    // This path uses the View-taking setContentView, not the int overload below,
                    // so no BindView injection happens; the view builds its own hierarchy.
                    setContentView(findByIDView.findViewByID(this));
                    findByIDView.onCreateViewEnd(this);
                    //跟基类约定好，填充数据用fillData方法
                    onFillData();
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        //上面代码是核心代码

    }

    /**
     * Final, so subclasses change back handling only through handleBackPressed; returning true
     * there swallows the event.
     */
    @Override
    public final void onBackPressed() {
        if (!handleBackPressed())
            super.onBackPressed();
    }

    /**
     * 处理back事件
     * @return 是否已处理
     */
    public boolean handleBackPressed()
    {
        return false;
    }
    /**
     * 模板方法,给子类填充数据用的
     */
    protected void onFillData() {
    };
    //获得泛型的class
    protected abstract Class<V> getVuClass();

    /**
     * baseView must already exist here; onCreate creates it before calling this, and calling with
     * a layout id earlier would fail on baseView.getClass().
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        //通过反射初始化所有的ID
        Class<? extends BaseView> class1 = baseView.getClass();
        // getDeclaredFields returns fields declared on V's own class, private ones included, but
        // not inherited ones, so annotated fields in a superclass of V are not bound.
        Field[] fields = class1.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            BindView bindView = field.getAnnotation(BindView.class);
            if (bindView!=null)
            {
                try {
                    // The field receives whatever findViewById returns for the id, null included
                    // when the id is not in this layout.
                    View v = findViewById(bindView.id());
                    field.set(baseView, v);
                    if (bindView.canClick())
                        //可能是TextView
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                baseView.onClick(arg0);
                            }
                        });
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * 网络请求等待框
     */
    public void showDialog(){
        // Posted to the UI thread so it can be called from background callbacks; the current
        // dialog is passed in and the returned one is stored back in the field.
        runOnUiThread(new Runnable() {
            public void run() {
                dialog = OpenActivityOp.openLoadingDialog(dialog, BaseActivity.this);
            }
        });
    }
    public void dismisDialog(){
        // Dismisses whatever dialog showDialog last stored, also on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                OpenActivityOp.dismisLoadingDialog(dialog);
            }
        });
    }

}
