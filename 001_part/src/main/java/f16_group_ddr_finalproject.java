import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.data.Table;
import processing.data.TableRow;

public class f16_group_ddr_finalproject extends PApplet {

	AudioPlayer player;
	Minim minim;

	Boy person; //class used for the movement of a man on the screen;

	PFont lcd; //my font
	PFont front; //another font

	//pictures (single mode, 2 player mode, border)
	PImage single;
	PImage doubleimg;
	PImage setban;

	Table table; //high score data

	String recent = "";
	String recent_2 = "";
	tab t;

	boolean mute = false;
	int diff = 1;
	String name = "";

	//declaring our button codes
	ButtonRect rectstart;
	ButtonRect rectexit;
	ButtonRect rectsetting;
	ButtonRect rectreturn;

	ButtonRect rectsingle;
	ButtonRect rectdouble;

	ButtonArr arrow1;
	ButtonArr arrow2;
	ButtonArr arrow3;

	ButtonArr novice;
	ButtonArr seas;
	ButtonArr vet;

	//flags toggled whenever the matching button is pressed
	boolean arrowPressedHigh = false;
	boolean arrowPressedMute = false;
	boolean arrowPressedIns = false;
	boolean arrowPressedNov = false;
	boolean arrowPressedSeas = false;
	boolean arrowPressedVet = false;

	boolean rectPressedStart = false;
	boolean rectPressedExit = false;
	boolean rectPressedSetting = false;
	boolean rectPressedReturn = false;

	boolean rectPressedSingle = false;
	boolean rectPressedDouble = false;

	// variable to track gameState
	int gameState = 0;

	Table currentSong; //step chart of the selected song
	//images for arrows in the background, as well as the two player mode platforms
	PImage background, P1_outlines, P2_outlines;
	int difficulty = 80;
	int total_score = 0;
	int total_score_2 = 0;
	float template_x = 100;
	float template_y = 50;
	int numPlayers = 1; //one player mode set to default
	int SongTime = 0;
	int arrow_spacing = 77;
	int speed = 3;
	int[] directions = {0,1,2,3};
	String selectedSong = "song_2.csv";
	int numRows = 25;
	int currentCombo = 0;
	int currentCombo_2 = 0;
	Arrow[] arrows; //creates arrow in unison with matching song
	Arrow[] arrows_2;
	Score score;
	Life life;
	Life life_2;
	int[] pressedKeys_1 = new int[4]; //creates length for the arrow key array
	int[] pressedKeys_2 = new int[4];  //creates length for the user input values

	/**
	 * Builds both step charts from the selected song table. Each row is one beat and columns 0 to
	 * 3 are left, down, up and right, matching Arrow.display and the key mapping. A cell equal to
	 * 1 makes one arrow.
	 */
	public void LoadSong()
	{
		currentSong = loadTable(selectedSong,"header");
		// The first pass only counts the arrows so the arrays can be sized exactly before the
		// second pass fills them.
		int arrow_count = 0;

		for (int i = 0; i < currentSong.getRowCount(); i++)
		{
			for (int j = 0; j < 4; j++)
			{
				if (currentSong.getInt(i,j) == 1)
				{
					arrow_count++;
				}
			}
		}

		// An empty chart gives zero-length arrays. playGame reads the last element every frame, so
		// a song needs at least one arrow.
		arrows = new Arrow[arrow_count];
		if (numPlayers == 2)
		{
			// Player 2 gets a separate array of the same length. Index i in both arrays is the
			// same note, which lets playGame walk them with one loop.
			arrows_2 = new Arrow[arrow_count];
		}

		int counter = 0;

		for (int i = 0; i < currentSong.getRowCount(); i++)
		{
			for (int j = 0; j < 4; j++)
			{
				if (currentSong.getInt(i,j) == 1)
				{
					// Column x is 100 + j*77, so column 3 sits at 331. Row i starts i*difficulty
					// pixels below the bottom edge. With seasoned (80), row 2 starts at 160 + 700
					// = 860 and needs 160/3 frames more than row 0 to arrive.
					arrows[counter] = new Arrow(j*arrow_spacing + template_x, i * difficulty + height, speed, j, false, false);
					if (numPlayers == 2)
					{
						// Same layout shifted to x = 600 for the second platform.
						arrows_2[counter] = new Arrow(j*arrow_spacing + 600, i * difficulty + height, speed, j, false, false);
					}
					counter++;
				}
			}
		}
	}


