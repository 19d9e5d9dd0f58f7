import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PApplet;
import processing.event.KeyEvent;

class DanceGameTest {

	@TempDir
	Path dir;

	f16_group_ddr_finalproject game;

	@AfterEach
	void stopGame() {
		// Each test starts its own sketch, so it is stopped after each test and none keeps drawing
		// into the next.
		Sketches.stop(game);
	}

	void start() {
		game = Sketches.start(new f16_group_ddr_finalproject(), dir);
	}

	/** Start, one or two players, then the difficulty button at (x, y). */
	void play(int players, int x, int y) {
		Sketches.click(game, 500, 380);
		Sketches.click(game, players == 1 ? 150 : 700, 370);
		Sketches.click(game, x, y);
	}

	/** Places arrow i so that the next frame moves it to y, then draws that frame. */
	void arrowTo(int i, float y) {
		// Arrows move up by speed each frame, so setting y + speed leaves the arrow at y after one
		// frame. With speed 3, y 53 is set as 56.
		game.arrows[i].y = y + game.speed;
		if (game.numPlayers == 2) {
			game.arrows_2[i].y = y + game.speed;
		}
		Sketches.step(game, 1);
	}

	/** Presses and releases a key while the sketch is paused, then draws one frame. */
	void press(int keyCode) {
		// CODED as the key char sends no TYPE event, as arrow keys produce none.
		Sketches.type(game, (char) PApplet.CODED, keyCode);
		Sketches.step(game, 1);
	}

	/** Holds a key down while arrow i moves to y, then releases it. */
	void hit(int keyCode, int i, float y) {
		// A key let go before the frame is drawn scores nothing (see press and arrowTo below), so
		// the key stays down across that frame.
		Sketches.key(game, KeyEvent.PRESS, (char) PApplet.CODED, keyCode);
		arrowTo(i, y);
		Sketches.key(game, KeyEvent.RELEASE, (char) PApplet.CODED, keyCode);
	}

	@Test
	void menusSettingsAndMutedVeteranGame() {
		start();
		Sketches.click(game, 500, 460);
		assertEquals(1, game.gameState);
		Sketches.click(game, 350, 300);
		assertEquals(5, game.gameState);
		// With an empty sketch folder the table starts with these five scores.
		assertEquals(List.of(500, 400, 300, 200, 100), game.t.score2);
		Sketches.click(game, 935, 675);
		assertEquals(1, game.gameState);
		Sketches.click(game, 550, 600);
		assertEquals(4, game.gameState);
		Sketches.click(game, 935, 675);
		Sketches.click(game, 450, 450);
		assertTrue(game.mute);
		Sketches.click(game, 450, 450);
		assertFalse(game.mute);
		// Mute again, so the song must not play in the game below.
		Sketches.click(game, 450, 450);
		Sketches.click(game, 935, 675);
		assertEquals(0, game.gameState);

		play(1, 550, 600);
		assertEquals(3, game.gameState);
		// The 120-point level: arrows 120 apart, moving 6 a frame. The other levels used below are
		// 80 apart at 3 and 40 apart at 1.
		assertEquals(120, game.difficulty);
		assertEquals(6, game.speed);
		assertEquals(16, game.arrows.length);
		assertEquals(120, game.arrows[1].y - game.arrows[0].y);
		Sketches.frames(game, 5);
		assertFalse(game.player.isPlaying());
	}

