package com.lm28.chemistryinteractiveformulasad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The elements and the periodic table on one page, shipped in the assets.
 */
public class WebViewFragmentTP extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.loadUrl("file:///android_asset/periodic_table.html");
		return webView;
	}
}