	public void settings()
	{
		size(1000,700);
	}

	//Main function of our game which loads songs, creates instances of life and creates fonts
	public void setup()
	{
		person = new Boy(600, 600, 3);
		minim = new Minim(this); //running minim
		player = minim.loadFile("Heaven.mp3", 2048); //loads the song that is played during the game
		life = new Life(100,650,50); //instances of the life bar
		life_2 = new Life(100,650,50);
		// Text is right-aligned by default, so most text x coordinates in this sketch are right
		// edges. Screens that switch to LEFT restore RIGHT before returning.
		textAlign(RIGHT);

		P1_outlines = loadImage("template_steps.png");
		P2_outlines = loadImage("template_steps.png");
		frameRate(60);
		background = loadImage("background_cropped.png");
		single = loadImage("single_player.png");
		doubleimg = loadImage("double_player.png");
		setban = loadImage("Border.png");
		image(background, 0, 0);

		lcd = createFont("The Led Display St.ttf", 75);
		front = createFont("KGInimitableOriginal.ttf", 40);
		//buttons for arrows
		arrow1 = new ButtonArr(200, 250, color(192), color(255));
		arrow2 = new ButtonArr(300, 400, color(192), color(255));
		arrow3 = new ButtonArr(400, 550, color(192), color(255));

		//buttons for difficulty
		novice = new ButtonArr(200, 250, color(192), color(255));
		seas = new ButtonArr(300, 400, color(192), color(255));
		vet = new ButtonArr(400, 550, color(192), color(255));

		//buttons for main menu
		rectstart = new ButtonRect(400, 350, 200, 60, 10, color(192), color(255));
		rectsetting = new ButtonRect(400, 430, 200, 60, 10, color(192), color(255));
		rectexit = new ButtonRect(400, 510, 200, 60, 10, color(192), color(255));
		rectreturn = new ButtonRect(900, 660, 70, 30, 10, color(192), color(255));

		//buttons for number of players
		rectsingle = new ButtonRect(50, 270, 217, 215, 20, color(192), color(255));
		rectdouble = new ButtonRect(500, 270, 434, 215, 20, color(192), color(255));
		// High.csv is read with a header row. tab expects columns named Player and Score.
		table = loadTable("High.csv","header"); //loads the table
		t = new tab(table);
	}

	public void draw()
	{
		//switch statement that runs the current game instance
		switch (gameState) {
			case 0:
				drawGameMain(); //main menu
				break;
			case 1:
				drawGameSettings();//setting  menu
				break;
			case 2:
				drawGamePlay1(); //player number selection
				break;
			case 3:
				playGame(); //main game execution
				// play() is called every frame while unmuted. Muting only affects frames drawn
				// after the toggle.
				if (!mute) {
					player.play();
				}
				break;
			case 4:
				instructions();//instructions
				break;
			case 5:
				highScore();//high scores
				break;
			case 6:
				inputScore(); //screen to prompt name
				break;
			case 7:
				drawGamePlay2();
				break;
			default:
				drawGameMain();
				break;
		}
	}

