import java.io.PrintWriter;
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.core.PShape;
import processing.core.PVector;
import processing.data.IntDict;
import processing.sound.SoundFile;

public class  f16_group_ship_finalproject extends PApplet {
	
	
	boolean rKeyPressed;
	boolean lKeyPressed;
	boolean dKeyPressed;
	boolean uKeyPressed;
	boolean paused;
	boolean gameover;

	Player p1;
	GUI g1;
	MenuGUI m;
	boolean shownOnce = true;
	Game game;
	ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	float difficulty = 1;
	float tempDifficulty = 1;
	boolean spawn = true;
	ArrayList<Bullet> bulletList = new ArrayList<Bullet>();
	SoundFile loseSound;
	SoundFile startSound;
	SoundFile enemyAppearSound;
	SoundFile arrowClickedSound;
	SoundFile laserFireSound;
	SoundFile backgroundSound;
	SoundFile enemySpottedSound;

	boolean mute;
	PImage backgroundImage;
	PFont font;

	PrintWriter output;
	IntDict scores;
	boolean initials_entered;

	String highscoreText = "";
	int c = 0;
	int x = 0;


	public void setup() {
		
		background(0xFF869AAD);
		p1 = new Player();
		g1 = new GUI(width-15, height-15);
		m = new MenuGUI();
		loadSounds();
		
		backgroundImage = loadImage("background.png");
		font = createFont("orbitron-light.otf", 5);
		scores = new IntDict();
		String[] list = loadStrings("highscores.txt");
		// createWriter empties highscores.txt, so it must be read first and every line written
		// back and flushed below, or saved scores are lost.
		output = createWriter("highscores.txt");
		
		// rewrite the existing highscores and load them into the score table
		for (int i = 0; i < list.length; i++) {
			output.println(list[i]);
			String[] line = list[i].split(" ");
			// Each line holds initials and a score separated by one space; the second token must
			// parse as an int.
			if (!scores.hasKey(line[0]) || scores.get(line[0]) < Integer.parseInt(line[1])) {
				scores.set(line[0], Integer.parseInt(line[1]));
			}
		}
		output.flush();
		game = new Game();

	
	
	}
	
	
	public void draw() {
		
		background(backgroundImage);
	
		if (mute) {
			loseSound.amp(0);
			startSound.amp(0);
			enemyAppearSound.amp(0);
			arrowClickedSound.amp(0);
			laserFireSound.amp(0);
			backgroundSound.amp(0);
			enemySpottedSound.amp(0);

		} else {
			loseSound.amp(1);
			startSound.amp(1);
			enemyAppearSound.amp(1);
			arrowClickedSound.amp(1);
			laserFireSound.amp(1);
			backgroundSound.amp(0.5f);
			enemySpottedSound.amp(1);
		}
		// The title and controls show only for the first 200 frames.
		if (frameCount < 200) {
			  textFont(font);
			  textSize(32);
			  fill(255);
			  text("Ship Wars", 15, 30); 
			  textSize(15);
			  text("Press the spacebar to FIRE",15, 45);
			  text("Press the 'p' to PAUSE",15, 60);
			  text("Press the 'm' to MUTE",15, 75);
			}
		// Within the first 110 frames this is true only at frame 100, so the sound plays once.
		if (frameCount%100 == 0 && frameCount < 110) {
			enemySpottedSound.play();
			enemySpottedSound.amp(0.15f);
		}
		if (paused) {
			m.display();
		} else {
			game.play();
		}
		
		// Health starts at 100 and drops 0.5 per frame while an enemy is within 10 pixels, so a
		// game ends after more than 200 frames of contact.
		if (p1.getHealth() < 0) {
			
			gameover = true;
			paused = true;
			m.display();
			// shownOnce keeps the lose sound from restarting on every later frame.
			if (shownOnce) {
				loseSound.play();
			}
			shownOnce = false;
		}
	
	
	}
	 

