/*
 * Pairs two radio buttons from one inflated layout and clears the other button whenever one
 * becomes checked. Only the one-argument constructor inflates and wires them. After the clearing,
 * the registered listener receives onItemQualifySelect or onItemUnQualifySelect with the button
 * that was just checked. Unchecking is never reported.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.caldelin.qhdqat.R;

public class RadioButtonView extends LinearLayout {
    public RadioButton mQualifyRB, mUnQualifyRB;
    private Context mContext;
    /**
     * Public and possibly null. Each handler checks it when the event occurs.
     */
    public OnRadioItemSelectListener mOnRadioItemSelectListener;
    public RadioButtonView(Context context)
    {
        super(context);
        this.mContext=context;
        initView();
    }

    /**
     * Leaves mQualifyRB, mUnQualifyRB and mContext null, since initView is not called.
     */
    public RadioButtonView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public RadioButtonView(Context context,AttributeSet attributeSet,int i){
        super(context,attributeSet,i);
    }

    private void initView(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_dailycheckbegin_checkbox,this,true);
        mQualifyRB= (RadioButton) view.findViewById(R.id.dailycheckbegin_qualified);
        mUnQualifyRB=(RadioButton) view.findViewById(R.id.dailycheckbegin_unqualified);
        // Must run after both lookups, because each handler refers to the other button.
        setCheckListner();
    }

    /**
     * 判断单选框是否选择
     */
    private void setCheckListner(){
        if (mQualifyRB!=null){
            mQualifyRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Unchecked events are dropped, and this keeps the cross-clearing from
                    // recursing. Clearing the other button fires its handler with false, and that
                    // handler returns at once.
                    if (b){
                        mUnQualifyRB.setChecked(false);
                        if (mOnRadioItemSelectListener!=null){
                            mOnRadioItemSelectListener.onItemQualifySelect(compoundButton);
                        }
                    }
                }
            });
        }

        if (mUnQualifyRB!=null){
            mUnQualifyRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        // Example: unqualified is tapped while qualified is checked. Qualified is
                        // cleared here, and its handler sees false and ignores it. Only
                        // onItemUnQualifySelect then reaches the listener.
                        mQualifyRB.setChecked(false);
                        if (mOnRadioItemSelectListener!=null){
                            mOnRadioItemSelectListener.onItemUnQualifySelect(compoundButton);
                        }
                    }
                }
            });
        }
    }

    public void setmOnRadioItemSelectListener(OnRadioItemSelectListener mOnRadioItemSelectListener) {
        this.mOnRadioItemSelectListener = mOnRadioItemSelectListener;
    }

    /**
     * 设置左右title内容
     * @param mQualifyContent  左title
     * @param mUnQualifyContent 右title
     */
    public void setText(String mQualifyContent,String mUnQualifyContent){
        // If either label is null, both labels are left as they were.
        if (mQualifyContent==null||mUnQualifyContent==null){
            return;
        }
        mQualifyRB.setText(mQualifyContent);
        mUnQualifyRB.setText(mUnQualifyContent);
    }

    /**
     * 设置TAG，作为返回标志
     *
     * @param mQualifyRBTag
     */
    public void setmQualifyRBTag(Object mQualifyRBTag){
        // Both buttons share one tag, so either callback's button tells a shared listener which
        // row fired.
        this.mQualifyRB.setTag(mQualifyRBTag);
        this.mUnQualifyRB.setTag(mQualifyRBTag);
    }

    /**
     * 获取是否选择事件
     */
    public interface OnRadioItemSelectListener{
        /**
         * 选择合格
         */
        public void onItemQualifySelect(CompoundButton compoundButton);

        /**
         * 选择不合格
         */
        public void onItemUnQualifySelect(CompoundButton compoundButton);
    }
}
