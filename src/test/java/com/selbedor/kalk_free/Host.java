package com.selbedor.kalk_free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Does the host's part under Robolectric: starts MainActivity, clicks views on the screen in
 * front, brings up what the front activity starts and hands a finishing activity's result back.
 */
class Host {
	final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	final List<ShadowActivity.IntentForResult> started = new ArrayList<>();

	Host() {
		// a new start of the app: the side screens' "close" keys last as long as the process
		PrimerActivity.close_dop_act = true;
		PrimerActivity.close_dop_act_del = true;
		stack.add(Robolectric.buildActivity(MainActivity.class).setup());
		started.add(null);
		settle();
	}

	Activity front() {
		return stack.get(stack.size() - 1).get();
	}

	/** Clicks the view with this id name on the front screen ("long:" long-clicks it); true if it flashed red. */
	boolean click(String name) {
		boolean isLong = name.startsWith("long:");
		String id = isLong ? name.substring(5) : name;
		View v = front().findViewById(front().getResources().getIdentifier(id, "id", front().getPackageName()));
		if (v == null) throw new IllegalArgumentException("no view " + id + " on " + front().getLocalClassName());
		View flash = flash();
		flash.clearAnimation();
		if (isLong) v.performLongClick(); else v.performClick();
		boolean flashed = flash.getAnimation() != null;
		settle();
		return flashed;
	}

	void clicks(String... names) {
		for (String name : names) click(name);
	}

	/** Types an expression on the keypad, key by key, and presses "=". */
	void type(String expr) {
		for (char c : expr.toCharArray())
			click(Character.isDigit(c) ? "b" + c
					: c == '.' ? "b_tchk" : c == '+' ? "b_plus" : c == '-' ? "b_minus"
					: c == '×' ? "b_umnojit" : c == '÷' ? "b_delit" : "b_skobki");
		click("b_ravno");
	}

	/** Runs the main looper, then starts what was started and returns what finished, until still. */
	void settle() {
		for (boolean moved = true; moved; ) {
			shadowOf(Looper.getMainLooper()).idle();
			moved = false;
			ShadowActivity shadow = shadowOf(front());
			ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
			if (next != null) {
				try {
					Class<? extends Activity> cls = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
					stack.get(stack.size() - 1).pause();
					stack.add(Robolectric.buildActivity(cls, next.intent).setup());
					started.add(next);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				moved = true;
			} else if (front().isFinishing() && stack.size() > 1) {
				ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
				ShadowActivity.IntentForResult request = started.remove(started.size() - 1);
				ShadowActivity finished = shadowOf(done.get());
				done.pause().stop().destroy();
				if (request.requestCode >= 0)
					shadowOf(front()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
				stack.get(stack.size() - 1).resume();
				moved = true;
			}
		}
	}

	/** Waits up to the given time for the front screen to finish by itself (its own threads). */
	void awaitFinish(long millis) throws InterruptedException {
		Activity a = front();
		for (long end = System.currentTimeMillis() + millis; !a.isFinishing() && System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		settle();
	}

	/** The view that flashes red on a wrong digit on the screen in front. */
	View flash() {
		View v = front().findViewById(R.id.scrollView1);
		return v != null ? v : front().findViewById(R.id.ll_oshibca);
	}

	static boolean waiting(Activity a) {
		if (a instanceof PrimerActivity) return ((PrimerActivity) a).ojidan;
		if (a instanceof DopUmnActivity) return ((DopUmnActivity) a).ojidan;
		if (a instanceof DopDelActivity) return ((DopDelActivity) a).ojidan;
		if (a instanceof DopDelVishActivity) return ((DopDelVishActivity) a).ojidan;
		return false;
	}

	/**
	 * Answers every digit the screens ask for, as a user who tries 0 to 9 until one is taken,
	 * and waits for side screens to close, until the solution screen waits for nothing.
	 */
	void solve() throws InterruptedException {
		for (int step = 0; step < 5000; step++) {
			Activity a = front();
			if (waiting(a)) {
				String prefix = a instanceof PrimerActivity ? "r" : "dop_";
				boolean taken = false;
				for (int d = 0; d < 10 && !taken; d++) taken = !click(prefix + d);
				if (!taken) throw new AssertionError("no digit taken on " + a.getLocalClassName() + "\n" + texts());
			} else if (a instanceof PrimerActivity || a instanceof MainActivity) {
				return;
			} else {
				awaitFinish(3000);
				if (front() == a) throw new AssertionError(a.getLocalClassName() + " waits for nothing and stays");
			}
		}
		throw new AssertionError("no end");
	}

	/** The text of a view on the screen in front. */
	String text(int id) {
		return ((TextView) front().findViewById(id)).getText().toString();
	}

	/** The solution text on PrimerActivity. */
	String reshenie() {
		return ((TextView) front().findViewById(R.id.reshenie)).getText().toString();
	}

	/** Every text shown on the front screen, one view a line. */
	String texts() {
		StringBuilder sb = new StringBuilder();
		texts(front().getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.isShown())
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}

	/** Closes every screen, so that PrimerActivity's onDestroy resets its shared state. */
	void close() {
		while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
	}
}
