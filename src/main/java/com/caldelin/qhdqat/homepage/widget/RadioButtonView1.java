/*
 * Combines a qualified checkbox and an unqualified radio button from one inflated layout, wired
 * only by the one-argument constructor. Checking either one clears the other, but the two
 * directions report differently. The checkbox reports every change with its new state, while the
 * radio button reports only becoming checked. A caller's listener can therefore receive two
 * callbacks from one tap.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.caldelin.qhdqat.R;

public class RadioButtonView1 extends LinearLayout {
    /**
     * A CheckBox, so a user tap can both check and uncheck it.
     */
    public CheckBox mQualifyRB;
    /**
     * A RadioButton, so a tap only checks it. Once it is checked, only code, such as the qualified
     * handler, clears it.
     */
    public RadioButton mUnQualifyRB;
    private Context mContext;
    public OnRadioItemSelectListener mOnRadioItemSelectListener;
    public RadioButtonView1(Context context)
    {
        super(context);
        this.mContext=context;
        initView();
    }

    public RadioButtonView1(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public RadioButtonView1(Context context,AttributeSet attributeSet,int i){
        super(context,attributeSet,i);
    }

    private void initView(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_dailycheckbegin_checkbox1,this,true);
        mQualifyRB= (CheckBox) view.findViewById(R.id.dailycheckbegin_qualified);
        mUnQualifyRB=(RadioButton) view.findViewById(R.id.dailycheckbegin_unqualified);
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
                    // Runs on uncheck too but clears the unqualified button only on check. That fires
                    // its listener only if it was checked, and then with b false, which it
                    // ignores.
                    if (b){
                        mUnQualifyRB.setChecked(false);
                    }
                    // The listener receives both states, for example onItemQualifySelect(box,
                    // false) when the user unchecks the box.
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
                    if (b){
                        // The listener is notified before qualified is cleared. Trace: with
                        // qualified checked, the user taps unqualified. onItemUnQualifySelect
                        // fires, then the next line unchecks qualified, whose handler sends
                        // onItemQualifySelect with false. If qualified was already unchecked, the
                        // second call does not happen.
                        if (mOnRadioItemSelectListener!=null){
                            mOnRadioItemSelectListener.onItemUnQualifySelect(compoundButton);
                        }
                        mQualifyRB.setChecked(false);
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
        // If either label is null, nothing is set, so the labels change only together.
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
        // Both views share one tag, so either callback's view identifies this row.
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
        public void onItemUnQualifySelect(CompoundButton compoundButton);
    }
}