	public void keyPressed() {
		
		// Initials are capped at three characters and only collected after game over.
		if (highscoreText.length() < 3 && gameover) {
			 if (key >= 'A' && key <= 'z') {
				 highscoreText += key;
			 }
		 }
		// Enter appends "initials score" to the file once and flushes at once, so the entry
		// survives the sketch closing; the table keeps each initials' best score.
		if (keyCode == ENTER && gameover && !initials_entered) {
			 output.println(highscoreText + " " + p1.getScore());
			 output.flush();
			 if (!scores.hasKey(highscoreText) || scores.get(highscoreText) < p1.getScore()) {
				 scores.set(highscoreText, p1.getScore());
			 }
			 // sortValues orders scores ascending, so the menu reads from the end of the arrays to
			 // list the highest first.
			 scores.sortValues();
			 println(scores);
			 initials_entered = true;
			}
		// The length check keeps substring from being called on an empty string.
		if( (keyCode == BACKSPACE || keyCode == DELETE) && highscoreText != null && highscoreText.length() > 0 ) {
			highscoreText = highscoreText.substring(0, highscoreText.length()-1);
		 }
	  
		if (keyCode == RIGHT) {
			rKeyPressed = true;
		}
		if (keyCode == LEFT) {
			lKeyPressed = true;
		}
		if (keyCode == UP) {
			// vel and pauseTemp change together so unpausing restores the speed chosen before the
			// pause.
			vel += 0.5f;
			pauseTemp += 0.5f;
			uKeyPressed = true;
			arrowClickedSound.play();
		}
		// Speed changes in 0.5 steps and only while above zero, so it never goes negative.
		if (keyCode == DOWN && vel > 0) {
			vel -= 0.5f;
			pauseTemp -= 0.5f;
			dKeyPressed = true;
			arrowClickedSound.play();
		}
		if (key == 'm') {
			mute = !mute;
		}
		if (key == 'p') {
			paused = !paused;
		}
		if (key == '1') {
			difficulty = 1;
			tempDifficulty = 1;
		}
		if (key == '2') {
			difficulty = 2;
			tempDifficulty = 2;
		}
		if (key == '3') {
			difficulty = 3;
			tempDifficulty = 3;
		}
		if (key == ' ') {
			laserFireSound.play();
			// The bullet starts at the player's position and keeps the player's angle for its
			// whole flight.
			Bullet b = new Bullet(p1.getPosition().x, 
								  p1.getPosition().y, 
								  p1.getAngle());
			bulletList.add(b);
		}
	}
	
	public void keyReleased() {
		if (keyCode == RIGHT) {
			rKeyPressed = false;
		}
		if (keyCode == LEFT) {
			lKeyPressed = false;
		}
		if (keyCode == UP) {
			uKeyPressed = false;
		}
		if (keyCode == DOWN) {
			dKeyPressed = false;
		}
	}
	
	/*
	 * Method: loadSounds
	 * Preconditions: sound files exist
	 * Postconditions:
	 *      all soundFiles initialized to corresponding sound file
	 *      background sound looped and set to amplitude 0.5f
	 */
	public void loadSounds() {
		loseSound = new SoundFile(this, "lose.mp3");
		startSound = new SoundFile(this, "start.mp3");
		enemyAppearSound = new SoundFile(this, "enemy.wav");
		arrowClickedSound = new SoundFile(this, "direction.wav");
		laserFireSound = new SoundFile(this, "laser.wav");
		backgroundSound = new SoundFile(this, "background.wav");
		enemySpottedSound = new SoundFile(this, "detected.wav");
		backgroundSound.loop();
		backgroundSound.amp(0.5f);
	}
	
	class Bullet {
		
		PVector p;
		float ang;
		float radius = 5;
		
		Bullet(float _x, float _y, float _ang) {
			p = new PVector(_x, _y);
			ang= _ang;
 		}
		
		public void run() {
			move();
			display();
			checkOutOfScreen();
			checkCollision();
		}
		
		/*
		 * Method: move
		 * Preconditions: Bullet is initialized in the bulletList arrayList
		 * Postconditions:
		 *        xMove and yMove have been set to the current x and y move
		 *        bullets x and y are changed to their previous x and y position + xMove and yMove
		 */
		public void move() {
			// A bullet travels radius pixels (5) per frame. At angle 0 it moves straight down
			// (+y), the same direction rule the player uses in navigate.
			float xMove = -radius*sin(ang);
			float yMove = radius*cos(ang);

			p.x += xMove;
			p.y += yMove;
		}
		
		
		/*
		 * Method: display
		 * Preconditions: Bullet has moved 
		 * Postconditions:
		 *        Draws the bullet
		 */
		public void display() {
			
			pushMatrix();
			translate(p.x, p.y);
			rotate(ang);
			fill(0xFFF22613);
			rect(-2, -10, 2, 15);
			popMatrix();
			
		}
		/*
		 * Method: checkCollision
		 * Preconditions: bullet fired
		 * Postconditions:
		 *        Game runs through enemies list and checks collision
		 *        against all enemies and bullet
		 *        If the bullet is within 6 pixels of an enemy's position
		 *        then the enemy and the bullet shot are removed and the
		 *        player's score is updated
		 */
		public void checkCollision() {
			for (int i = 0; i < enemies.size(); i++) {
				Enemy e = enemies.get(i);
				// A hit is any point inside a 12 by 12 pixel box centred on the enemy.
				if (p.x <= e.getPosition().x + 6 && p.x >= e.getPosition().x-6 && p.y <= e.getPosition().y + 6 && p.y >= e.getPosition().y-6) {
					enemies.remove(i);
					bulletList.remove(this);
					// Each hit adds points equal to the current difficulty.
					p1.updateScore();
					break;
				}
			}
		}
		
		
		/**
		 * Method: checkOutOfScreen
		 * Preconditions: Bullet initialized 
		 * Postconditions:
		 *      bullet value is removed from instance bulletList if not in bounds, so our program
		 *      does not need to further calculate its position
		 */
		public void checkOutOfScreen() {
			if (p.x < 0 || p.x > width || p.y < 0 || p.y > height) {
				bulletList.remove(this);
			}
		}
		

	}
	
