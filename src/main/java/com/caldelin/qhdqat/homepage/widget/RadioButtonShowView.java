/*
 * Shows two radio buttons, which the code keeps from both being checked, plus a text view, all
 * taken from one inflated layout. Only the one-argument constructor inflates and wires them, and
 * the other constructors leave every field null. When a button becomes checked, its handler clears
 * the other button and then tells the registered listener which one was chosen.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldelin.qhdqat.R;

public class RadioButtonShowView extends LinearLayout {
    public RadioButton mQualifyRB, mUnQualifyRB;
    /**
     * Looked up in initView but given no listener here, so callers reach it through this public
     * field.
     */
    public TextView tvLook;
    private Context mContext;
    public OnRadioItemSelectListener mOnRadioItemSelectListener;
    public RadioButtonShowView(Context context)
    {
        super(context);
        this.mContext=context;
        initView();
    }

    /**
     * Skips initView, so both buttons and tvLook remain null.
     */
    public RadioButtonShowView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public RadioButtonShowView(Context context,AttributeSet attributeSet,int i){
        super(context,attributeSet,i);
    }

    private void initView(){
        // The layout is attached to this view, so the finds below search the inflated children.
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_checkrecorddetail_checkbox,this,true);
        mQualifyRB= (RadioButton) view.findViewById(R.id.dailycheckbegin_qualified);
        mUnQualifyRB=(RadioButton) view.findViewById(R.id.dailycheckbegin_unqualified);
        tvLook=(TextView) view.findViewById(R.id.tv_look);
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
                    // Only a change to checked does anything. For example, tapping qualified while
                    // unqualified is checked clears unqualified, whose handler then gets false and
                    // does nothing. The listener therefore hears onItemQualifySelect once, and no
                    // loop starts.
                    if (b){
                        // Clearing first means the listener already sees only one button checked.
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
        // If either label is null, neither is changed, so the two labels are never updated
        // separately.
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
        // Both buttons get the same tag, so the button passed to either callback identifies this
        // row to a shared listener.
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
