/*
 * Pairs each generated R inner class with a hand-kept constants class by field name, using the
 * TYPES table. A type whose R class does not load is skipped, and so is any generated field with
 * no constant of the same name. Every pair that is found must hold the same int, and more than 500
 * pairs must be checked. A second test loads a string, a color and a drawable through the
 * constants.
 */
package com.bridetra.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The resource package that aapt builds keeps the numbers of the first commit's constant classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

	/**
	 * Each entry is {R inner class name, simple name of the constants class in com.bridetra.res}.
	 */
	private static final String[][] TYPES = { { "id", "ViewIds" }, { "layout", "LayoutResources" },
			{ "drawable", "DrawableIds" }, { "string", "StringIds" }, { "color", "ColorResIds" },
			{ "dimen", "DimenResIds" }, { "anim", "AnimRes" }, { "style", "StyleIds" }, { "raw", "RawResources" },
			{ "animator", "RawRes" }, { "attr", "AttrRes" } };

	@Test
	public void everyGeneratedIdEqualsItsConstant() throws Exception {
		int checked = 0;
		for (String[] pair : TYPES) {
			Class<?> generated;
			try {
				generated = Class.forName("com.bridetra.res.R$" + pair[0]);
			} catch (ClassNotFoundException e) {
				continue;
			}
			for (Field f : generated.getFields()) {
				Field c;
				try {
					// Only a missing field is skipped; if the constants class itself does not
					// load, ClassNotFoundException escapes and fails the test.
					c = Class.forName("com.bridetra.res." + pair[1]).getField(f.getName());
				} catch (NoSuchFieldException e) {
					continue;
				}
				// The field's full name is the assertion message, so a failure names the
				// mismatched resource.
				assertEquals(f.toString(), c.getInt(null), f.getInt(null));
				checked++;
			}
		}
		// Stops the test from passing when nearly every field was skipped.
		assertTrue(checked > 500);
	}

	@Test
	public void resourcesLoadThroughTheirConstants() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("BB", context.getString(StringIds.app_name));
		// getColor returns the color as an ARGB int, here with full alpha.
		assertEquals(0xff059c7b, context.getResources().getColor(ColorResIds.color_059c7b));
		assertTrue(context.getResources().getDrawable(DrawableIds.ic_launcher) != null);
	}
}
