import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PShape;
import processing.sound.SoundFile;

public class f16_group_platformer_finalproject extends PApplet {

	//VARIABLE DEFINITIONS ---------------------------------------------------->
	Player player;
	boolean moveLeft, moveRight, jumping, collideTop, collideBottom, collideLeft, collideRight,
	collideKey, collideDoor, win, game_over, hit, musicPlayed, muted; //booleans
	int grid_size, current_level, total_levels, health, jumpCounter; //units of measurement
	PFont test_font; //font
	Level level; //current level
	SoundFile bgMusic, winMusic, loseMusic, jumpMusic, hitMusic, nextLevelMusic, doorMusic; //music and sound effects
	Button mute; //button that lets you mute
	PShape[] hearts; //health rendered using shapes
	float x_Actor;
	float y_Actor;

	//SETUP AND DRAW ---------------------------------------------------------->
	public void setup(){
		frameRate(60);
		//screen modifying data
		grid_size = 30;
		current_level = 0;
		total_levels = 4;
		health = 6;
		//house health hearts
		hearts = new PShape[health];
		for(int i = 0; i < health; i++){ //importing heart shapes
			hearts[i] = loadShape("heart.svg");
		}
		//import sounds
		bgMusic = new SoundFile(this, "background.wav"); 
		winMusic = new SoundFile(this, "win.wav");
		loseMusic = new SoundFile(this, "lose.wav");
		jumpMusic = new SoundFile(this, "jump.wav");
		nextLevelMusic = new SoundFile(this, "nextlevel.wav");
		doorMusic = new SoundFile(this, "door.wav");
		hitMusic = new SoundFile(this, "die.wav");
		//othererrr music data
		bgMusic.play();
		bgMusic.stop();
		bgMusic.loop();
		musicPlayed = false;
		mute = new Button(25*grid_size, 19*grid_size+5, 20, 20);
		//introduce level and sprite
		level = new Level(current_level, grid_size);
		player = new Player(level.x_spawn, level.y_spawn);
		//fonts n stuff <3
		test_font = createFont("Topo.ttf", 15);
		//set default booleans
		jumpCounter = 0;
		win = false;
		jumping = false; 
		moveLeft = false;
		moveRight = false;
		collideDoor = false;
		collideKey =false;
		collideRight = false; 
		collideLeft = false; 
		collideBottom = false; 
		collideTop = false;
		// initial collide checks
		for(int i = 0; i<level.walls.length; i++) {
			wallCollision(i);
		}
		keyCollision(level.k);		
	}
	//DRAW FUNCTION --------------------------------------------------------------------------------------------------
	public void draw() {
		// if not playing, show start screen
		if(current_level == 0) {
			fill(0xffC6C5C6);
			rect(0,0,800,600);
			fill(255);
			textFont(test_font);
			textSize(73);
			text("2D Platformer", 30, 85);
			textSize(30);
			text("Press space to start", 170, 500);
		}
		// else if playing, run game
		else if(!win && health>0) { 
			fill(0xffC6C5C6);
			rect(0,0,800,600);
			// The contact flags are rebuilt from scratch every frame; wallCollision only ever sets
			// them, so without this reset a wall touched once would block the player forever.
			collideRight=false; 
			collideLeft=false; 
			collideBottom=false; 
			collideTop=false;
			//draws walls and checks for collision
			for(int i = 0; i<level.walls.length; i++) {
				level.walls[i].display();
			}

			// Collision must run after the flags are cleared and before player.display, which
			// reads them to decide movement and gravity.
			for(int i = 0; i<level.walls.length; i++) {
				wallCollision(i);
			}
			// The top of the window ends a held jump as a ceiling does.
			if(player.y_Player < 0) {
				jumping = false;
				player.vy = 1;
			}
			//draws villain and checks for collison
			level.villainDisplay();
			for(int i = 0; i<level.villarr.length; i++) {
				enemyCollision(i);
			}

			// decrease health and reset level
			if(hit) {
				health--;
				if(!muted) hitMusic.play();

				collideKey=false;
				collideDoor=false;
				player.x_Player = level.x_spawn;
				player.y_Player = level.y_spawn;
				
				hit = false;
			}

			//draw door and key
			level.k.display(collideKey);
			level.d.display(collideKey);

			// draws level name
			textFont(test_font);
			fill(255);
			text(level.name, 30, 590);

			// draws health
			for(int i = 0; i < health; i++) {
				float xh = 5*grid_size + i*grid_size;
				shape(hearts[i], xh, 19*grid_size+8, 15, 15);
			}
			
			// if key not collected, look for key collision
			if(!collideKey) {
				keyCollision(level.k);
			}
			
			// else if key collected, check for door collision
			else if(!collideDoor) {
				doorCollision(level.d);
			}
			
			// else if level door reached, load next level
			else if(current_level<total_levels) {
				current_level++;
				if(!muted) nextLevelMusic.play();
				level = new Level(current_level, grid_size);
				player = new Player(level.x_spawn, level.y_spawn);
				// Every movement and contact flag is cleared so input held from the old level does
				// not carry into the new one.
				hit=false; jumping = false; moveLeft = false; moveRight = false; collideDoor = false;
				collideKey = false; collideRight = false; collideLeft = false; collideBottom = false; collideTop = false;
			} else { // last level beaten, you win
				current_level = 10;
				level = new Level(current_level, grid_size);
				win = true;
			}
			
			//draws and moves the player
			player.display(moveLeft,moveRight, jumping, collideTop, collideBottom, 
				collideLeft, collideRight);
		}
		// whena health reaches 0, switch to lose screen
		else if(health<=0){
			// musicPlayed makes the lose track start only once instead of restarting every frame.
			if(!musicPlayed){
				bgMusic.stop();
				if(!muted) {
					loseMusic.loop();
					musicPlayed = true;
				}
				musicPlayed = true;
			}
			//draw lose screen
			fill(0xffC6C5C6);
			rect(0,0,800,600);
			fill(255);
			textSize(150);
			text("LOSE", 180, 360);

		} else { // when you win the game, show the win screen
			// musicPlayed is set here even when muted, so the win track starts once at most;
			// unmuting later starts it from mouseClicked.
			if(!musicPlayed){
				bgMusic.stop();
				if(!muted) {
					winMusic.loop();
					musicPlayed = true;
				}
				musicPlayed = true;

			}
			//draw win screen
			fill(0xffC6C5C6);
			rect(0,0,800,600);
			fill(255);
			textSize(150);
			text("WIN", 210, 360);
		}
		// mute button
		mute.display(muted);

	}