	//main body of the game code
	public void playGame()
	{
		println(currentCombo); //prints the amount of combos on the command line
		image(background, 0, 0);
		if (numPlayers == 1) //condition is used for single player mode
		{
			textSize(72);
			fill(200, 0, 200);
			text(recent, 900, 250);
			fill(0);
			text(total_score, 800, 210);
			life.display();
			//displaying animation for man
			person.display();
			person.displayhead();
			person.update();

			// Replacing the Boy reverses its direction at 100 and at 50, so it walks back and
			// forth.
			if (person.x >= 100) {
				person = new Boy(100, 50, -3);

			} else if (person.x <= 50) {
				person = new Boy(50, 50, 3);
			}
			image(P1_outlines, template_x, template_y);

			for (int i = 0; i < arrows.length; i++) {

				arrows[i].display();
				// The hit window is 40 < y < 100, where 100 is template_y + 50. The key must
				// already be flagged in pressedKeys_1 for this arrow's column, and an arrow scores once.
				if (arrows[i].y < template_y + 50 && arrows[i].y > 40 && pressedKeys_1[arrows[i].direction] == 1 && !arrows[i].hit) {
					// Combo divided by 10 and clamped to 1..4. A combo of 25 gives 2 and a combo
					// of 47 gives 4. Since a miss resets the combo to 10, the multiplier restarts
					// at 1.
					int multiplier = constrain(floor(currentCombo / 10), 1, 4);
					// Distance from the target row. For example, y = 62 gives 12, which scores
					// "Marvelous" for 80 times the multiplier.
					float difference = abs(arrows[i].y - template_y);
					if (difference >= 0 && difference < 10) {
						recent = "Perfect";
						total_score += multiplier * 100;
					} else if (difference >= 10 && difference < 25) {
						recent = "Marvelous";
						total_score += multiplier * 80;
					} else if (difference >= 25 && difference < 30) {
						recent = "Good";
						total_score += multiplier * 60;
					} else if (difference >= 30) {
						recent = "Ok";
						total_score += multiplier * 40;
					}

					arrows[i].hit = true; //sets values to be true for gauge increasing
					currentCombo++; //increments combo
					life.correct(); //increases life bar
					// Clearing every flag means one key press scores at most one arrow. It also
					// drops any other key held at the same moment.
					for (int k = 0; k < pressedKeys_1.length; k++) { //resets the array for the arrows that get shown
						pressedKeys_1[k] = 0;
					}

				}

				//arrow passed the targets without being hit
				if (arrows[i].y < template_y - 10 && arrows[i].hit == false && arrows[i].missed == false) {
					currentCombo = 10; //resets combo multiplier
					life.incorrect(); //decreases gauge amount
					arrows[i].missed = true; //sets value of misplayed
					recent = "MISS"; //output

				}
				//ending the game and switching to the name entry screen
				if (arrows[arrows.length - 1].y < 0) {
					this.stop();
					gameState = 6;
				}
				//if life is zero the game is ended
				if (life.check() == 0) {
					this.stop();
					gameState = 6;
				}


			}
		}

		if(numPlayers == 2) //condition is used for double player mode
		{
			textAlign(LEFT);
			image(P1_outlines, template_x, template_y);
			textSize(64);
			fill(200, 0, 200);
			text(recent, 100, 500);
			text(currentCombo, 100, 600);
			fill(0);
			text(total_score, 100, 550);
			life.display();
			image(P2_outlines, 600, 50);
			textSize(64);
			fill(200, 0, 200);
			text(recent_2, 600, 500);
			text(currentCombo_2, 600, 600);
			fill(0);
			text(total_score_2, 600, 550);
			textAlign(RIGHT);
			life_2.display();

			for (int i = 0; i < arrows.length; i++) {

				arrows[i].display();
				arrows_2[i].display();
				// Both players share arrows[i].y for the window test. The two charts were built
				// with identical y values and speeds, so they move together.
				if (arrows[i].y < template_y + 50 && arrows[i].y > 40) {
					// In this mode the arrows array is scored from pressedKeys_1 (the arrow keys)
					// and updates player 1's score, combo and life.
					if (pressedKeys_1[arrows[i].direction] == 1 && !arrows[i].hit) {
						int multiplier = constrain(floor(currentCombo / 10), 1, 4);
						float difference = abs(arrows[i].y - template_y);
						if (difference >= 0 && difference < 10) {
							recent = "Perfect";
							total_score += multiplier * 100;
						} else if (difference >= 10 && difference < 25) {
							recent = "Marvelous";
							total_score += multiplier * 80;
						} else if (difference >= 25 && difference < 30) {
							recent = "Good";
							total_score += multiplier * 60;
						} else if (difference >= 30) {
							recent = "Ok";
							total_score += multiplier * 40;
						}

						arrows[i].hit = true;
						currentCombo++;
						life.correct();
						for (int k = 0; k < pressedKeys_1.length; k++) {
							pressedKeys_1[k] = 0;
						}
					}
					// arrows_2 is scored from pressedKeys_2 (the ASDW keys) into the _2 totals.
					if (pressedKeys_2[arrows_2[i].direction] == 1 && !arrows_2[i].hit) {
						int multiplier_2 = constrain(floor(currentCombo_2 / 10), 1, 4);
						float difference_2 = abs(arrows[i].y - template_y);
						if (difference_2 >= 0 && difference_2 < 10) {
							recent_2 = "Perfect";
							total_score_2 += multiplier_2 * 100;
						} else if (difference_2 >= 10 && difference_2 < 25) {
							recent_2 = "Marvelous";
							total_score_2 += multiplier_2 * 80;
						} else if (difference_2 >= 25 && difference_2 < 30) {
							recent_2 = "Good";
							total_score_2 += multiplier_2 * 60;
						} else if (difference_2 >= 30) {
							recent_2 = "Ok";
							total_score_2 += multiplier_2 * 40;
						}

						arrows_2[i].hit = true;
						currentCombo_2++;
						life_2.correct();
						for (int k = 0; k < pressedKeys_2.length; k++) {
							pressedKeys_2[k] = 0;
						}
					}
				}

				//arrows passed the targets without being hit
				if (arrows[i].y < template_y - 10 && arrows[i].hit == false && arrows[i].missed == false) {
					currentCombo = 10;
					life.incorrect();
					arrows[i].missed = true;
					recent = "MISS";
				}
				// The miss test for the second chart also uses arrows[i].y, which equals
				// arrows_2[i].y.
				if (arrows[i].y < template_y - 10 && arrows_2[i].hit == false && arrows_2[i].missed == false) {
					currentCombo_2 = 10;
					life_2.incorrect();
					arrows_2[i].missed = true;
					recent_2 = "MISS";
				}
				//ending the game and switching to the name entry screen
				if (arrows[arrows.length - 1].y < 0) {
					this.stop();
					gameState = 6;
				}
				//if either life is zero the game is ended
				if (life.check() == 0 || life_2.check() == 0) {
					this.stop();
					gameState = 6;
				}
			}
		}
	}