	class Enemy {
		
		PVector pos;
		PVector target;
		PVector direction;
		PVector velocity;
		float difficulty, tempDifficulty;
		ArrayList<PVector> tail = new ArrayList<PVector>();
		int counter = 0;
		float life = 100;
		float fadein = 0; 
		float size = 7;
		
	    float angle = PI;
	    ArrayList shootingArea = new ArrayList();
	    
	    
	    PImage enemyImage;
	  	float enemy_h = 125*0.25f; 
	    float enemy_w = 70*0.25f;
	    
	    Enemy() {
	    	// Enemies spawn anywhere across the width but only in the top half of the screen.
	    	pos = new PVector(random(width), random(height/2));
	    	direction = new PVector(0, 0);
	    	velocity = new PVector(0, 0);
	    	target = new PVector(0,0);
	    	
	    	enemyImage = loadImage("enemy_rocket.png");
	        imageMode(CENTER);
	    	
	    }
		
		public void display() {
			
			if (life > 0) {
				// Opacity rises by 0.02 per frame, reaching full after 50 frames.
				fadein = min(1, fadein+0.02f);
			}
			else {
				fadein = max(0, fadein-0.02f);
			}
			
			noStroke();
			fill(0xFFEE6C4D, 100*fadein);

            pushMatrix();
            translate(pos.x,pos.y);
            rotate(angle);
            image(enemyImage, 0, 0 , enemy_w, enemy_h);
            popMatrix();
			
			
			int i = 0;
			// Tail dots grow with their index, so the oldest point is drawn smallest (size 0) and
			// the newest largest (size 4).
			for (PVector p : tail) {
				ellipse(p.x, p.y, i, i);
				i++;
			}
			counter++;
			// A tail point is saved every sixth frame and only the last five are kept.
			if (counter > 5) {
				counter = 0;
				tail.add(pos.get());
				if (tail.size() > 5) {
					tail.remove(0);
				}
			}
		
			// Positions wrap to the opposite edge so objects never leave the screen.
			if (pos.x < 0) {
				pos.x += width;
			}
			if (pos.x > width) {
				pos.x = 0;
			}
			if (pos.y < 0) {
				pos.y += height;
			}
			if (pos.y > height) {
				pos.y = 0;
			}
		}
		
		/*
		 * Method: track
		 * Preconditions: p Player object exists, enemy object created 
		 * Postconditions: 
		 * 		difficulty limits how fast enemy moves
		 * 		acceleration and velocity of enemy are calculated
		 *      towards the player's position (chases player)
		 *      and the position is updated
		 *      Once the player is too close, health is subtracted from player
		 */
		public void track(Player p) {
			
			PVector playerPosition = p.getPosition();
			target.x = playerPosition.x;
			target.y = playerPosition.y;
			
			direction = PVector.sub(target, pos);
			direction.normalize();
			
			// The unit direction is added every frame and the speed is capped at difficulty pixels
			// per frame: 1, 2 or 3, and 0 stops the enemy.
			PVector acceleration = direction;
			velocity.add(acceleration);
			velocity.limit(difficulty);
			pos.add(velocity);
            float dX = pos.x - target.x;
            float dY = pos.y - target.y;
            // The rotation equals atan2(dY, dX) plus a quarter turn so the image points along the
            // chase line.
            angle = radians(atan2(dY, dX)*180/PI)+PI/2;
			
			// Health falls 0.5 on each frame the enemy stays within 10 pixels.
			if (pos.dist(playerPosition) < 10) {
				p.setHealth();
			}
			
		}
		public PVector getPosition() {
			return pos;
		}
		
