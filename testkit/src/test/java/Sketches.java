import java.nio.file.Path;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * Test helper shared by the five parts: starts a sketch as the program does, feeds it the events
 * a player makes, and waits for its frames.
 */
public class Sketches {

	/** Starts the sketch with dir as its sketch folder and waits until setup has run. */
	public static <T extends PApplet> T start(T sketch, Path dir) {
		// --sketch-path makes the sketch read and write its files in dir. The two frames wait past
		// setup and the first draw.
		PApplet.runSketch(new String[] {"--sketch-path=" + dir, sketch.getClass().getName()}, sketch);
		frames(sketch, 2);
		return sketch;
	}

	/** Waits until n more frames have been drawn. */
	public static void frames(PApplet sketch, int n) {
		int target = sketch.frameCount + n;
		// 20 s plus 100 ms a frame: a sketch that stops drawing fails the test rather than hanging
		// it.
		long deadline = System.currentTimeMillis() + 20000 + 100L * n;
		while (sketch.frameCount < target) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("sketch stopped drawing at frame " + sketch.frameCount);
			}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Draws n frames one by one while the sketch is paused with noLoop. */
	public static void step(PApplet sketch, int n) {
		for (int i = 0; i < n; i++) {
			// redraw asks for one frame even after noLoop.
			sketch.redraw();
			frames(sketch, 1);
		}
	}

	/** Waits two frames for the sketch to handle an event; a paused sketch handles it at once. */
	static void handled(PApplet sketch) {
		if (sketch.isLooping()) {
			// The current frame may have begun before the event was posted, so the wait is for two
			// frames to be sure a whole frame has followed it.
			frames(sketch, 2);
		}
	}

	public static void mouse(PApplet sketch, int action, int x, int y) {
		sketch.postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, x, y, PApplet.LEFT, 1));
		handled(sketch);
	}

	/** Moves the mouse onto (x, y), then presses, releases and clicks there. */
	public static void click(PApplet sketch, int x, int y) {
		mouse(sketch, MouseEvent.MOVE, x, y);
		mouse(sketch, MouseEvent.PRESS, x, y);
		mouse(sketch, MouseEvent.RELEASE, x, y);
		mouse(sketch, MouseEvent.CLICK, x, y);
	}

	public static void wheel(PApplet sketch, int x, int y, int count) {
		// count is the number of wheel steps; the sign gives the direction.
		sketch.postEvent(new MouseEvent(null, System.currentTimeMillis(), MouseEvent.WHEEL, 0, x, y, 0, count));
		handled(sketch);
	}

	public static void key(PApplet sketch, int action, char key, int keyCode) {
		sketch.postEvent(new KeyEvent(null, System.currentTimeMillis(), action, 0, key, keyCode));
		handled(sketch);
	}

	/** Presses and releases a key; a key that types a character also sends its TYPE event. */
	public static void type(PApplet sketch, char key, int keyCode) {
		key(sketch, KeyEvent.PRESS, key, keyCode);
		// CODED keys such as the arrows produce no TYPE event.
		if (key != PApplet.CODED) {
			key(sketch, KeyEvent.TYPE, key, 0);
		}
		key(sketch, KeyEvent.RELEASE, key, keyCode);
	}

	public static void type(PApplet sketch, String text) {
		for (char c : text.toCharArray()) {
			type(sketch, c, java.awt.event.KeyEvent.getExtendedKeyCodeForChar(c));
		}
	}

	public static void stop(PApplet sketch) {
		// Drawing stops before the window is disposed.
		sketch.noLoop();
		sketch.dispose();
	}
}
