/*
 * Shows a notice web page in a WebView under a fixed header whose back and close icons are hidden.
 * The page address comes from the two-argument constructor and is written to the saved state. That
 * way a re-created instance, built through the empty constructor, loads the same page.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceUtils;

public class NoticeDialogFragment extends DialogFragment {
	private Context context;
	private String noticeUrl;

	/**
	 * Used when the system re-creates the screen: onCreateView takes the activity as context and
	 * noticeUrl from the saved state.
	 */
	public NoticeDialogFragment() {

	}

	public NoticeDialogFragment(Context context, String noticeUrl) {
		this.context = context;
		this.noticeUrl = noticeUrl;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Pairs with the read in onCreateView; without it the restored noticeUrl would stay null.
		super.onSaveInstanceState(outState);
		outState.putString("noticeUrl", noticeUrl);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (context == null) context = getActivity();
		// A saved value takes priority over the constructor's, since after re-creation the field
		// is still unset.
		if (savedInstanceState != null) noticeUrl = savedInstanceState.getString("noticeUrl");
		View view = inflater.inflate(ResourceUtils.getResourceId(context, "layout", "dialogfragment_notice"), container, false);
		setupViews(view);
		return view;
	}

	private void setupViews(View rootView) {
		((TextView) rootView.findViewById(ResourceUtils.getViewId(context, "tv_mch_header_title")))
				.setText("公告");
		((ImageView) rootView.findViewById(ResourceUtils.getViewId(context, "iv_mch_header_back"))).setVisibility(View.GONE);
		((ImageView) rootView.findViewById(ResourceUtils.getViewId(context, "iv_mch_header_close"))).setVisibility(View.GONE);

		// JavaScript runs in the page.
		WebView webView = (WebView) rootView.findViewById(ResourceUtils.getViewId(context, "dialogfragment_notice_webview"));
		webView.getSettings().setJavaScriptEnabled(true);
		// Together with the next setting, this keeps pinch zoom working but hides its on-screen
		// buttons.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		// Appending an empty string turns a null noticeUrl into the text null, so loadUrl never
		// receives a null reference.
		webView.loadUrl(noticeUrl + "");
		webView.setWebViewClient(new NoticeWebViewClient(this));
	}
}
