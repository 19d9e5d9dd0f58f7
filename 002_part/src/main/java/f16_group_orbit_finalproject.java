import java.io.File;
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PGraphics;
import processing.core.PImage;
import processing.data.Table;
import processing.data.TableRow;
import processing.event.MouseEvent;
import processing.sound.SoundFile;

public class f16_group_orbit_finalproject extends PApplet {

MenuScreen startScreen;
MenuScreen loadScreen;

int state;
final int gameState = 1;
final int startMenuState = 2;
final int loadScreenState = 3;

int clickMode;
final int addMassClick = 1;
final int rotateClick = 2;
final int panClick = 3;

float dt = 0.001f;           // TIME STEP SIZE

Plot gamePlot;
Mass_Group masses;
MenuBar menuBar;

Sound orbitMusic;

public void setup() {
  // RADIUS mode means the size passed to ellipse is a radius. That matches Mass.size being used as
  // a radius in collisions.
  ellipseMode(RADIUS);           // Ellipse sizes are radii around the center point
  
  // Creating the color scheme for the menu buttons and menu bar
  int menuBG = color(90,100,120);
  int buttonColor = color(50,70,100);
  startScreen = new MenuScreen(menuBG, buttonColor);
  // Initial home page and menu bar
  
    
  // Designing the start menu and screen displayed at program initialization
  class StartAction implements Runnable {
  public void run() { state = gameState; }
  }
  
  class LoadAction implements Runnable {
  public void run() { makeLoadScreen();
                      state = loadScreenState; }
  }
  
  class MuteAction implements Runnable {
  public void run() { orbitMusic.toggleMute(); }
  }
  
  // Creating the buttons for start, load, and mute
  float bXStart  = width * 1 / 4;
  float bXEnd    = width * 3 / 4;
  float bYStart  = height * 3 / 8;
  float bHeight  = width / 8;
  float bYSpacing = width / 12;
  startScreen.addButton(bXStart, bYStart,                     
                        bXEnd, bYStart + bHeight,
                        "Start", new Thread(new StartAction()));
  startScreen.addButton(bXStart, bYStart + (bHeight + bYSpacing),
                        bXEnd, bYStart + (bHeight + bYSpacing) + bHeight,
                        "Load", new Thread(new LoadAction()));
  startScreen.addButton(20, 20,
                        width / 10, height / 12,
                        "MUTE", new Thread(new MuteAction()));
  
  // Other startup parameters
  clickMode = addMassClick;        
  
  // Create the plot used to display the masses, scaled in units of (m, m)
  gamePlot = new Plot();
  gamePlot.set_pixpos(0, 0, width, height);     // scaling in pixels of the width and height                   
  float spaceSize = 5000;        // how far away could be considered 'space' (in relevant units)
  gamePlot.set_xlim(-spaceSize, spaceSize);
  gamePlot.set_ylim(-spaceSize, spaceSize);
  
  // Creating the menu bar along the bottom edge of the screen and adding a planet mass text entry and scale bar
  menuBar = new MenuBar(0, 9*height/10.1f, width, height, menuBG, buttonColor);
  menuBar.addTextInput(0.46f, 0.1f, 0.62f, 0.6f, "Enter Mass");
  menuBar.addScaleBar(0.64f, 0.8f, 0.47f, 10);
  
  // Defining the actions for the bar buttons
  class AddNewMassAction implements Runnable {
    public void run() { clickMode = addMassClick; }    
  }
  
  class PanAction implements Runnable {
    // Creating the pan action using the direction arrows button
    public void run() { clickMode = panClick; }    
  }
  
  class RotateAction implements Runnable {
    // Creating the rotate plot action with the magnasphere button
    public void run() { clickMode = rotateClick; }    
  }
  
  class CycleTrailLengthAction implements Runnable {
    // Cycles how many breadcrumb points the orbiting planets keep in their trail
    public void run() { tl_i = (tl_i+1)%trailLengths.length; }
    // trailLength is 0 (no trail) for tl_i=0, 60 for tl_i=1, and 240 for tl_i=2
  }
  
  class RecenterAction implements Runnable {
    // Recenters the plot screen around the center of mass
    public void run() { masses.recenter(); }
  }
  
  class CropAction implements Runnable {
    // Removes the masses lying outside the visible plot
    public void run() { masses.crop(); }
  }
  
  class ClearAction implements Runnable {
    // Removes all masses from the screen
    public void run() { masses.clear(); }
  }
  
  class SaveAction implements Runnable {
    // Saves the contents of a dataframe so that it can be reloaded later
    public void run() { saveState(getValidSaveName());}
  }
  
  // Creation of the add mass action button and icon
  PGraphics addIcon = createGraphics(100, 100);
  addIcon.beginDraw();
  addIcon.fill(0);
  addIcon.background(buttonColor);
  addIcon.ellipse(75, 75, 20, 20);
  addIcon.line(20, 20, 60, 60);
  addIcon.endDraw();
  menuBar.addButton(0.02f, 0.1f, 0.11f, 0.9f, addIcon.get(),
                            new Thread(new AddNewMassAction()));

  // Creating the pan action button
  PGraphics panIcon = createGraphics(100, 100);
  panIcon.beginDraw();
  panIcon.fill(0);
  panIcon.strokeWeight(3);
  panIcon.background(buttonColor);
  panIcon.line(50,25,50,75);
  panIcon.line(25,50,75,50);
  panIcon.triangle(50,80,45,72,55,72);
  panIcon.triangle(50,20,45,28,55,28);
  panIcon.triangle(20,50,28,45,28,55);
  panIcon.triangle(80,50,72,45,72,55);
  panIcon.endDraw();
  menuBar.addButton(0.13f, 0.1f, 0.22f, 0.9f, panIcon.get(),
                            new Thread(new PanAction()));

  // Creating the icon used for the rotate plot button
  PGraphics rotateIcon = createGraphics(100, 100);
  rotateIcon.beginDraw();
  rotateIcon.fill(0); rotateIcon.background(buttonColor);
  rotateIcon.triangle(70,45,65,53,75,53);
  rotateIcon.noFill();
  rotateIcon.stroke(0);
  rotateIcon.strokeWeight(3);
  rotateIcon.arc(50,50,40,40,0,1.5f*PI);
  rotateIcon.endDraw();
  menuBar.addButton(0.24f, 0.1f, 0.33f, 0.9f, rotateIcon.get(),
                            new Thread(new RotateAction()));

  // Button for changing the length of the planets' trail length
  menuBar.addButton(0.35f, 0.1f, 0.39f, 0.45f, "TRAIL", new Thread(new CycleTrailLengthAction()));
  
  // Button for centering planets based on their center of mass
  menuBar.addButton(0.4f, 0.1f, 0.44f, 0.45f, "CENTER", new Thread(new RecenterAction()));

  // Button that removes the masses outside the plot
  menuBar.addButton(0.35f, 0.55f, 0.39f, 0.9f, "CROP", new Thread(new CropAction()));
  
  // Button to remove all plotted masses and their paths
  menuBar.addButton(0.4f, 0.55f, 0.44f, 0.9f, "CLEAR", new Thread(new ClearAction()));

  // Button that saves all masses in the plot screen as planet objects in an array that can be accessed by the load screen
  menuBar.addButton(0.92f, 0.1f, 0.98f, 0.45f, "SAVE", new Thread(new SaveAction()));
  
  // Button to mute the soundtrack
  menuBar.addButton(0.92f, 0.55f, 0.98f, 0.9f, "MUTE", new Thread(new MuteAction()));

  
  // The sketch starts on the start menu. The state only changes through button actions and the 'p'
  // key.
  state=startMenuState;
  masses = new Mass_Group(gamePlot);

  orbitMusic = new Sound(new SoundFile(this, "Orbits_Music.mp3"));
  
}

// Draws the current screen depending on the current state
public void draw() {
  // play() is called every frame. Sound restarts the file only when its frame counter wraps to 0,
  // and it sets the volume from the mute flag each time.
  orbitMusic.play();
  switch (state) {
    case gameState:
      game();
      break;
    case startMenuState:
      startScreen.display();
      textSize(20*7/5);
      textAlign(CENTER);
      text("ORBIT SIMULATOR", width/2, height/4);
      break;
    case loadScreenState:
      loadScreen.display();
      break;
    default: 
      // Exits the program before any errors can be thrown if there is an unknown state present
      println("error; unknownstate");
      exit();
  }
}

public void game() {
  // Draw background square for plot screen
  background(0);
  // Draw grid lines for scale
  int numLines = 6;   // Target number of grid lines across the plot
  gamePlot.drawGrid(numLines);
  // Draw the circular mass objects orbiting one another in accordance with Newtonian physics (F = (GMm)/(r^2))
  if (mousePressed) {mouseDragged();}
  // The scale bar's value sets the number of steps per frame: 100 at its midpoint, 0 at the left
  // end, and 1000 at the right end with maxMult 10.
  masses.animate_n(100*menuBar.scaleBars.get(0).getVal());
  masses.display();
  // Display the menu bar at the bottom of the screen
  menuBar.display();
}

public void makeLoadScreen() {
  int menuBG = color(90,100,120);
  int buttonColor = color(50,70,100);
  loadScreen = new MenuScreen(menuBG, buttonColor);
  
  // Search through saves directory to find the load files with the specified name
  File folder = new File(sketchPath() + "/saved/");      // Translates the path into an absolute path - finds the whole path of the saved folder
  File[] listOfFiles = folder.listFiles();
  // listFiles returns null when the folder does not exist. An empty array then gives a load screen
  // with no buttons.
  if (listOfFiles == null) { listOfFiles = new File[0]; }   // No saved folder yet
  
  int bnum = 0; // index of button
  
  float bXStart  = width * 1 / 4;
  float bXEnd    = width * 3 / 4;
  float bYStart  = height * 1 / 5;
  float bHeight  = width / 8;
  float bYSpacing = width / 12;
  
  // Load buttons are half the height of start-menu buttons with a quarter of the spacing, so more
  // saves fit on the screen.
  bHeight /= 2;
  bYSpacing /=4;
  
  for (int i = 0; i < listOfFiles.length; i++) {
    String fname = listOfFiles[i].getName();
    // Only plain files get a button; subdirectories are skipped and do not use up a slot.
    if (listOfFiles[i].isFile()) {
      class LoadThis implements Runnable {
        /**
         * fname is a fresh variable on each iteration, so each button loads its own file.
         */
        public void run() { loadState(fname);
                            state = gameState; }
      }
  // Adds a button for each saved file, stacked downwards
      loadScreen.addButton(bXStart, bYStart + bnum*(bHeight + bYSpacing), 
                           bXEnd, bYStart + bnum*(bHeight + bYSpacing) + bHeight,
                           fname, new Thread(new LoadThis()));
      bnum ++;
    }
  }
}

String mousePressedSelection = "Plot";

// Regulates the program's response to different mouse actions
public void mousePressed() {
  // Every text input is deselected first, so a click anywhere else ends typing. A click on an
  // input box selects it again through MenuBar.mousePressed.
  for (int i = 0; i < textInputs.size(); i++) { textInputs.get(i).deselect(); }
  switch(state) {
    case gameState:
      if (menuBar.posInBar(mouseX, mouseY)) {
        // The target is fixed at press time, so drags and releases go to the same place even if
        // the mouse leaves the bar.
        mousePressedSelection = "MenuBar";
        menuBar.mousePressed(); 
      } else {
        mousePressedSelection = "Plot";
        gamePlot.mousePressed();
      }
      break;
    case startMenuState:
      startScreen.mousePressed();
      break;
    case loadScreenState:
      loadScreen.mousePressed();
      break;
    default:
        println("Unknown Click Mode");
        exit();
  }
}

// Regulates the program's response to different mouse drags
public void mouseDragged() {
  switch(state) {
    case gameState:
      if (mousePressedSelection.equals("MenuBar")) {
         menuBar.mouseDragged(); }
      else {
         gamePlot.mouseDragged(); }
      break;
    case startMenuState: case loadScreenState:
      break;
    default:
        println("Unknown Click Mode");
        exit();
  }
}

public void mouseReleased() {
  switch(state) {
    case gameState:
      if (mousePressedSelection.equals("MenuBar")) {
         menuBar.mouseReleased(); }
      else {
         gamePlot.mouseReleased(); }
      break;
    case startMenuState: case loadScreenState:
      break;
    default:
        println("Unknown Click Mode");
        exit();
  }
}

public void mouseWheel(MouseEvent e) {
  switch(state) {
    case gameState:
      gamePlot.mouseWheel(e);
      break;
    case startMenuState: case loadScreenState:
      break;
    default:
        println("Unknown Click Mode");
        exit();
  }
}

// Regulates the program's response to different key presses
public void keyPressed() {
  // Only the first selected input receives the key. Shortcut keys act only when no input is
  // selected, so typing 'e' or digits does not switch modes.
  Boolean textInputSelected = false;
  for (int i = 0; !textInputSelected && i < textInputs.size(); i++) {
    if (textInputs.get(i).selected) {
      textInputSelected = true;
      textInputs.get(i).keyPressed(); } }
  if (!textInputSelected) {
    // Cycle click action through 1) adding a new mass 2) rotating the board 3) panning
    if (key == '1'){ clickMode = addMassClick; }
    else if (key == '2'){ clickMode = rotateClick; }
    else if (key == '3'){ clickMode = panClick; }
    else if (key == 'c'){ masses.recenter(); }
    else if (key == 'p') { state = startMenuState; }    // Pause button: freezes all the animations and goes back to the start screen with title
  }
}