		/*
		 * Method: update
		 * Postconditions: 
		 *        changes difficulty and tempdifficulty to desired values
		 */
		public void update(float d, float t) {
			difficulty = d;
			tempDifficulty = t;
		}
		
		/**
		 * Pausing zeroes the speed cap; tempDifficulty holds the value to restore.
		 */
		public void pause(boolean b) {
			if (b) {
				difficulty = 0;
			} else {
				difficulty = tempDifficulty;
			}
		}
		
			
	}
	
	class GUI {
		
		float x, y;
		float w = 30;
		PShape upKey, downKey, rightKey, leftKey, centerKey;
		float h = 30;
		String speedString, difficultyString, healthString;
		int difficultyColor, healthColor;
		
		/**
		 * The five key shapes sit on a 40 pixel grid anchored at (x, y), the screen's bottom-right
		 * corner less 15 pixels.
		 */
		GUI(float _x, float _y) {
			healthColor = color(0xFF2ECC71);
			x = _x;
			y = _y;
			upKey = createShape(PShape.RECT, x-40-w, y - 80 - h, w, h);
			centerKey = createShape(PShape.RECT, x-40-w, y - 40 - h, w, h);
			downKey = createShape(PShape.RECT, x-40-w, y - h, w, h);
			rightKey = createShape(PShape.RECT, x-w, y - 40 - h, w, h);
			leftKey = createShape(PShape.RECT, x-80-w, y - 40 - h, w, h);
			
			
		}
		
		/*
		 * Method: display
		 * Preconditions: shapes created directional keys for user
		 * Postconditions: 
		 *         all directional keys drawn in game
		 *         
		 */
		public void display() {
	
			upKey.setStroke(color(255, 50));
			downKey.setStroke(color(255, 50));
			leftKey.setStroke(color(255, 50));
			rightKey.setStroke(color(255, 50));
			centerKey.setStroke(color(255, 50));
			
			centerKey.setFill(color(0xFFE4F1FE, 220));

			
			shape(upKey);
			shape(downKey);
			shape(leftKey);
			shape(rightKey);
			shape(centerKey);
		}
		
		/*
		 * Method: update
		 * Postconditions: 
		 * 		highlights the pressed directional keys
		 * 		difficulty color changes (if Easy -> green color, medium -> yellow, hard -> red)
		 * 		health color changes (similar to difficulty)
		 * 		displays the speed of player
		 */
	
		public void update(float speed, float difficulty, float health) {
			
			if (lKeyPressed) {
				leftKey.setFill(color(0xFFE4F1FE, 220));
			} else {
				leftKey.setFill(color(0xFFE4F1FE, 50));
			}
			if (rKeyPressed) {
				rightKey.setFill(color(0xFFE4F1FE, 220));
			} else {
				rightKey.setFill(color(0xFFE4F1FE, 50));
			}
			if (dKeyPressed) {
				downKey.setFill(color(0xFFE4F1FE, 220));
			} else {
				downKey.setFill(color(0xFFE4F1FE, 50));
			}
			if (uKeyPressed) {
				upKey.setFill(color(0xFFE4F1FE, 220));
			} else {
				upKey.setFill(color(0xFFE4F1FE, 50));
			}
			
			speedString = speed + ""; 
			textSize(10);
			fill(255);
			text("Speed", x-200,y);
			text(speedString, x-160,y);
			
			// Text and colour stay at their last values when difficulty is anything other than 1,
			// 2 or 3.
			if (difficulty == 1) {
				difficultyString = "Easy";
				difficultyColor = color(0xFF2ECC71);
			} else if (difficulty == 2) {
				difficultyString = "Medium";
				difficultyColor = color(0xFFF4D03F);
			} else if (difficulty == 3) {
				difficultyString = "Hard";
				difficultyColor = color(0xFFEF4836);
			}

			
			textSize(10);
			fill(255);
			text("Difficulty",x-315,y);
			fill(difficultyColor);
			text(difficultyString,x-252,y);
			
			// Health above 66 shows green, 34 to 66 yellow, and 33 or less red.
			if (health > 66) {
				healthColor = color(0xFF2ECC71);
			} 
			if (health <= 66 && health > 33) {
				healthColor = color(0xFFF4D03F);
			}
			if (health <= 33) {
				healthColor = color(0xFFEF4836);
			}
			healthString = health + "";
			
			textSize(10);
			fill(255);
			text("Health",x-415,y);
			fill(healthColor);
			text(healthString,x-372,y);


		}
	}
	
