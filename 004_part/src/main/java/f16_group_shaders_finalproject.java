/*
 * A Processing sketch that runs in two phases: a painting phase and then a lit viewing phase. In
 * the painting phase each frame draws buttons and brush circles, then paints an ellipse under the
 * pressed mouse in the wall area using the shared colorcode and brushsize fields. Each control's
 * update sets a flag through an over-test that is true only while the mouse is pressed inside it,
 * and draw reads those flags to change the shared fields. Import reads test.png, which Save wrote,
 * rebuilds the plane with it as texture and ends painting. Afterwards each frame draws that plane
 * with the loaded shader pair and a directional light steered by the mouse.
 */
import processing.core.PApplet;
import processing.core.PImage;
import processing.core.PShape;
import processing.opengl.PShader;

// f16_group_shaders_finalproject
//
// A final project.

public class f16_group_shaders_finalproject extends PApplet {

  /**
   * Texture for the plane: map.png at setup, then the image that Import returns.
   */
  PImage map;

  Plane plane;
  StartButton start = new StartButton(width/2, height/2);
  AddColor coloring;
  SaveButton save = new SaveButton(700, 50);// to save the current frame
  ImportButton load = new ImportButton(700, 90);//to import a saved frame
  RedButton purple = new RedButton(700, 160); // to paint with purple
  GreenButton pink = new GreenButton(700, 200); // to paint with pink
  BlueButton blue = new BlueButton(700, 240);// to paint with blue
  Brush small = new Brush(720, 330, 10, 10);//changes brush size to small
  Brush med = new Brush(745, 330, 15, 15);//changes brush size to medium
  Brush lg = new Brush(775, 330, 20, 20);//changes brush size to large

  /**
   * Keeps the last color chosen, because nothing resets it when the button is released; it stays 0
   * until a color button is pressed.
   */
  int colorcode;
  /**
   * Keeps the last brush diameter chosen; it stays 0 until a brush circle is pressed.
   */
  int brushsize;

  PShader normal;
  /**
   * True in the painting phase; Import sets it false and nothing in the sketch sets it back.
   */
  boolean drawing = true;
  /**
   * The wall image is drawn only once, and draw never clears the background while painting, so
   * painted strokes pile up over it from frame to frame.
   */
  boolean firstFrame = true;

  public void setup() {
    noStroke();
    fill(150);

    map = loadImage("map.png");
    plane = new Plane();
    plane.createPlane(350,350,map);
    normal = loadShader("normFrag_v3.glsl", "normVert_v3.glsl");
    start.load();
    // colorcode and brushsize are still 0 here; draw passes the current values to update every
    // frame.
    coloring = new AddColor(colorcode, brushsize);
    save.load();
    load.load();
    purple.load();
    pink.load();
    blue.load();
  }

