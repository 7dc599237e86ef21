/*
 * Base listener for request lifecycle events, holding the request handlers registered with it.
 * Each four-argument or three-argument callback ignores the extra type argument and delegates to
 * its shorter overload, so subclasses can override either form.
 */
package com.fenrilio.helper.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Callbacks for the lifecycle of a request (start, end, failure, success).
 * */
@SuppressWarnings("unchecked")
public class RequestListener<T> {
	/**
	 * Keyed by the handler's exact runtime class; adding a second handler of that class replaces
	 * the first.
	 */
	private Map<Class<? extends BaseRequest>, BaseRequest> handlers= new HashMap<Class<? extends BaseRequest>, BaseRequest>();
	
	void addHandler(BaseRequest handler){
		handlers.put(handler.getClass(), handler);
	}

	protected <A> A getAsy(Class<A> clazz){
		// Unchecked cast; returns null when no handler was registered under exactly that class.
		return (A) this.handlers.get(clazz);
	}

	public void onStart(int requestWhat){}

	public void onStart(int requestWhat, Object type){
		onStart(requestWhat);
	}

	public void onEnd(String md5, int requestWhat){}

	public void onEnd(String md5, int requestWhat, Object type){
		onEnd(md5, requestWhat);
	}

	public void onFail(String msg, int requestWhat){}

	public void onFail(String msg, int requestWhat, Object type){
		onFail(msg, requestWhat);
	}
	public void onSuccess(String msg, int requestWhat, T body){}
	public void onSuccess(String msg, int requestWhat, Object type, T body){
		onSuccess(msg, requestWhat, body);
	}
}
