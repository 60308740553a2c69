/*
 * Lists uploaded photo records (ZczbYhPic) with thumbnail, title and upload time, and lets the
 * user view or delete each one. Tapping a thumbnail opens ImageDisplayActivity with the photo path
 * under the "uri" extra. Tapping the delete icon asks for confirmation, then postRequest sends the
 * record id to the server through a Volley queue, with a loading dialog showing while the request
 * runs. handleSuccessResponse reads the reply and, on success, calls onRefresh() on the
 * YhSbActivity passed to the constructor.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.jzframework.ui.commen.ImageDisplayer;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.activity.YhSbActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbYhPic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YhsbAdapter extends BaseAdapter {
	private final static String TAG = "TpHomePageAdapter";
	
	private Context mContext;
	
	/**
	 * Created on the first delete request and reused for later ones.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * Replaced on each postRequest call; the callbacks stop whichever dialog is stored here when
	 * the reply arrives.
	 */
	private CaldelinLoadingDialog mDialog;
	
	private List<ZczbYhPic> mList = new ArrayList<ZczbYhPic>();
	private int delIndex = 0;
	private YhSbActivity yhSbActivity;
	public YhsbAdapter(Context context, List<ZczbYhPic> list ,YhSbActivity yhSbActivity) {
		mContext = context;
		mList = list;
		this.yhSbActivity = yhSbActivity;
	}
	
	/**
	 * Swaps the backing list without notifying the view; call notifyDataSetChanged() afterwards so
	 * getCount and the rows agree.
	 */
	public void setmList(List<ZczbYhPic> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		// New rows are inflated and wrapped in a ViewHold whose constructor looks up the views
		// once; recycled rows take the holder from their tag.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yhsb_item, null);
			viewHold = new ViewHold(convertView);
			convertView.setTag(viewHold);
		}else {
			viewHold = (ViewHold) convertView.getTag();
		}
		
		final ZczbYhPic bean = mList.get(position);
		Log.v("MKG", position + "");
		// The record's path goes to ImageDisplayer for loading, and the two text rows put fixed
		// labels before the title and the time.
		ImageDisplayer.displayImage(bean.getPath(), viewHold.iconIV);
		viewHold.nameTV.setText("名称："+bean.getTitle());
		viewHold.dateTv.setText("上传时间："+bean.getAddTime());
		
		// Copied into a final local so the anonymous listeners can capture it. They read mList at
		// click time, so after setmList they act on whatever record sits at that index in the new
		// list.
		final int index = position;
		
		viewHold.iconIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("uri", mList.get(index).getPath());
				intent.setClass(mContext, ImageDisplayActivity.class);
				mContext.startActivity(intent );
			}
		});
		
		viewHold.delTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The confirmation dialog cannot be closed with the back key, so only its two
				// buttons end it.
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				//设置弹出框显示内容
				builder.setMessage("确定删除该张照片吗？");
				//设置禁用back健
	            builder.setCancelable(false);
	            //设置弹出框取消按钮事件为匿名内部类
	            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						}
				});
				//设置弹出框确定按钮事件为匿名内部类
	            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
						delIndex = index;
						// Sends the id of the record at this row. The adapter does not remove the
						// row here; the list changes only if the activity reloads it after a
						// successful reply.
						postRequest(mList.get(index).getId());
					}
				});
	            
	            builder.create();
	            builder.show();
			}
		});
		
		return convertView;
	}
	
	/**
	  * 向返回服务器发送请求
	  */
	private void postRequest(String ids){
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext);
		}
		try {
			// A new loading dialog is started before the post, and both callbacks stop it. An
			// exception thrown while setting up the request is only printed.
			mDialog = new CaldelinLoadingDialog(mContext );
			String url = "http://203.0.113.37:9000/qhdcorpmobile//zczb/yhpic/del";
			Map<String, String> map = new HashMap<String, String>();
			// The id is sent as a form field under the key "ids".
			map.put("ids", ids);
			Log.i("url", url);
			mDialog.startLoadingDialog();
			VolleyUtil.post(mRequestQueue, url, map ,new VolleyUtil.PostCallback() {
				
				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}
				
				@Override
				public void onErrorResponse(VolleyError error) {
					mDialog.stopLoadingDialog();
					Toast.makeText(mContext, "删除失败！", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	protected void handleSuccessResponse(String response){
		if(response!=null){
			// The reply is parsed as a JsonView; only return code "-100" counts as success, and
			// any other code shows a failure toast.
			JsonView jsonView = JSON.parseObject(response ,JsonView.class);
			String code = jsonView.getReturnCode();
			if("-100".equals(code)) {//成功返回
				String msg = jsonView.getReturnInfo();
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				// The activity's refresh runs before the loading dialog is closed.
				yhSbActivity.onRefresh();
				mDialog.stopLoadingDialog();
			} else {//失败返回
				mDialog.stopLoadingDialog();
				Toast.makeText(mContext, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
		}
	
	}
	
	/**
	 * Finds the row's four views once per inflated layout so that recycled rows only rebind data.
	 */
	class ViewHold {
		ImageView iconIV;
		TextView nameTV;
		TextView dateTv;
		ImageView delTv;
		
		public ViewHold(View view){
			iconIV = (ImageView) view.findViewById(R.id.tphomepage_item_imageview);
			nameTV = (TextView) view.findViewById(R.id.yhsb_item_name);
			dateTv = (TextView) view.findViewById(R.id.yhsb_item_date);
			delTv = (ImageView) view.findViewById(R.id.yhsb_item_del);
		}
	}

}