  // Returns the angle of a screen point in relation to the center of the plot
  public float screenTheta(float x, float y) {
    // Screen y grows downward, so it is flipped to match the upward plot y used by centerPixPos.
    Vector mousePos = new Vector(x, height-y);
    return mousePos.subtract(gamePlot.centerPixPos()).theta();
  }


  // Translates the contents of a saved data file back to array values of planetary attributes and places them on the grid
  public void loadState(String filename) {
    // Loading replaces the whole group, so masses on screen before loading are dropped. Rows that
    // do not parse throw NumberFormatException.
    Table massData = loadTable("saved/" + filename);
    masses = new Mass_Group(gamePlot);
    for (int i = 0; i < massData.getRowCount(); i++) {
      TableRow info = massData.getRow(i);
      float m  = Float.valueOf(info.getString(0));
      float x  = Float.valueOf(info.getString(1));
      float y  = Float.valueOf(info.getString(2));
      float vx = Float.valueOf(info.getString(3));
      float vy = Float.valueOf(info.getString(4));
      float cr = Float.valueOf(info.getString(5));
      float cg = Float.valueOf(info.getString(6));
      float cb = Float.valueOf(info.getString(7));
      masses.add(m, x, y, vx, vy, color(cr,cg,cb));
    }
  }
  
  // Finds the first unused SavedX.csv name
  public String getValidSaveName() {
    int num = 1;
    // Counting starts at 1 and takes the first number without an existing file, so Saved1.csv is
    // used before Saved2.csv.
    while( new File(sketchPath() + "/saved/" + "Saved" + str(num) + ".csv").isFile()){
      num++;
    }
    return "Saved" + str(num) + ".csv"; 
  }
  
  // Writes a dataframe based on planet masses of the defined variable types
  public void saveState(String fname){
    Table massData = new Table();
    ArrayList<Mass> massList = masses.getMasses();
    // Column order is mass, x, y, vx, vy, r, g, b. loadState reads the same indices, so both must
    // change together.
    for (int i=0; i<8; i++) massData.addColumn();      // Creates the eight data columns
    for (int i=0; i<massList.size(); i++) {            // Creates each row of the table file with mass data values stored in row objects
      TableRow newRow = massData.addRow();
      newRow.setFloat(0, massList.get(i).getMass());
      newRow.setFloat(1, massList.get(i).getPos().get1());
      newRow.setFloat(2, massList.get(i).getPos().get2());
      newRow.setFloat(3, massList.get(i).getVel().get1());
      newRow.setFloat(4, massList.get(i).getVel().get2());
      int c = massList.get(i).getMColor();
      newRow.setFloat(5, red(c));
      newRow.setFloat(6, green(c));
      newRow.setFloat(7, blue(c));
    }
    saveTable(massData, "saved/" + fname);            // Saves out the table file to the directory as a .csv file
  }
  