  /**
   * The instruction text is drawn every frame in both phases, before the phase branch.
   */
  public void draw() {
    textSize(18);
    text("1. Choose a brush size.\n2. Choose a color to paint with.\n3. Color on the wall\n4. Click Save.\n5. Click Import.\n6. Use the mouse to review your graffiti art!!!", 10, 50, 235, 360);

    if (drawing) {
      if (firstFrame) {
        // CENTER mode puts the image's centre at the window centre, (425, 180) in an 850 by 360
        // window.
        imageMode(CENTER);
        image(map, width/2, height/2);
        firstFrame = false;
      }

      // Buttons and paint are drawn with the default shader rather than the normal shader.
      resetShader();

      save.update();
      save.display();

      load.update();
      load.display();

      textSize(18);
      fill(0);
      text("Colors", 700, 155);

      purple.update();
      purple.display();

      pink.update();
      pink.display();

      blue.update();
      blue.display();

      small.update();
      small.display();

      med.update();
      med.display();

      lg.update();
      lg.display();

      textSize(18);
      text("Brush sizes", 700, 315);

      // The color buttons sit at y 160, 200 and 240 and are 30 high, so at most one of these flags
      // is true in a frame.
      if (purple.rectOver == true)
      {
        colorcode = color(130, 35, 255);
      }
      if (pink.rectOver == true)
      {
        colorcode = color(255, 130, 230);
      }
      if (blue.rectOver == true)
      {
        colorcode = color(100, 130, 255);
      }

      // Brush hit boxes overlap: small covers x 710..730 and medium 730..760, so at x = 730 both
      // flags are true and medium wins because it is checked later; medium and large share x
      // 755..760, where large wins.
      if (small.ellipOver == true)
      { 
        brushsize = 7;
      }
      if (med.ellipOver == true)
      {
        brushsize = 15;
      }
      if (lg.ellipOver == true)
      {
        brushsize = 25;
      }
      // update paints with the current selections; display paints again with the values AddColor
      // was built with.
      coloring.update(colorcode, brushsize);
      coloring.display();

      // load.update already ran earlier this frame and loaded test.png; this branch clears the
      // canvas, leaves painting mode and textures a new 350 by 350 plane with that image. test.png
      // must already exist, written by Save.
      if (load.rectOver == true && mousePressed == true) { // import button
        background(250);
        drawing = false;
        map = load.update();
        plane = new Plane();
        plane.createPlane(350, 350, map);
        // Clearing the flag stops a second import in the same frame.
        load.rectOver = false;
      }
    } else {

      shader(normal);
      // mx is built from mouseX and my from mouseY, each mapped from 0..size to -1..1. For
      // example, mouseX = 425 of 850 gives mx = 0, and mouseX = 850 gives mx = 1. Moving the mouse
      // therefore swings the light across the plane.
      float my = (mouseY/parseFloat(height) - 0.5f)*2.0f;
      float mx = (mouseX/parseFloat(width) - 0.5f)*2.0f;
      // The light shines into the screen (z = -1) and tilts with the mouse through mx and my.
      directionalLight(204.0f, 204.0f, 204.0f, mx, my, -1);
      // The plane's vertices are centred on the origin, so this moves it to the window centre.
      translate(width/2, height/2);
      plane.display();
    }
  }

  // paints with the chosen color and brush size on the wall
  class AddColor {
    int colorcode;
    int brushsize;

    AddColor(int _colorcode, int _brushsize) {
      colorcode = _colorcode;
      brushsize = _brushsize;
    }

    public void mouseDragged(int colorcode, int brushsize) { //draws the color while the mouse is pressed on the wall
      // Paint is limited to x 0..690, the whole height, which keeps strokes off the control column
      // that starts at x 700.
      if (mouseX>=0&&mouseX<=690&&mouseY>=0&&mouseY<=360&&(mousePressed)) {
        fill(colorcode);// draw with the color we have selected
        noStroke();
        ellipse(mouseX,mouseY, brushsize,brushsize);
        noStroke();
      }
    }
    public void update(int colorcode, int brushsize) {
      mouseDragged(colorcode, brushsize);
    }
    /**
     * Uses the fields set in the constructor, not the current selections.
     */
    public void display() {
      mouseDragged(colorcode, brushsize);
    }
  }

  /**
   * The same pattern as the other buttons: load sets the fill color, update sets rectOver from
   * overRect, display draws the box and label.
   */
  class BlueButton {
    // Position and size
    int rectX;  //position
    int rectY;
    int rectWidth = 80;
    int rectHeight = 30;
    int rectColor;
    /**
     * True only in frames where the mouse is pressed inside the rectangle.
     */
    boolean rectOver = false;

    BlueButton(int _x, int _y)
    {
      rectX=_x;
      rectY=_y;
    }
    public void load()
    {
      // rectColor stays 0 until load is called from setup.
      rectColor=color(100, 130, 255);
    }

    public void update() {

      if (overRect( mouseX, mouseY ) == true)
      {
        rectOver = true;
      } else
      {
        rectOver= false;
      }
    }
    public void display() {
      fill(rectColor);
      rect(rectX, rectY, rectWidth, rectHeight);
      fill(0);
      textMode(SHAPE);
      textSize(20);
      text("BLUE", rectX+5, rectY+20);
      fill(rectColor);
    }

    public boolean overRect(int x, int y) {
      // Edges are inclusive: at (700, 240) this box covers x 700..780 and y 240..270.
      if (rectX <= x && x <= rectX + rectWidth && rectY <= y && y <= rectY + rectHeight && mousePressed)
      {
        return true;
      } else
      {
        return false;
      }
    }
  }
  /**
   * A brush-size circle; ellipOver tells draw which diameter to use.
   */
  class Brush{
    int x;
    int y;
    int ewidth;
    int eheight;
    boolean ellipOver = false;

