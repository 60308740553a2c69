/*
 * Two checkboxes from one inflated layout, each passing every check and uncheck, with its new
 * state, to one listener. No handler clears one box when the other is checked, so both, either or
 * neither may be checked, and the caller decides what that combination means. Only the
 * one-argument constructor inflates the layout and attaches the handlers.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.caldelin.qhdqat.R;

public class RadioButtonView2 extends LinearLayout {
    /**
     * Both are checkboxes, so a user tap can switch either one on or off by itself.
     */
    public CheckBox mQualifyRB, mUnQualifyRB;
    private Context mContext;
    public OnRadioItemSelectListener mOnRadioItemSelectListener;
    public RadioButtonView2(Context context)
    {
        super(context);
        this.mContext=context;
        initView();
    }

    /**
     * Skips initView, leaving both boxes and the listener unset.
     */
    public RadioButtonView2(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public RadioButtonView2(Context context,AttributeSet attributeSet,int i){
        super(context,attributeSet,i);
    }

    private void initView(){
        // Uses the same layout as RadioButtonView1 and looks up the same two ids.
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_dailycheckbegin_checkbox1,this,true);
        mQualifyRB= (CheckBox) view.findViewById(R.id.dailycheckbegin_qualified);
        mUnQualifyRB=(CheckBox) view.findViewById(R.id.dailycheckbegin_unqualified);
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
                    // Each change is passed on in either direction. For example, checking and then
                    // unchecking qualified gives onItemQualifySelect(box, true) and then
                    // onItemQualifySelect(box, false).
                    if (mOnRadioItemSelectListener!=null){
                        mOnRadioItemSelectListener.onItemQualifySelect(compoundButton,b);
                    }
                }
            });
        }

        if (mUnQualifyRB!=null){
            mUnQualifyRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (mOnRadioItemSelectListener!=null){
                        mOnRadioItemSelectListener.onItemUnQualifySelect(compoundButton,b);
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
        // If either label is null, both are left unchanged.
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
        // Both boxes share one tag, so a listener shared across rows can tell which row sent a
        // callback.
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
        public void onItemQualifySelect(CompoundButton compoundButton,boolean isChecked);

        /**
         * 选择不合格
         */
        public void onItemUnQualifySelect(CompoundButton compoundButton,boolean isChecked);
    }
}
