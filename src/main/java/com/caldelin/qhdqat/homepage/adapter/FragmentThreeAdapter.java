/*
 * Lists uploaded photos, each showing its image, title and upload time, and lets the user open a
 * photo full-screen or delete it. Deleting asks for confirmation first. postRequest then posts the
 * photo id through a Volley queue while a loading dialog is shown. handleSuccessResponse parses
 * the reply into a JsonView, shows a toast, and on success asks the owning MainThreeFragment to
 * reload. setmList swaps the data without notifying, so the caller has to notify the adapter
 * afterwards.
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
import com.caldelin.qhdqat.fragment.MainThreeFragment;
import com.caldelin.qhdqat.homepage.entity.ZczbYhPic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentThreeAdapter extends BaseAdapter {
    private static final String TAG = "TpHomePageAdapter";
    /**
     * The constructor and setmList replace this initial empty list with a caller's list.
     */
    private List<ZczbYhPic> mList = new ArrayList<ZczbYhPic>();
    private Context mContext;
    private int delIndex = 0;
    private RequestQueue mRequestQueue;
    private CaldelinLoadingDialog mDialog;
    /**
     * The fragment whose onRefresh is called after a successful delete.
     */
    private MainThreeFragment fragmentActivity;

    public FragmentThreeAdapter(Context context, List<ZczbYhPic> list, MainThreeFragment fragmentActivity) {
        mContext = context;
        mList = list;
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Only swaps the reference; the list view keeps showing old rows until notifyDataSetChanged is
     * called.
     */
    public void setmList(List<ZczbYhPic> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        ViewHold viewHold = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_yhsb_item, null);
            viewHold = new ViewHold(view);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        ZczbYhPic bean = mList.get(index);
        Log.v("MKG", index + "");

        // The image is loaded from the photo's path by the framework's ImageDisplayer into the
        // row's image view.
        ImageDisplayer.displayImage(bean.getPath(), viewHold.iconIV);
        viewHold.nameTV.setText("名称：" + bean.getTitle());
        viewHold.dateTv.setText("上传时间：" + bean.getAddTime());
        viewHold.iconIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();

                // The path is looked up at click time through the captured index, so it comes from
                // whatever list mList holds when the tap happens.
                intent.putExtra("uri", mList.get(index).getPath());
                intent.setClass(mContext, ImageDisplayActivity.class);
                mContext.startActivity(intent);
            }
        });
        viewHold.delTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确定删除该张照片吗？");
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setCancelable(false);

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delIndex = index;
                        // The id of the photo at this row's index is sent as the "ids" parameter.
                        postRequest(mList.get(index).getId());
                    }
                });
                builder.create();
                builder.show();

            }
        });

        return view;

    }

    private void postRequest(String ids) {
        // The queue is created on the first delete and reused for later ones.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }

        try {
            // Each request makes a new loading dialog, and the field keeps the latest one so the
            // callbacks can stop it.
            mDialog = new CaldelinLoadingDialog(mContext);
            String url = "http://203.0.113.37:9000/qhdcorpmobile//zczb/yhpic/del";
            Map<String, String> params = new HashMap<>();
            params.put("ids", ids);
            Log.i("url", url);
            mDialog.startLoadingDialog();
            // A successful reply goes to handleSuccessResponse, while a network error only stops
            // the dialog and shows no message.
            VolleyUtil.post(mRequestQueue, url, params, new VolleyUtil.PostCallback() {

                @Override
                public void onResponse(String response) {
                    handleSuccessResponse(response);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    mDialog.stopLoadingDialog();

                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is only printed, and the loading
            // dialog is not stopped on this path.
            e.printStackTrace();
        }

    }

    protected void handleSuccessResponse(String response) {
        // Only return code "-100" takes the success path, which shows the server's return info,
        // reloads the fragment and stops the dialog. Any other code stops the dialog and shows a
        // failure toast.
        if (response != null) {
            JsonView jsonView = JSON.parseObject(response, JsonView.class);
            String code = jsonView.getReturnCode();
            if (!"-100".equals(code)) {
                mDialog.stopLoadingDialog();
                Toast.makeText(mContext, "数据获取失败！", Toast.LENGTH_LONG).show();
            } else {
                String RETURNINFO = jsonView.getReturnInfo();
                Toast.makeText(mContext, RETURNINFO, Toast.LENGTH_SHORT).show();
                fragmentActivity.onRefresh();
                mDialog.stopLoadingDialog();
            }
        }
    }

    /**
     * Holds the row's image, title, date and delete views, all looked up once when the row is
     * inflated.
     */
    class ViewHold {
        ImageView iconIV;
        TextView nameTV;
        TextView dateTv;
        ImageView delTv;

        public ViewHold(View view) {
            iconIV = (ImageView) view.findViewById(R.id.tphomepage_item_imageview);
            nameTV = (TextView) view.findViewById(R.id.yhsb_item_name);
            dateTv = (TextView) view.findViewById(R.id.yhsb_item_date);
            delTv = (ImageView) view.findViewById(R.id.yhsb_item_del);
        }
    }
}
