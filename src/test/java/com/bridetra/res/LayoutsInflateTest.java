/*
 * Goes through every field of R.layout and reads the matching XML under src/main/res/layout. A
 * layout is skipped, and listed with the reason, when absentClass finds a named class that cannot
 * be loaded or an include with no file. Each remaining layout is inflated into a FrameLayout. For
 * each id:class pair listed for it in layout-ids.txt, the view must be present, and its class or
 * one of its superclasses must have that simple name. The run prints both counts and requires more
 * than 30 inflated layouts, so skipping nearly everything still fails.
 */
package com.bridetra.res;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every layout inflates, and holds each view the code looks up in it (layout-ids.txt) as the class
 * the code casts it to. A layout naming a view or fragment class that is not in the build yet is
 * left out and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

	private static final File LAYOUTS = new File("src/main/res/layout");
	/**
	 * Group 1 matches a tag name that starts lowercase and contains a dot, such as
	 * <android.support.v4.view.ViewPager, while plain tags like <TextView do not match; group 2
	 * matches a class given in android:name, such as a fragment's.
	 */
	private static final Pattern CLASS = Pattern.compile("<([a-z]\\w*(?:\\.\\w+)+)|android:name=\"([\\w.$]+)\"");
	private static final Pattern INCLUDE = Pattern.compile("layout=\"@layout/(\\w+)\"");

	@Test
	public void layoutsInflateWithTheViewsTheCodeBinds() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> missing = new ArrayList<String>();
		int inflated = 0;
		for (Field f : R.layout.class.getFields()) {
			String absent = absentClass(f.getName());
			if (absent != null) {
				missing.add(f.getName() + " (" + absent + ")");
				continue;
			}
			FrameLayout parent = new FrameLayout(activity);
			// A <merge> root can only be inflated into a parent, so attachToRoot is true for it
			// and the returned root is the FrameLayout itself.
			boolean merge = read(f.getName()).contains("<merge");
			View root = inflater.inflate(f.getInt(null), parent, merge);
			for (String[] idClass : boundViews(f.getName())) {
				// Ids are looked up by name through the ViewIds constants, not through R.id.
				View v = root.findViewById(ViewIds.class.getField(idClass[0]).getInt(null));
				assertNotNull(f.getName() + ": " + idClass[0], v);
				assertTrue(f.getName() + ": " + idClass[0] + " is " + v.getClass(), isA(v.getClass(), idClass[1]));
			}
			inflated++;
		}
		System.out.println(inflated + " layouts inflated; not yet in the build: " + missing);
		assertTrue(inflated > 30);
	}

	/** The first class named by the layout or the layouts it includes that cannot be loaded. */
	private static String absentClass(String layout) throws Exception {
		String xml = read(layout);
		Matcher m = CLASS.matcher(xml);
		while (m.find()) {
			// Only one of the two alternatives matches, so the name comes from whichever group is
			// set.
			String name = m.group(1) != null ? m.group(1) : m.group(2);
			try {
				Class.forName(name);
			} catch (ClassNotFoundException e) {
				return name;
			}
		}
		Matcher inc = INCLUDE.matcher(xml);
		while (inc.find()) {
			if (!new File(LAYOUTS, inc.group(1) + ".xml").exists()) {
				// Returned as "@layout/name", so the printed list shows an include with no file
				// apart from a class.
				return "@layout/" + inc.group(1);
			}
			// Included layouts are checked the same way, recursively, and the first failure found
			// is returned.
			String absent = absentClass(inc.group(1));
			if (absent != null) {
				return absent;
			}
		}
		return null;
	}

	private static String read(String layout) throws Exception {
		return new String(Files.readAllBytes(new File(LAYOUTS, layout + ".xml").toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Each line of layout-ids.txt is a layout name followed by space-separated id:SimpleClass
	 * pairs; "chat btn_send:Button" would give {"btn_send", "Button"}. Lines for the same layout
	 * are combined, and the file, found beside this class, is read again for each layout.
	 */
	private static List<String[]> boundViews(String layout) throws Exception {
		List<String[]> views = new ArrayList<String[]>();
		BufferedReader r = new BufferedReader(new InputStreamReader(
				LayoutsInflateTest.class.getResourceAsStream("layout-ids.txt"), StandardCharsets.UTF_8));
		for (String line; (line = r.readLine()) != null;) {
			String[] words = line.split(" ");
			if (words[0].equals(layout)) {
				for (int i = 1; i < words.length; i++) {
					views.add(words[i].split(":"));
				}
			}
		}
		r.close();
		return views;
	}

	/**
	 * Compares simple names only, up the superclass chain, so a subclass of Button passes for
	 * "Button" and packages are ignored.
	 */
	private static boolean isA(Class<?> c, String simpleName) {
		for (; c != null; c = c.getSuperclass()) {
			if (c.getSimpleName().equals(simpleName)) {
				return true;
			}
		}
		return false;
	}
}
