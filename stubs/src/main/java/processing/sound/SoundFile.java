/*
 * Stand-in for SoundFile of the Processing Sound library, which no registry here serves.
 * It has only the members the sketches call, and it decodes and plays the file through Minim.
 */
package processing.sound;

import ddf.minim.AudioPlayer;
import ddf.minim.Minim;
import ddf.minim.MultiChannelBuffer;
import processing.core.PApplet;

public class SoundFile {

	AudioPlayer player;
	int frames;

	/**
	 * Loads the file the way the sketch loads its other files, from its folder or its classpath.
	 */
	public SoundFile(PApplet parent, String path) {
		Minim minim = new Minim(parent);
		player = minim.loadFile(path);
		MultiChannelBuffer samples = new MultiChannelBuffer(1, 1);
		minim.loadFileIntoBuffer(path, samples);
		frames = samples.getBufferSize();
	}

	/** Plays the file once from its start. */
	public void play() {
		player.rewind();
		player.play();
	}

	/** Plays the file from its start over and over. */
	public void loop() {
		player.rewind();
		player.loop();
	}

	public void stop() {
		player.pause();
		player.rewind();
	}

	/** Sets the amplitude, 0 to 1; 0 mutes. */
	public void amp(float amp) {
		if (amp <= 0) {
			player.mute();
		} else {
			player.unmute();
			player.setGain(20 * (float) Math.log10(amp));
		}
	}

	/** The number of sample frames in the file. */
	public int frames() {
		return frames;
	}

	/** The number of sample frames per second. */
	public int sampleRate() {
		return (int) player.sampleRate();
	}
}