	public void mouseClicked(){
		mute.update(mouseX, mouseY);
		// if mute is clicked, mute or unmute music with boolean 
		if(mute.isMouseOver){
			// When unmuting, the track that resumes depends on the game state: background while
			// playing, win or lose track on those screens.
			if(muted){
				if(health>0 && !win) {
					bgMusic.loop();
				} else if(win) {
					winMusic.loop();
				} else if(health<=0) {
					loseMusic.loop();
				}
				muted = false;
			}
			else{
				bgMusic.stop();
				winMusic.stop();
				loseMusic.stop();
				muted = true;
			}
		}
	}


	//COLLISION FUNCTIONS ------------------------------------------------------------------------------------------------------->

	public void wallCollision(int i) { // wall collision logic
		// collide top
		if(player.y_Player+22>=level.walls[i].y*grid_size && 
			player.y_Player<level.walls[i].y*grid_size+level.walls[i].h*grid_size-level.walls[i].h*grid_size/2 &&
		player.x_Player+11>level.walls[i].x*grid_size &&
		player.x_Player+11<level.walls[i].x*grid_size+level.walls[i].w*grid_size) {
			collideTop=true;
			// Landing is the only place the jump allowance is restored; keyTyped allows one jump
			// while jumpCounter is below 1. A jump starts on the ground, so the allowance comes
			// back only once space is released.
			if(!jumping) jumpCounter = 0;
			collideBottom=false;
			// Snaps the sprite to 20 px above the wall's top edge (490 for a top at 510), which
			// keeps y+22 over the edge, so the test fires again next frame and the player stays
			// grounded.
			player.y_Player = level.walls[i].y*grid_size-20;
			// Zeroing ay and vy stops gravity while standing; Player.display sets ay back to 0.2
			// as soon as collideTop is false.
			player.ay = 0;
			player.vy = 0;
		}
		// collide left
		if(player.x_Player+4<=level.walls[i].x*grid_size + level.walls[i].w*grid_size && 
			player.x_Player+4>=level.walls[i].x*grid_size + level.walls[i].w*grid_size-2 &&
			player.y_Player+19>=level.walls[i].y*grid_size &&
			player.y_Player<level.walls[i].y*grid_size+level.walls[i].h*grid_size) {
			collideLeft=true;
		}
		// collide right
		if(player.x_Player+14>=level.walls[i].x*grid_size &&
			player.x_Player+14<=level.walls[i].x*grid_size+2 &&
			player.y_Player+22>=level.walls[i].y*grid_size &&
			player.y_Player<level.walls[i].y*grid_size+level.walls[i].h*grid_size) {
			collideRight=true;
		}
		//collide Bottom 
		if(player.y_Player>level.walls[i].y*grid_size+3 && 
			player.y_Player<=level.walls[i].y*grid_size+level.walls[i].h*grid_size &&
			player.x_Player+11 > level.walls[i].x*grid_size &&
			player.x_Player+11 < level.walls[i].x*grid_size+level.walls[i].w*grid_size) {
			collideBottom=true;
			// Clearing collideTop here means a ceiling hit wins over a floor hit found earlier in
			// the same frame.
			collideTop=false;
			jumping=false;
			player.vy=1;
		}

		
	}
	public void enemyCollision(int i) { // enemy collision checker
		// Besides touching an enemy, leaving the play area (x below -5, above 805, or y below 610
		// px) also counts as a hit, so falling out of the level costs one heart and respawns the
		// player.
		if((player.x_Player+13 >= level.villarr[i].xc-10 && player.x_Player+5 <= level.villarr[i].xc+10 &&
			player.y_Player <= level.villarr[i].yc+10 &&
			player.y_Player+10 >= level.villarr[i].yc-10)  ||
			player.x_Player < -5 || player.x_Player > 805 ||
			player.y_Player > 610) {
			hit = true;
		}
		
	}
	public void keyCollision(Key k) { // key collision checker
		// The key box is widened by 3 px on each side and ±15 px vertically around the key
		// position.
		if((player.x_Player+3>(k.x-3) && player.x_Player+15 < (k.x+k.w+3)) &&
			 player.y_Player<k.y+15 && player.y_Player >k.y-15) {
			if(!muted) doorMusic.play();
			collideKey = true;
		}
	}
	public void doorCollision(Door d) { // door of level collision checker
		// Uses the player's horizontal midpoint (x+9) against the door width widened by 3 px on
		// each side.
		if((player.x_Player+9>(d.x-3) && player.x_Player+9 < (d.x+d.w+3)) &&
			 player.y_Player<d.y+d.h+2 && player.y_Player >d.y-3) {
		collideDoor = true;
	}
}

//KEYBOARD HANDEELERS ----------------------------------------------------------------------------------->
public void keyPressed(){
	//move right and move left with arrows
	if (keyCode == LEFT) { 
		moveLeft = true;
		moveRight = false;
	} else if (keyCode == RIGHT) {
		moveRight = true;
		moveLeft = false;
	}
}
public void keyTyped(){
	//start game or jump
	if(key == ' '){
		// Space on the start screen loads level 1 and rebuilds the player; on any other screen it
		// is a jump request.
		if(current_level == 0){ //start game
			current_level++;
			level = new Level(current_level, grid_size);
			player = new Player(level.x_spawn, level.y_spawn);
			win = false; jumping = false; moveLeft = false; moveRight = false; collideDoor = false;
			collideKey = false; collideRight = false; collideLeft = false; collideBottom = false; collideTop = false;
			for(int i = 0; i<level.walls.length; i++) {
				wallCollision(i);
			}
			keyCollision(level.k);
		}else if(jumpCounter < 1){
			jumping = true;
			jumpCounter++;
			if(!muted) jumpMusic.play();
		}
	}
}
public void keyReleased(){
	if(keyCode == LEFT || keyCode == RIGHT){ //stop moving
		moveRight = false;
		moveLeft = false;
	}if(key == ' '){
		// While space is held Player.display keeps setting vy to jumpVal, so releasing it, a ceiling
		// or the top of the window is what ends the rise.
		jumping = false;//stop jumping when space is released
	}		
}	

//CLASSES NOW ---------------------------------------------------------------------------------------------->
class Actor{
	/**
	 * Stores into the sketch-wide x_Actor and y_Actor, so every Actor constructed overwrites the
	 * same pair.
	 */
	Actor(float xPos, float yPos) {
		x_Actor = xPos;
		y_Actor = yPos;
	}
}
class Button{
	//mute and unmute button
PShape selected; //speaker icon
PShape unselected; //muted icon
int x, y, w, h;
boolean isMouseOver, isMousePressed;
Button(int _x, int _y, int _w, int _h) { //load in pictures
	selected = loadShape("Speaker_Icon.svg");
	unselected = loadShape("Mute_Icon.svg");
	isMouseOver = false;
	isMousePressed = false;
	x = _x;
	y = _y;
	w = _w;
	h = _h;
}
public void update(int mx, int my) { //tell if the mouse is over it or not
	// Strict bounds: a click exactly on the button's edge does not count as over it.
	if (mx > x && mx < x + w && my > y && my < y + h) {
		isMouseOver = true;
	} else {
		isMouseOver = false;
	}
}
public void display(boolean muted) { //switch shape depending on mute state
	if (!muted) {
		shape(selected, x, y, w, h);
	} else {
		shape(unselected, x, y, w, h);
	}
}
public boolean isPressed() {
	if (isMouseOver) {
		isMousePressed = true;
		return true;
	}
	return false;
}
public boolean isReleased() {
	isMousePressed = false;
	return false;
}
}
class Door extends Actor{
	//at ending of level, creates door shape graphic
	Door (int xPos, int  yPos) {
		super(xPos, yPos);
		x = xPos;
		y = yPos;
		w = 15;
		h = 23;
		counter = 0;
	}
	int x, y, w, h, counter;
	//display closed
	public void display(boolean opened) {
		if (opened == false) {
			stroke(0xff6F6F6F);
			fill(0xffB7B7B7);
			rect(x, y, w/2, h); // left door
			rect(x + w/2, y, w/2, h); // right door
			// knob
			stroke(0xff6F6F6F);
			fill(0xff8E8E8E);
			rect(x + w/2 - 4, y - 9, 8, 4);
			fill(0xff48C6B4);
			rect(x + w/2 - 2, y - 9, 4, 4);
		} else { //display open
			stroke(0xffFFE75F);//door frame
			fill(0xffFFEF95);
			rect(x, y, w, h);
			// The doors slide apart one pixel per frame until counter reaches w/2 (7 px for w =
			// 15), then stay open.
			if(counter<w/2){ //display door open animation
				stroke(0xff6F6F6F);
				fill(0xffB7B7B7);
				rect(x-counter, y, w/2, h); // left door
				rect(x + w/2+counter, y, w/2, h); // right door
				counter++;
			}else{ //open door
				stroke(0xff6F6F6F);
				fill(0xffB7B7B7);
				rect(x-counter, y, w/2, h); // left door
				rect(x + w/2+counter, y, w/2, h); // right door
			}
			stroke(0xff6F6F6F);
			fill(0xff8E8E8E);
			rect(x + w/2 - 4, y - 9, 8, 4);
			fill(0xffB7B7B7);
			rect(x + w/2 - 2, y - 9, 4, 4);
		}
	}
}
class Key extends Actor{
	//creates key to start off level
	Key(int xPos, int  yPos){
		super(xPos,yPos);
		x = xPos;
		y = yPos;
		w = 8;
		h = 4;
	}
	int x, y, w, h;
	//display unpicked up
	public void display(boolean collided) {
		if(collided == false) {
			stroke(0xff6F6F6F);
			fill(0xff8E8E8E);
			rect(x, y, w, h);
			fill(0xff48C6B4);
			rect(x+2, y, w/2, h);
		} else { //display collided/picked up
			stroke(0xff6F6F6F);
			fill(0xff8E8E8E);
			rect(x, y, w, h);
			fill(0xffB7B7B7);
			rect(x+2, y, w/2, h);
		}
	}
}

/**
 * Built from a level id; 0 is the menu, 1 to 4 the playable levels, 10 the win screen. Any other
 * id leaves walls, key, door and enemies unset.
 */
class Level{
	int cl, grid; //current level
	Wall[] walls; //wall
	Key k; //key
	Door d; //door
	int x_spawn; //spawner
	int y_spawn;
	Enemy[] villarr; //villan aka enemy
	String name; //level name
	//load in level
	Level(int current_level, int grid_size){
		cl = current_level;
		grid = grid_size;
		if(cl == 0) loadMenu();
		else if(cl == 1) loadLevel1();
		else if(cl == 2) loadLevel2();
		else if(cl == 3) loadLevel3();
		else if(cl == 4) loadLevel4();
		else if(cl == 10) loadWin();
	}
	//display villain for proper level and appropriate movement along path
	public void villainDisplay(){ 
		// Each branch addresses enemies by fixed index, so it must match the array sizes built in
		// the matching loadLevel method (2, 6, 12, 11).
		if(cl == 1){
			villarr[0].display_circ();
			villarr[1].display_circ();
			villarr[0].bounce1(2*grid,0.05f);
			villarr[1].bounce1(2*grid,0.05f);
		}
		else if(cl == 2){
			villarr[0].display_circ();
			villarr[1].display_circ();
			villarr[2].display_circ();
			villarr[3].display_circ();
			villarr[4].display_circ();
			villarr[5].display_circ();
			villarr[0].slide1(3.5f*grid,0.05f);
			villarr[1].slide1(3.5f*grid,0.05f);
			villarr[2].slide1(3.5f*grid,0.05f);
			villarr[3].bounce1(4*grid,0.05f);
			villarr[4].bounce1(4*grid,0.05f);
			villarr[5].bounce1(4*grid,0.05f);
		}
		else if(cl == 3){
			// In level 3 every enemy but the last is a still triangle; only the last one moves.
			for(int i =0; i<villarr.length-1; i++){
				villarr[i].display_tri();
			}
			villarr[villarr.length-1].display_circ();
			villarr[villarr.length-1].slide1(2*grid,0.05f);
		}
		else if(cl == 4){
			for(int i =0; i<villarr.length; i++){
				villarr[i].display_circ();
			}
			villarr[0].bounce2(2*grid, 0.04f);
			villarr[3].bounce2(3.5f*grid, 0.06f);
			villarr[4].bounce2(3.5f*grid, 0.05f);
			villarr[5].bounce2(3.5f*grid, 0.06f);
			villarr[8].bounce2(3.5f*grid, 0.05f);
			villarr[9].bounce2(3.5f*grid, 0.07f);
			villarr[10].bounce2(3.5f*grid, 0.05f);

			villarr[1].slide1(4*grid, 0.04f);
			villarr[2].slide1(4*grid, 0.05f);
			villarr[6].slide1(3.5f*grid, 0.07f);
			villarr[7].slide1(3.5f*grid, 0.06f);
		}
	}
	//different for each level, creates walls and enemy and key on map in different areas
	public void loadLevel1(){
		// Spawn x centres the player's midpoint (x+11) on a cell: with grid 30, 1*30 + 15 - 11 =
		// 34, midpoint 45, the centre of column 1.
		x_spawn = 1*grid + grid/2 - 11;
		y_spawn = 2*grid;
		villarr = new Enemy[2];
		villarr[0] = new Enemy(9.5f*grid, 6*grid,4);
		villarr[1] = new Enemy(13.5f*grid, 11*grid,4);
		walls = new Wall[12];
		// Wall arguments are in grid cells (x, y, width, height), not pixels; Wall scales them by
		// grid when drawing and colliding.
		walls[0] =  new Wall(1, 2, 1, 17 , grid);
		walls[1] =  new Wall(3, 4, 1, 15, grid);
		walls[2] =  new Wall(5, 6, 1, 13, grid);
		walls[3] =  new Wall(7, 8, 1, 11, grid);
		walls[4] =  new Wall(9, 10, 1, 9, grid);
		walls[5] =  new Wall(11, 12, 1, 7, grid);
		walls[6] =  new Wall(13, 14, 1, 5, grid);
		walls[7] =  new Wall(15, 16, 1, 3, grid);
		walls[8] =  new Wall(17, 18, 3, 1, grid);
		walls[9] =  new Wall(21, 15, 1, 4, grid);
		walls[10] =  new Wall(23, 10, 1, 9, grid);
		walls[11] =  new Wall(25, 5, 1, 14, grid);
		k = new Key(18*grid_size + grid/2 - 4, 18*grid_size - grid_size/3);
		d = new Door(25*grid_size + grid/2 - 7, 5*grid_size - 24);
		name = "L E V E L  1";
	}
	public void loadLevel2(){
		x_spawn = 4*grid + grid/2 - 11;
		y_spawn = 3*grid;
		villarr = new Enemy[6];
		villarr[0] = new Enemy(6*grid, 8*grid, 2);
		villarr[1] = new Enemy(6*grid, 12*grid,4);
		villarr[2] = new Enemy(6*grid, 16*grid,4);
		villarr[3] = new Enemy(18.5f*grid, 7*grid,4);
		villarr[4] = new Enemy(21.5f*grid, 7*grid,4);
		villarr[5] = new Enemy(24.5f*grid, 7*grid,4);
		walls = new Wall[18];
		walls[0] =  new Wall(1, 1, 25, 1, grid);
		walls[1] =  new Wall(1, 2, 3, 5, grid);
		walls[2] =  new Wall(4, 5, 1, 2, grid);
		walls[3] =  new Wall(1, 7, 1, 11, grid);
		walls[4] =  new Wall(2, 17, 24, 1, grid);
		walls[5] =  new Wall(10, 16, 10, 1, grid);
		walls[6] =  new Wall(15, 4, 3, 13, grid);
		walls[7] =  new Wall(14, 7, 1, 1, grid);
		walls[8] =  new Wall(18, 12, 2, 4, grid);
		walls[9] =  new Wall(17, 12, 4, 2, grid);
		walls[10] =  new Wall(24, 12, 2, 5, grid);
		walls[11] =  new Wall(23, 12, 3, 2, grid);
		walls[12] =  new Wall(25, 2, 1, 10, grid);
		walls[13] =  new Wall(8, 2, 10, 1, grid);
		walls[14] =  new Wall(10, 2, 3, 13, grid);
		walls[15] =  new Wall(13, 11, 1, 1, grid);
		walls[16] =  new Wall(8, 3, 2, 4, grid);
		walls[17] =  new Wall(7, 5, 1, 2, grid);
		k = new Key(14*grid + grid/2 - 4, 16*grid - grid/3);
		d = new Door(22*grid + grid/2 - 8, 17*grid - 24);
		name = "L E V E L  2";
	}
	public void loadLevel3(){
		x_spawn = 2*grid + grid/2 - 11;
		y_spawn = 2*grid;
		villarr = new Enemy[12];
		villarr[0] = new Enemy(2*grid, 6*grid,2);
		villarr[1] = new Enemy(2*grid, 12*grid,4);
		villarr[2] = new Enemy(6*grid, 3*grid,4);
		villarr[3] = new Enemy(6*grid, 9*grid,4);
		villarr[4] = new Enemy(10*grid, 6*grid,4);
		villarr[5] = new Enemy(10*grid, 12*grid,4);
		villarr[6] = new Enemy(14*grid, 3*grid,2);
		villarr[7] = new Enemy(14*grid, 9*grid,4);
		villarr[8] = new Enemy(18*grid, 6*grid,4);
		villarr[9] = new Enemy(18*grid, 12*grid,4);
		villarr[10] = new Enemy(22*grid, 9*grid,4);
		villarr[11] = new Enemy(22*grid, 3*grid,4);
		walls = new Wall[17];
		walls[0] =  new Wall(1, 2, 2, 2 , grid);
		walls[1] =  new Wall(1, 8, 2, 2, grid);
		walls[2] =  new Wall(1, 14, 2, 2, grid);
		walls[3] =  new Wall(5, 5, 2, 2, grid);
		walls[4] =  new Wall(5, 11, 2, 2, grid);
		walls[5] =  new Wall(9, 2, 2, 2, grid);
		walls[6] =  new Wall(9, 8, 2, 2, grid);
		walls[7] =  new Wall(9, 14, 2, 2, grid);
		walls[8] =  new Wall(13, 5, 2, 2, grid);
		walls[9] =  new Wall(13, 11, 2, 2, grid);
		walls[10] =  new Wall(17, 2, 2, 2, grid);
		walls[11] =  new Wall(17, 8, 2, 2, grid);
		walls[12] =  new Wall(17, 14, 2, 2, grid);
		walls[13] =  new Wall(21, 11, 2, 2, grid);
		walls[14] =  new Wall(21, 5, 2, 2, grid);
		walls[15] =  new Wall(21, 5, 5, 1, grid);
		walls[16] =  new Wall(25, 2, 1, 4, grid);
		k = new Key(10*grid + grid/2 - 4, 14*grid - grid/2);
		d = new Door(24*grid + grid/2 - 8, 5*grid - 24);
		name = "L E V E L  3";
	}
	public void loadLevel4(){
		x_spawn = 0*grid + grid/2 - 11;
		y_spawn = 1*grid;
		villarr = new Enemy[11];
		villarr[0] = new Enemy(9*grid, 2*grid,2);
		villarr[1] = new Enemy(8*grid, 7.5f*grid,4);
		villarr[2] = new Enemy(18*grid, 7.5f*grid,4);
		villarr[3] = new Enemy(4.5f*grid, 13.5f*grid,4);
		villarr[4] = new Enemy(6.5f*grid, 13.5f*grid,4);
		villarr[5] = new Enemy(8.5f*grid, 12.5f*grid,4);
		villarr[6] = new Enemy(9.5f*grid, 11.5f*grid,2);
		villarr[7] = new Enemy(16.5f*grid, 11.5f*grid,4);
		villarr[8] = new Enemy(17.5f*grid, 12.5f*grid,4);
		villarr[9] = new Enemy(19.5f*grid, 13.5f*grid,4);
		villarr[10] = new Enemy(21.5f*grid, 13.5f*grid,4);
		walls = new Wall[16];
		walls[0] =  new Wall(-1, 0, 1, 2 , grid);
		walls[1] =  new Wall(0, 2, 1, 17, grid);
		walls[2] =  new Wall(1, 18, 25, 1, grid);
		walls[3] =  new Wall(26, 0, 1, 19, grid);
		walls[4] =  new Wall(3, 3, 5, 1, grid);
		walls[5] =  new Wall(10, 2, 1, 1, grid);
		walls[6] =  new Wall(4, 8, 18, 1, grid);
		walls[7] =  new Wall(3, 15, 1, 1, grid);
		walls[8] =  new Wall(5, 14, 1, 1, grid);
		walls[9] =  new Wall(7, 13, 1, 1, grid);
		walls[10] =  new Wall(9, 12, 1, 1, grid);
		walls[11] =  new Wall(16, 12, 1, 1, grid);
		walls[12] =  new Wall(18, 13, 1, 1, grid);
		walls[13] =  new Wall(20, 14, 1, 1, grid);
		walls[14] =  new Wall(22, 15, 1, 1, grid);
		walls[15] =  new Wall(11, 11, 4,1, grid);
		k = new Key(10*grid + grid/2 - 4,  2*grid - grid/2);
		d = new Door(13*grid-8, 11*grid - 24);
		name = "L E V E L  4";
	}
	public void loadMenu(){
		// Menu and win layouts have no walls, and the key and door sit at 1000, 1000, outside the
		// 800 by 600 window, so they can never be touched.
		x_spawn = -100;
		y_spawn = 0;
		walls = new Wall[0];
		k = new Key(1000, 1000);
		d = new Door(1000, 1000);
		name = "";
	}
	public void loadWin(){
		x_spawn = -100;
		y_spawn = 0;
		walls = new Wall[0];
		k = new Key(1000, 1000);
		d = new Door(1000, 1000);
		name = "";
	}
}
class Player extends Actor{
	Player(float xPos, float yPos) {
		super(xPos, yPos);
		// Start values for player
		x_Player = xPos;
		y_Player = yPos;
		runR = new PShape[12];
		runL = new PShape[12];
		standing = new PShape[2];
		falling = new PShape[2];
		jumpingA = new PShape[2];
		standing[0] = loadShape("stand.svg");
		falling[0] = loadShape("lf.svg");
		falling[1] = loadShape("rf.svg");
		jumpingA[0] = loadShape("lj.svg");
		jumpingA[1] = loadShape("rj.svg");
		runR[0] = loadShape("rr0.svg");
		runR[1] = loadShape("rr1.svg");
		runR[2] = loadShape("rr2.svg");
		runR[3] = loadShape("rr3.svg");
		runR[4] = loadShape("rr4.svg");
		runR[5] = loadShape("rr5.svg");
		runR[6] = loadShape("rr6.svg");
		runR[7] = loadShape("rr7.svg");
		runR[8] = loadShape("rr8.svg");
		runR[9] = loadShape("rr9.svg");
		runR[10] = loadShape("rr10.svg");
		runR[11] = loadShape("rr11.svg");
		runL[0] = loadShape("ll0.svg");
		runL[1] = loadShape("ll1.svg");
		runL[2] = loadShape("ll2.svg");
		runL[3] = loadShape("ll3.svg");
		runL[4] = loadShape("ll4.svg");
		runL[5] = loadShape("ll5.svg");
		runL[6] = loadShape("ll6.svg");
		runL[7] = loadShape("ll7.svg");
		runL[8] = loadShape("ll8.svg");
		runL[9] = loadShape("ll9.svg");
		runL[10] = loadShape("ll10.svg");
		runL[11] = loadShape("ll11.svg");
		standingCounter = 0;
		runCounter = 0;
		runSpeed = 2;
		run_animation_timer = 4;
		// Jump tuning: starting at vy -5 with gravity 0.2 per frame, the rise lasts 25 frames and
		// climbs about 62 px, roughly two cells.
		jumpVal = -5;
		ay = 0.2f;
		vy = 0;
	}

