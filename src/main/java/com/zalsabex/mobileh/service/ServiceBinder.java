/*
 * Binder base whose subclasses expose an Android Service through getService.
 */
package com.zalsabex.mobileh.service;

import android.app.Service;
import android.os.Binder;

public abstract class ServiceBinder extends Binder {
    public  abstract Service getService();
}