    Brush (int _x, int _y, int _ewidth, int _eheight)
    {
      x = _x;
      y = _y;
      ewidth = _ewidth;
      eheight = _eheight;
    }
    public void update() {

      if (overEllip( mouseX, mouseY ) == true)
      {
        ellipOver = true;
      } else
      {
        ellipOver= false;
      }
    }
    public void display(){
      stroke(0);
      fill(0);
      ellipse(x ,y, ewidth, eheight);
      noStroke();

    }
    public boolean overEllip(int _x, int _y) {
      // The hit test is a box reaching one full ellipse width and height from the centre, so it is
      // twice the drawn circle's size: the small brush at (720, 330) with size 10 takes x 710..730
      // and y 320..340.
      if (x-ewidth <= _x && _x <= x + ewidth&& y-eheight <= _y && _y <= y + eheight&& mousePressed) {
        return true;
      } else
      {
        return false;
      }
    }

  }
  class GreenButton {
    // Position and size
    int rectX;  //position
    int rectY;
    int rectWidth = 80;
    int rectHeight = 30;
    int rectColor;
    boolean rectOver = false;

    GreenButton(int _x, int _y)
    {
      rectX=_x;
      rectY=_y;
    }
    public void load()
    {
      rectColor=color(255, 130, 230);
    }

    public void update() {

      if (overRect( mouseX, mouseY ) == true)
      {
        rectOver = true;
      } else
      {
        rectOver= false;
      }
    }
    public void display() {
      fill(rectColor);
      rect(rectX, rectY, rectWidth, rectHeight);
      fill(0);
      textMode(SHAPE);
      textSize(20);
      text("PINK", rectX+5, rectY+20);
      fill(rectColor);
    }

    public boolean overRect(int x, int y) {
      if (rectX <= x && x <= rectX + rectWidth && rectY <= y && y <= rectY + rectHeight && mousePressed)
      {
        return true;
      } else
      {
        return false;
      }
    }
  }
  /**
   * The button that reads the saved image back and hands it to the caller.
   */
  class ImportButton {
    // Position and size
    int rectX;  //position
    int rectY;
    int rectWidth = 90;
    int rectHeight = 30;
    PImage img;
    int rectColor;
    boolean rectOver = false;

    ImportButton(int _x, int _y)
    {
      rectX=_x;
      rectY=_y;
    }
    public void load()
    {
      rectColor=color(155);
    }

    /**
     * Returns img whether or not it was pressed, so it is null until the first press; rectOver is
     * never cleared here, and draw clears it after importing.
     */
    public PImage update() {

      if (overRect( mouseX, mouseY ) == true)
      {
        rectOver = true;
        if (mousePressed == true) {
          // Reloads the file in every frame the button is held.
          img = loadImage("test.png");
        }
      }
      return img;
    }
    public void display() {
      fill(rectColor);
      rect(rectX, rectY, rectWidth, rectHeight);
      fill(0);
      textMode(SHAPE);
      textSize(20);
      text("IMPORT", rectX+5, rectY+20);
      fill(rectColor);
    }

    public boolean overRect(int x, int y) {
      if (rectX <= x && x <= rectX + rectWidth && rectY <= y && y <= rectY + rectHeight && mousePressed)
      {
        return true;
      } else
      {
        return false;
      }
    }
  }
  /**
   * A flat textured rectangle that the viewing phase lights and draws.
   */
  class Plane {

    PShape p;
    float x;
    float y;
    PImage map;

    public void createPlane(float _x, float _y, PImage _map) {
      // NORMAL mode makes the 0..1 u and v values below span the whole texture whatever its
      // pixel size.
      textureMode(NORMAL);
      p = createShape();

      // Depth 0 puts the quad in the z = 0 plane; the normal (0, 0, 1) faces the viewer and is the
      // value the lighting uses.
      float d=0;
      float x = _x;
      float y = _y;
      map = _map;

      p.beginShape();
      p.noStroke();

      p.texture(map);

      p.normal(0, 0, 1);
      // With a size of 350, the corners sit at ±175 and carry texture coordinates 0 or 1, so the
      // whole image covers the quad.
      p.vertex(0-x/2, 0-y/2, d, 0, 0);
      p.vertex(x/2, 0-y/2, d, 1, 0);
      p.vertex(x/2, y/2, d, 1, 1);
      p.vertex(0-x/2, y/2, d, 0, 1);

      p.endShape();
    }

