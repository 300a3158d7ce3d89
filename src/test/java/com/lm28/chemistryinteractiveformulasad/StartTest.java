package com.lm28.chemistryinteractiveformulasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void percentByMassSolves() {
		formulaDetailActivity a = Screens.open("PERCENT CONCENTRATION BY MASS");
		List<ColonePhy> c = Screens.columns(a);
		c.get(1).setVariable(5);
		c.get(2).setVariable(50);
		Screens.press(a, "Solve");
		assertEquals(10.0, c.get(0).getVariable(), 1e-9);
	}
}
