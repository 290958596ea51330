/*
 * Double-buffered AWT canvas. Whenever setBounds gives it a nonzero size, it makes a fresh
 * offscreen image of that size and calls redraw so the image can be painted into, then repaints.
 * paint only copies that image to the screen, and update skips the default background clear.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

// Canvas that draws into an offscreen image and copies it on paint
public abstract class BufferedCanvas extends Canvas
{
  public Image buffer;
  public Graphics offscreen;
  public static boolean flag;

  public BufferedCanvas()
  {
  }

  public BufferedCanvas(int width, int height)
  {
    setSize(width, height);
  }

  public BufferedCanvas(Dimension dimension)
  {
    this(dimension.width, dimension.height);
  }

  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    // An empty width or height skips the rebuild, leaving the previous buffer and its graphics in
    // place.
    if (width != 0 && height != 0)
      {
        // Component.createImage returns null while the canvas is not displayable; offscreen then
        // keeps its old value.
        buffer = createImage(width, height);
        if (buffer != null)
          {
            if (offscreen != null)
              offscreen.dispose();
            offscreen = buffer.getGraphics();
          }
        if (offscreen != null)
          {
            redraw();
            repaint();
          }
      }
  }

  public void update(Graphics graphics)
  {
    // Calls paint directly, because the inherited update clears the background first and would
    // make the copied image flicker.
    paint(graphics);
  }

  public void paint(Graphics graphics)
  {
    if (buffer != null)
      graphics.drawImage(buffer, 0, 0, this);
  }

  public void redraw()
  {
    repaint();
  }
}