  // Creates actual button objects in the plot screen
  public Button makeButton(Vector LL, Vector UR, 
                            String l, PImage bg, Thread action) {
    return new Button(LL, UR, l, bg, action);           // Takes in specified parameters as part of the button data type
  }
  
  // Builds a single-pixel background image from the color
  public Button makeButton(Vector LL, Vector UR, 
                            String l, int c, Thread action) {
    // A 1x1 image stretched by image() across the button fills it with a solid color.
    PImage bg = createImage(1, 1, RGB);
    bg.loadPixels();
    bg.pixels[0] = c;
    bg.updatePixels();
    return makeButton(LL, UR, l, bg, action);
  }
  
  public Button makeButton(float x1, float y1, float x2, float y2, 
                            String l, PImage bg, Thread action) {
    return makeButton(new Vector(x1,y1), new Vector(x2,y2), l, bg, action);
  }
  
  public Button makeButton(float x1, float y1, float x2, float y2, 
                            String l, int c, Thread action) {
    return makeButton(new Vector(x1,y1), new Vector(x2,y2), l, c, action);
  }
  
  class Button{                                         // Defines the button data type
    Vector LL,UR;          // Vector attribute of the bar positions - lower left, upper right
    String label;
    PImage background;
    Thread action;          // Each button is assigned its own action 
    float textSize;
    
    Button(Vector lowerLeft, Vector upperRight, 
           String l, PImage bg, Thread a) {
      LL = lowerLeft;
      UR = upperRight;
      label = l;
      float tSize = 20;
      // The sketch's text size is set here so textWidth measures at the candidate size. The
      // drawing state is left at the final size.
      textSize(tSize);
      // Shrink the label until it fits inside the button
      while (textWidth(label) > UR.subtract(LL).get1()-5 
             && tSize > 0) { tSize -= 1; textSize(tSize); }
      textSize = tSize;
      background = bg;
      action = a;
    }
    
    public Vector buttonCenter() {
      // The midpoint of the two corners, where the label is drawn centered.
      return LL.add(UR).multiply(0.5f);
    }
    
    public void translate(Vector offset) {
      LL = LL.add(offset);
      UR = UR.add(offset);
    }
    
    public Boolean posInButton(float x, float y) {
      if (LL.get1() <= x && x <= UR.get1() &&
          LL.get2() <= y && y <= UR.get2()) {
          return true;
      } 
      return false;
    }
    
    public void click() {
      action.run();                           // Runs the button's action on the calling thread
    }
    
    public void display() {
      if (posInButton(mouseX, mouseY)) {
        tint(200, 200, 200);                  // Tinting the button is used for visual feedback to distinguish the button's boundaries
      }
      image(background, LL.get1(), LL.get2(),
                        UR.subtract(LL).get1(), UR.subtract(LL).get2());
      noTint();
      fill(0);
      textAlign(CENTER);
      Vector center = buttonCenter();
      textSize(textSize);
      text(label, center.get1(), center.get2());
    }
  }

class ColorSelector {                        // Defines the color selector data type
  Vector LL,UR;          // Vector attribute of the bar positions - lower left, upper right
  Plot colorPlot;
  
  ColorSelector(Vector lowerLeft, Vector upperRight) {
    LL = lowerLeft;
    UR = upperRight;
    
    colorPlot = new Plot();
    float w = UR.get1() - LL.get1();
    float h = UR.get2() - LL.get2();
    colorPlot.set_pixpos(LL.get1() + 0.2f*w, LL.get2() + 0.1f*h,
                         LL.get1() + 0.9f*w, LL.get2() + 0.9f*h);
    colorPlot.set_xlim(0, 1);
    colorPlot.set_xlim(0, 1);
  }
  
  public void display() {
    rect(LL.get1(), LL.get2(), UR.get1(), UR.get2());
  }
  
}

class MenuBar {
  Vector LL, UR;
  
  // Menu bar background color
  int BGColor;
  // Button fill color
  int buttonColor;
  
  ArrayList<Button> buttons;
  ArrayList<TextInput> textInputs;
  ArrayList<ScaleBar> scaleBars;
  
  // This boolean allows the MenuBar to hide/expand when the button is pressed
  Boolean hidden;
  
  // Class constructor specifying the dimensions and colors of the menu bar
  MenuBar(float x1, float y1, float x2, float y2,
          int bg_c, int button_c) {
    LL = new Vector(x1,y1);
    UR = new Vector(x2,y2);
    BGColor = bg_c;
    buttonColor = button_c;
    buttons = new ArrayList<Button>();
    
    class HideMenuBarAction implements Runnable {
      public void run() { hide(); }
    }
    // A negative y fraction puts this button just above the bar. posInBar also checks buttons, so
    // clicks on it still reach the menu bar.
    addButton(0.95f, -0.2f, 1, 0, ">>>", new Thread(new HideMenuBarAction()));
    
    textInputs = new ArrayList<TextInput>();
    
    scaleBars = new ArrayList<ScaleBar>();
    
    hidden = false;
  }
  
  public void addButton(float x1, float y1, float x2, float y2,
                 String l, Thread action) {
    // since x1, etc are in [0,1], I want to calculate them w.r.t. boundaries of the menu bar
    Vector menu_LL = new Vector(x1, y1);
    Vector menu_UR = new Vector(x2, y2);
    // Fractions are mapped into the bar's rectangle. The bar runs from y = 9*700/10.1, about
    // 623.8, to 700, so a y fraction of 0.1 lands near pixel 631.4.
    Vector pix_LL = LL.add(menu_LL.elemMult(UR.subtract(LL)));
    Vector pix_UR = LL.add(menu_UR.elemMult(UR.subtract(LL)));
    buttons.add(makeButton(pix_LL, pix_UR, l,
                           buttonColor, action));
  }
  
  public void addButton(float x1, float y1, float x2, float y2,
                 PImage bg, Thread action) {
    Vector menu_LL = new Vector(x1, y1);
    Vector menu_UR = new Vector(x2, y2);
    Vector pix_LL = LL.add(menu_LL.elemMult(UR.subtract(LL)));
    Vector pix_UR = LL.add(menu_UR.elemMult(UR.subtract(LL)));
    buttons.add(makeButton(pix_LL, pix_UR, "",
                           bg, action));
  }
  
  public void addTextInput(float x1, float y1, float x2, float y2,
                    String l) {
    Vector menu_LL = new Vector(x1, y1);
    Vector menu_UR = new Vector(x2, y2);
    Vector pix_LL = LL.add(menu_LL.elemMult(UR.subtract(LL)));
    Vector pix_UR = LL.add(menu_UR.elemMult(UR.subtract(LL)));
    textInputs.add(makeTextInput(pix_LL, pix_UR, l));
  }
  
  public void addScaleBar(float x1, float x2, float y, float maxMult) {
    Vector menu_LL = new Vector(x1, y);
    Vector menu_UR = new Vector(x2, y);
    Vector pix_LL = LL.add(menu_LL.elemMult(UR.subtract(LL)));
    Vector pix_UR = LL.add(menu_UR.elemMult(UR.subtract(LL)));
    // The bar height is passed as maxHeight so the selector knob can be limited to it.
    scaleBars.add(new ScaleBar(pix_LL.get1(), pix_UR.get1(), pix_LL.get2(),
                               UR.get2()-LL.get2(), maxMult, buttonColor));
  }
  
  // posInBar returns TRUE if the position that was clicked is on the bar or on one of its buttons
  public Boolean posInBar(float x, float y) {
    // The bar's rectangle plus any button outside it, such as the ">>>" button above it.
    if (LL.get1() <= x && x <= UR.get1() &&
        LL.get2() <= y && y <= UR.get2()) {
      return true;
    }
    for (int i = 0; i < buttons.size(); i++) {
      if (buttons.get(i).posInButton(x, y)) { return true; }
    }
    return false;
  }
  
