/*
 * Paints on the shader sketch's wall with mouse events and reads screen pixels back through a
 * Probe registered for the sketch's draw, so every read runs on the sketch's own thread after a
 * frame. The test picks brushes and colours, paints a stroke, and checks its reach and that it
 * stays inside the wall. It then saves test.png into dir and checks the lit view, whose shading
 * changes with the mouse position.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PImage;
import processing.event.MouseEvent;

class WallPaintingTest {

	@TempDir
	Path dir;

	f16_group_shaders_finalproject wall;

	/** Reads screen pixels on the sketch's own thread, after its draw. */
	public class Probe {
		/**
		 * The test thread writes at and reads color while the sketch thread does the reverse, so
		 * both are volatile.
		 */
		volatile int[] at = {425, 180};
		volatile int color;

		public void draw() {
			color = wall.get(at[0], at[1]);
		}

		int read(int x, int y) {
			at = new int[] {x, y};
			// Two frames ensure at least one whole draw runs after at has changed.
			Sketches.frames(wall, 2);
			return color;
		}
	}

	Probe probe = new Probe();

	@BeforeEach
	void start() {
		wall = Sketches.start(new f16_group_shaders_finalproject(), dir);
		// Processing finds draw by reflection, which is why Probe and its draw are public.
		wall.registerMethod("draw", probe);
	}

	@AfterEach
	void stop() {
		Sketches.stop(wall);
	}

	static void assertColor(int expected, int actual) {
		// Shifts 0, 8 and 16 compare the blue, green and red bytes, each within 3; alpha is
		// ignored.
		for (int shift = 0; shift < 24; shift += 8) {
			assertEquals(expected >> shift & 0xff, actual >> shift & 0xff, 3,
				Integer.toHexString(expected) + " but was " + Integer.toHexString(actual));
		}
	}

	@Test
	void brushesColoursPaintingSaveAndTheLitView() {
		// Each pair is a button x and its result: brush buttons sit at y 330, colour buttons at x
		// 740. The last choices, brush 25 and 0xff6482ff, are the ones used to paint.
		int[][] brushes = {{720, 7}, {745, 15}, {775, 25}};
		for (int[] brush : brushes) {
			Sketches.click(wall, brush[0], 330);
			assertEquals(brush[1], wall.brushsize);
		}
		int[][] colors = {{175, 0xff8223ff}, {215, 0xffff82e6}, {255, 0xff6482ff}};
		for (int[] color : colors) {
			Sketches.click(wall, 740, color[0]);
			assertEquals(color[1], wall.colorcode);
		}

		int wallColor = probe.read(350, 140);
		Sketches.mouse(wall, MouseEvent.MOVE, 300, 100);
		Sketches.mouse(wall, MouseEvent.PRESS, 300, 100);
		// The stroke runs from x 300 to 400 at y 100 in 10-pixel drags. A size-25 dot covers y 111
		// but not 116.
		for (int x = 310; x <= 400; x += 10) {
			Sketches.mouse(wall, MouseEvent.DRAG, x, 100);
		}
		Sketches.mouse(wall, MouseEvent.RELEASE, 400, 100);
		assertColor(0xff6482ff, probe.read(350, 100));
		assertColor(0xff6482ff, probe.read(350, 111));
		assertEquals(wallColor, probe.read(350, 116), "a dot of size 25 reaches 12 pixels");
		Sketches.mouse(wall, MouseEvent.PRESS, 695, 120);
		Sketches.mouse(wall, MouseEvent.RELEASE, 695, 120);
		// A press at (695, 120) leaves that pixel unpainted.
		assertNotEquals(0xff6482ff, probe.read(695, 120), "no paint outside the wall");

		Sketches.click(wall, 735, 65);
		// The save button at (735, 65) writes a 350 × 350 test.png into dir, holding both the
		// stroke and the bare wall.
		PImage saved = wall.loadImage(dir.resolve("test.png").toString());
		assertEquals(350, saved.width);
		assertEquals(350, saved.height);
		assertColor(0xff6482ff, saved.get(100, 95));
		assertColor(wallColor, saved.get(100, 140));

		Sketches.click(wall, 745, 105);
		assertFalse(wall.drawing);
		// A glProgram id above 0 shows the shader program was created.
		assertTrue(wall.normal.glProgram > 0, "the shaders compile and link");
		assertEquals(350, wall.map.width);
		Sketches.mouse(wall, MouseEvent.MOVE, 425, 180);
		// The light along -z lights the plane at 0.8; from the top-left corner at 0.8 / sqrt(3).
		assertColor(0xff506acc, probe.read(350, 100));
		// At 0.8, red 0x64 = 100 becomes 80 = 0x50 and blue 255 becomes 204 = 0xcc; bare wall is
		// scaled the same way from black.
		assertColor(wall.lerpColor(0xff000000, wallColor, 0.8f), probe.read(350, 140));
		Sketches.mouse(wall, MouseEvent.MOVE, 0, 0);
		// 0.8 / √3 ≈ 0.46, so red 100 becomes 46 = 0x2e and blue 255 becomes 117 = 0x75.
		assertColor(0xff2e3c75, probe.read(350, 100));
	}
}
