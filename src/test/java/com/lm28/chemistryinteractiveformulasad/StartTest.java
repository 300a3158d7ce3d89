/*
 * Robolectric tests that build formulaListActivity fresh through setup() and click every row of
 * its list. On a handset, each click should start formulaDetailActivity with an "item_id" extra
 * equal to formulaListFragment.ITEMS at that row, and the detail fragment built from that Intent
 * must have a view. Under the large-land qualifier, clicks instead swap the fragment inside the
 * list activity's own detail container.
 */
package com.lm28.chemistryinteractiveformulasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: formulaListActivity, the launcher, lists every item, and each row opens its screen,
 * in formulaDetailActivity on a handset and in the upper pane on a tablet.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static ListView list(formulaListActivity a) {
		return (ListView) a.findViewById(android.R.id.list);
	}

	@Test
	public void startShowsTheList() {
		formulaListActivity a = Robolectric.buildActivity(formulaListActivity.class).setup().get();
		ListView lv = list(a);
		// 85 rows are expected, so indexes 0 and 84 are the first and last items.
		assertEquals(85, lv.getAdapter().getCount());
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			System.out.println(lv.getAdapter().getItem(i));
		}
		assertEquals("1 PAGE CHEMISTRY DOC", lv.getAdapter().getItem(0));
		assertEquals("CONVERSION DEGREES-RADIANS", lv.getAdapter().getItem(84));
	}

	@Test
	public void everyRowOpensItsScreenOnAHandset() {
		formulaListActivity a = Robolectric.buildActivity(formulaListActivity.class).setup().get();
		ListView lv = list(a);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Shadows.shadowOf(lv).performItemClick(i);
			// getNextStartedActivity removes the Intent it returns, so each pass reads only the
			// Intent from its own click.
			Intent next = Shadows.shadowOf(a).getNextStartedActivity();
			assertEquals(formulaListFragment.ITEMS[i], next.getStringExtra("item_id"));
			formulaDetailActivity d = Robolectric.buildActivity(formulaDetailActivity.class, next)
					.setup().get();
			Fragment f = d.getSupportFragmentManager().findFragmentById(R.id.formula_detail_container);
			assertNotNull(formulaListFragment.ITEMS[i], f.getView());
		}
	}

	@Test
	@Config(qualifiers = "large-land")
	public void everyRowOpensItsScreenInTheUpperPaneOnATablet() {
		formulaListActivity a = Robolectric.buildActivity(formulaListActivity.class).setup().get();
		ListView lv = list(a);
		Fragment previous = null;
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Shadows.shadowOf(lv).performItemClick(i);
			// The pane swap is posted to the main looper, so it has to be run before the container
			// is read.
			ShadowLooper.idleMainLooper();
			Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.formula_detail_container);
			assertNotNull(formulaListFragment.ITEMS[i], f.getView());
			// On the first pass previous is null; after that, each click must put a new fragment
			// instance in the pane.
			assertNotSame(previous, f);
			previous = f;
		}
	}
}