	class Game {
		
		public void play() {
			
			
			if (paused) {
				
				p1.pause(true);
				
				for (int i = 0; i < enemies.size(); i++) {
					Enemy e = enemies.get(i);
					e.pause(true);
				}
				
				difficulty = 0;
				spawn = false;
				
			} else {
				
				p1.pause(false);
				
				for (int i = 0; i < enemies.size(); i++) {
					Enemy e = enemies.get(i);
					e.pause(true);
				}
				difficulty = tempDifficulty;
				spawn = true;
			}
		
			for (int i = bulletList.size() - 1; i >= 0; i--) {
				Bullet b = bulletList.get(i);
				b.run();
			}
			
			p1.navigate();
			p1.display();
			g1.display();
			g1.update(p1.getSpeed(), difficulty, p1.getHealth());
			
			// Enemies spawn every 150 frames on easy and every 100 on medium; every other
			// difficulty value, including 3, spawns every 50.
			if (difficulty == 1 && spawn) {
				if (frameCount % 150 == 0) {
					enemies.add(new Enemy());
					enemyAppearSound.play();
				}
			} else if (difficulty == 2 && spawn) {
				if (frameCount % 100 == 0) {
					enemies.add(new Enemy());
					enemyAppearSound.play();
				}
			} else {
				if (frameCount % 50 == 0 && spawn) {
					enemies.add(new Enemy());
					enemyAppearSound.play();
				}
			}
			// Each frame pushes the current difficulty into every enemy before it moves, so a
			// change of level applies to existing enemies too.
			for (int i = 0; i < enemies.size(); i++) {
				Enemy e = enemies.get(i);
				e.update(difficulty, tempDifficulty);
				e.display();
				e.track(p1);
			}
		}	
		
		
		public void pause(boolean b) {
			if (b) {
				vel = 0;
			} else {
				vel = pauseTemp;
			}
		}
		
	}
	
	class MenuGUI {
		
		float x, y;
		String displayText = "Paused";
		String scoreText = "Highscores";
		float displayTextHeight = 60; 
		float scoreTextHeight = 40;
		float H_PADDING = 250;
		
		MenuGUI() {
			x = 0;
			y = 0;
			
		}
		
		
		/*
		 * Method: display
		 * Postconditions: 
		 * 	-Draws a translucent overlay over the screen
		 *  -based on gameover, render Paused or Game Over
		 *  -on game over, shows the entered initials
		 *  -Output top 5 of the leaderboard once initials are entered
		 */
		public void display() {
			
			strokeWeight(0);
			fill(0xFF869AAD, 40);
			// The overlay is 40/255 opaque, so the game stays visible under the menu.
			rect(x, y, width, height);
			
			if (gameover) {
				displayText = "Game Over";
				textSize(displayTextHeight);
				fill(0xFF1BBC9B);
				float displayTextWidth = textWidth(displayText);
				text(displayText, (width-displayTextWidth)/2, (height+displayTextHeight)/2);
				
				String highScoreDisplayText = "Enter Initials";
				float highscoreDisplayTextHeight = 30;
				textSize(highscoreDisplayTextHeight);
				fill(255);
				float highscoreDisplayTextWidth = textWidth(highScoreDisplayText);
				text(highScoreDisplayText, (width-highscoreDisplayTextWidth)/2, (height+highscoreDisplayTextHeight)/2+displayTextHeight);
				
				stroke(255);
				strokeWeight(5);
				line(250, 450, 350, 450);
				
				float enteredInitialTextHeight = 30;
				
				textSize(highscoreDisplayTextHeight);
				float enteredInitialTextWidth = textWidth(highscoreText);
				text(highscoreText, (width-enteredInitialTextWidth)/2, (height+enteredInitialTextHeight)/2+2*displayTextHeight);
				
				if (initials_entered) {
					textSize(scoreTextHeight);
					fill(0xFF1BBC9B);
					float scoresTextWidth = textWidth(scoreText);
					text(scoreText, (width-scoresTextWidth)/2, (height+scoreTextHeight)/8);
					
					String[] theKeys = scores.keyArray();
					int[] amounts = scores.valueArray();
					
					textSize(15);
					fill(255);
					 int count5 = 0;
					  // At most five entries are listed, taken from the end of the sorted arrays.
					  for (int i = scores.size()-1; i >= 0; i--) {
					    text(theKeys[i], width/2 - 50, (height+scoreTextHeight)/8 + (count5+1)*30);
					    text(amounts[i], width/2 + 50, (height+scoreTextHeight)/8 + (count5+1)*30);
					    count5++;
					    if (count5 == 5) break; 
					  }
				}

			} else {
				displayText = "Paused";
				textSize(displayTextHeight);
				fill(0xFF1BBC9B);
				float displayTextWidth = textWidth(displayText);
				text(displayText, (width-displayTextWidth)/2, (height+displayTextHeight)/2);
				
			}
		}
		
	}
	

	
    /**
     * Player state lives on the sketch itself so key handlers can change vel and pauseTemp
     * directly.
     */
    PVector pos = new PVector(); 
    float angle = PI;
    float vel = 1;
    float pauseTemp = 1;
    ArrayList<PVector> tail = new ArrayList<PVector>();
    int counter = 0;
    float life = 100;
    float fadein = 0; 
    float size = 7;
    