		public void highScore ()
		{
			image(background, 0, 0); //images declared
			image(setban, 200, 50);
			textFont(front); //using the front font
			textSize(65);
			fill(0);
			text("High Score", 600, 150);
			t.display(); //displays the high scores
			rectreturn.update(mouseX, mouseY);
			rectreturn.display();
			fill(0);
			textSize(20);
			text("Back", 960, 685);
		}


		/**
		 * This overrides PApplet.stop. It is called when a run ends and releases the song player
		 * and Minim.
		 */
		public void stop ()
		{
			player.close(); //closes the song when a game is over
			minim.stop(); //stops minim
		}

		public void inputScore () {

			textAlign(LEFT);
			image(background, 0, 0);
			fill(255);
			rect(300, 300, 400, 100, 10);
			fill(0);
			textSize(22);
			text("Type your name and hit enter!", 325, 290); //status saying to type a name and hit enter
			textSize(35);
			text(name, 325, 365); //the letters that are typed as a name are shown on screen


			textAlign(RIGHT);
		}

		public void drawGameMain ()
		{
			image(background, 0, 0);
			for (int i = 0; i < 5; i++) {

				textSize(60);
				fill(0);
				textFont(lcd);
				text("Dance", 560, 100);
				text("Dance", 720, 200);
				text("Revolution", 735, 300);
				textSize(10);
				text("TM", 760, 230);
			}
			//displays buttons
			rectstart.update(mouseX, mouseY);
			rectstart.display();
			rectexit.update(mouseX, mouseY);
			rectexit.display();

			rectsetting.update(mouseX, mouseY);
			rectsetting.display();

			textFont(front);
			textSize(40);
			fill(0);

			text("Start", 560, 400);
			text("Settings", 590, 480);
			text("Exit", 550, 560);

		}

		//settings page for, mute, high scores and instructions
		public void drawGameSettings () {
			image(background, 0, 0);
			image(setban, 200, 50);
			rectreturn.update(mouseX, mouseY);
			rectreturn.display();

			arrow1.update(mouseX, mouseY);
			arrow1.display();

			arrow2.update(mouseX, mouseY);
			arrow2.display();

			arrow3.update(mouseX, mouseY);
			arrow3.display();
			textFont(front);
			textSize(80);
			fill(0);
			text("Settings", 600, 150);
			textSize(20);
			fill(0);
			text("Back", 960, 685);
			//screen text setters
			textSize(35);
			fill(0);
			text("High Score", 480, 310);
			if (!mute) {
				text("Mute", 530, 460);
			} else {
				text("Unmute", 530, 460);
			}
			text("Instructions", 700, 610);
		}

