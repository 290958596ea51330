/*
 * Shows a loading screen with a progress bar while images load. The constructor fetches each named
 * image as a class resource, registers it with a MediaTracker under its array index, and starts a
 * thread. That thread polls the tracker every 400 ms and repaints; once every image is complete it
 * passes the array to the assets object's buildUi and stops itself. All drawing goes into the
 * supplied buffer, which is then copied to the screen.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class LoadingCanvas
  extends Canvas
  implements Runnable
{
  GameHooks assets;
  /**
   * Bar width in pixels; barX centres the bar in the canvas.
   */
  static int barWidth = 200;
  int count;
  int loadedCount = 0;
  int barX;
  private volatile Thread thread;
  MediaTracker tracker;
  Font font;
  FontMetrics fontMetrics;
  Image buffer;
  Image[] images;
  Graphics bufferGraphics;
  /**
   * Two captions built in the static block: index 1 heads the screen, and index 0 replaces the
   * percentage once loading completes.
   */
  private static final String[] labels;
  
  public LoadingCanvas(String[] imageNames, Image buffer, GameHooks assets, Applet applet)
  {
    boolean debug = ParentHelper.debug;
    this.count = imageNames.length;
    this.images = new Image[this.count];
    this.buffer = buffer;
    this.assets = assets;
    this.tracker = new MediaTracker(this);
    // Sizes the canvas to the buffer, so bar centring uses the buffer's width.
    setSize(this.buffer.getWidth(this), this.buffer.getHeight(this));
    this.barX = ((getSize().width - barWidth) / 2);
    int i = 0;
    while (i < this.count)
    {
      this.images[i] = this.assets.getImage(applet.getClass().getResource(imageNames[i]));
      this.tracker.addImage(this.images[i], i);i++; if (debug) {
        break;
      }
    }
    initGraphics();
    startThread();
  }
  
  void initGraphics()
  {
    this.bufferGraphics = this.buffer.getGraphics();
    this.font = this.bufferGraphics.getFont();
    this.fontMetrics = this.bufferGraphics.getFontMetrics();
  }
  
  public void run()
  {
    boolean debug = ParentHelper.debug;
    // The loop ends when every tracker ID reports complete; with no image names it exits at once
    // and buildUi runs immediately.
    while (this.loadedCount != this.count)
    {
      updateLoadedCount();
      try
      {
        Thread.sleep(400L);
      }
      catch (InterruptedException interrupted)
      {
        // An interrupt during the sleep ends the thread without calling buildUi.
        return;
      }
      repaint();
      if (debug) {
        break;
      }
    }
    this.assets.buildUi(this.images);
    stopThread();
  }
  
  void updateLoadedCount()
  {
    boolean debug = ParentHelper.debug;
    int loaded = 0;
    int j = 0;
    while (j < this.count)
    {
      // Passing true makes the tracker start loading any image not yet requested; an image that
      // failed or was aborted also counts as finished.
      if (this.tracker.checkID(j, true)) {
        loaded++;
      }
      j++; if (debug) {
        break;
      }
    }
    this.loadedCount = loaded;
  }
  
  public void paint(Graphics graphics)
  {
    this.bufferGraphics.setColor(getBackground());
    this.bufferGraphics.fillRect(0, 0, getSize().width, getSize().height);
    this.bufferGraphics.setFont(this.font);
    this.bufferGraphics.setColor(Color.black);
    this.bufferGraphics.drawString(labels[1], (getSize().width - this.fontMetrics.stringWidth(labels[1])) / 2, 40);
    // The cast to double avoids integer division: 3 of 11 loaded gives 0.27, a 54-pixel fill and
    // 27 shown.
    double progress = (double)this.loadedCount / this.count;
    int barFill = (int)(barWidth * progress);
    this.bufferGraphics.setColor(new Color(140, 140, 250));
    this.bufferGraphics.fillRect(this.barX, 50, barFill, 19);
    this.bufferGraphics.setColor(Color.black);
    this.bufferGraphics.drawRect(this.barX, 49, barWidth, 20);
    this.bufferGraphics.setFont(new Font(graphics.getFont().getName(), Font.BOLD, 14));
    String str = new String("");
    if (progress < 1.0D)
    {
      str = new String("" + (int)(100.0D * progress) + "");
      if (!ParentHelper.debug)
      {
        this.bufferGraphics.drawString(str, (getSize().width - this.bufferGraphics.getFontMetrics().stringWidth(str)) / 2, 65);
        
        graphics.drawImage(this.buffer, 0, 0, this);
        return;
      }
    }
    str = new String(labels[0]);
    this.bufferGraphics.drawString(str, (getSize().width - this.bufferGraphics.getFontMetrics().stringWidth(str)) / 2, 65);
    
    graphics.drawImage(this.buffer, 0, 0, this);
  }
  
  public void update(Graphics graphics)
  {
    paint(graphics);
  }
  
  public void startThread()
  {
    if (this.thread == null)
    {
      this.thread = new Thread(this);
      this.thread.start();
    }
  }
  
  public void stopThread()
  {
    if (this.thread != null)
    {
      Thread oldThread = this.thread;
      this.thread = null;
      // Returns without joining when called from the loader thread itself, as run does, since a
      // thread cannot wait for its own end.
      if ((oldThread == null) || (oldThread == Thread.currentThread())) {
        return;
      }
      try
      {
        // The interrupt wakes the sleep in run, and join waits at most one second.
        oldThread.interrupt();
        oldThread.join(1000L);
      }
      catch (InterruptedException interrupted) {}
    }
  }
  
  static
  {
    // Builds each label by XORing its characters with a five-value key chosen by position mod 5,
    // then interning the result.
    char[] chars = "".toCharArray();
    int length = chars.length;
    for (int j = 0; j < length; j++)
    {
      int k = chars[j];
      switch (j % 5)
      {
      case 0: 
        k = (char)(k ^ 0x1E);
        break;
      case 1: 
        k = (char)(k ^ 0x10);
        break;
      case 2: 
        k = (char)(k ^ 0x6);
        break;
      case 3: 
        k = (char)(k ^ 0x43);
        break;
      default: 
        k = (char)(k ^ 0x7B);
      }
      chars[j] = (char)k;
    }
    String s1 = new String(chars).intern();
    chars = "".toCharArray();
    length = chars.length;
    for (int j = 0; j < length; j++)
    {
      int m = chars[j];
      switch (j % 5)
      {
      case 0: 
        m = (char)(m ^ 0x1E);
        break;
      case 1: 
        m = (char)(m ^ 0x10);
        break;
      case 2: 
        m = (char)(m ^ 0x6);
        break;
      case 3: 
        m = (char)(m ^ 0x43);
        break;
      default: 
        m = (char)(m ^ 0x7B);
      }
      chars[j] = (char)m;
    }
    String s2 = new String(chars).intern();
    labels = new String[] { s1, s2 };
  }
}