	float x_Player, y_Player ;
	int runCounter, standingCounter,run_animation_timer;
	float runSpeed;
	float m, g, ay, vy, jumpVal;
	PShape[] runR;
	PShape[] runL;
	PShape[] standing;
	PShape[] falling;
	PShape[] jumpingA;
	
  //------------------------- DISPLAY PLAYER ----------------------------------------------
	public void display(boolean left, boolean right, boolean jump, boolean collideTop, 
		boolean collideBottom, boolean collideLeft, boolean collideRight) {      
		// On ground only: horizontal running here is limited by collideLeft and collideRight; in
		// the air the else branch moves the player regardless.
		if(collideTop){ //reset gravity and stand
			if(jump) vy = jumpVal;
			if(!left && !right){
				drawStanding();
			}else if(left && !collideLeft){
				drawRun(0); //left
				x_Player -= runSpeed;
			} else if(right && !collideRight){
				drawRun(1); //right
				x_Player += runSpeed;
			} 
		}else{ //apply gravity and move project back to land
			if(jump) vy = jumpVal;
			ay = 0.2f;
			if(vy < 0){ //jumping
				if(!left && !right){
					drawJumping(0);
				}else if(left){
					drawJumping(0);
					x_Player -= runSpeed;
				} else {
					drawJumping(1);
					x_Player += runSpeed;
				}  
			}else{ // falling
				if(!left && !right){
					drawFalling(0);
				}else if(left){
					drawFalling(0);
					x_Player -= runSpeed;
				} else {
					drawFalling(1);
					x_Player += runSpeed;
				}
			} 
		}
		//removing falling when running into a wall
		if(collideLeft){
			if(left){
				runSpeed = 0;
			}else if(right){
				runSpeed = 2;
			}if(collideTop){
				drawStanding();
			}
		}else if(collideRight){
			if(right){
				runSpeed = 0;
			}else if(left){
				runSpeed = 2;
			}if(collideTop){
				drawStanding();
			}
		}else{
			runSpeed = 2;
		}
		// Gravity is integrated after movement, so vy and y change on every frame, including
		// frames spent on the ground where ay and vy were zeroed.
		vy += ay;
		y_Player += vy;

	} 
  //right = 1, left = 0
	public void drawJumping(int direction){
		if(direction == 0) shape(jumpingA[0], x_Player, y_Player);
		else shape(jumpingA[1], x_Player, y_Player);
	}

