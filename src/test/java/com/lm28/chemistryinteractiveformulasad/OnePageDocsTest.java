/*
 * Opens the two one-page documents from the list, one on a handset and one in a large landscape
 * layout. It finds the WebView in the shown fragment, checks the asset URL it last loaded, and
 * reads that asset to confirm it holds expected text.
 */
package com.lm28.chemistryinteractiveformulasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The two one-page documents open from the list and load pages that ship with the app. */
@RunWith(RobolectricTestRunner.class)
public class OnePageDocsTest {

	private static String loadedUrl(FragmentActivity a, int container) {
		List<WebView> w = new ArrayList<WebView>();
		// Takes the first WebView under the container fragment's view; it throws if there is none.
		Screens.collect(a.getSupportFragmentManager().findFragmentById(container).getView(), WebView.class, w);
		return Shadows.shadowOf(w.get(0)).getLastLoadedUrl();
	}

	private static String asset(FragmentActivity a, String url) throws Exception {
		// Removing the asset scheme prefix leaves the relative path AssetManager.open expects.
		InputStream in = a.getAssets().open(url.substring("file:///android_asset/".length()));
		// The \A delimiter makes next() return the whole stream as one token.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void chemistrySheetShowsEveryFormula() throws Exception {
		formulaDetailActivity a = Screens.open("1 PAGE CHEMISTRY DOC");
		String url = loadedUrl(a, R.id.formula_detail_container);
		assertEquals("file:///android_asset/chemistry.html", url);
		String page = asset(a, url);
		assertTrue(page.contains("BOYLE"));
		assertTrue(page.contains("GIBBS FREE ENERGY"));
	}

	@Test
	@Config(qualifiers = "large-land")
	public void periodicTableShowsTheElementsOnATablet() throws Exception {
		formulaListActivity a = Robolectric.buildActivity(formulaListActivity.class).setup().get();
		ListView lv = (ListView) a.findViewById(android.R.id.list);
		// Row 1 of ITEMS is the elements and periodic table entry; on a tablet it loads into the
		// upper container.
		Shadows.shadowOf(lv).performItemClick(1);
		ShadowLooper.idleMainLooper();
		String url = loadedUrl(a, R.id.formula_detail_container);
		assertEquals("file:///android_asset/periodic_table.html", url);
		String page = asset(a, url);
		assertTrue(page.contains("Hydrogen"));
		assertTrue(page.contains("Oganesson"));
	}
}