  public void display() {
    fill(BGColor);
    noStroke();
    rectMode(CORNERS);
    rect(LL.get1(), LL.get2(), UR.get1(), UR.get2());
    for (int i = 0; i < buttons.size(); i++) {
      buttons.get(i).display();
    }
    for (int i = 0; i < textInputs.size(); i++) {
      textInputs.get(i).display();
    }
    for (int i = 0; i < scaleBars.size(); i++) {
      scaleBars.get(i).display();
    }
  }
  
  public void hide() {
    Vector offset;
    if (hidden) {
      offset = new Vector(0, height-UR.get2());
    } else {
      offset = new Vector(0, height-LL.get2());
    }
    LL = LL.add(offset);
    UR = UR.add(offset);
    for (int i = 0; i < buttons.size(); i++) {
      buttons.get(i).translate(offset);
    }
    for (int i = 0; i < textInputs.size(); i++) {
      textInputs.get(i).translate(offset);
    }
    for (int i = 0; i < scaleBars.size(); i++) {
      scaleBars.get(i).translate(offset);
    }
    hidden = !hidden;
  }
  
  // Finds out which button has been pressed and the function that it 'runs' when pressed
  public void mousePressed() {
    
    int i;
    Boolean somethingPressed;
    
    somethingPressed = false;
    // Only the first hit is acted on, with priority buttons, then text inputs, then scale bars.
    for (i = 0; !somethingPressed && i < buttons.size(); i++) {
      somethingPressed = buttons.get(i).posInButton(mouseX, mouseY);
      if (somethingPressed) { buttons.get(i).click(); }
    }
    
    for (i = 0; !somethingPressed && i < textInputs.size(); i++) {
      somethingPressed = textInputs.get(i).posInBox(mouseX, mouseY);
      if (somethingPressed) { textInputs.get(i).select(); }
    }
    
    for (i = 0; !somethingPressed && i < scaleBars.size(); i++) {
      somethingPressed = scaleBars.get(i).posInRange(mouseX, mouseY);
      if (somethingPressed) {
        // The knob is selected and moved to the click point straight away, so a click without a
        // drag also sets the value.
        scaleBars.get(i).select();
        scaleBars.get(i).mouseDragged();
      }
    }
    
  }
  
  public void mouseDragged() {
    int i;
    boolean somethingPressed;
    
    somethingPressed = false;
    for (i = 0; !somethingPressed && i < scaleBars.size(); i++) {
      somethingPressed = scaleBars.get(i).getSelected();
      if (somethingPressed) { scaleBars.get(i).mouseDragged(); }
    }
  }
  
  public void mouseReleased() {
    for (int i = 0; i < scaleBars.size(); i++) {
      scaleBars.get(i).deSelect();
    }
  }
  
}

class MenuScreen {                // Full-screen menu of buttons, used for the start and load screens
  int BGColor;
  int buttonColor;
  
  ArrayList<Button> buttons;
                                // Initialization of the MenuScreen data type
  MenuScreen(int bg_c, int button_c) {
    BGColor = bg_c;
    buttonColor = button_c;
    buttons = new ArrayList<Button>();
  }
  
  public void addButton(float x1, float y1, float x2, float y2,    // Add buttons are called in the setup and make load screen functions
                 String l, Thread action) {
    buttons.add(makeButton(x1, y1, x2, y2, l, buttonColor, action));
  }
  
  public void display() {                  // Draws the menu screen and its buttons
    background(BGColor);          // Refreshes the background every time the screen is drawn
    for (int i = 0; i < buttons.size(); i++) {
      buttons.get(i).display();
    }
  }
  
  // Initial menu screen on its own is responsible for the start/load screen responses to user clicking
  public void mousePressed() {
    Boolean somethingPressed;
    
    somethingPressed = false;
    for (int i = 0; !somethingPressed && i < buttons.size(); i++) {
      somethingPressed = buttons.get(i).posInButton(mouseX, mouseY);
      if (somethingPressed) { buttons.get(i).click(); }
    }
  }
  
}

class Plot {
  // Variable pixel positions of where plots lie in the window
  float xpix_low, xpix_high;
  float ypix_low, ypix_high;
  // Variable scale of plot
  float xlow, xhigh;
  float ylow, yhigh;
  
  // Angle that the plot is rotated by
  float angle;
  
  Boolean mPressed = false;
  Vector dragStartPos;
  Vector prevPanPos;
  float angleOffset;
  
  // zoomScale scales how fast the zoom effect increases
  float zoomScale;
  
  Plot() {
    
    xpix_low  = 0;         ypix_low  = 0;
    xpix_high = width;     ypix_high = height;
    
    xlow      = 0;         ylow      = 0;
    xhigh     = 1;         yhigh     = 1;
    
    angle = 0;
    
    zoomScale = 0.1f;
    
  }
  
  // Set position of plot in the screen in pixels x and y
  public void set_pixpos(float x1, float y1, float x2, float y2) {
    xpix_low = x1; xpix_high = x2;
    ypix_low = y1; ypix_high = y2;
  }
  
  public Vector centerPixPos() {
    float x = (xpix_low + xpix_high)/2, y = (ypix_low + ypix_high)/2;
    return new Vector(x,y);
  }
  
  public Vector centerPos() {
    float x = (xlow + xhigh)/2, y = (ylow + yhigh)/2;
    return new Vector(x,y);
  }
  
  // Set logical axis range (e.g. "10 to 20" or "0 to 1" or "-5 to 5" or whatever you like)
  public void set_xlim(float xlo, float xhi) {
    xlow  = xlo;
    xhigh = xhi;
  }
  
  public void set_ylim(float ylo, float yhi) {
    ylow  = ylo;
    yhigh = yhi;
  }
  
  // Widens (positive) or narrows (negative) the axis ranges by percent on each side
  public void zoom(float percent) {
    float xdim = xhigh-xlow;
    float ydim= yhigh-ylow;
    
    float xmargin = xdim * (percent/100);
    float ymargin = ydim * (percent/100);
    
    xlow  -= xmargin; xhigh += xmargin;
    ylow  -= ymargin; yhigh += ymargin;
  }
  
  public void pan(Vector panVec) {
    xlow += panVec.get1();
    xhigh += panVec.get1();
    ylow += panVec.get2();
    yhigh += panVec.get2();
  }
  
  public void clearPlot() {
    // The 5-pixel margin also covers the outline around the plot area.
    fill(255); stroke(0); rectMode(CORNERS); rect(xpix_low-5, ypix_low-5, xpix_high+5, ypix_high+5);
  }
  
  public void toPlotCoords() {
    // transform to plot coordinates
    pushMatrix();
    translate(xpix_low, ypix_low);
    
    // flip coordinates
    float pwidth = xpix_high - xpix_low;
    float pheight = ypix_high - ypix_low;
    // The negative y scale flips the axis so plot y increases upward. The translate below then
    // places (xlow, yhigh) at the top-left pixel.
    scale(pwidth / (xhigh-xlow), - (pheight / (yhigh-ylow)) );
    translate(-xlow, -yhigh);
    
    // rotate about the plot coordinates
    translate((xlow + xhigh)/2, (ylow + yhigh)/2);
    rotate(angle);
    translate(-(xlow + xhigh)/2, -(ylow + yhigh)/2);
    
  }
  
  // transform vals in screen coords to vals in plot coords
  public Vector transform(float pixX, float pixY) {
    
    // This is the inverse of toPlotCoords: it removes the pixel offset, rescales, flips y, then
    // un-rotates about the plot center.
    float xval = pixX;
    float yval = pixY;
    
    xval -= xpix_low;
    yval -= ypix_low;
    
    float pwidth = xpix_high - xpix_low;
    float pheight = ypix_high - ypix_low;
   
    xval *= (xhigh-xlow)/pwidth;
    yval *= -((yhigh-ylow)/pheight);
   
    xval += xlow;
    yval += yhigh;
    Vector pos = new Vector(xval, yval);
    Vector plotCenter = centerPos();
    pos = pos.subtract(plotCenter);
    // It rotates by -angle, undoing the rotate(angle) applied when drawing.
    pos.rotate(-angle);
    pos = pos.add(plotCenter);
    return pos;
  }
  
