/*
 * ImageView that draws its own bitmap and shrinks slightly while pressed. Once it is measured, it
 * paints the styled background colour, a text line in the top-left corner and a centred icon into
 * a bitmap of the view's size. Touch events post messages to a Handler that scales the image
 * matrix about the padded centre in small steps. On release it scales back by the inverse factor
 * and, if the last move stayed inside the view, calls the OnViewClick callback. The isFinish flag
 * ensures the release animation waits until the shrink animation has finished.
 */
package com.caldelin.qhdqat.base.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.caldelin.qhdqat.R;

public class ZoomImageView extends ImageView {
	private String text;

	private int textColor;

	private float textSize;

	private int backgroundColor;

	private Drawable centerIcon;

	private float iconWidth;

	private float iconHeight;

	private Bitmap showIcon;

	private float viewWidth;

	private float viewHeight;

	private float mTxtHeight;

	float RolateX = 0.0F;

	float RolateY = 0.0F;

	private Paint mTextPaint;

	private boolean onAnimation = true;

	private int rotateDegree = 10;

	private int vWidth;

	private int vHeight;

	private boolean isFirst = true;

	private float minScale = 0.95F;

	private boolean isFinish = true;

	private Camera camera = new Camera();

	private boolean isActionMove = false;

	boolean XbigY = false;

	OnViewClick onclick = null;

	private int mXCenter;

	private int mYCenter;

	public ZoomImageView(Context context) {
		// Only the attribute-set constructor below reads styled attributes and registers the
		// layout and pre-draw listeners; this one does neither.
		super(context);
	}

