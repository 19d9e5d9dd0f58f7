/*
 * Flies the ship sketch with key events, and places the ship, enemies and bullets by hand,
 * stepping frames under noLoop. It checks movement, shooting, spawn timing, health loss, pause,
 * mute and the high score file. Each test calls start itself, so the last test can write
 * highscores.txt before setup reads it and can restart with the same dir. stepToSpawn draws frame
 * by frame until the enemy count changes.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ddf.minim.AudioPlayer;
import processing.core.PApplet;
import processing.core.PVector;
import processing.sound.SoundFile;

class SpaceShooterTest {

	@TempDir
	Path dir;

	f16_group_ship_finalproject game;

	@AfterEach
	void stop() {
		Sketches.stop(game);
	}

	void start() {
		game = Sketches.start(new f16_group_ship_finalproject(), dir);
	}

	/** Steps until an enemy appears and returns the frame that spawned it. */
	int stepToSpawn() {
		int enemies = game.enemies.size();
		// Only the list size is watched, so this returns on the first frame that changes it.
		while (game.enemies.size() == enemies) {
			Sketches.step(game, 1);
		}
		// frameCount already counts the spawning draw, so the spawn frame is one less.
		return game.frameCount - 1;
	}

	@Test
	void flyingTurnsChangesSpeedAndWraps() {
		start();
		// UP from the starting speed gives 1.5. Each DOWN subtracts 0.5 down to a floor of 0, so
		// the last two DOWNs both leave 0.
		Sketches.type(game, (char) PApplet.CODED, PApplet.UP);
		assertEquals(1.5f, game.vel);
		for (float vel : new float[] {1, 0.5f, 0, 0}) {
			Sketches.type(game, (char) PApplet.CODED, PApplet.DOWN);
			assertEquals(vel, game.vel);
		}
		// One UP from 0 gives 0.5, which is the one-frame distance checked at 792.
		Sketches.type(game, (char) PApplet.CODED, PApplet.UP);
		game.noLoop();
		float angle = game.angle;
		Sketches.key(game, processing.event.KeyEvent.PRESS, (char) PApplet.CODED, PApplet.LEFT);
		Sketches.step(game, 10);
		// Held LEFT turns 0.06 per frame: 10 frames give −0.6, then 5 frames of RIGHT bring it
		// back to −0.3.
		assertEquals(angle - 0.6f, game.angle, 0.001f);
		Sketches.key(game, processing.event.KeyEvent.RELEASE, (char) PApplet.CODED, PApplet.LEFT);
		Sketches.key(game, processing.event.KeyEvent.PRESS, (char) PApplet.CODED, PApplet.RIGHT);
		Sketches.step(game, 5);
		assertEquals(angle - 0.3f, game.angle, 0.001f);

		PVector at = game.pos.copy();
		Sketches.step(game, 1);
		assertEquals(0.5f, PVector.dist(at, game.pos), 0.001f);
		// Leaving past x 0 wraps to the right edge, and past y 600 wraps to the top.
		game.pos.set(-1, 300);
		Sketches.step(game, 1);
		assertTrue(game.pos.x > 590);
		game.pos.set(300, 601);
		Sketches.step(game, 1);
		assertTrue(game.pos.y < 10);
	}

	@Test
	void bulletsFlyAlongTheHeadingAndHitEnemiesForTheDifficulty() {
		start();
		// Difficulty 2, and two DOWNs bring the speed from 1 to 0, so the ship stays put.
		Sketches.type(game, "2");
		Sketches.type(game, (char) PApplet.CODED, PApplet.DOWN);
		Sketches.type(game, (char) PApplet.CODED, PApplet.DOWN);
		assertEquals(0, game.vel);
		game.noLoop();
		stepToSpawn();

		f16_group_ship_finalproject.Enemy enemy = game.enemies.get(0);
		Sketches.type(game, " ");
		f16_group_ship_finalproject.Bullet bullet = game.bulletList.get(0);
		assertEquals(game.pos, bullet.p);
		// An enemy held still 5 pixels above the fresh bullet: one step removes both and adds 2
		// points, the difficulty.
		enemy.pos.set(game.pos.x, game.pos.y - 5);
		enemy.velocity.set(0, 0);
		Sketches.step(game, 1);
		assertTrue(game.enemies.isEmpty());
		assertTrue(game.bulletList.isEmpty());
		assertEquals(2, game.score);

		// At angle HALF_PI, two frames move the bullet 10 pixels toward −x, 5 per frame.
		game.angle = PApplet.HALF_PI;
		Sketches.type(game, " ");
		Sketches.step(game, 2);
		bullet = game.bulletList.get(0);
		assertEquals(game.pos.x - 10, bullet.p.x, 0.001f);
		assertEquals(game.pos.y, bullet.p.y, 0.001f);
	}

	@Test
	void enemiesSpawnByDifficultyChaseAndDrainHealth() {
		start();
		Sketches.type(game, (char) PApplet.CODED, PApplet.DOWN);
		Sketches.type(game, (char) PApplet.CODED, PApplet.DOWN);
		game.noLoop();
		for (int difficulty = 1; difficulty <= 3; difficulty++) {
			Sketches.type(game, String.valueOf(difficulty));
			// Spawn periods are 150, 100 and 50 frames. Spawns fall on multiples of the period,
			// and the next comes exactly one period after the first.
			int period = new int[] {150, 100, 50}[difficulty - 1];
			int first = stepToSpawn();
			assertEquals(0, first % period);
			game.enemies.clear();
			assertEquals(first + period, stepToSpawn(), "difficulty " + difficulty);
		}

		f16_group_ship_finalproject.Enemy enemy = game.enemies.get(0);
		float distance = enemy.pos.dist(game.pos);
		Sketches.step(game, 20);
		// Over 20 frames the enemy closes in by more than 20 pixels.
		assertTrue(enemy.pos.dist(game.pos) < distance - 20);

		game.enemies.clear();
		stepToSpawn();
		enemy = game.enemies.get(0);
		// An enemy sitting on the ship takes 0.5 life per frame, 100 to 99.5. With 0.2 left, three
		// frames end the game and pause it.
		enemy.pos.set(game.pos);
		enemy.velocity.set(0, 0);
		Sketches.step(game, 1);
		assertEquals(99.5f, game.life);
		game.life = 0.2f;
		Sketches.step(game, 3);
		assertTrue(game.gameover);
		assertTrue(game.paused);
	}

	@Test
	void pauseAndMute() throws Exception {
		start();
		Sketches.type(game, "p");
		assertTrue(game.paused);
		// While paused, position stays fixed for 5 frames; after unpausing it moves more than 2
		// pixels.
		PVector at = game.pos.copy();
		Sketches.frames(game, 5);
		assertEquals(at, game.pos);
		Sketches.type(game, "p");
		assertFalse(game.paused);
		Sketches.frames(game, 5);
		assertTrue(at.dist(game.pos) > 2);

		Field player = SoundFile.class.getDeclaredField("player");
		player.setAccessible(true);
		SoundFile[] sounds = {game.loseSound, game.startSound, game.enemyAppearSound, game.arrowClickedSound,
			game.laserFireSound, game.backgroundSound, game.enemySpottedSound};
		// Each "m" toggles mute, and every one of the seven sounds' players must follow it.
		for (boolean muted : new boolean[] {true, false}) {
			Sketches.type(game, "m");
			assertEquals(muted, game.mute);
			for (SoundFile sound : sounds) {
				assertEquals(muted, ((AudioPlayer) player.get(sound)).isMuted());
			}
		}
	}

	@Test
	void initialsAndScoreAreSavedAndSurviveARestart() throws Exception {
		Path file = dir.resolve("highscores.txt");
		Files.write(file, List.of("ABC 5", "XYZ 3"));
		start();
		// Setup reads the file and leaves it unchanged.
		assertEquals(List.of("ABC 5", "XYZ 3"), Files.readAllLines(file));

		game.score = 7;
		// Negative life ends the game within two frames.
		game.life = -1;
		Sketches.frames(game, 2);
		assertTrue(game.gameover);
		Sketches.type(game, "QWER");
		// Initials are cut to three letters, "QWE"; a backspace leaves "QW".
		assertEquals("QWE", game.highscoreText);
		Sketches.type(game, PApplet.BACKSPACE, KeyEvent.VK_BACK_SPACE);
		assertEquals("QW", game.highscoreText);
		Sketches.type(game, '\n', KeyEvent.VK_ENTER);
		assertTrue(game.initials_entered);
		// The keys come out lowest score first: XYZ 3, ABC 5, QW 7. The new entry is appended to
		// the file after the existing lines.
		assertArrayEquals(new String[] {"XYZ", "ABC", "QW"}, game.scores.keyArray());
		assertEquals(List.of("ABC 5", "XYZ 3", "QW 7"), Files.readAllLines(file));

		Sketches.stop(game);
		// A restart in the same dir reloads all three entries from the file.
		start();
		assertEquals(3, game.scores.size());
		assertEquals(7, game.scores.get("QW"));
		assertEquals(List.of("ABC 5", "XYZ 3", "QW 7"), Files.readAllLines(file));
	}
}