  // draw circle at given coordinates with radius size
  public void drawCircle(float x, float y, float size, int c) {
    // if size < 0, it refers to a physical size in pixels
    if (size < 0) {
      // A negative size is in pixels and is converted with plot units per pixel. For example, a
      // 10000-wide range in a 700-pixel window turns -2 into about 28.6 plot units.
      drawCircle(x, y, -size * ( (xhigh-xlow)/width ), c );
    } else {
      // toPlotCoords pushes a matrix. Every branch that calls it must reach popMatrix, or the
      // transform stack grows each frame.
      toPlotCoords();
      noStroke();                          
      fill(c);
      ellipse(x, y, size, size);
      popMatrix();                         // Returns to screen coordinates
    }
  }
  
  
  public void drawCircle(Vector someVector, float size, int c) {
    drawCircle(someVector.get1(), someVector.get2(), size, c);
  }
  
  
  // Two functions that draw lines and curves through the coordinate grid
  
  // draw line between two positions w/ line width lw
  public void drawLine(Vector pos1, Vector pos2, float lw, int c) {
    if (lw < 0) {
      // A negative width is in pixels and is converted the same way as in drawCircle. The stroke
      // is reset to weight 1 and black afterward.
      drawLine(pos1, pos2, -lw * ( (xhigh-xlow)/width ), c); }
   else {
      toPlotCoords();
      strokeWeight(lw);
      stroke(c);
      line(pos1.get1(), pos1.get2(), pos2.get1(), pos2.get2());
      popMatrix();
      strokeWeight(1);
      stroke(0);
    }
  }
  
  // draw curve specified by a list of coordinates w/ line width lw and color c
  public void drawCurve(ArrayList<Vector> positions, float lw, int c) {
    // Fewer than two positions draw nothing.
    for (int i = 0; i < positions.size()-1; i++) {
      drawLine(positions.get(i), positions.get(i+1), lw, c);
    }
  }
  
  // draw grid lines for a specific # of horizontal and vertical lines
  public void drawGrid(int numLines) {
    int spacing = 500;
    // Halve or double the spacing until between numLines/2 and 2*numLines lines span the plot
    float num = (xhigh - xlow) / spacing;
    // numLines/2 is integer division, so for 6 the target is 3 to 12 lines. For example, a
    // 10000-wide view with spacing 500 gives 20, which is too many; doubling to 1000 gives 10,
    // which fits.
    while (num < numLines/2 || num > 2*numLines) {
      if (num < numLines/2) { spacing /= 2; }
      if (num > 2*numLines) { spacing *= 2; }
      num = (xhigh - xlow) / spacing;
    }
    
    // Lines extend half a span beyond each side, so the grid still covers the view after it is
    // rotated.
    float x_up = xhigh + 0.5f*(xhigh-xlow);
    float x_down = xlow - 0.5f*(xhigh-xlow);
    float y_up = yhigh + 0.5f*(yhigh-ylow);
    float y_down = ylow - 0.5f*(yhigh-ylow);
    // Draw positive vertical lines
    float xline;
    // Lines start at 0 and step outward in both directions, so the origin is always on a grid line
    // whatever the pan.
    for (xline = 0; xline < x_up; xline += spacing) {
      drawLine(new Vector(xline, y_down), new Vector(xline, y_up), -0.5f, color(255));
    }
    
    for (xline = 0 - spacing; xline > x_down; xline -= spacing) {
      drawLine(new Vector(xline, y_down), new Vector(xline, y_up), -0.5f, color(255));
    }
    // Draw positive horizontal lines
    float yline;
    for (yline = 0; yline < y_up; yline += spacing) {
      drawLine(new Vector(x_down, yline), new Vector(x_up, yline), -0.5f, color(255));
    }
    for (yline = 0 - spacing; yline > y_down; yline -= spacing) {
      drawLine(new Vector(x_down, yline), new Vector(x_up, yline), -0.5f, color(255));
    }
    
  }
  
  // True if pos lies within the plot's axis limits
  public Boolean posInPlotSpace(Vector pos) {
    if (xlow <= pos.get1() && pos.get1() <= xhigh &&
        ylow <= pos.get2() && pos.get2() <= yhigh) {
      return true;
    }
    return false;
  }
  
  public void mousePressed() {
    mPressed = true;
    switch(clickMode) {
        case addMassClick:
          // The drag start is stored in plot coordinates, so it stays fixed in space if the view
          // changes during the drag.
          dragStartPos = gamePlot.transform(mouseX, mouseY);
          break;
        case rotateClick:
          // Storing the difference between the plot angle and the mouse angle means the plot does
          // not jump to the mouse angle when dragging starts.
          angleOffset = gamePlot.angle - screenTheta(mouseX, mouseY);
          break;
        case panClick:
          prevPanPos = gamePlot.transform(mouseX, mouseY);
          break;
        default:
          println("Unknown Click Mode");
          exit();
    }
  }
  
  // Handle a dragging event using the field click mode
  public void mouseDragged() {
    switch(clickMode) {
      case addMassClick:
        // Quitting drags can happen when pressing q (mouseUp isn't called on mouse up...somehow)
        if (keyPressed && key == 'q') { mPressed = false; }
        // If the current action button is add mass, we preview the arrow that will be dragged
        if (mPressed) {
          // Draw a white line from dragStartPos to the current mouse pressed position
          drawLine(dragStartPos, transform(mouseX, mouseY), -2, color(255));
          
          // The end point is re-read every frame, so the preview follows the mouse.
          Vector dragEndPos = gamePlot.transform(mouseX, mouseY);
          // quarterScreenSize is a quarter of the average plot dimension
          float quarterScreenSize = ((xhigh - xlow) + (yhigh - ylow)) / 8;
          // vScale turns the drag length into a velocity comparable to the local orbital speed
          
          float accelMag = masses.gravity(dragStartPos).length();
          // vScale maps drag length to a speed on the scale of a circular orbit, since v =
          // sqrt(a*r). A drag of length L = quarterScreenSize then gives L*vScale = sqrt(a*L). For
          // example, with a = 0.01 and L = 2500 (a 10000-wide view), vScale = sqrt(25)/2500 =
          // 0.002, so a 2500-unit drag gives a speed of 5.
          float vScale = pow(accelMag * quarterScreenSize, 0.5f) / quarterScreenSize;
          // With no masses, or zero total gravity at the start point, accelMag is 0 and vScale
          // would be 0. The drag length is then used as the speed unchanged.
          if (vScale == 0) { vScale = 1; }
          
          // For performance, only draw possible trajectory if there are less than 15 masses
          if (masses.masses.size() < 15) {
            // The preview runs on a copy, so the real masses and their trails are not advanced by
            // it.
            Mass_Group masses_copy = masses.copy();
            Mass newMass = new Mass(menuBar.textInputs.get(0).getValue(), dragStartPos, dragStartPos.subtract(dragEndPos).multiply(vScale), color(255));
            masses_copy.add(newMass);
            ArrayList<Vector> trajectory = new ArrayList<Vector>();
            // 1000 steps of 100*dt = 0.1 each, so the preview covers 100 time units.
            for (int i = 0; i < 1000; i++) {
              masses_copy.animate(100*dt);
              // getPos is read after each step, and each step stores a new Vector, so trajectory
              // collects distinct points.
              trajectory.add(newMass.getPos());
            }
            drawCurve(trajectory, -2, color(255));
          }
        } break;
      case rotateClick:
        gamePlot.angle = screenTheta(mouseX, mouseY) + angleOffset;
        break;
      case panClick:
        // The pan is the plot-space distance the mouse moved. prevPanPos is then re-read after the
        // pan, because the pan itself changes what the mouse maps to.
        gamePlot.pan(prevPanPos.subtract(gamePlot.transform(mouseX, mouseY)));
        prevPanPos = gamePlot.transform(mouseX, mouseY);
        break;
      default:
        println("Unknown Click Mode");
        exit();
    }
  }
  