		public void instructions ()
		{

			image(background, 0, 0);
			image(setban, 200, 50);
			textFont(front);
			textSize(55);
			fill(0);
			text("Instructions", 620, 150);
			textSize(25);
			fill(0);
			String s1 = "1.  Choose one or two players";
			String s2 = "2.  Choose a difficulty";
			String s3 = "3.  Step on the correct pad or press the correct button when the scrolling arrows line up with the arrows at the top of the screen – " +
					"for key board use, player 1 uses the arrow keys and player 2 uses ASDW";
			String s4 = "4.  Enter your name at the end of the song to save your score!";
			textAlign(LEFT);
			text(s1, 50, 250, 900, 100);
			text(s2, 50, 300, 900, 100);
			text(s3, 50, 350, 900, 150);
			text(s4, 50, 520, 900, 100);
			textAlign(RIGHT);
			rectreturn.update(mouseX, mouseY);
			rectreturn.display();
			textSize(20);
			fill(0);
			text("Back", 960, 685);
		}

		public void drawGamePlay1 ()
		{
			image(background, 0, 0);
			fill(0);
			textSize(60);
			image(setban, 200, 50);
			text("Player Type", 610, 140);
			//display options
			rectsingle.update(mouseX, mouseY);
			rectsingle.display();
			image(single, 50, 250);
			rectdouble.update(mouseX, mouseY);
			rectdouble.display();
			image(doubleimg, 500, 250);

		}

		public void drawGamePlay2 ()
		{
			image(background, 0, 0);
			fill(0);
			textSize(45);
			image(setban, 200, 50);
			text("Difficulty Level", 610, 140);
			novice.update(mouseX, mouseY);
			novice.display();
			seas.update(mouseX, mouseY);
			seas.display();
			vet.update(mouseX, mouseY);
			vet.display();
			fill(0);
			textSize(30);
			text("Novice", 450, 310);
			text("Seasoned", 550, 460);
			text("Veteran", 650, 610);
		}

		public void mousePressed ()
		{
			// Only the buttons of the current screen are tested. That lets buttons on different
			// screens share positions, such as arrow1 and novice.
			switch (gameState)
			{
				case 0:
					if (rectstart.isPressed()) {
						rectPressedStart = !rectPressedStart;
						// A new run starts from no score or combo and full gauges, and loads the song
						// again, because stop() closed it when the last run ended.
						total_score = total_score_2 = currentCombo = currentCombo_2 = 0;
						life = new Life(100,650,50);
						life_2 = new Life(100,650,50);
						player.close();
						player = minim.loadFile("Heaven.mp3", 2048);
						gameState = 2; //switches to the player type selection
					}
					if (rectsetting.isPressed()) {
						rectPressedSetting = !rectPressedSetting;
						gameState = 1; //switches to the settings menu
					}
					if (rectexit.isPressed()) {
						rectPressedExit = !rectPressedExit;
						exit(); //if pressed the game exits
					}
					break;

				case 1:
					if (rectreturn.isPressed()) {
						rectPressedReturn = !rectPressedReturn;
						gameState = 0; //goes back to the main menu
					}
					if (arrow1.isPressed()) {
						arrowPressedHigh = !arrowPressedHigh;
						gameState = 5; //switches to the high scores
					}
					if (arrow2.isPressed()) {
						arrowPressedMute = !arrowPressedMute;
						mute = !mute; //toggles mute
					}
					if (arrow3.isPressed()) {
						arrowPressedIns = !arrowPressedIns;
						gameState = 4; //switches to the instructions
					}
					break;

				case 2:
					if (rectsingle.isPressed()) {
						rectPressedSingle = !rectPressedSingle;
						numPlayers = 1; //sets value for how many players
						gameState = 7;  //switches to the difficulty selection
					}
					if (rectdouble.isPressed()) {
						rectPressedDouble = !rectPressedDouble;
						numPlayers = 2;//sets value for how many players
						gameState = 7; //switches to the difficulty selection
						// The two-player layout moves both life bars side by side under the
						// platforms.
						life.x = 150; //moves the life bars
						life.y = 600;
						life_2.x = 650;
						life_2.y = 600;
					}
					break;

				case 4:
					if (rectreturn.isPressed()) {
						rectPressedReturn = !rectPressedReturn;
						gameState = 1;
					}
					break;

				case 5:
					if (rectreturn.isPressed()) {
						rectPressedReturn = !rectPressedReturn;
						gameState = 1;
					}
					break;

				case 7:
					if (novice.isPressed()) { //speed settings when changed
						arrowPressedNov = !arrowPressedNov;
						// difficulty is the pixel gap between chart rows and speed is pixels per
						// frame. Together they set how long a note is on screen before reaching
						// the targets.
						difficulty = 40;
						speed = 1;
						gameState = 3;
						// LoadSong runs after speed and difficulty are set, because each arrow
						// copies them when it is built.
						LoadSong();
					}
					if (seas.isPressed()) {//speed settings when changed, slower than veteran speed
						arrowPressedSeas = !arrowPressedSeas;
						difficulty = 80;
						speed = 3;
						gameState = 3;
						LoadSong();
					}
					if (vet.isPressed()) {//speed settings when changed
						arrowPressedVet = !arrowPressedVet;
						difficulty = 120;
						speed = 6;
						gameState = 3;
						LoadSong();
					}
					break;
			}
		}