	@Test
	void onePlayerScoresMissesAndSavesTheScore() throws Exception {
		start();
		play(1, 450, 450);
		assertEquals(80, game.difficulty);
		assertEquals(3, game.speed);
		Sketches.frames(game, 5);
		assertTrue(game.player.isPlaying());
		float y = game.arrows[0].y;
		Sketches.frames(game, 10);
		assertTrue(game.arrows[0].y < y, "arrows scroll up");
		// From here frames are drawn only by step, so every arrow position is exact.
		game.noLoop();

		// A key held down scores the arrow of its column in the window; the first left arrow lands
		// on the target. Pressing again while it is still in the window adds nothing.
		hit(PApplet.LEFT, 0, 53);
		assertEquals("Perfect", game.recent);
		assertEquals(100, game.total_score);
		assertTrue(game.arrows[0].hit);
		// At 52 arrow 0 is still in the window, but its hit flag stops a second score.
		hit(PApplet.LEFT, 0, 52);
		assertEquals(100, game.total_score);
		assertEquals(1, game.currentCombo);

		// Combo 25 doubles the points; 12 from the target is Marvelous.
		game.currentCombo = 25;
		hit(PApplet.DOWN, 1, 62);
		assertEquals("Marvelous", game.recent);
		// 160 more, that is 80 doubled by the combo.
		assertEquals(260, game.total_score);
		assertEquals(26, game.currentCombo);

		// 27 from the target at 50 is Good: 120, doubled.
		hit(PApplet.UP, 2, 77);
		assertEquals("Good", game.recent);
		assertEquals(380, game.total_score);

		// A key of another column scores nothing, and nor does a key let go before its arrow comes.
		hit(PApplet.LEFT, 3, 95);
		assertEquals(380, game.total_score);
		press(PApplet.LEFT);
		arrowTo(4, 95);
		assertEquals(380, game.total_score);
		// 45 from the target is Ok: 80, doubled.
		hit(PApplet.LEFT, 4, 95);
		assertEquals("Ok", game.recent);
		assertEquals(460, game.total_score);

		float gauge = game.life.gauge;
		// Arrow 3, never scored, scrolls past the target to 39 and counts as a miss costing 5 of
		// the gauge.
		arrowTo(3, 39);
		assertEquals("MISS", game.recent);
		assertEquals(10, game.currentCombo);
		assertEquals(gauge - 5, game.life.gauge);

		// The last arrow leaving the top ends the run; state 6 takes the name.
		arrowTo(game.arrows.length - 1, -1);
		assertEquals(6, game.gameState);
		game.loop();

		Sketches.type(game, "ZEDX");
		Sketches.type(game, PApplet.BACKSPACE, java.awt.event.KeyEvent.VK_BACK_SPACE);
		assertEquals("ZED", game.name);
		Sketches.type(game, PApplet.ENTER, java.awt.event.KeyEvent.VK_ENTER);
		assertEquals(5, game.gameState);
		assertEquals("", game.name);
		// 460 goes in second place. The file keeps a header and all six rows, while only the first
		// five scores are compared here.
		assertEquals(List.of(500, 460, 400, 300, 200), game.t.score2.subList(0, 5));
		assertEquals("ZED", game.t.name.get(1));
		List<String> saved = Files.readAllLines(dir.resolve("High.csv"));
		assertEquals(List.of("Player,Score", "AMY,500", "ZED,460", "BEN,400", "CAT,300", "DAN,200", "EVE,100"), saved);
	}

	@Test
	void twoPlayersScoreFromTheirOwnKeysUntilAGaugeEmpties() {
		start();
		play(2, 350, 300);
		assertEquals(2, game.numPlayers);
		assertEquals(40, game.difficulty);
		assertEquals(1, game.speed);
		game.noLoop();

		// LEFT belongs to player 1 only, so player 2's arrow 0 stays unscored.
		hit(PApplet.LEFT, 0, 50);
		assertEquals(100, game.total_score);
		assertEquals(0, game.total_score_2);
		assertFalse(game.arrows_2[0].hit);

		// S scores player 2's arrow 1. Once S is let go, pressedKeys_2 is all zeros again.
		hit(java.awt.event.KeyEvent.VK_S, 1, 50);
		assertEquals(100, game.total_score);
		assertEquals(100, game.total_score_2);
		assertEquals("Perfect", game.recent_2);
		assertArrayEquals(new int[4], game.pressedKeys_2);

		// Player 2 missed the first arrow, then player 1 misses the second with an almost empty gauge.
		arrowTo(0, 39);
		assertEquals("MISS", game.recent_2);
		assertEquals(95, game.life_2.gauge);
		// 5 is exactly one miss, so the gauge reaches 0 and the run ends at once.
		game.life.gauge = 5;
		arrowTo(1, 39);
		assertEquals(0, game.life.gauge);
		assertEquals(6, game.gameState);

		// Backspace on an empty name is harmless.
		game.loop();
		Sketches.type(game, PApplet.BACKSPACE, java.awt.event.KeyEvent.VK_BACK_SPACE);
		assertEquals("", game.name);
		assertEquals(6, game.gameState);

		// The next run starts afresh, with the song loaded again.
		Sketches.type(game, PApplet.ENTER, java.awt.event.KeyEvent.VK_ENTER);
		Sketches.click(game, 935, 675);
		Sketches.click(game, 935, 675);
		// Going back to the start resets the song to position 0 before a level is chosen.
		Sketches.click(game, 500, 380);
		assertEquals(0, game.player.position());
		Sketches.click(game, 150, 370);
		Sketches.click(game, 450, 450);
		Sketches.frames(game, 5);
		assertEquals(3, game.gameState);
		assertEquals(0, game.total_score);
		assertEquals(0, game.currentCombo);
		assertEquals(100, game.life.gauge);
		assertTrue(game.player.position() > 0);
	}
}