  // Handle mouse release depending on the current click mode
  public void mouseReleased() {
    // Only a press that started on the plot places a mass. mPressed is also cleared by pressing q
    // during a drag.
    if (mPressed) {
      switch(clickMode) {
        case addMassClick:
          Vector dragEndPos = gamePlot.transform(mouseX, mouseY);
          // quarterScreenSize is a quarter of the average plot dimension
          float quarterScreenSize = ((xhigh - xlow) + (yhigh - ylow)) / 8;
          // vScale turns the drag length into a velocity comparable to the local orbital speed
          float accelMag = masses.gravity(dragStartPos).length();
          // The same scaling as the drag preview, so the mass that is placed gets the velocity the
          // previewed trajectory assumed.
          float vScale = pow(accelMag * quarterScreenSize, 0.5f) / quarterScreenSize;
          if (vScale == 0) { vScale = 1; }
          masses.add(menuBar.textInputs.get(0).getValue(),
                     dragStartPos,
                     dragStartPos.subtract(dragEndPos).multiply(vScale));
          break;
        case rotateClick: case panClick:   // Nothing special for these button actions when just clicking instead of clicking and dragging
          break;
        default:
          println("Unknown Click Mode");
          exit();
      }
    }
    mPressed = false;
  }
  
  // Zoom every time the scroll wheel on the mouse is scrolled
  public void mouseWheel(MouseEvent e) { gamePlot.zoom(zoomScale * e.getCount()); }
  
}


/**
 * G is in SI units, so masses entered near 1e18 give visible accelerations at distances of
 * thousands of units.
 */
float G = 6.67e-11f;                    
/**
 * tl_i indexes this array and cycles through 0, 1, 2 from the TRAIL button.
 */
public int[] trailLengths = new int[]{0, 60, 240};      // The three different options for how many trail points to keep
public int tl_i = 0;                                           // Index of the trail length currently in use

class Mass {
  float mass;
  float size;           // Planets are circles with radius 'size'
  int mColor;
  
  ArrayList<Vector> trail;            // Trail is a string of points currently multiples of 100 frames ago 
  float trailSkip;                    // 'skipped frames' until the trail updates
  
  Vector pos,vel,accel;
  
  Mass(float someMass, float x, float y,
       float vx, float vy, int c) {
    
    mass = someMass;
    pos = new Vector(x, y);
    vel = new Vector(vx, vy);
    accel = new Vector(0,0);
    size = calcSize();
    mColor = c;
    
    trail = new ArrayList<Vector>();
    trailSkip = 0;
    
  }
  
  Mass(float someMass, Vector p, Vector v, int c) {
    mass = someMass;
    pos = new Vector(p.get1(), p.get2());
    vel = new Vector(v.get1(), v.get2());
    accel = new Vector(0,0);
    size = calcSize();
    mColor = c;
    trail = new ArrayList<Vector>();
  }
  
  // Massive objects get a radius of about mass^(1/8)  
  public float calcSize() {
    // Radius is about mass^(1/8). A mass of 0 still gets (1e10)^(1/8), about 17.8. The default
    // 1.5e18 gives about 187.
    return pow(mass + pow(10,10), 0.125f);     // 10^10 keeps planets with no mass visible
  }
  
  // *****ACCESSOR and MODIFIER METHODS*****
  public float getMass() { return mass; }
  public float getSize() { return size; }
  public void setSize(float newSize) { size = newSize; }
  public Vector getPos() { return pos; }
  public Vector getVel() { return vel; }
  public int getMColor() { return mColor; }
  public void setMass(float newMass) { mass = newMass; }
  public void setPos(Vector newPos) { pos = newPos; }
  public void setVel(Vector newVel) { vel = newVel; }
  
  public void setAccel(Vector someVector) { accel = someVector; }    // Acceleration is determined by gravity external forces
  
  public void emptyTrail() { trail.clear(); }
  
  public void endlessTrail() {
    
  }
  
  // ****GRAVITATIONAL ACCELERATION FUNCTION****
  public Vector gravity(Vector otherPos) {
    // direction from pos.  Exerted on mass BY other pos
    Vector r = pos.subtract(otherPos);
    // r points from otherPos toward this mass, so the acceleration felt at otherPos points toward
    // this mass, with magnitude G*m/r^2. When otherPos coincides with pos, r.dot(r) is 0 and the
    // magnitude is infinite.
    float mag = G * mass / r.dot(r);    // Magnitude of the acceleration vector
    // Now we have a length, let's calculate components
    float theta = atan2(r.get2(), r.get1());
    float x_acc = mag * cos(theta);
    float y_acc = mag * sin(theta);
    return new Vector(x_acc, y_acc);
  }
  
  // Advances velocity and position by one time step, recording trail points
  public void animate(float dt) {
    
    // A trail point is recorded once every 100 calls. pos is replaced by a new Vector on every
    // step, so the points already stored never move.
    trailSkip = (trailSkip + 1)%100;
    if (trailSkip == 0) {
      trail.add(pos);
    }
    
    int trailLength = trailLengths[tl_i];
    if (trailLength == -1) {
      trailLength = 1;
    }
    // This trims the oldest points first, so the trail keeps the most recent trailLength points.
    // With a length of 0 (tl_i = 0) it is emptied on every step.
    while (trail.size() > trailLength) {
      trail.remove(0);
    }
    
    // Velocity is updated before position (semi-implicit Euler), so the new position already uses
    // the updated velocity.
    vel = vel.add(accel.multiply(dt));
    pos = pos.add(vel.multiply(dt));
  }
  
  public void display(Plot dispPlot) {
    dispPlot.drawCircle(pos.get1(), pos.get2(),
                        size, mColor);
    dispPlot.drawCurve(trail, -1, mColor);
  }
  
  /**
   * The copy carries mass, position, velocity and color only. Its trail starts empty and trailSkip
   * starts at 0.
   */
  public Mass copy() { return new Mass(mass, pos.get1(), pos.get2(), 
                                vel.get1(), vel.get2(), mColor);
  }
  
}

class Mass_Group {
  // Holds all the masses
  ArrayList<Mass> masses = new ArrayList<Mass>();
  ArrayList<Mass> nonNegligibleMasses = new ArrayList<Mass>();
  
  // Plot object being held in
  Plot plot;
  
  Mass_Group(Plot somePlot) {
    plot = somePlot;
  }
  
  public void add(Mass newMass) {
    masses.add(newMass);
  }
  
  public void add(float someMass,
           float x, float y, float vx, float vy,
           int c) {
    add(new Mass(someMass,x,y,vx,vy,c));
  }
  
  public void add(float someMass,
           float x, float y, float vx, float vy) {
    add(someMass,x,y,vx,vy,color(255));
  }
  
  public void add(float someMass,
           Vector pos, Vector vel) {
    add(someMass,pos.get1(),pos.get2(),
         vel.get1(),vel.get2());
  }
  
  // Iterates over all the entries in the arraylist of masses and adds all of them up, returning the mean mass
  public float meanMass() {
    float mean = 0;
    for (int i = 0; i < masses.size(); i++) {
      mean += masses.get(i).getMass(); }
    // With no masses this is 0/0 and returns NaN.
    mean /= masses.size();
    return mean;
  }
  
  // Square root of the mean squared deviation from the mean mass
  public float massStandardDeviation(float mean) {
    float std = 0;
    for (int i = 0; i < masses.size(); i++) {
      std += pow(masses.get(i).getMass() - mean, 2); }
    std /= masses.size();
    std = pow(std, 0.5f);
    return std;
  }
  
  
  public float massStandardDeviation() {
    return massStandardDeviation(meanMass());
  }
  