    PImage playerImage;
  	float player_h = 125*0.25f; 
    float player_w = 70*0.25f;
    int score;
	
	class Player {
	  
		Player() {
			// The player starts at the bottom centre of the screen.
			pos = new PVector(width/2, height);			
			playerImage = loadImage("player_rocket.png");
	        imageMode(CENTER);
		}
		
		/*
		 * Method: display
		 * Preconditions: 
		 *      Player object initialized
		 * Postconditions:
		 *   - player drawn at its position
		 *   - adjusted opacity of the tail
		 *   - translated/rotated player image
		 *   - wraps the position of player around all 4 sides of the screen
		 */
		public void display() {
			if (life > 0) {
				fadein = min(1, fadein+0.02f);
			}
			else {
				fadein = max(0, fadein-0.02f);
			}
			noStroke();
			fill(0xFF3D5A80, 100*fadein);
			
            pushMatrix();
            translate(pos.x,pos.y);
            rotate(angle);
            image(playerImage, 0, 0 , player_w, player_h);
            popMatrix();
			

			int i = 0;
			for (PVector p : tail) {
				ellipse(p.x, p.y, i, i);
				i++;
			}
			counter++;
			if (counter > 5) {
				counter = 0;
				tail.add(pos.get());
				if (tail.size() > 5) {
					tail.remove(0);
				}
			}

			if (pos.x < 0) {
				pos.x += width;
			}
			if (pos.x > width) {
				pos.x = 0;
			}
			if (pos.y < 0) {
				pos.y += height;
			}
			if (pos.y > height) {
				pos.y = 0;
			}
			
			
		}
		
		/*
		 * Method: navigate 
		 * Preconditions: Player manually controls direction
		 * Postconditions:
		 *        traverse both the x and y axis, and the angle is used to move that far
		 */
		public void navigate() {
			// Each held arrow key turns the ship 0.06 radians per frame.
			float turn = 0.06f;
			if (lKeyPressed) {
				angle -= turn;
			}
			if (rKeyPressed) {
				angle += turn;
			}
			
			// At angle 0 the ship moves straight down at vel pixels per frame; turning rotates
			// this vector.
			PVector movement = new PVector(vel * sin(-angle), vel * cos(-angle));
			pos.add(movement);
			
		}
		public PVector getPosition() {
			return pos;
		}
		public float getAngle() {
			return angle;
		}
		
		public float getSpeed() {
			return vel;
		}
		
		public int getScore() {
			return score;
		}
		
		public void updateScore() {
			// Points per kill equal the difficulty level.
			if (difficulty == 1) {
				score += 1;
			} else if (difficulty == 2) {
				score += 2;
			} else if (difficulty == 3) {
				score += 3;
			}
		}
		
		public void pause(boolean b) {
			
			if (b) {
				vel = 0;
			} else {
				vel = pauseTemp;
			}
		}
		
		public float getHealth() {
			return life;
		}
		
		public void setHealth() {
			// There is no floor on health; the game ends once it goes below zero.
			life -= 0.5;
		}
	}
		
	
	
	public void settings() {
		// The 600 by 600 size is fixed here; the GUI and menu offsets assume it.
		size(600, 600);
	}
	public static void main(String[] passedArgs) {
		String[] appletArgs = new String[] {"f16_group_ship_finalproject"};
		// Extra launch arguments are passed on after the sketch name.
		if (passedArgs != null) {
		  PApplet.main(concat(appletArgs, passedArgs));
		}
		else {
		  PApplet.main(appletArgs);
		}
		
	}
}
