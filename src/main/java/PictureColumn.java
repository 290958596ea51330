import java.awt.Image;

// Draws its pictures one under the other, each at the top of an equal share of its height
public class PictureColumn extends BufferedCanvas
{
  Image[] pictures;

  public PictureColumn(Image[] pictures)
  {
    this.pictures = pictures;
  }

  public void redraw()
  {
    // Until the offscreen buffer exists there is nothing to draw into.
    if (offscreen == null)
      return;
    offscreen.setColor(Palette.background);
    offscreen.fillRect(0, 0, getWidth(), getHeight());
    for (int i = 0; i < pictures.length; i++)
      offscreen.drawImage(pictures[i], 0, i * getHeight() / pictures.length, this);
    repaint();
  }
}
