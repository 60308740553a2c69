/*
 * Sends POST requests through Volley, with a string map as form fields, and passes the string
 * response or the error to an optional PostCallback. The tag overload uses a static queue that
 * init must create beforehand. The queue overload takes the caller's queue and applies a 30-second
 * timeout with one retry.
 */
package com.caldelin.jzframework.http.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 *          
 * @功能描述：TODO(Volley工具类) 
 *
 */
public class VolleyUtil {
	
    /**
     * Null until init runs; only the tag-based post reads it.
     */
    private static RequestQueue mRequestQueue = null;  
    
    /**
     * 
     *@方法描述: TODO(单例初始化) 
     * @param context
     */
    public static void init(Context context) {
        // Later calls, even with a different context, leave the first queue in place.
        if(mRequestQueue == null) { 
        	mRequestQueue = Volley.newRequestQueue(context); 
        }
    }
    
    /**
     * 
     *@方法描述: TODO(自动重连机制) 
     * @return
     */
    public static RetryPolicy getRetryPolicy(){
    	int SOCKET_TIMEOUT = 30000;//连接超时时间(单位毫秒) 
    	int MAX_RETRIES = 1;//最大重连次数
    	float BACKOFF_MULT = 1.0f;//每次重连间隔,按此系数运算 间隔时间(t+t*BACKOFF_MULT)
    	// Each retry adds the current timeout times BACKOFF_MULT. So the first try gets 30000 ms
    	// and the single retry gets 30000 + 30000*1.0 = 60000 ms.
    	RetryPolicy mRetryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT, MAX_RETRIES, BACKOFF_MULT); 
    	return mRetryPolicy;
    }
    
	/**
	 * 
	 *@方法描述: TODO(Post请求-Volley) 
	 * @param tag 请求的标签
	 * @param url 请求的路径
	 * @param paramMap 提交的参数
	 * @param mPostCallback 请求成功或失败回调
	 */
	public static void post(String tag,final String url, final Map<String,String> paramMap,final PostCallback mPostCallback){  
    	// Without init, the request is only logged and dropped, and the callback never fires. The
    	// tag lets callers cancel it with cancelAll(tag). No retry policy is set here, so Volley's
    	// default applies.
    	if (mRequestQueue != null) { 
    		//创建一个Post请求  
    		StringRequest mStringRequest = new StringRequest(Request.Method.POST,url,new Response.Listener<String>(){  
				@Override
				public void onResponse(String response) {  
					Log.e("=VolleyUtils=", "请求成功，有数响应返回！");
					if (mPostCallback != null) {
						mPostCallback.onResponse(response); //返回响应数据到回调接口
					}
				}  
			},  
			new Response.ErrorListener(){  
				@Override
				public void onErrorResponse(VolleyError error) {  
					Log.e("=VolleyUtils=", "请求失败，可能网络、请求地址等出错！");
					if (mPostCallback != null) {
						mPostCallback.onErrorResponse(error);//返回错误信息到回调接口
					}
				}  
			}){  
				// Volley URL-encodes this map as the form body when it sends the request.
				protected Map<String, String> getParams() throws AuthFailureError {
					// 传入请求参数
					return paramMap;  
				}  
			}; 
			//设置请求标签  
			mStringRequest.setTag(tag); 
			//调用添加请求队列  
			mRequestQueue.add(mStringRequest);  
		}else {  
			Log.e("=VolleyUtils=", "VolleyUtils工具类没有在Application中初始化！");
		}  
    }
    
    /**
     * 
     *@方法描述: TODO(使用传入的请求队列) 
     * @param mRequestQueue
     * @param url
     * @param paramMap
     * @param mPostCallback
     */
    public static void post(RequestQueue mRequestQueue,final String url, 
    		final Map<String,String> paramMap,final PostCallback mPostCallback){
    	
    	// Does not touch the static queue, so this overload works before init. The caller owns the
    	// queue and keeps it alive.
    	StringRequest mStringRequest = 
    			new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {  
				@Override
				public void onResponse(String response) {  
					Log.e("=VolleyUtils=", "请求成功，有数响应返回！");
					if (mPostCallback != null) {
						mPostCallback.onResponse(response); //返回响应数据到回调接口
					}
				}  
			},  
			new Response.ErrorListener(){  
				@Override
				public void onErrorResponse(VolleyError error) {  
					Log.e("=VolleyUtils=", "请求失败，可能网络、请求地址等出错！");
					if (mPostCallback != null) {
						mPostCallback.onErrorResponse(error);//返回错误信息到回调接口
					}
				}  
			}){  
				protected Map<String, String> getParams() throws AuthFailureError {
					// 传入请求参数
					return paramMap;  
				}  
			};  
			
			//设置自动连接机制
			mStringRequest.setRetryPolicy(getRetryPolicy());
			
			//调用添加请求队列  
			mRequestQueue.add(mStringRequest);  
    	
    }
	
	/**
	 * Volley calls exactly one of these per finished request, on its delivery thread.
	 */
	public interface PostCallback{
		public void onResponse(String response);//请求成功回调
		public void onErrorResponse(VolleyError error);//请求失败回调
	}
	
}