  // Component by component center of mass, and then divide by total mass 
  public Vector CM_pos() {
    Vector posCM = new Vector(0,0);
    float massSum = 0;
    for (int i = 0; i < masses.size(); i++) {
      posCM = posCM.add(masses.get(i).getPos().multiply(masses.get(i).getMass()));
      massSum += masses.get(i).getMass(); }
    // With an empty group or a total mass of 0, 1/massSum is Infinity and the result is NaN or
    // infinite. display() then draws the CM dot at that position.
    posCM = posCM.multiply( 1/(massSum) );
    return posCM;
  }
  
  // Shifts the masses into the center-of-mass frame and centers the plot on it
  public void recenter() {
    // posCM and velCM are taken once, before any mass is shifted, so every mass is moved by the
    // same amount.
    Vector posCM = CM_pos();
    Vector velCM = CM_vel();
    for (int i = 0; i < masses.size(); i++) {
      Mass current = masses.get(i);
      current.setPos(current.getPos().subtract(posCM));
      current.setVel(current.getVel().subtract(velCM));
      // Pan so that planets are affixed onto a centered grid
      gamePlot.pan(new Vector(0,0).subtract(gamePlot.centerPos()));
      current.emptyTrail();
    }
  }
  
  public void clear() {
    masses.clear();
  }
  
  public void crop() {
    // The loop iterates backward so that removing index i does not skip the mass that slides into
    // its place.
    for (int i = masses.size() - 1; i >= 0; i--) {
      if (!plot.posInPlotSpace(masses.get(i).pos)) {
        masses.remove(i);
      }
    }
  }
  
  // Mass-weighted mean velocity
  public Vector CM_vel() {
    Vector velCM = new Vector(0,0);
    float massSum = 0;
    for (int i = 0; i < masses.size(); i++) {
      velCM = velCM.add(masses.get(i).getVel().multiply(masses.get(i).getMass()));
      massSum += masses.get(i).getMass();   
    }
    velCM = velCM.multiply( 1/(massSum) );
    return velCM;
  }
  
  // Merges any two masses that overlap into a single mass
  public void checkCollisions() {
    
    // Each pair is visited once, with j always greater than i.
    for (int i = 0; i < masses.size(); i++) {
      Mass mass1 = masses.get(i);
      for (int j = i+1; j < masses.size(); ) {
        Mass mass2 = masses.get(j);
        Vector disp = mass1.getPos().subtract(mass2.getPos());
        // Masses merge when their centers are closer than 95% of the summed radii, so circles that
        // only just touch do not merge.
        if (pow(disp.dot(disp), 0.5f) < 0.95f*(mass1.getSize() + mass2.getSize())) {
          // After a merge, index j already holds the next mass, so j is left as it is. The merged
          // mass is also checked again against the masses that follow.
          collide(i,j);
        } else {
          j++;
        }
      }
    }
  }
  
  public void collide(int i, int j) {
    Mass mass1 = masses.get(i);
    Mass mass2 = masses.get(j);
    
    // Removing j leaves index i in place because j > i. mass1 and mass2 were read beforehand.
    masses.remove(j);
    
    float m1 = mass1.getMass();
    float m2 = mass2.getMass();
    
    // The merged body sits at the mass-weighted centroid and takes the mass-weighted velocity, so
    // total momentum is conserved. If m1 + m2 is 0, both values become NaN.
    Vector newPos = mass1.getPos().multiply(m1)
                       .add(mass2.getPos().multiply(m2))
                       .multiply(1/(m1+m2));
    Vector newVel = mass1.getVel().multiply(m1)
                       .add(mass2.getVel().multiply(m2))
                       .multiply(1/(m1+m2));
                       
    masses.get(i).setMass(m1 + m2);
    masses.get(i).setPos(newPos);
    masses.get(i).setVel(newVel);
    // The radius is recomputed from the combined mass. For example, two masses of 1.5e18 each give
    // about 2^(1/8) * 187, or roughly 204.
    masses.get(i).setSize(masses.get(i).calcSize());
                       
  }
  
  public Vector gravity(Vector pos) {
    Vector accel = new Vector(0,0);
    for (int i = 0; i < masses.size(); i++) {
      Mass m = masses.get(i);
      // Add m's accel ONLY if m.pos is NOT pos
      if (pos != m.getPos()) {
        accel = accel.add(m.gravity(pos)); }
    }
    return accel;
  }
  
  public void animate(float dt) {
    // Collisions are merged before gravity is computed, so no force is evaluated between two
    // overlapping bodies that are about to become one.
    checkCollisions();
    
    // All accelerations are set before any mass moves, so the result does not depend on list
    // order.
    for (int i = 0; i < masses.size(); i++) {
      Mass currentMass = masses.get(i);
      currentMass.setAccel(gravity(currentMass.getPos()));
    }
    
    for (int i = 0; i < masses.size(); i++) {
      masses.get(i).animate(dt);
    }
  }
  
  public void animate_n(float n) {
    for (int i = 0; i < floor(n); i++) {
      animate(dt);
    }
    // Finish with the fractional part of n. For n = 2.5 the loop above runs for i = 0 and 1,
    // which is two full steps, and this line then adds a half step of 0.5*dt. For a whole n such
    // as 3, n%1 is 0 and this call advances time by zero, but it still runs checkCollisions and
    // refreshes the accelerations.
    animate((n%1)*dt);
  }
  
  public void display() {
    for (int i = 0; i < masses.size(); i++) {
      masses.get(i).display(plot);
    }
    // Draw a blue CM dot 
    Vector cm_position = CM_pos();
    plot.drawCircle(cm_position.get1(),cm_position.get2(),-5, color(24, 30, 244));
  }
  
  // Returns the list of masses
  public ArrayList<Mass> getMasses() { return masses; }
  
  public Mass_Group copy() {
    Mass_Group masses_copy = new Mass_Group(plot);
    for (int i = 0; i < masses.size(); i++) {
      masses_copy.add(masses.get(i).copy());
    }
    return masses_copy;
  }
  
}

class ScaleBar {
  Vector L,R;
  float position;
  float scale;
  float selectorSize;
  
  int scaleBarColor;
  
  boolean selected;
  
  ScaleBar(float x1, float x2, float y, float maxHeight,
           float maxMult, int c) {
    L = new Vector(x1, y);
    R = new Vector(x2, y);
    // The knob starts at the midpoint, where getVal is 1.
    position = 0.5f;
    
    selectorSize = 0.05f * (x2-x1);
    // If 5% of the bar's width is taller than the menu bar, the knob uses half the bar height
    // instead.
    if (selectorSize > maxHeight) { selectorSize = maxHeight/2; }
    
    scale = maxMult;
    scaleBarColor = c;
    
    selected = false;
  }
  
  public void translate(Vector offset) {
    L = L.add(offset);
    R = R.add(offset);
  }
  
  public void display() {
    stroke(scaleBarColor);
    fill(scaleBarColor);
    line(L.get1(), L.get2(), R.get1(), R.get2());
    
    float x = L.get1() + position * (R.get1() - L.get1());
    float y = L.get2();
    ellipse(x, y, selectorSize, selectorSize);
    
    textAlign(LEFT);
    fill(0);
    // The value is shown rounded to three decimals, for example 1.23456 is shown as 1.235.
    text(String.valueOf(round(getVal() * 1000) / 1000.0f), R.get1() + selectorSize + 2, R.get2() + 5);
  }
  
  public Boolean posInRange(float x, float y) {
    if (L.get1() <= x && x <= R.get1() &&
        L.get2() - selectorSize <= y && y <= L.get2() + selectorSize) {
      return true;
    }
    return false;
  }
  
  public float getVal(float pos) {
    if (pos >= 0.5f) {
      // At or above the midpoint the value grows geometrically, from 1 at pos = 0.5 up to scale at
      // pos = 1.
      return pow(scale, 2*(pos - 0.5f));
    }
    // Below the midpoint, the power curve is shifted and rescaled so that pos = 0 maps to exactly
    // 0 and pos = 0.5 maps to 1. With scale = 10, pos = 0.25 gives (10^-0.5 - 0.1)/0.9, which is
    // about 0.24.
    return (pow(scale, 2*(pos - 0.5f)) - pow(scale, -1)) / (1 - pow(scale, -1));
  }
  
  public float getVal() {
    return getVal(position);
  }
  