	public void drawFalling(int direction){
		if(direction == 0) shape(falling[0], x_Player, y_Player);
		else shape(falling[1], x_Player, y_Player);
	}

	public void drawStanding(){
		// Standing restarts the run cycle so the next run begins from its first frame.
		runCounter = 0;
		shape(standing[0], x_Player, y_Player);
	}

  //draw run animation
	public void drawRun(int direction){
		// With run_animation_timer 4 each frame shows for 4 ticks; the counter wraps to 0 once it
		// passes the last threshold of 44, and that tick draws nothing.
		runCounter++;
    //checks if it's 0 / start of animation
		if(direction == 1){
			if(runCounter <= 0) shape(runR[0], x_Player, y_Player); //initial
			else if(runCounter <= run_animation_timer) shape(runR[1], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*2) shape(runR[2], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*3) shape(runR[3], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*4) shape(runR[4], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*5) shape(runR[5], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*6) shape(runR[6], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*7) shape(runR[7], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*8) shape(runR[8], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*9) shape(runR[9], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*10) shape(runR[10], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*11) shape(runR[11], x_Player, y_Player);
			else runCounter = 0;
		}else{
			if(runCounter <= 0) shape(runL[11], x_Player, y_Player); //initial
			else if(runCounter <= run_animation_timer) shape(runL[10], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*2) shape(runL[9], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*3) shape(runL[8], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*4) shape(runL[7], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*5) shape(runL[6], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*6) shape(runL[5], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*7) shape(runL[4], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*8) shape(runL[3], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*9) shape(runL[2], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*10) shape(runL[1], x_Player, y_Player);
			else if(runCounter <= run_animation_timer*11) shape(runL[0], x_Player, y_Player);
			else runCounter = 0;			
		}
	}
}

class Villain{
  float xc, yc,  speed, yorig, xorig; 
  boolean up = true;
  boolean right = true;
  Villain(float x, float y, float s){
    xc = x;
    yc = y;
    yorig = y;
    xorig = x;
    speed = s;
  }
  /**
   * Moves at a constant speed between yorig - h and yorig + h, reversing once a bound is reached
   * or passed.
   */
  public void updown(float h) { //moves up and down by a certain # of pixels 
    if((yc < (yorig + h))&(up == true)) { 
      yc += speed;
    }
    if(yc >= (yorig+ h)) {
      up = false;
    }
    if((yc > (yorig - h))&(up == false)) {
      yc -= speed;
    }
    if(yc <= (yorig - h)) {
      up = true;
    }
  }
  public void side2side(float d) { // moves side to side by designated # of px
    if((xc < (xorig + d))&(right == true)) { 
      xc += speed;
    }
    if(xc >= (xorig + d)) {
      right = false;
    }
    if((xc > (xorig - d))&(right == false)) {
      xc -= speed;
    }
    if(xc <= (xorig - d)) {
      right = true;
    }
  }
  /**
   * Eases towards yorig + d by moving a fraction e of the remaining distance each frame. Example
   * with d 60, e 0.05: the first step is 3 px. The direction flips when less than 5 px remain,
   * since both sides of the test are scaled by e.
   */
  public void bounce1(float d, float e) { 
    if((yc < (yorig + d))&(up == true)) { 
      yc += ((yorig + d)-yc)*e; 
    }
    if((((yorig + d)-yc)*e < (5*e))&(up == true)) {
      up = false;
    }
    if((yc > (yorig - d))&(up == false)) {
      yc -= (yc - yorig + d)*e;
    }
    if(((yc - yorig + d)*e < (5*e))&(up == false)) {
      up = true;
    }
  }
  /**
   * Like bounce1 but the step grows with the distance already covered while below yorig and
   * shrinks with the distance remaining above it, so the speed peaks around yorig.
   */
  public void bounce2(float d, float e) { 
    if((yc < (yorig))&(up == true)) { // if not at zero go up
      yc += ( (2*d) - ((yorig +d)-yc))*e;
    }else if ((yc <= (yorig + d))&(up == true)) { // go back up if past zero
      yc += ((yorig + d)-yc)*e; 
    }
    if((((yorig + d)-yc)*e < (5*e))&(up == true)) { // set up to false when peak hit to go down
      up = false;
    }
    if((yc > (yorig))&(up == false)) { // if not at zero go down
      yc -= (2*d - (yc - yorig + d))*e;
    }else if ((yc >= (yorig - d))&(up == false)) { // go back down if past zero
      yc -= (yc - yorig + d)*e;
    }
    if(((yc - yorig + d)*e < (5*e))&(up == false)) { // set up to true when peak hit to go up
      up = true;
    }
  }
  /**
   * Horizontal version of bounce1: eases between xorig - d and xorig + d, turning back within 5 px
   * of either end.
   */
  public void slide1(float d, float e) {
    if((xc < (xorig + d))&(right == true)) { 
      xc += ((xorig + d)-xc)*e; 
    }
    if((((xorig + d)-xc)*e < (5*e))&(right == true)) {
      right = false;
    }
    if((xc > (xorig - d))&(right == false)) {
      xc -= ((xc - xorig + d)*e);
    }
    if(((xc - xorig + d)*e < (5*e))&(right == false)) {
      right = true;
    }
  }
  /**
   * Horizontal version of bounce2.
   */
  public void slide2(float d, float e) {
    if((xc < (xorig))&(right == true)) { // if not at zero go up
      xc += ( (2*d) - ((xorig + d)-xc))*e;
    }
    else if ((xc <= (xorig + d))&(right == true)) { // go back up if past zero
      xc += ((xorig + d)-xc)*e; 
    }
    if((((xorig + d)-xc)*e < (5*e))&(right == true)) { // set up to false when peak hit to go down
      right = false;
    }
    if((xc > (xorig))&(right == false)) { // if not at zero go down
      xc -= (2*d - (xc - xorig + d))*e;
    }
    else if ((xc >= (xorig - d))&(right == false)) { // go back down if past zero
      xc -= (xc - xorig + d)*e;
    }
    if(((xc - xorig + d)*e < (5*e))&(right == false)) { // set up to true when peak hit to go up
      right = true;
    }
  }
  public void shoot() {

  }
  public void follow(float fx, float fy) { // follows targeted object fx, fy
    float ang;
    float disty = abs(fy - yc);
    float distx = abs(fx - xc);
    // Uses tan of the ratio as the angle; when distx is zero the float division gives infinity
    // rather than an exception.
    ang = tan(disty/distx); // angle of distance
    if(abs(fx - xc) < cos(ang)) { // if x is within range jump to it
      xc += (fx - xc);
    }
    else if (xc > fx) { // if x greater than fx go left
      xc -= cos(ang);
    }
    else if (xc < fx) { // if x less than fx go right
      xc += cos(ang);
    }
    if(abs(fy - yc) < sin(ang)) { // if y is within range jump to it
      yc += (fy - yc);
    }
    else if (yc > fy) { // if y greater than fy go up
      yc -= sin(ang);
    }
    else if (yc < fy) {  // if y less than fy go down
      yc += sin(ang);
    }
  }
}

class Wall {
//creates a wall/border/block
  int x, y, w, h, grid; //coordinates for where to position proper wall 
  Wall(int x_, int y_, int width_, int height_, int grid_){
    x = x_;
    y = y_;
    w = width_;
    h = height_;
    grid = grid_;
  }
  int bg = 0xffe5e5e5; //default background color
  public void display(){
    noStroke(); //load in the wall
    fill(255);
    rect(x*grid,y*grid,w*grid,h*grid);
  }
}
//creates villain for each level
class Enemy extends Villain {
  Enemy(float x, float y, float speed) {
    super(x,y,speed);
  }
  int type;
  /**
   * display_* methods also record the last drawn shape in type: 0 square, 1 circle, 2 triangle.
   */
  public void display_rect() { // for drawing a square
    fill(100);
    rect(xc-10,yc-10,20,20);
    type = 0;
  }
  public void display_tri() { // for drawing a triangle
    fill(100);
    triangle(xc, yc-12, xc-10, yc+7, xc+10, yc+7);
    type = 2;
  }
  public void display_circ() { // for drawing a circle
    fill(100);
    ellipse(xc,yc,20,20);
    type = 1;
  }
}    
  
  public void settings() {  size(800, 600); }

  static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "f16_group_platformer_finalproject" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