    public void update(PImage img) {
      createPlane(x, y, img);
    }

    public void display() {
      shape(p);
    }
  }
  class RedButton {
    // Position and size
    int rectX;  //position
    int rectY;
    int rectWidth = 80;
    int rectHeight = 30;
    int rectColor;
    boolean rectOver = false;

    RedButton(int _x, int _y)
    {
      rectX=_x;
      rectY=_y;
    }
    public void load()
    {
      rectColor=color(130, 35, 255);
    }

    public void update() {

      if (overRect( mouseX, mouseY ) == true)
      {
        rectOver = true;
      } else
      {
        rectOver= false;
      }
    }
    public void display() {
      fill(rectColor);
      rect(rectX, rectY, rectWidth, rectHeight);
      fill(0);
      textMode(SHAPE);
      textSize(20);
      text("PURPLE", rectX+5, rectY+20);
      fill(rectColor);
    }

    public boolean overRect(int x, int y) {
      if (rectX <= x && x <= rectX + rectWidth && rectY <= y && y <= rectY + rectHeight && mousePressed)
      {
        return true;
      } else
      {
        return false;
      }
    }
  }
  /**
   * The button that writes part of the canvas to test.png.
   */
  class SaveButton {
    // Position and size
    int rectX;  //position
    int rectY;
    int rectWidth = 70;
    int rectHeight = 30;
    PImage img;
    int rectColor;
    boolean rectOver = false;

    SaveButton(int _x, int _y)
    {
      rectX=_x;
      rectY=_y;
    }
    public void load()
    {
      rectColor=color(155);
    }

    public void update() {

      if (overRect( mouseX, mouseY ) == true)
      {
        rectOver = true;
        if (mousePressed == true) {
          // Copies the 350 by 350 region whose top-left corner is at (250, 5) and overwrites
          // test.png in every frame the button is held.
          img = get(250, 5, 350, 350);
          img.save("test.png");
        }
      }
    }

    public void display() {
      fill(rectColor);
      rect(rectX, rectY, rectWidth, rectHeight);
      fill(0);
      textMode(SHAPE);
      textSize(20);
      text("SAVE", rectX+5, rectY+20);
      fill(rectColor);
    }

    public boolean overRect(int x, int y) {
      if (rectX <= x && x <= rectX + rectWidth && rectY <= y && y <= rectY + rectHeight && mousePressed)
      {
        return true;
      } else
      {
        return false;
      }
    }
  }
  /**
   * Built the same way as the save button, but it copies a 350 by 360 region from (250, 0) to the
   * same file.
   */
  class StartButton {
    // Position and size
    int rectX;
    int rectY;
    int rectWidth = 70;
    int rectHeight = 30;
    PImage img;
    int rectColor;
    boolean rectOver = false;

    StartButton(int _x, int _y)
    {
      rectX=_x;
      rectY=_y;
    }
    public void load()
    {
      rectColor=color(155);
    }

    public void update() {

      if (overRect( mouseX, mouseY ) == true)
      {
        rectOver = true;
        if (mousePressed == true) {
          // Its region starts at y 0 and is 360 high, so it covers the full window height.
          img = get(250, 0, 350, 360);
          img.save("test.png");
        }
      }
    }

    public void display() {
      fill(rectColor);
      rect(rectX, rectY, rectWidth, rectHeight);
      fill(0);
      textMode(SHAPE);
      textSize(20);
      text("START", rectX+5, rectY+20);
      fill(rectColor);
    }

    public boolean overRect(int x, int y) {
      if (rectX <= x && x <= rectX + rectWidth && rectY <= y && y <= rectY + rectHeight && mousePressed)
      {
        return true;
      } else
      {
        return false;
      }
    }
  }
  /**
   * P3D is the renderer that supports the custom shaders, lights and textured shapes used in the
   * viewing phase; the 850 by 360 size fixes the 690 paint limit and the control column at x 700.
   */
  public void settings() { 
    size(850, 360, P3D); 
  }

  static public void main(String[] passedArgs) {
    // The sketch's class name comes first, followed by any command-line arguments.
    String[] appletArgs = new String[] { "f16_group_shaders_finalproject" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
