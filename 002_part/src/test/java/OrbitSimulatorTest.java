/*
 * Drives the orbit sketch through Sketches, which starts it in a temporary folder and posts mouse
 * and key events, then checks the sketch's own fields after each gesture. A fresh sketch is
 * started before each test and disposed after it, so tests share nothing but what is written under
 * dir. drag and enterMass build gestures out of single events, and mass reads the sketch's mass
 * list by index. The tests cover the start menu, placing and launching masses, attraction and
 * merging, the view controls, and saving and loading CSV files.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PApplet;
import processing.event.MouseEvent;

class OrbitSimulatorTest {

	/**
	 * JUnit gives each test a new empty folder, which start passes as the sketch path; the saved/
	 * files checked in saveAndLoad are written there.
	 */
	@TempDir
	Path dir;

	f16_group_orbit_finalproject sim;

	@BeforeEach
	void start() {
		sim = Sketches.start(new f16_group_orbit_finalproject(), dir);
	}

	@AfterEach
	void stop() {
		Sketches.stop(sim);
	}

	/** Presses at (x1, y1), drags to (x2, y2) and releases there. */
	void drag(int x1, int y1, int x2, int y2) {
		// The MOVE comes first so the sketch's mouse position is at the start point when the press
		// arrives. The single DRAG hands over the whole displacement in one event.
		Sketches.mouse(sim, MouseEvent.MOVE, x1, y1);
		Sketches.mouse(sim, MouseEvent.PRESS, x1, y1);
		Sketches.mouse(sim, MouseEvent.DRAG, x2, y2);
		Sketches.mouse(sim, MouseEvent.RELEASE, x2, y2);
	}

	/** Selects the Enter Mass box and types text after deleting what it holds. */
	void enterMass(String text) {
		Sketches.click(sim, 380, 650);
		// The click at 257 must give the box focus first. Backspaces go one at a time until
		// inputText is empty, so the typed text replaces whatever the box held.
		while (!sim.menuBar.textInputs.get(0).inputText.isEmpty()) {
			Sketches.type(sim, PApplet.BACKSPACE, KeyEvent.VK_BACK_SPACE);
		}
		Sketches.type(sim, text);
	}

	f16_group_orbit_finalproject.Mass mass(int i) {
		return sim.masses.getMasses().get(i);
	}

	@Test
	void startMenuMuteLoadAndPause() {
		// The button at (40, 40) on the start menu toggles orbitMusic.muted; (665, 678) mutes it
		// again from inside the game.
		assertEquals(sim.startMenuState, sim.state);
		Sketches.click(sim, 40, 40);
		assertTrue(sim.orbitMusic.muted);
		Sketches.click(sim, 40, 40);
		assertFalse(sim.orbitMusic.muted);
		Sketches.click(sim, 350, 300);
		assertEquals(sim.gameState, sim.state);
		Sketches.click(sim, 665, 678);
		assertTrue(sim.orbitMusic.muted);
		Sketches.type(sim, "p");
		assertEquals(sim.startMenuState, sim.state);
		Sketches.click(sim, 350, 450);
		assertEquals(sim.loadScreenState, sim.state);
		// dir starts empty, so the load screen has no saved files and no buttons.
		assertTrue(sim.loadScreen.buttons.isEmpty());
	}

	@Test
	void clickPlacesAtRestDragLaunchesWithTheEnteredMass() {
		Sketches.click(sim, 350, 300);
		Sketches.click(sim, 200, 200);
		assertEquals(1, sim.masses.getMasses().size());
		// With nothing typed into the box, a click places a 1.5e18 mass at rest. Its x must match
		// gamePlot.transform of the click point to within 1 unit.
		assertEquals(1.5e18f, mass(0).getMass());
		assertEquals(0, mass(0).getVel().length());
		f16_group_orbit_finalproject.Vector at = sim.gamePlot.transform(200, 200);
		assertEquals(at.get1(), mass(0).getPos().get1(), 1);

		enterMass("2e17x");
		// The trailing x of "2e17x" is not kept. A "3" typed next lands in the box rather than
		// being taken as a mode shortcut, and the backspace at 300 removes it again.
		assertEquals("2e17", sim.menuBar.textInputs.get(0).inputText);
		Sketches.type(sim, "3");
		assertEquals(sim.addMassClick, sim.clickMode, "keys go to the box, not the shortcuts");
		Sketches.type(sim, PApplet.BACKSPACE, KeyEvent.VK_BACK_SPACE);
		// A 60-pixel drag to the right launches the mass to the left; y velocity must stay under a
		// tenth of the x speed.
		drag(500, 500, 560, 500);
		assertEquals(2, sim.masses.getMasses().size());
		assertEquals(2e17f, mass(1).getMass());
		assertTrue(mass(1).getVel().get1() < 0, "launched against the drag");
		assertEquals(0, mass(1).getVel().get2(), Math.abs(mass(1).getVel().get1()) / 10);

		enterMass("1e");
		// After "1e", the next click places a 1.5e17 mass and the box is rewritten to show
		// "1.5e17".
		Sketches.click(sim, 100, 100);
		assertEquals(1.5e17f, mass(2).getMass());
		assertEquals("1.5e17", sim.menuBar.textInputs.get(0).inputText);
	}

	@Test
	void massesAttractAndOverlappingOnesMerge() {
		Sketches.click(sim, 350, 300);
		// Two masses 300 pixels apart on one row: after 5 frames the left one moves right and the
		// right one moves left.
		Sketches.click(sim, 200, 300);
		Sketches.click(sim, 500, 300);
		Sketches.frames(sim, 5);
		assertTrue(mass(0).getVel().get1() > 0);
		assertTrue(mass(1).getVel().get1() < 0);

		// The speed bar at its left end stops time.
		Sketches.click(sim, 448, 660);
		assertEquals(0, sim.menuBar.scaleBars.get(0).getVal());
		// With the speed bar at 0, x after 5 frames must equal x before exactly.
		float x = mass(0).getPos().get1();
		Sketches.frames(sim, 5);
		assertEquals(x, mass(0).getPos().get1());

		Sketches.click(sim, 294, 678);
		assertTrue(sim.masses.getMasses().isEmpty());
		// The click places a default 1.5e18 mass. The drag then launches a 5e17 mass 6 pixels
		// away, so the two overlap: 1.5e18 + 5e17 = 2e18.
		Sketches.click(sim, 300, 300);
		enterMass("5e17");
		// While the sketch is paused, events are handled at once and the next frame merges.
		sim.noLoop();
		drag(306, 300, 296, 300);
		f16_group_orbit_finalproject.Mass a = mass(0), b = mass(1);
		float m = a.getMass() + b.getMass();
		// Expected x and vx are mass-weighted averages, computed before the step that merges. The
		// merged mass must keep both the centre of mass and the momentum.
		float cx = (a.getPos().get1() * a.getMass() + b.getPos().get1() * b.getMass()) / m;
		float vx = (a.getVel().get1() * a.getMass() + b.getVel().get1() * b.getMass()) / m;
		assertNotEquals(0, vx);
		Sketches.step(sim, 1);
		assertEquals(1, sim.masses.getMasses().size());
		assertEquals(2e18f, mass(0).getMass(), 1e12f);
		assertEquals(cx, mass(0).getPos().get1(), 0.01f);
		assertEquals(vx, mass(0).getVel().get1(), Math.abs(vx) / 1000);
	}

	@Test
	void viewControls() {
		Sketches.click(sim, 350, 300);
		Sketches.click(sim, 448, 660);
		// Time is stopped first, so the two masses at (200, 160) and (200, 440) stay where they
		// are placed.
		Sketches.click(sim, 200, 160);
		Sketches.click(sim, 200, 440);

		Sketches.click(sim, 200, 660);
		assertEquals(sim.rotateClick, sim.clickMode);
		// In rotate mode this drag turns the view by HALF_PI.
		drag(600, 350, 350, 100);
		assertEquals(PApplet.HALF_PI, sim.gamePlot.angle, 0.01f);
		Sketches.type(sim, "3");
		assertEquals(sim.panClick, sim.clickMode);
		Sketches.click(sim, 120, 660);
		assertEquals(sim.panClick, sim.clickMode);
		f16_group_orbit_finalproject.Vector center = sim.gamePlot.centerPos();
		drag(350, 350, 300, 350);
		// A 50-pixel pan must move the view centre by 50 × 10000 / 700, about 714 units, within
		// 10.
		assertEquals(50 * 10000 / 700f, center.subtract(sim.gamePlot.centerPos()).length(), 10);
		// Keys "2" and "3" and the buttons at x 45 and 120 switch clickMode. Repeated presses end
		// where the last one points.
		Sketches.type(sim, "2");
		assertEquals(sim.rotateClick, sim.clickMode);
		Sketches.click(sim, 45, 660);
		assertEquals(sim.addMassClick, sim.clickMode);
		Sketches.type(sim, "3");
		Sketches.type(sim, "1");
		assertEquals(sim.addMassClick, sim.clickMode);

		float width = sim.gamePlot.xhigh - sim.gamePlot.xlow;
		Sketches.wheel(sim, 350, 350, 5);
		// A wheel count of 5 widens the x range by 1%.
		assertEquals(width * 1.01f, sim.gamePlot.xhigh - sim.gamePlot.xlow, 0.5f);

		// Each click at (259, 645) moves tl_i on by one: 0 to 1, 2 and back to 0.
		for (int tl : new int[] {1, 2, 0}) {
			Sketches.click(sim, 259, 645);
			assertEquals(tl, sim.tl_i);
		}

		// The button at (294, 645) recentres: the centre of mass, its velocity and the view centre
		// all go to about 0. After a 5000-unit pan, "c" recentres the view again.
		Sketches.click(sim, 294, 645);
		assertEquals(0, sim.masses.CM_pos().length(), 1);
		assertEquals(0, sim.masses.CM_vel().length(), 1e-3f);
		assertEquals(0, sim.gamePlot.centerPos().length(), 1);
		sim.gamePlot.pan(sim.new Vector(5000, 0));
		Sketches.type(sim, "c");
		assertEquals(0, sim.gamePlot.centerPos().length(), 1);

		// Zoom in until only the middle of the view is left, then crop.
		sim.masses.add(1e10f, 0, 0, 0, 0);
		// A wheel count of −330 zooms in hard. The crop button at (259, 678) then keeps one of the
		// three masses.
		Sketches.wheel(sim, 350, 350, -330);
		Sketches.click(sim, 259, 678);
		assertEquals(1, sim.masses.getMasses().size());
		Sketches.click(sim, 294, 678);
		assertTrue(sim.masses.getMasses().isEmpty());

		float top = sim.menuBar.LL.get2();
		Sketches.click(sim, 680, 616);
		assertTrue(sim.menuBar.hidden);
		// Hiding moves the bar's lower-left y down to sim.height; showing puts it back at top.
		assertEquals(sim.height, sim.menuBar.LL.get2(), 0.01f);
		Sketches.click(sim, 680, 690);
		assertFalse(sim.menuBar.hidden);
		assertEquals(top, sim.menuBar.LL.get2(), 0.01f);
	}

	@Test
	void saveAndLoad() throws Exception {
		Sketches.click(sim, 350, 300);
		// Time is stopped before anything is placed. Each save at (665, 645) writes the next file:
		// Saved1 holds two masses, and Saved2, written after a clear, holds one.
		Sketches.click(sim, 448, 660);
		Sketches.click(sim, 200, 200);
		Sketches.click(sim, 500, 500);
		Sketches.click(sim, 665, 645);
		Sketches.click(sim, 294, 678);
		Sketches.click(sim, 350, 350);
		Sketches.click(sim, 665, 645);
		List<String> saved = Files.readAllLines(dir.resolve("saved/Saved1.csv"));
		assertEquals(2, saved.size());
		assertEquals(1, Files.readAllLines(dir.resolve("saved/Saved2.csv")).size());
		// One line per mass is written, each with 8 comma-separated fields.
		assertEquals(8, saved.get(0).split(",").length);

		Sketches.type(sim, "p");
		Sketches.click(sim, 350, 450);
		assertEquals(2, sim.loadScreen.buttons.size());
		f16_group_orbit_finalproject.Button load = sim.loadScreen.buttons.get(0);
		// The order of the load buttons is not assumed; the Saved1.csv button is picked by its
		// label.
		if (!load.label.equals("Saved1.csv")) {
			load = sim.loadScreen.buttons.get(1);
		}
		f16_group_orbit_finalproject.Vector center = load.buttonCenter();
		Sketches.click(sim, (int) center.get1(), (int) center.get2());
		assertEquals(sim.gameState, sim.state);
		assertEquals(2, sim.masses.getMasses().size());
		// After loading, the first mass's x must equal the second field of the file's first line
		// exactly.
		assertEquals(Float.parseFloat(saved.get(0).split(",")[1]), mass(0).getPos().get1());
	}
}
