/*
 * Builds a search bar from an inflated layout that holds a voice icon, an advanced button and a
 * keyword field, and attaches those children directly to this LinearLayout. After every edit to
 * the field, the full current text is passed to an optional callback. The callback can be set at
 * any time, because it is read on each edit. Clicks on both icons reach onClick, which tells them
 * apart by view id.
 */
package com.caldelin.jzframework.ui.widget.queryview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldelin.jzframework.R;

public class QueryView extends LinearLayout implements OnClickListener {

	private ImageView speek;

	private ImageView advancedBtn;

	private EditText keywordEt;

	private QueryViewCallback queryViewCallback;

	public Context context;

	public QueryView(Context context) {
		super(context);
		this.context = context;
		// initView inflates with the context field, so that field must be assigned first.
		initView();
	}

	public QueryViewCallback getQueryViewCallback() {
		return queryViewCallback;
	}

	public void setQueryViewCallback(QueryViewCallback queryViewCallback) {
		this.queryViewCallback = queryViewCallback;
	}

	public void initView() {
		// Passing this as the root with attach enabled adds the layout's children to this view
		// instead of returning a separate tree.
		LayoutInflater.from(context).inflate(R.layout.searchview, this);
		speek = (ImageView) findViewById(R.id.speek);
		speek.setOnClickListener(this);

		advancedBtn = (ImageView) findViewById(R.id.button);
		// The button starts hidden but still gets the click listener, so making it visible is
		// enough to route its clicks to onClick.
		advancedBtn.setVisibility(View.GONE);
		advancedBtn.setOnClickListener(this);

		keywordEt = (EditText) findViewById(R.id.edittext);
		keywordEt.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The callback is checked on every edit, so edits made before it is set are not
				// reported.
				if (queryViewCallback != null) {
					// The whole field text is sent, not the changed part. Clearing the field sends
					// an empty string.
					queryViewCallback.afterTExtChangerd(s.toString());
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.speek) {
		} else if (id == R.id.button) {
		}
	}

	public interface QueryViewCallback {
		public void afterTExtChangerd(String query);

	}

}
