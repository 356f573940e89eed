/*
 * Shows an album's rich-text description in a WebView, keeping one inflated view for the
 * fragment's lifetime and holding any content passed to refreshUI() before that view exists.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.BaseFragment;

public class AlbumIntroFragment extends BaseFragment {

	private View rootView;
	WebView wv_webview;
	TextView tv_context;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated only once; later calls reuse it, so an already loaded WebView keeps its page.
		if (rootView == null) {
			//缓存View
			rootView = inflater.inflate(R.layout.fragment_album_intro, null);
			wv_webview = (WebView) rootView.findViewById(R.id.wv_webview);
			// The album detail can arrive before the pager has created this page; it is shown now.
			if (pendingContent != null) {
				refreshUI(pendingContent);
			}
		} else {
			// The cached view may still be attached to the container from the previous creation,
			// and a view can have only one parent.
			if (rootView.getParent() != null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeView(rootView);   //先从旧的父布局中移除
			}
		}
		return rootView;
	}

	private String pendingContent;

	public void refreshUI(String richTextContent ) {
		if (wv_webview == null) {
			pendingContent = richTextContent;
			return;
		}
		// With a null base URL, relative links in the HTML have no page to resolve against.
		wv_webview.loadDataWithBaseURL(null, richTextContent, "text/html", "utf-8", null);
	}
}
