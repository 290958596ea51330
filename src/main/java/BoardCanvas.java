/*
 * Runs and draws a grid-based predator and prey simulation on an AWT canvas. Each cell is an
 * Animal object that holds grass plus flags for a first kind of animal (active) and a second kind
 * (secondActive) that eats the first. The constructor loads images and the 19-entry settings
 * array, and reset then fills the grid. Each step updates every cell, moves first-kind animals,
 * then moves second-kind ones, appends population and grass history, and calls redraw. redraw
 * paints changed cells into a shared back buffer and copies the drawn state into prevCells, and
 * paint copies that buffer to the screen.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Random;
import java.util.Vector;

public class BoardCanvas
  extends Canvas
  implements ActionSink
{
  /**
   * Owning game, read for its paused and running flags and for the map window refreshed after each
   * step.
   */
  RabbitsAndWolves game;
  /**
   * Current grid indexed [row][col]; each entry carries grass plus both animal kinds, so one cell
   * can hold one animal of each kind.
   */
  private Animal[][] cells;
  /**
   * Copy of the active flags and grass as last drawn, which redraw compares against to decide
   * which cell backgrounds need repainting.
   */
  private Animal[][] prevCells;
  /**
   * Sprites for the first kind, indexed by board size: 4 - sizeIndex for adults and 3 - sizeIndex
   * for young ones.
   */
  Image[] firstImages;
  /**
   * Same layout as firstImages, for the second kind.
   */
  Image[] secondImages;
  /**
   * Off-screen image that all drawing goes into; paint only copies it to the screen.
   */
  Image backBuffer;
  Image grassImage;
  private Graphics bufferGraphics;
  /**
   * Periodic driver; it is null while stopped, so startTimer can tell whether one exists.
   */
  Board timer;
  /**
   * Scratch list of up to 8 neighbour directions filled by computeFreeDirs; only the first
   * freeDirCount entries are valid.
   */
  int[] freeDirs;
  int freeDirCount;
  /**
   * Step counter passed to activate with each placed animal; step skips animals whose movedA or
   * movedB equals it.
   */
  int tick;
  int rows;
  int cols;
  volatile boolean timerRunning;
  Random random;
  /**
   * Number of steps taken, capped at 250.
   */
  int stepCount;
  /**
   * removed and added counts are cumulative since reset, while liveA and liveB track the current
   * population; each record method updates one pair together.
   */
  int removedA;
  int removedB;
  int liveA;
  int liveB;
  int addedA;
  int addedB;
  /**
   * Per-step history of the second kind's population as a whole-number percentage of cells.
   */
  public Vector historyB;
  /**
   * Per-step history of the first kind's population as a whole-number percentage of cells.
   */
  public Vector historyA;
  /**
   * Per-step average grass per cell, truncated to a whole number.
   */
  public Vector historyDensity;
  /**
   * One Snapshot per step holding live counts and total grass / 100; reset does not clear it, only
   * clearSnapshots does.
   */
  private Vector snapshots;
  /**
   * Tuning values loaded from the settings array; the A set governs the first kind and the B set
   * the second.
   */
  int startEnergyA;
  int maxEnergyA;
  int breedEnergyA;
  int energyUseA;
  int maxAgeA;
  int breedAgeA;
  int birthChanceA;
  int startEnergyB;
  int maxEnergyB;
  int breedEnergyB;
  int energyUseB;
  int maxAgeB;
  int breedAgeB;
  int birthChanceB;
  /**
   * Energy a second-kind animal gains by eating a first-kind one, allowed only while the result
   * stays within maxEnergyB.
   */
  int preyEnergy;
  int grassGrowth;
  int startGrass;
  int initialA;
  int initialB;
  /**
   * Timer speed; the interval passed to Board is (22 - speed) * 25, so higher values step more
   * often.
   */
  int speed;
  
  /**
   * loadSettings must run before reset, since reset reads initialA, initialB, the start energies
   * and startGrass; the history vectors must also exist because reset clears and refills them.
   */
  BoardCanvas(int[] settings, RabbitsAndWolves game, int rowCount, int colCount, Image[] images, Image backBuffer, Graphics bufferGraphics)
  {
    loadImages(images);
    loadSettings(settings);
    this.random = new Random();
    this.freeDirs = new int[8];
    this.game = game;
    this.backBuffer = backBuffer;
    this.bufferGraphics = bufferGraphics;
    this.rows = rowCount;
    this.cols = colCount;
    this.historyA = new Vector();
    this.historyB = new Vector();
    this.historyDensity = new Vector();
    this.snapshots = new Vector();
    reset();
  }
  
  /**
   * Switches to a preset board size: the index picks column and row counts from the static tables,
   * and cell size is the 600 by 400 area divided evenly (30 columns gives 20-pixel cells, with any
   * remainder unused). The board is then rebuilt from the starting settings.
   */
  synchronized void setBoardSize(int sizeIndex)
  {
    this.bufferGraphics.setColor(new Color(225, 155, 255));
    this.bufferGraphics.fillRect(0, 0, this.backBuffer.getWidth(this), this.backBuffer.getHeight(this));
    RabbitsAndWolves.columns = RabbitsAndWolves.columnCounts[sizeIndex];
    RabbitsAndWolves.rows = RabbitsAndWolves.rowCounts[sizeIndex];
    RabbitsAndWolves.cellWidth = (600 / RabbitsAndWolves.columns);
    RabbitsAndWolves.cellHeight = (400 / RabbitsAndWolves.rows);
    this.rows = RabbitsAndWolves.rows;
    this.cols = RabbitsAndWolves.columns;
    this.historyA = new Vector();
    this.historyB = new Vector();
    this.historyDensity = new Vector();
    reset();
  }
  
  /**
   * Total cell count, used as the divisor for every percentage and density figure.
   */
  public int cellCount()
  {
    return this.rows * this.cols;
  }
  
  /**
   * Restarts from the loaded settings by clearing counters and histories and building fresh grids,
   * with every cell at startGrass and prevCells at zero grass. It then places initialA and then
   * initialB animals on random free cells, records the starting history entry, and blacks out the
   * buffer before a full redraw.
   */
  synchronized void reset()
  {
    boolean debug = RabbitsAndWolves.debug;
    this.tick = 0;
    this.stepCount = 0;
    this.historyB.removeAllElements();
    this.historyA.removeAllElements();
    this.historyDensity.removeAllElements();
    this.removedA = 0;
    this.addedA = 0;
    this.removedB = 0;
    this.addedB = 0;
    
    this.liveA = this.initialA;
    this.liveB = this.initialB;
    this.cells = new Animal[this.rows][this.cols];
    this.prevCells = new Animal[this.rows][this.cols];
    int i = 0;
    while (i < this.rows)
    {
      int j = 0;
      while (j < this.cols)
      {
        this.cells[i][j] = new Animal(this, j, i, this.startGrass);
        this.prevCells[i][j] = new Animal(this, j, i, 0);
        j++; if (debug) {
          break;
        }
      }
      i++; if (debug) {
        break;
      }
    }
    // Place each animal on a random cell, stepping forward to the next free one if taken
    for (i = 0; i < this.initialA;)
    {
      // The index lies in [0, rows*cols) and maps row-major, so with 10 columns index 37 is row 3,
      // column 7; probing wraps from the last cell back to 0. initialA + initialB must not exceed
      // the cell count, or the probe never finds a free cell.
      int index = Math.abs(this.random.nextInt()) % (this.rows * this.cols);
      int col = index % this.cols;
      int row = index / this.cols;
      while (this.cells[row][col].isAnyActive())
      {
        index = (index + 1) % (this.rows * this.cols);
        col = index % this.cols;
        row = index / this.cols; if (debug) {
          break;
        }
      }
      this.cells[row][col].activate(this.startEnergyA, 0, this.tick, true);
      
      i++; if (debug) {
        break;
      }
    }
    // The second kind is placed after the first, so it also skips cells already taken by the
    // first.
    for (i = 0; i < this.initialB;)
    {
      int index = Math.abs(this.random.nextInt()) % (this.rows * this.cols);
      int col = index % this.cols;
      int row = index / this.cols;
      while (this.cells[row][col].isAnyActive())
      {
        index = (index + 1) % (this.rows * this.cols);
        col = index % this.cols;
        row = index / this.cols; if (debug) {
          break;
        }
      }
      this.cells[row][col].activateSecond(this.startEnergyB, 0, this.tick, true);
      
      i++; if (debug) {
        break;
      }
    }
    // Integer division happens before the Double is built, so the percentage is truncated: 7
    // animals on 30 cells gives 23, not 23.33.
    this.historyA.addElement(new Double(this.initialA * 100 / cellCount()));
    this.historyB.addElement(new Double(this.initialB * 100 / cellCount()));
    // Every cell starts at startGrass, so the starting average equals it.
    this.historyDensity.addElement(new Double(this.startGrass));
    
    this.bufferGraphics.setColor(Color.black);
    this.bufferGraphics.fillRect(0, 0, this.backBuffer.getWidth(this), this.backBuffer.getHeight(this));
    redraw();
  }
  
  /**
   * Creates and begins a Board driver if none exists, and otherwise calls begin on the existing
   * one; timerRunning is set only when a new driver is made.
   */
  public void startTimer()
  {
    if (this.timer == null)
    {
      this.timer = new Board((22 - this.speed) * 25, this);
      this.timerRunning = true;
      this.timer.begin();
      if (!RabbitsAndWolves.debug) {
        return;
      }
    }
    this.timer.begin();
  }
  
  /**
   * Cancels and drops the driver, so the next startTimer builds a fresh one.
   */
  public void stopTimer()
  {
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timerRunning = false;
      this.timer = null;
    }
  }
  
  /**
   * Stores the new speed, and while the game is not paused builds a Board with the matching
   * interval: speed 20 gives 50 and speed 2 gives 500.
   */
  public void setSpeed(int speed)
  {
    this.speed = speed;
    if (!this.game.paused) {
      this.timer = new Board((22 - speed) * 25, this);
    }
    if (this.game.running) {
      redraw();
    }
  }
  
  /**
   * Ignores events.
   */
  public void onEvent(Event event) {}
  
  /**
   * Always reports readiness.
   */
  public boolean isReady()
  {
    return true;
  }
  
  /**
   * Advances one step and then refreshes the game's map window; being synchronized, it cannot
   * overlap reset, redraw or setBoardSize.
   */
  public synchronized void onStep(GameEvent gameEvent)
  {
    step();
    this.game.mapWindow.refresh();
  }
  
  /**
   * Expects at least 11 images: 0-4 are first-kind sprites, 5-9 are second-kind sprites and 10 is
   * grass.
   */
  void loadImages(Image[] images)
  {
    boolean debug = RabbitsAndWolves.debug;
    this.firstImages = new Image[5];
    this.secondImages = new Image[5];
    int i = 0;
    while (i < 5)
    {
      this.firstImages[i] = images[i];
      i++; if (debug) {
        break;
      }
    }
    for (i = 5; i < 10;)
    {
      this.secondImages[(i - 5)] = images[i];
      i++; if (debug) {
        break;
      }
    }
    this.grassImage = images[10];
  }
  
  /**
   * Fixes the index layout of the 19-value settings array; saveSettings writes the same layout
   * back, so the two round-trip.
   */
  void loadSettings(int[] settings)
  {
    this.initialA = settings[0];
    this.initialB = settings[1];
    this.startEnergyA = settings[2];
    this.startEnergyB = settings[3];
    this.maxEnergyA = settings[4];
    this.maxEnergyB = settings[5];
    this.energyUseA = settings[6];
    this.energyUseB = settings[7];
    this.breedAgeA = settings[8];
    this.breedAgeB = settings[9];
    this.birthChanceA = settings[10];
    this.birthChanceB = settings[11];
    this.breedEnergyA = settings[12];
    this.breedEnergyB = settings[13];
    this.maxAgeA = settings[14];
    this.maxAgeB = settings[15];
    this.preyEnergy = settings[16];
    this.grassGrowth = settings[17];
    this.startGrass = settings[18];
  }
  
  /**
   * Mirrors loadSettings; the array must hold at least 19 entries.
   */
  void saveSettings(int[] settings)
  {
    settings[0] = this.initialA;
    settings[1] = this.initialB;
    settings[2] = this.startEnergyA;
    settings[3] = this.startEnergyB;
    settings[4] = this.maxEnergyA;
    settings[5] = this.maxEnergyB;
    settings[6] = this.energyUseA;
    settings[7] = this.energyUseB;
    settings[8] = this.breedAgeA;
    settings[9] = this.breedAgeB;
    settings[10] = this.birthChanceA;
    settings[11] = this.birthChanceB;
    settings[12] = this.breedEnergyA;
    settings[13] = this.breedEnergyB;
    settings[14] = this.maxAgeA;
    settings[15] = this.maxAgeB;
    settings[16] = this.preyEnergy;
    settings[17] = this.grassGrowth;
    settings[18] = this.startGrass;
  }
  
  /**
   * Overridden so AWT's default background clear before painting is skipped, which would otherwise
   * flash on each frame.
   */
  public void update(Graphics graphics)
  {
    paint(graphics);
  }
  
  /**
   * Copies the back buffer to the screen; all actual drawing happens in redraw.
   */
  public void paint(Graphics graphics)
  {
    graphics.drawImage(this.backBuffer, 0, 0, this);
  }
  
  /**
   * Renders changed cell backgrounds into the back buffer and draws every animal on top. It then
   * requests a repaint and saves the drawn state, so the next call compares against this frame.
   */
  public synchronized void redraw()
  {
    boolean debug = RabbitsAndWolves.debug;
    int i = 0;
    while (i < this.rows)
    {
      int j = 0;
      while (j < this.cols)
      {
        int cellX = j * RabbitsAndWolves.cellWidth;
        int cellY = i * RabbitsAndWolves.cellHeight;
        // Only repaint the cell background when its contents changed since the last frame
        if ((this.prevCells[i][j].active != this.cells[i][j].active) || (this.prevCells[i][j].secondActive != this.cells[i][j].secondActive) || (this.prevCells[i][j].grass / 20 != this.cells[i][j].grass / 20)) {
          // Grass is compared in bands of 20, so 21 and 39 count as unchanged but 39 and 41 do
          // not. A changed animal flag also forces a repaint, which erases the sprite left by an
          // animal that moved away. Level 0 gets a brown-grey and levels 1 to 4 progressively
          // darker greens.
          switch (this.cells[i][j].getLevel())
          {
          case 0: 
            this.bufferGraphics.setColor(new Color(110, 80, 85));
            if (!debug) {
              break;
            }
          case 1: 
            this.bufferGraphics.setColor(new Color(0, 255, 0));
            if (!debug) {
              break;
            }
          case 2: 
            this.bufferGraphics.setColor(new Color(0, 225, 0));
            if (!debug) {
              break;
            }
          case 3: 
            this.bufferGraphics.setColor(new Color(0, 175, 0));
            if (!debug) {
              break;
            }
          case 4: 
            this.bufferGraphics.setColor(new Color(0, 135, 0));
          }
          // The fill is inset by one pixel so the black outline drawn next stays visible.
          this.bufferGraphics.fillRect(cellX + 1, cellY + 1, RabbitsAndWolves.cellWidth - 1, RabbitsAndWolves.cellHeight - 1);
          this.bufferGraphics.setColor(Color.black);
          this.bufferGraphics.drawRect(cellX, cellY, RabbitsAndWolves.cellWidth, RabbitsAndWolves.cellHeight);
        }
        drawFirst:
        if (this.cells[i][j].active)
        {
          int drawX = cellX;
          int drawY = cellY;
          // Animals aged 5 or more use the larger sprite at 4 - sizeIndex and younger ones use 3 -
          // sizeIndex, except at size index 0 where both share index 4; pixel offsets depend on
          // sizeIndex.
          if (this.cells[i][j].ageA >= 5)
          {
            if (RabbitsAndWolves.sizeIndex == 0)
            {
              drawX += 3;
              drawY += 2;
              if (debug) {
                drawY++;
              }
            }
            else if ((RabbitsAndWolves.sizeIndex == 1) || (RabbitsAndWolves.sizeIndex == 2))
            {
              drawX++;
              drawY++;
              if (debug) {
                drawY++;
              }
            }
            else
            {
              drawY++;
            }
            this.bufferGraphics.drawImage(this.firstImages[(4 - RabbitsAndWolves.sizeIndex)], drawX, drawY, this);
            if (!debug) {
              break drawFirst;
            }
          }
          Image smallImage = RabbitsAndWolves.sizeIndex == 0 ? this.firstImages[(4 - RabbitsAndWolves.sizeIndex)] : this.firstImages[(3 - RabbitsAndWolves.sizeIndex)];
          if (RabbitsAndWolves.sizeIndex == 0)
          {
            drawX += 5;
            drawY += 3;
            if (debug) {
              drawY++;
            }
          }
          else if ((RabbitsAndWolves.sizeIndex == 1) || (RabbitsAndWolves.sizeIndex == 2))
          {
            drawX += 2;
            drawY += 2;
            if (debug) {
              drawY++;
            }
          }
          else
          {
            drawY++;
          }
          this.bufferGraphics.drawImage(smallImage, drawX, drawY, this);
        }
        drawSecond:
        if (this.cells[i][j].secondActive)
        {
          int drawX = cellX;
          int drawY = cellY;
          // Uses the same age rule as the first kind, but the young sprite at size index 0 comes
          // from index 3.
          if (this.cells[i][j].ageB >= 5)
          {
            if (RabbitsAndWolves.sizeIndex == 0)
            {
              drawX += 3;
              drawY += 3;
              if (debug) {
                drawY++;
              }
            }
            else if ((RabbitsAndWolves.sizeIndex == 1) || (RabbitsAndWolves.sizeIndex == 2))
            {
              drawX++;
              drawY++;
              if (debug) {
                drawY++;
              }
            }
            else
            {
              drawY++;
            }
            this.bufferGraphics.drawImage(this.secondImages[(4 - RabbitsAndWolves.sizeIndex)], drawX, drawY, this);
            if (!debug) {
              break drawSecond;
            }
          }
          if (RabbitsAndWolves.sizeIndex == 0)
          {
            drawX += 5;
            drawY += 5;
            if (debug) {
              drawY++;
            }
          }
          else if ((RabbitsAndWolves.sizeIndex == 1) || (RabbitsAndWolves.sizeIndex == 2))
          {
            drawX += 2;
            drawY += 2;
            if (debug) {
              drawY++;
            }
          }
          else
          {
            drawY++;
          }
          this.bufferGraphics.drawImage(this.secondImages[(3 - RabbitsAndWolves.sizeIndex)], drawX, drawY, this);
        }
        j++; if (debug) {
          break;
        }
      }
      i++; if (debug) {
        break;
      }
    }
    // saveState must follow the drawing so that prevCells holds what is now on screen.
    repaint();
    saveState();
  }
  
  /**
   * Copies only the three fields that the redraw dirty check reads.
   */
  void saveState()
  {
    boolean debug = RabbitsAndWolves.debug;
    int i = 0;
    while (i < this.rows)
    {
      int j = 0;
      while (j < this.cols)
      {
        this.prevCells[i][j].active = this.cells[i][j].active;
        this.prevCells[i][j].secondActive = this.cells[i][j].secondActive;
        this.prevCells[i][j].grass = this.cells[i][j].grass;
        j++; if (debug) {
          break;
        }
      }
      i++; if (debug) {
        return;
      }
    }
  }
  
  /**
   * Each record method moves a cumulative counter and the live count together, keeping live =
   * initial + added - removed.
   */
  void recordRemovedA()
  {
    this.removedA += 1;
    this.liveA -= 1;
  }
  
  void recordRemovedB()
  {
    this.removedB += 1;
    this.liveB -= 1;
  }
  
  void recordAddedA()
  {
    this.addedA += 1;
    this.liveA += 1;
  }
  
  void recordAddedB()
  {
    this.addedB += 1;
    this.liveB += 1;
  }
  
  /**
   * Stops stepping by cancelling the timer.
   */
  synchronized void pause()
  {
    stopTimer();
  }
  
  /**
   * Runs one step in a fixed order: every cell's update first, then all first-kind moves in
   * row-major order while summing grass, then all second-kind moves. Predators therefore act on
   * prey positions after the prey have moved. Then tick advances, and history, snapshot and redraw
   * follow.
   */
  synchronized void step()
  {
    boolean debug = RabbitsAndWolves.debug;
    int totalGrass = 0;
    int i = 0;
    while (i < this.rows)
    {
      int j = 0;
      while (j < this.cols)
      {
        this.cells[i][j].update();
        j++; if (debug) {
          break;
        }
      }
      i++; if (debug) {
        break;
      }
    }
    for (i = 0; i < this.rows;)
    {
      int j = 0;
      while (j < this.cols)
      {
        Animal animal = this.cells[i][j];
        // A moved animal lands in a neighbour that may still lie ahead in the scan; the movedA
        // check against tick stops it from acting twice in one step.
        if ((animal.active) && (animal.movedA != this.tick)) {
          moveA(animal, i, j);
        }
        totalGrass += this.cells[i][j].grass;
        j++; if (debug) {
          break;
        }
      }
      i++; if (debug) {
        break;
      }
    }
    for (i = 0; i < this.rows;)
    {
      int j = 0;
      while (j < this.cols)
      {
        Animal animal = this.cells[i][j];
        if ((animal.secondActive) && (animal.movedB != this.tick)) {
          moveB(animal, i, j);
        }
        j++; if (debug) {
          break;
        }
      }
      i++; if (debug) {
        break;
      }
    }
    this.tick += 1;
    if (this.stepCount < 250) {
      this.stepCount += 1;
    }
    // Integer division happens before widening and truncates: 23 live on 400 cells gives 5.0, not
    // 5.75.
    double percentA = this.liveA * 100 / cellCount();
    double percentB = this.liveB * 100 / cellCount();
    double density = totalGrass / cellCount();
    this.historyA.addElement(new Double(percentA));
    this.historyB.addElement(new Double(percentB));
    this.historyDensity.addElement(new Double(density));
    // Grass is stored divided by 100 in integer arithmetic, so 12345 becomes 123.
    this.snapshots.addElement(new Snapshot(this.liveA, this.liveB, totalGrass / 100));
    
    redraw();
  }
  
  /**
   * The only place snapshots are emptied; reset leaves them.
   */
  public void clearSnapshots()
  {
    this.snapshots.removeAllElements();
  }
  
  /**
   * Snapshots are appended once per step, so index n holds the state after step n + 1 since the
   * last clear.
   */
  public Snapshot getSnapshot(int index)
  {
    return (Snapshot)this.snapshots.elementAt(index);
  }
  
  // Returns the cell next to (row, col) in direction 0-7; wraps around the edges when
  // toroid is set, otherwise returns null past the board's edge.
  Animal neighbor(int row, int col, int dir)
  {
    // Directions are 0 up, 1 down, 2 right, 3 left, 4 up-right, 5 down-right, 6 up-left and 7
    // down-left.
    if (RabbitsAndWolves.toroid)
    {
      // Adding rows or cols before the modulo keeps the index non-negative: row 0 going up gives
      // (0 - 1 + rows) % rows = rows - 1.
      if (dir == 0) {
        return this.cells[((row - 1 + this.rows) % this.rows)][col];
      }
      if (dir == 1) {
        return this.cells[((row + 1 + this.rows) % this.rows)][col];
      }
      if (dir == 2) {
        return this.cells[row][((col + 1 + this.cols) % this.cols)];
      }
      if (dir == 3) {
        return this.cells[row][((col - 1 + this.cols) % this.cols)];
      }
      if (dir == 4) {
        return this.cells[((row - 1 + this.rows) % this.rows)][((col + 1 + this.cols) % this.cols)];
      }
      if (dir == 5) {
        return this.cells[((row + 1 + this.rows) % this.rows)][((col + 1 + this.cols) % this.cols)];
      }
      if (dir == 6) {
        return this.cells[((row - 1 + this.rows) % this.rows)][((col - 1 + this.cols) % this.cols)];
      }
      // Any other dir, 7 included, means down-left.
      return this.cells[((row + 1 + this.rows) % this.rows)][((col - 1 + this.cols) % this.cols)];
    }
    // Flags mark which sides exist, and a diagonal needs both of its sides, so a corner cell has
    // only three neighbours.
    int up = row > 0 ? 1 : 0;
    int down = row < this.rows - 1 ? 1 : 0;
    int right = col < this.cols - 1 ? 1 : 0;
    int left = col > 0 ? 1 : 0;
    int upRight = (up != 0) && (right != 0) ? 1 : 0;
    int upLeft = (up != 0) && (left != 0) ? 1 : 0;
    int downRight = (down != 0) && (right != 0) ? 1 : 0;
    int downLeft = (down != 0) && (left != 0) ? 1 : 0;
    if ((dir == 0) && (up != 0)) {
      return this.cells[(row - 1)][col];
    }
    if ((dir == 1) && (down != 0)) {
      return this.cells[(row + 1)][col];
    }
    if ((dir == 2) && (right != 0)) {
      return this.cells[row][(col + 1)];
    }
    if ((dir == 3) && (left != 0)) {
      return this.cells[row][(col - 1)];
    }
    if ((dir == 4) && (upRight != 0)) {
      return this.cells[(row - 1)][(col + 1)];
    }
    if ((dir == 5) && (downRight != 0)) {
      return this.cells[(row + 1)][(col + 1)];
    }
    if ((dir == 6) && (upLeft != 0)) {
      return this.cells[(row - 1)][(col - 1)];
    }
    if ((dir == 7) && (downLeft != 0)) {
      return this.cells[(row + 1)][(col - 1)];
    }
    return null;
  }
  
  /**
   * dir must come from computeFreeDirs so that the neighbour exists. born counts a new animal,
   * while a move passes false and leaves the live count unchanged.
   */
  void addAnimalA(int row, int col, int dir, int energy, int age, int tick, boolean born)
  {
    Animal animal = neighbor(row, col, dir);
    animal.activate(energy, age, tick, born);
    if (born) {
      recordAddedA();
    }
  }
  
  /**
   * Places a second-kind animal, then lets it eat a first-kind animal in the target cell when
   * preyEnergy keeps it within maxEnergyB. With maxEnergyB 50 and preyEnergy 15, energy 30 eats
   * and becomes 45, while energy 40 would reach 55 and leaves the prey.
   */
  void addAnimalB(int row, int col, int dir, int energy, int age, int tick, boolean born)
  {
    Animal animal = neighbor(row, col, dir);
    animal.activateSecond(energy, age, tick, born);
    if (born) {
      recordAddedB();
    }
    if ((animal.isActive()) && (animal.energyB + this.preyEnergy <= this.maxEnergyB))
    {
      animal.deactivate();
      recordRemovedA();
      animal.energyB += this.preyEnergy;
    }
  }
  
  // Collects into freeDirs the directions of empty neighbours, or with preyOnly
  // the directions of neighbours holding only the first kind of animal.
  void computeFreeDirs(int row, int col, boolean preyOnly)
  {
    // Off-board neighbours come back as null and are skipped, and freeDirCount restarts at zero on
    // each call.
    boolean debug = RabbitsAndWolves.debug;
    this.freeDirCount = 0;
    int i = 0;
    while (i < 8)
    {
      Animal animal = neighbor(row, col, i);
      check:
      if ((animal != null) || (debug))
      {
        // With preyOnly a cell qualifies only if it holds the first kind and not the second;
        // otherwise it qualifies only if it is empty of both.
        if (preyOnly)
        {
          if ((!animal.isActive()) || (animal.isSecondActive())) {
            break check;
          }
          this.freeDirs[(this.freeDirCount++)] = i;
          if (!debug) {
            break check;
          }
        }
        if (!animal.isAnyActive()) {
          this.freeDirs[(this.freeDirCount++)] = i;
        }
      }
      i++; if (debug) {
        break;
      }
    }
  }
  
  /**
   * Runs one first-kind turn. An animal past maxAgeA or out of energy is removed. With a free
   * neighbour, an animal able to breed halves its energy and puts a newborn with that half there
   * while staying put; otherwise it moves, keeping its energy and age. Only an animal with no free
   * neighbour eats grass in its cell, and false is returned only on death.
   */
  boolean moveA(Animal animal, int row, int col)
  {
    boolean debug = RabbitsAndWolves.debug;
    if ((animal.ageA > this.maxAgeA) || (animal.energyA <= 0))
    {
      animal.deactivate();
      recordRemovedA();
      return false;
    }
    computeFreeDirs(row, col, false);
    int[] dirs = this.freeDirs;
    int count = this.freeDirCount;
    if (count != 0)
    {
      int dir = randomDir(count, dirs);
      if (animal.canBreedA())
      {
        animal.energyA /= 2;
        addAnimalA(row, col, dir, animal.energyA, 0, this.tick, true);
        if (!debug) {
          return true;
        }
      }
      addAnimalA(row, col, dir, animal.energyA, animal.ageA, this.tick, false);
      // The old cell's flag is cleared after the copy is placed, which also makes this cell
      // redraw.
      animal.active = false; if (!debug) {
        return true;
      }
    }
    animal.eatGrass();
    return true;
  }
  
  /**
   * Runs one second-kind turn: removal on age or energy, then eating prey in its own cell, then
   * breeding or moving. Breeding halves energy and prefers a prey cell over an empty one. Without
   * breeding it moves onto prey if there is any, otherwise into an empty cell, and addAnimalB eats
   * prey at the target.
   */
  boolean moveB(Animal animal, int row, int col)
  {
    boolean debug = RabbitsAndWolves.debug;
    if ((animal.ageB > this.maxAgeB) || (animal.energyB <= 0))
    {
      animal.deactivateSecond();
      recordRemovedB();
      return false;
    }
    // Eats prey sharing its cell only if the gain keeps energy within maxEnergyB.
    if ((animal.isActive()) && (animal.energyB + this.preyEnergy <= this.maxEnergyB))
    {
      animal.deactivate();
      recordRemovedA();
      animal.energyB += this.preyEnergy;
    }
    computeFreeDirs(row, col, false);
    int[] emptyDirs = this.freeDirs;
    int emptyCount = this.freeDirCount;
    computeFreeDirs(row, col, true);
    int[] preyDirs = this.freeDirs;
    int preyCount = this.freeDirCount;
    if ((emptyCount != 0) || (preyCount != 0))
    {
      int emptyDir = randomDir(emptyCount, emptyDirs);
      int preyDir = randomDir(preyCount, preyDirs);
      boolean bred = false;
      burst:
      if (animal.canBreedB())
      {
        if (preyCount != 0)
        {
          animal.energyB /= 2;
          addAnimalB(row, col, randomDir(preyCount, preyDirs), animal.energyB, 0, this.tick, true);
          bred = true;
          if (!debug) {
            break burst;
          }
        }
        if (emptyCount != 0)
        {
          animal.energyB /= 2;
          addAnimalB(row, col, emptyDir, animal.energyB, 0, this.tick, true);
          bred = true;
        }
      }
      if ((!bred) && (preyCount != 0))
      {
        addAnimalB(row, col, preyDir, animal.energyB, animal.ageB, this.tick, false);
        animal.secondActive = false; if (!debug) {
          return true;
        }
      }
      if ((!bred) && (emptyCount != 0))
      {
        addAnimalB(row, col, emptyDir, animal.energyB, animal.ageB, this.tick, false);
        animal.secondActive = false;
      }
    }
    return true;
  }
  
  /**
   * Picks uniformly among the first count entries and returns 0 when count is 0; moveB uses such a
   * result only behind a non-zero count check.
   */
  int randomDir(int count, int[] dirs)
  {
    if (count == 0) {
      return 0;
    }
    return dirs[(Math.abs(this.random.nextInt()) % count)];
  }
}
