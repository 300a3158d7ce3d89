package com.lm28.chemistryinteractiveformulasad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The one-page chemistry sheet: every formula of the app on one page, shipped in the assets.
 */
public class WebViewFragmentCHE extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		webView.loadUrl("file:///android_asset/chemistry.html");
		return webView;
	}
}