		public void mouseReleased ()
		{
			//default settings for buttons
			rectstart.isReleased();
			rectexit.isReleased();
			rectsetting.isReleased();
			rectreturn.isReleased();

			rectsingle.isReleased();
			rectdouble.isReleased();

			arrow1.isReleased();
			arrow2.isReleased();
			arrow3.isReleased();

			novice.isReleased();
			seas.isReleased();
			vet.isReleased();
		}

		//controls user input
		public void keyPressed ()
		{
			// Key-to-column mapping: 0 = left, 1 = down, 2 = up, 3 = right. This matches the chart
			// columns and the Arrow images.
			if (keyCode == LEFT) {
				pressedKeys_1[0] = 1;
			}
			if (keyCode == UP) {
				pressedKeys_1[2] = 1;
			}
			if (keyCode == RIGHT) {
				pressedKeys_1[3] = 1;
			}
			if (keyCode == DOWN) {
				pressedKeys_1[1] = 1;
			}

			if (keyCode == KeyEvent.VK_A) {
				pressedKeys_2[0] = 1;
			}
			if (keyCode == KeyEvent.VK_W) {
				pressedKeys_2[2] = 1;
			}
			if (keyCode == KeyEvent.VK_D) {
				pressedKeys_2[3] = 1;
			}
			if (keyCode == KeyEvent.VK_S) {
				pressedKeys_2[1] = 1;
			}
			// Name entry only happens on screen 6. The arrow and ASDW flags above are still set on
			// every screen.
			if (gameState == 6) {
				if (key == ENTER || key == RETURN) {
					// Order matters here. The row is added and the table sorted, then saved to
					// High.csv, and then reloaded, so the high score screen shows the file's
					// contents.
					t.add(name, total_score);
					t.save();
					t.refresh();
					gameState = 5;
					name = ""; //name is resets
				} else if (key > 31 && key != CODED && key != DELETE) {
					name += key; //adds onto name if not "enter" or "return"
				} else if (key == BACKSPACE || key == DELETE) {
					// Constraining the end index keeps backspace on an empty name at substring(0,
					// 0), so it never throws.
					name = name.substring(0, constrain(name.length() - 1, 0, name.length())); //removes the last letter of name
				}
			}
		}


		public void keyReleased () {
			if (keyCode == LEFT) {
				pressedKeys_1[0] = 0;
			}

			if (keyCode == UP) {
				pressedKeys_1[2] = 0;
			}

			if (keyCode == RIGHT) {
				pressedKeys_1[3] = 0;
			}

			if (keyCode == DOWN) {
				pressedKeys_1[1] = 0;
			}

			if (keyCode == KeyEvent.VK_A) {
				pressedKeys_2[0] = 0;
			}

			if (keyCode == KeyEvent.VK_W) {
				pressedKeys_2[2] = 0;
			}

			if (keyCode == KeyEvent.VK_D) {
				pressedKeys_2[3] = 0;
			}

			if (keyCode == KeyEvent.VK_S) {
				pressedKeys_2[1] = 0;
			}

		}


		class Arrow //arrow class with object values outlined
		{
			float x, y;
			float v;
			float w = 64;
			float h = 64;
			int direction;
			int hit_counter = 3;
			boolean hit = false;
			boolean missed = false;
			PImage Left;
			PImage Up;
			PImage Down;
			PImage Right;

			Arrow(float _x, float _y, float _v, int _direction, boolean _hit, boolean _miss) {
				Left = loadImage("left.png");
				Up = loadImage("up.png");
				Down = loadImage("down.png");
				Right = loadImage("right.png");

				x = _x;
				y = _y;
				v = _v;

				direction = _direction;
				hit = _hit;
				missed = _miss;
			}

