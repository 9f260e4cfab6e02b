/*
 * Abstract callback base for one kind of network request. Subclasses supply the action URL and the
 * result class. The request methods build a RequestEntity linked back to this command, so results
 * come back through success, failure, error, page and getBaseInfo. Most of these callbacks are
 * empty here, so a subclass overrides only the ones it needs.
 */
package com.zalsabex.base.net;

import com.zalsabex.base.beans.RepCommBean;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class BaseCommand<T> implements ICommand<T>{

	public static enum Interseptor{
		INTERSEPTOR,NO_INTERSEPTOR
	}
	public Interseptor interseptor(){
		return Interseptor.INTERSEPTOR;
	}
	public abstract String getAction();
	public abstract Class<?> getClz();
	public Class<?> getType(){return null;}	
	@Override
	public void failure(int code ,String msg) {
	}

	@Override
	public void error(Throwable e) {
	}
	public void page(PageBean obj) {
		
	}
	public void page(int pageSize,int pageNo){
		
	}
	
	/**
	 * Joins params into an unencoded key=value query separated by &, in the map's iteration order;
	 * a null value throws NullPointerException at toString. For example, {a=1,b=2} gives
	 * action?a=1&b=2, and null or empty params leave the action unchanged.
	 */
	public RequestEntity<T> request(Object dto,Map<String,Object> params){
		String pa = null;
		if(params != null && params.size() > 0){
			Map<String,Object> m = params;
			StringBuilder sb = new StringBuilder();
			Set<String> sets = m.keySet();
			for (Iterator<String> it = sets.iterator(); it.hasNext();) {
				String key = it.next();
				String value = m.get(key).toString();
				sb.append(key);
				sb.append("=");
				sb.append(value);
				sb.append("&");
			}
			// The map is non-empty here, so there is at least one trailing & to remove.
			sb.deleteCharAt(sb.length() -1);
			pa = sb.toString();
		}
		return new RequestEntity<T>(getAction().concat(((pa==null)?"":"?"+pa)),dto,this);
	}
	
	
	public RequestEntity<T> request(Object dto){
		return new RequestEntity<T>(getAction(),dto,this);
	}

	public void getBaseInfo(RepCommBean repCode) {
		
	}
	
	/**
	 * 在failure函数的基础上加上data，error
	 * @param code
	 * @param data
	 * @param msg
	 */
	@Override
	public void failure(int code,T data,String msg)
	{
		// Drops data and passes through to the two-argument failure, so a subclass that overrides
		// only that overload still gets these calls.
		this.failure(code, msg);
	}
}