  public void select() { selected = true; }
  public void deSelect() { selected = false; }
  public boolean getSelected() { return selected; }
  
  public void mouseDragged() {
    float x = mouseX;
    // Position is the fraction of the bar's width at the mouse, clamped to 0..1 so the value stays
    // between 0 and maxMult.
    position = (x - L.get1()) / (R.get1() - L.get1());
    if (position <= 0) { position = 0; }
    if (position >= 1) { position = 1; }
  }
  
}

class Sound {
  SoundFile sound;
  int fCount = 0;
  int fNum;
  boolean muted;
  
  Sound(SoundFile s, int numFrames) {
    sound = s;
    fNum = numFrames;
  }
  
  /**
   * fNum is the file's length in draw frames, so that it can be compared against calls to play().
   */
  Sound(SoundFile s) {
    sound = s;
    fNum = (int) (s.frames() / (float) s.sampleRate() * frameRate);
  }
  
  public void toggleMute() {
    muted = !muted;
  }
  
  public void play() {
    // The file is started only when fCount is 0, which happens on the first call and whenever the
    // count reaches fNum and wraps.
    if (fCount == 0) {
      sound.play(); }
    if (muted) { sound.amp(0); }
    else { sound.amp(1); }
    fCount++;
    fCount%=fNum;
  }
  
}


public TextInput makeTextInput(Vector lowerLeft, Vector upperRight, 
                   String l, int bg, int txt) {
  return new TextInput(lowerLeft, upperRight, l, bg, txt);
}

public TextInput makeTextInput(float x1, float y1, float x2, float y2, 
                        String l, int bg, int txt) {
   return makeTextInput(new Vector(x1,y1), new Vector(x2,y2), l, bg, txt);
}

public TextInput makeTextInput(Vector lowerLeft, Vector upperRight,
                        int bg, int txt) {
    return makeTextInput(lowerLeft, upperRight, "", bg, txt);
}

public TextInput makeTextInput(float x1, float y1, float x2, float y2,
                        int bg, int txt) {
   return makeTextInput(new Vector(x1,y1), new Vector(x2,y2), "", bg, txt); 
}

public TextInput makeTextInput(Vector lowerLeft, Vector upperRight, 
                       String l, int bg) {
  return makeTextInput(lowerLeft, upperRight, l, bg, color(0));
}

public TextInput makeTextInput(float x1, float y1, float x2, float y2, 
                        String l, int bg) {
  return makeTextInput(new Vector(x1,y1), new Vector(x2,y2), l, bg, color(0));
}

public TextInput makeTextInput(Vector lowerLeft, Vector upperRight, 
                        String l) {
  return makeTextInput(lowerLeft, upperRight, l, color(255), color(0));
}

public TextInput makeTextInput(float x1, float y1, float x2, float y2,
                        String l) {
   return makeTextInput(new Vector(x1,y1), new Vector(x2,y2), l, color(255), color(0));
}

public TextInput makeTextInput(Vector lowerLeft, Vector upperRight, 
                        int bg) {
  return makeTextInput(lowerLeft, upperRight, "", bg, color(0));
}

public TextInput makeTextInput(float x1, float y1, float x2, float y2,
                        int bg) {
   return makeTextInput(new Vector(x1,y1), new Vector(x2,y2), "", bg, color(0));
}

public TextInput makeTextInput(Vector lowerLeft, Vector upperRight) {
  return makeTextInput(lowerLeft, upperRight, "", color(255), color(0));
}

public TextInput makeTextInput(float x1, float y1, float x2, float y2) {
   return makeTextInput(new Vector(x1,y1), new Vector(x2,y2), "", color(255), color(0));
}

ArrayList<TextInput> textInputs = new ArrayList<TextInput>();
class TextInput {
  Vector LL, UR;
  String label;
  String inputText;
  int bgColor, txtColor;
  
  Boolean selected = false;
  
  TextInput(Vector lowerLeft, Vector upperRight, String l,
            int bg, int txt) {
    LL = lowerLeft;
    UR = upperRight;
    label = l;
    bgColor = bg;
    txtColor = txt;
    // The initial text differs from the 1.5e17 fallback used in getValue.
    inputText = "1.5e18";
    // Each input registers itself in the sketch-wide list that mousePressed and keyPressed scan.
    // Creating one anywhere makes it receive keys.
    textInputs.add(this);
  }
  
  public void select() { selected = true; }
  public void deselect() { selected = false; }
  
  public Boolean posInBox(float x, float y) {
    if (LL.get1() <= x && x <= UR.get1() &&
        LL.get2() <= y && y <= UR.get2()) {
      return true;
    } else {
      return false;
    }
  }
  
  public void setInput(String newInputText) {
    inputText = newInputText;
  }
  
  /**
   * Text that does not parse, such as an empty string or "1e", is replaced with 1.5e17, which is
   * then shown in the box.
   */
  public float getValue() {
    try {
      return Float.parseFloat(inputText);
    } catch (NumberFormatException e) {
      setInput("1.5e17");
      return 1.5e17f; }
  }
  
  public void translate(Vector offset) {
    LL = LL.add(offset);
    UR = UR.add(offset);
  }
 
  public void display() {
    fill(bgColor);
    rect(LL.get1(), LL.get2(), UR.get1(), UR.get2());
    fill(txtColor);
    textAlign(LEFT);
    textSize(15);
    text(inputText, LL.get1(), (LL.get2() + UR.get2()) / 2);
    
    textSize(12);
    text(label, LL.get1(), UR.get2() + 12);
    fill(0);
  }
  
  public void keyPressed() {
    // Only digits, e/E and '.' are accepted, so no minus sign can be typed. Mass values are never
    // negative when entered here.
    if (key >= '0' && key <= '9' ||
        key == 'e' || key == 'E' ||
        key == '.') {
      inputText += key;
    }
    if (keyCode == BACKSPACE && inputText.length() > 0) {
      inputText = inputText.substring(0,inputText.length()-1); }
  }
  
}

class Vector {
  float term1;
  float term2;
  
  Vector(float a1, float a2) {
    term1 = a1;
    term2 = a2;
  }
  
  // Component accessors
  public float get1() { return term1; }
  public float get2() { return term2; }
  
  public Vector copy() { return new Vector(term1,term2); }
  
  public Vector add(Vector other) {
    Vector x = copy();
    x.term1 += other.get1();
    x.term2 += other.get2();
    return x;
  }
  
  public Vector subtract(Vector other) {
    Vector x = copy();
    x.term1 -= other.get1();
    x.term2 -= other.get2();
    return x;
  }
  
  public Vector multiply(float a) {
    Vector x = copy();
    x.term1 *= a;
    x.term2 *= a;
    return x;
  }
  
  public Vector elemMult(Vector other) {
    Vector x = copy();
    x.term1 *= other.get1();
    x.term2 *= other.get2();
    return x;
  }  
  
  // Vector dot product = (a1 * b1) + (a2 * b2) = scalar
  public float dot(Vector other) {
    return (term1 * other.get1()) + (term2 * other.get2());
  }
  
  // Rotates the vector counterclockwise by someAngle
  public void rotate(float someAngle) {
    // Both components are computed from the old values before either is stored, so term1 is not
    // updated before term2 uses it.
    float tmp_term1 = term1 * cos(someAngle) - term2 * sin(someAngle);
    float tmp_term2 = term1 * sin(someAngle) + term2 * cos(someAngle);
    term1 = tmp_term1; term2 = tmp_term2;
  }
  
  public float theta() {
    return atan2(term2, term1);
  }
  
  // Euclidean length of the vector
  public float length() {
    return pow(this.dot(this), 0.5f);
  }
  
}
/**
 * 700 x 700 pixels; the layout in setup is computed from width and height.
 */
public void settings() { size(700,700); }     // window size: 700 x 700

public static void main(String[] passedArgs) {
  String[] appletArgs = new String[] { "f16_group_orbit_finalproject" };
  if (passedArgs != null) {
    PApplet.main(concat(appletArgs, passedArgs));
  } else {
    PApplet.main(appletArgs);
  }
}

}