			public void display() {

				// Each display call also moves the arrow up by v pixels. It must be called exactly
				// once per frame.
				y -= v;
				// A hit arrow is tinted for 3 frames. After that hit_counter is 0 and it is no
				// longer drawn.
				if (hit_counter > 0 && hit) {
					tint(255, 153, 0);
					hit_counter--;
				} else {
					noTint();
				}

				// Arrows below the bottom edge are skipped until they scroll into view.
				if (y < height && hit_counter > 0) {
					switch (direction) //switch statements that draws correct arrow depending on the direction
					{
						case 0:
							image(Left, x, y, w, h);
							break;
						case 1:
							image(Down, x, y, w, h);
							break;
						case 2:
							image(Up, x, y, w, h);
							break;
						case 3:
							image(Right, x, y, w, h);
							break;
					}
				}
			}
		}


		// class for the man seen during the single player game
		class Boy extends Run {

			PImage boy;
			PImage head;

			Boy(float _x, float _y, float _speed) {
				super(_x, _y, _speed);
				//get imgs
				boy = loadImage("boy.png");
				head = loadImage("head.png");
			}

			//display method used for the full body of the man (stationary)
			public void display() {
				// enter the "local" coordinate system
				pushMatrix();

				// moves the origin according to translate
				translate(x, y);
				image(boy, 460, 60);

				// return to the "absolute" coordinate
				popMatrix();
			}

			//the animation of the head of the man
			public void displayhead() {
				// enter the "local" coordinate system
				pushMatrix();

				// moves the origin according to translate
				translate(x, y);
				// Rotation depends on the current x. It stays finite because the bounce keeps x
				// between about 50 and 100.
				rotate(PI / (x));
				image(head, 460, 50);

				// return to the "absolute" coordinate
				popMatrix();

			}
		}


		class Button //button class which holds values for the inputs
		{
			boolean isMouseOver;
			boolean isMousePressed;

			int selected; //color while the mouse is over the button
			int unselected; //color otherwise

			Button(int _selected, int _unselected) {
				selected = _selected;
				unselected = _unselected;

				isMouseOver = false;
				isMousePressed = false;
			}

			public void display() {
				if (isMouseOver) {
					fill(selected);
				} else {
					fill(unselected);
				}
				drawButton();
			}

			public void drawButton() { //placeholder method which gets overridden by the subclasses

			}

			public void clearButton() {
				background(51, 171, 249);
			}

			/**
			 * This only reports true if update() set isMouseOver during the last frame drawn.
			 */
			public boolean isPressed() { //returns when mouse is pressed on the button
				if (isMouseOver) {
					isMousePressed = true;
					return isMousePressed;
				}
				return false;
			}


			public boolean isReleased() {//when the mouse is released, the pressed state is cleared
				isMousePressed = false;
				return false;
			}
		}

		class ButtonArr extends Button //creates instances of the arrow button
		{
			int x, y;
			int w, h;

			ButtonArr(int _x, int _y, int _s, int _us) {
				super(_s, _us);
				x = _x;
				y = _y;
				// All arrow buttons share the one outer arrow image field. The button size comes
				// from the image's size.
				arrow = loadImage("Border2.png");
				w = arrow.width;
				h = arrow.height;
			}

			public void update(int mx, int my) {
				// Bounds are exclusive, so clicks on the exact edge are ignored.
				if (mx > x && mx < x + w && my > y && my < y + h) {
					isMouseOver = true;
				} else {
					isMouseOver = false;
				}
			}

			public void drawButton() {
				image(arrow, x, y);
			}
		}

		PImage arrow;

		class ButtonRect extends Button {
			int x, y;
			int w, h;
			int r;

			ButtonRect(int _x, int _y, int _w, int _h, int _r, int _s, int _us) {
				super(_s, _us);
				r = _r;
				x = _x;
				y = _y;
				w = _w;
				h = _h;
			}

			public void update(int mx, int my) {
				if (mx > x && mx < x + w && my > y && my < y + h) {
					isMouseOver = true;
				} else {
					isMouseOver = false;
				}
			}

			public void drawButton() {
				rect(x, y, w, h, r);
			}
		}

		class Life // Class for the Life gauge counter which is used to update the amount for each person who is playing
		{
			float gauge;
			float x;
			float y;

