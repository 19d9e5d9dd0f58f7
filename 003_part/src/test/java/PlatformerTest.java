/*
 * Plays the platformer by holding keys and by placing the player directly, then checks collision
 * flags, the level, hearts and music. Before each test a fresh sketch is started and one space
 * takes it from title level 0 to level 1. frameAt and the stepping loops need the sketch paused
 * with noLoop, so only the frames they request move the player. playing reads the Minim player
 * inside a SoundFile by reflection.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ddf.minim.AudioPlayer;
import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.sound.SoundFile;

class PlatformerTest {

	@TempDir
	Path dir;

	f16_group_platformer_finalproject game;

	@BeforeEach
	void start() {
		game = Sketches.start(new f16_group_platformer_finalproject(), dir);
		assertEquals(0, game.current_level);
		Sketches.type(game, ' ', ' ');
		assertEquals(1, game.current_level);
	}

	@AfterEach
	void stop() {
		Sketches.stop(game);
	}

	/** True if the track plays at some moment within 100 ms (a looping track pauses as it wraps). */
	static boolean playing(SoundFile sound) throws Exception {
		Field player = SoundFile.class.getDeclaredField("player");
		player.setAccessible(true);
		boolean playing = false;
		// Tries up to 10 times, 10 ms apart, and stops at the first sample that finds the track
		// playing.
		for (int i = 0; i < 10 && !playing; i++) {
			playing = ((AudioPlayer) player.get(sound)).isPlaying();
			Thread.sleep(10);
		}
		return playing;
	}

	/** Puts the player at (x, y) and draws one frame while the sketch is paused. */
	void frameAt(float x, float y) {
		// The caller pauses the sketch first, so no frame moves the player between these
		// assignments and the step.
		game.player.x_Player = x;
		game.player.y_Player = y;
		Sketches.step(game, 1);
	}

	void hold(int keyCode) {
		// Only a PRESS is sent, so the key counts as held until a RELEASE follows.
		Sketches.key(game, KeyEvent.PRESS, (char) PApplet.CODED, keyCode);
	}

	@Test
	void runJumpFallAndWalls() {
		Sketches.frames(game, 10);
		// After 10 frames the player has settled on the first column.
		assertTrue(game.collideTop, "the player stands on the first column");
		float y = game.player.y_Player;

		// Running right for 200 frames goes down the stairs through the whole run cycle.
		game.noLoop();
		hold(PApplet.RIGHT);
		float x = game.player.x_Player;
		int longest = 0;
		boolean fell = false;
		for (int i = 0; i < 200; i++) {
			Sketches.step(game, 1);
			longest = Math.max(longest, game.player.runCounter);
			// fell records any frame that moves down while not standing on a top surface.
			fell |= game.player.vy > 0 && !game.collideTop;
		}
		assertTrue(game.player.x_Player > x + 100);
		assertTrue(fell);
		assertTrue(game.player.y_Player > y + 60);
		// The largest runCounter is 11 × run_animation_timer, the count for frame runR[11], after
		// which the cycle wraps.
		assertEquals(game.player.run_animation_timer * 11, longest, "runR[11] is reached, then the cycle wraps");
		Sketches.key(game, KeyEvent.RELEASE, (char) PApplet.CODED, PApplet.RIGHT);
		assertFalse(game.moveRight);

		// Running down the stairs costs no heart.
		assertEquals(6, game.health);

		// Space jumps once; a second space in the air does nothing until the player lands.
		frameAt(560, 520);
		// The extra step lets the player settle at (560, 520), and that height becomes y.
		Sketches.step(game, 1);
		y = game.player.y_Player;
		// While looping, each typed key waits two frames, enough for the first space to lift the
		// player more than 5 pixels. jumpCounter at 1 then blocks the second space until landing
		// resets it to 0.
		game.loop();
		Sketches.type(game, ' ', ' ');
		assertEquals(1, game.jumpCounter);
		assertTrue(game.player.y_Player < y - 5);
		Sketches.type(game, ' ', ' ');
		assertEquals(1, game.jumpCounter);
		Sketches.frames(game, 60);
		assertEquals(y, game.player.y_Player, 1);
		assertEquals(0, game.jumpCounter);

		// Held space keeps the player rising until the top of the window, then it falls back.
		game.noLoop();
		// PRESS plus TYPE without RELEASE holds space through 300 stepped frames. The player must
		// rise to within 5 pixels of the top and then fall back to y.
		Sketches.key(game, KeyEvent.PRESS, ' ', ' ');
		Sketches.key(game, KeyEvent.TYPE, ' ', 0);
		float top = y;
		for (int i = 0; i < 300; i++) {
			Sketches.step(game, 1);
			top = Math.min(top, game.player.y_Player);
		}
		assertEquals(0, top, 5);
		assertEquals(y, game.player.y_Player, 1);
		Sketches.key(game, KeyEvent.RELEASE, ' ', ' ');

		// A wall stops the run: on level 2 the wall left of the spawn is in the way.
		game.noLoop();
		// Touching the key and then the door, plus one step, moves to level 2. Holding left for 40
		// frames then stops at the wall, near x 116.
		frameAt(game.level.k.x - 5, game.level.k.y);
		frameAt(game.level.d.x - 2, game.level.d.y + 10);
		Sketches.step(game, 1);
		assertEquals(2, game.current_level);
		hold(PApplet.LEFT);
		Sketches.step(game, 40);
		assertTrue(game.collideLeft);
		assertEquals(116, game.player.x_Player, 3);
	}

	@Test
	void enemiesAndFallingCostAHeart() {
		game.noLoop();
		f16_group_platformer_finalproject.Key key = game.level.k;
		// Touching the key sets collideKey. Touching the first enemy then costs a heart (6 to 5),
		// drops the key and puts the player back at x_spawn.
		frameAt(key.x - 5, key.y);
		assertTrue(game.collideKey);
		f16_group_platformer_finalproject.Enemy enemy = game.level.villarr[0];
		frameAt(enemy.xc - 8, enemy.yc - 5);
		assertEquals(5, game.health);
		assertFalse(game.collideKey);
		assertEquals(game.level.x_spawn, game.player.x_Player, 3);
		// Falling low and leaving the screen on the left each cost one more heart.
		frameAt(400, 650);
		assertEquals(4, game.health);
		frameAt(-50, 100);
		assertEquals(3, game.health);
	}

	@Test
	void keysAndDoorsThroughFourLevelsToTheWinScreen() throws Exception {
		game.noLoop();
		// Each level is cleared by key, door and one step; after level 4, win is set.
		for (int level = 1; level <= 4; level++) {
			assertEquals(level, game.current_level);
			frameAt(game.level.k.x - 5, game.level.k.y);
			assertTrue(game.collideKey, "key of level " + level);
			frameAt(game.level.d.x - 2, game.level.d.y + 10);
			assertTrue(game.collideDoor, "door of level " + level);
			Sketches.step(game, 1);
		}
		assertTrue(game.win);
		// One more frame starts the win music and stops the background track.
		Sketches.step(game, 1);
		assertTrue(playing(game.winMusic));
		assertFalse(playing(game.bgMusic));
	}

	@Test
	void noHeartsLeftLosesAndTheSpeakerMutes() throws Exception {
		assertTrue(playing(game.bgMusic));
		// The speaker at (760, 585) pauses the background track and then plays it again.
		Sketches.click(game, 760, 585);
		assertTrue(game.muted);
		assertFalse(playing(game.bgMusic));
		Sketches.click(game, 760, 585);
		assertFalse(game.muted);
		assertTrue(playing(game.bgMusic));

		// With one heart left and the player at y 700, three frames reach 0 hearts. The lose music
		// plays, and the speaker then toggles it.
		game.health = 1;
		game.player.y_Player = 700;
		Sketches.frames(game, 3);
		assertEquals(0, game.health);
		assertTrue(playing(game.loseMusic));
		assertFalse(playing(game.bgMusic));
		Sketches.click(game, 760, 585);
		assertFalse(playing(game.loseMusic));
		Sketches.click(game, 760, 585);
		assertTrue(playing(game.loseMusic));
	}
}