	public ZoomImageView(Context mContext, AttributeSet attrs) {
		super(mContext, attrs);
		initAttrs(mContext, attrs);
		initVariable();
		ViewTreeObserver viewTreeObserver = getRootView().getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// hasMeasured ensures the bitmap is built only on the first pre-draw, once
				// measured sizes exist. Returning true lets drawing proceed.
				if (!hasMeasured) {
					viewHeight = getMeasuredHeight();
					viewWidth = getMeasuredWidth();
					hasMeasured = true;
					
					initView();
				}
				
				return true;
			}
		});
	}
	
	/**
	 * 属性设置
	 * 
	 * @param mContext
	 * @param attrs
	 */
	private void initAttrs(Context mContext, AttributeSet attrs) {
		// Indices follow the styleable order: 0 text, 1 text colour, 2 text size (21 px default),
		// 3 background colour, 4 centre icon.
		TypedArray typeArray = mContext.getTheme().obtainStyledAttributes(
				attrs, R.styleable.ZoomImageView, 0, 0);

		backgroundColor = typeArray.getColor(3, mContext.getResources().getColor(R.color.white));
		text = (String) typeArray.getText(0);
		textColor = typeArray.getColor(1, mContext.getResources().getColor(R.color.white));
		textSize = typeArray.getDimension(2, 21);
		centerIcon = (Drawable) typeArray.getDrawable(4);
		typeArray.recycle();
	}
	
	/**
	 * 变量初始化
	 */
	private void initVariable() {
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setColor(textColor);
		mTextPaint.setTextSize(textSize);
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// The text height is the rounded-up distance from ascent to descent, used to place the
		// baseline below the top edge.
		mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
		
		// The centre icon attribute must be a bitmap drawable, because its Bitmap is drawn
		// directly in initView.
		showIcon = ((BitmapDrawable) centerIcon).getBitmap();
		iconWidth = showIcon.getWidth();
		iconHeight = showIcon.getHeight();
	}

	/**
	 * 判断宽高是否已经获得
	 */
	private boolean hasMeasured = false;
	
	ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// The listener removes itself on the first layout pass, so it runs only once.
			getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	};
	
	/**
	 * 参数错误则抛出异常
	 */
	private void initView() {
		if (viewWidth == -1 || viewHeight == -1) {
			try {
				throw new Exception("参数不能为负，或者请检查参数！");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// 绘制背景、文字和中心图标
		Bitmap bitmap = Bitmap.createBitmap((int) viewWidth,
				(int) viewHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		// The icon is centred on half the laid-out width and height, while the bitmap itself uses
		// the measured size.
		mXCenter = getWidth() / 2;
		mYCenter = getHeight() / 2;
		
		canvas.drawColor(backgroundColor);//背景色
		// The baseline sits at the text height plus 10, so the whole line clears a 10 px margin at
		// the top and left.
		canvas.drawText(text, 10, mTxtHeight + 10, mTextPaint);
		canvas.drawBitmap(showIcon, mXCenter - iconWidth / 2, mYCenter - iconHeight / 2, null);
		
		setImageBitmap(bitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Padded sizes are taken on the first draw, when getWidth and getHeight are final; they
		// are the pivot for the scaling.
		if (isFirst) {
			isFirst = false;
			init();
		}
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
	}

	public void init() {
		vWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		vHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		Drawable drawable = getDrawable();
		BitmapDrawable bd = (BitmapDrawable) drawable;
		bd.setAntiAlias(true);
	}

	public void SetAnimationOnOff(boolean oo) {
		onAnimation = oo;
	}

	public void setOnClickIntent(OnViewClick onclick) {
		this.onclick = onclick;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// The masked action ignores the pointer index. The method returns true whether or not
		// animation is on, so it consumes every gesture.
		if (onAnimation)
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					float X = event.getX();
					float Y = event.getY();
					// The offset from the centre is positive when the touch is left of or above
					// the centre; for example, vWidth 200 and X 50 give 50. XbigY records which
					// axis is further off.
					RolateX = (vWidth / 2 - X);
					RolateY = (vHeight / 2 - Y);
					XbigY = (Math.abs(RolateX) > Math.abs(RolateY));
					isActionMove = false;
					handler.sendEmptyMessage(1);
					break;
				case MotionEvent.ACTION_UP:
					handler.sendEmptyMessage(6);
					break;
				case MotionEvent.ACTION_MOVE:
					float x = event.getX();
					float y = event.getY();
					// A move outside the padded area marks the gesture as moved, which suppresses
					// the click on release; moving back inside clears the mark.
					if (x > vWidth || y > vHeight || x < 0 || y < 0)
						isActionMove = true;
					else
						isActionMove = false;
					break;
				case MotionEvent.ACTION_CANCEL:
					handler.sendEmptyMessage(6);
					break;
				default:
					break;
			}
		return true;
	}

	/** 绘制缩放要执行的操作 */
	private synchronized void BeginScale(Matrix matrix, float s) {
		int offsetX = (int) (vWidth * 0.5f);
		int offsetY = (int) (vHeight * 0.5f);
		// Scales around the padded centre, so the image shrinks or grows evenly toward the middle.
		matrix.postScale(s, s, offsetX, offsetY);
		setImageMatrix(matrix);
	}

	/** 绘制旋转要执行的操作 */
	private synchronized void BeginRolate(Matrix matrix, float xDegree,
			float yDegree) {
		int offsetX = (int) (vWidth * 0.5F);
		int offsetY = (int) (vHeight * 0.5F);
		camera.save();
		// The rotation direction on each axis follows the sign of the touch offset saved at
		// ACTION_DOWN. The translations below move the pivot to the matching edge of the view.
		camera.rotateX(RolateY > 0 ? yDegree : -yDegree);
		camera.rotateY(RolateX < 0 ? xDegree : -xDegree);

		camera.getMatrix(matrix);

		camera.restore();
		if ((RolateX > 0) && (xDegree != 0)) {
			matrix.preTranslate(-vWidth, -offsetY);
			matrix.postTranslate(vWidth, offsetY);
		} else if ((RolateY > 0) && (yDegree != 0)) {
			matrix.preTranslate(-offsetX, -vHeight);
			matrix.postTranslate(offsetX, vHeight);
		} else if ((RolateX < 0) && (xDegree != 0)) {
			matrix.preTranslate(0, -offsetY);
			matrix.postTranslate(0, offsetY);
		} else if ((RolateY < 0) && (yDegree != 0)) {
			matrix.preTranslate(-offsetX, 0);
			matrix.postTranslate(offsetX, 0);
		}

		setImageMatrix(matrix);
	}

	private Handler handler = new Handler() {
		private float s;

		private Matrix matrix = new Matrix();

		// 已执行的缩放步数
		int count = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The matrix is reloaded from the view each time, so successive scale steps compound.
			matrix.set(getImageMatrix());

			switch (msg.what) {
				case 1:
					/** 当开始触屏时进行的判断 */
					if (isFinish) {
						isFinish = false;
						count = 0;
						// Message 1 scales once and message 2 then runs four more times (count 0
						// to 3), for five steps of minScale to the quarter power. With 0.95, the
						// image ends at about 0.938 of its size.
						s = (float) Math.sqrt(Math.sqrt(minScale));
						BeginScale(matrix, s);
						handler.sendEmptyMessage(2);
					}

					break;
				case 2:
					BeginScale(matrix, s);
					if (count < 3) {
						handler.sendEmptyMessage(2);
					} else {
						isFinish = true;
					}

					count++;
					break;
				case 6:
					// A release during the shrink re-posts itself until isFinish is true, so the
					// grow-back never overlaps the shrink.
					if (!isFinish)
						handler.sendEmptyMessage(6);
					else {
						if (!isActionMove && onclick != null) {
							onclick.onClick();
						}
						isFinish = false;
						count = 0;
						// The inverse factor is applied the same five times, so the matrix returns
						// to its starting scale.
						s = (float) Math.sqrt(Math.sqrt(1 / minScale));
						BeginScale(matrix, s);
						handler.sendEmptyMessage(2);

					}
					break;

			}

		};
	};

	public int getDegree() {
		return rotateDegree;
	}

	public void setDegree(int degree) {
		this.rotateDegree = degree;
	}

	public float getScale() {
		return minScale;
	}

	public void setScale(float scale) {
		this.minScale = scale;
	}

	public interface OnViewClick {
		void onClick();
	}
}