			Life(float _gauge, float _x, float _y) {
				gauge = _gauge;
				x = _x;
				y = _y;
			}
			//life gets incremented by a constant if the player press the correct one
			public void correct()
		{
				// A correct step adds 1 and a miss subtracts 5, both clamped to 0..100. From 50,
				// ten misses empty the gauge.
				gauge = constrain(gauge + 1, 0, 100);
			}

			public void incorrect()
			{
				gauge = constrain(gauge - 5, 0, 100);
			}

			public float check() {
				return gauge;
			}

			public void display() {
				fill(255);
				rect(x, y, 300, 70);
				fill(0);
				textSize(22);
				text("Life Gauge", x + 150, y + 30);
				fill(200, 0, 200);
				// The bar fills from the right. With a gauge of 50, the bar is 130 wide starting
				// at x + 140.
				rect(x + 10 + 260 * (1 - gauge / 100), y + 35, 260 * gauge / 100, 20);
			}
		}

		//running code for the man as he moves left then right, animated
		class Run {
			float x, y;
			float speed;

			Run() {
				x = y = speed = 0;
			}

			Run(float xx, float yy, float sspeed) {
				x = xx;
				y = yy;
				speed = sspeed;
			}

			public void update() {
				x += speed;
			}
		}


		class Score {

			int score, multiplier;
			float counter = 10;

			Score(int _score) {
				score = _score;
			}

			public void correct(float difference)
			{
				// Uses the same multiplier rule as playGame. The counter grows by 2 per call.
				multiplier = constrain(floor(counter / 10), 1, 4);
				counter += 1;
				textSize(72);
				if (difference >= 0 && difference < 20) {
					text("PERFECT", 850, 500);
					score += multiplier * 100;
				} else if (difference >= 20 && difference < 40) {
					text("Marvelous", 850, 500);
				} else if (difference >= 40 && difference < 60) {
					text("Good", 850, 500);
				} else if (difference > 60) {
					text("Ok", 850, 500);
				}
				counter += 1;
			}

			public void incorrect()
			{
				counter = 10;
			}
			//displaying methods for the status bar box.
			public void display()
			{
				fill(255);
				rect(650, 150, 300, 70);
				fill(0);
				textSize(22);
				text("Score", 750, 180);
				text(score, 800, 210);
			}
		}

		class tab {
			Table A;
			ArrayList<String> name = new ArrayList<String>(); //names of players as an array list
			ArrayList<Integer> score2 = new ArrayList<Integer>();//scores of the player as an array list

			tab(Table _A) {
				A = _A;
			}

			//used to refresh displayed table
			public void refresh() {
				A = loadTable("High.csv", "header");
			}

			//saves the high scores into High.csv
			public void save() {
				saveTable(A, "High.csv");

			}

			//used to display the high scores
			public void display() {
				textSize(50);
				fill(255);
				rect(240, 250, 160, 55, 3, 6, 12, 18);
				rect(540, 250, 180, 55, 3, 6, 12, 18);
				fill(0);
				text("Name", 400, 300);
				text("Score", 700, 300);
				textSize(30);
				// Rows are drawn bottom-up: row 4 at y 550, then 500, up to row 0, the best, at 350.
				int xp = 400;
				int yp = 550;

				name.clear();
				score2.clear();

				//uses a for to loop through each row and put the name and score (player name and high score) into an array list
				for (TableRow r : A.rows()) {
					String p = r.getString("Player");//gets the name value and saves in p
					name.add(p); //using arraylist to hold player name and score
					int sc = r.getInt("Score"); //gets the score value and saves in sc
					score2.add(sc);

				}

				// Reads rows 0 to 4. The table needs at least five rows or get() throws.
				for (int i = 4; i >= 0; i--) { //displaying of the first 5 rows of the table
					String playerName = name.get(i);
					int playerScore = score2.get(i);
					text(playerName, xp, yp); //xp and yp == amount of spacing
					text(playerScore, xp + 300, yp);
					yp = yp - 50;
				}
			}

			public void add(String p, int sc) {
				TableRow newRow = A.addRow();
				// Column 0 holds the name and column 1 holds the score, matching the Player and
				// Score headers.
				newRow.setString(0, p);
				newRow.setInt(1, sc);
				// Scores are read as text, so the column is made numeric before the best are put first.
				A.setColumnType("Score", Table.INT);
				A.sortReverse("Score");
			}
		}

	public static void main(String[] passedArgs) {
		String[] appletArgs = {"f16_group_ddr_finalproject"};
		// Extra command-line arguments are appended after the sketch name.
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}
	}
