/*
 * Pairs an image with a path by splitting a PlotPoint array into parallel x and y arrays of equal
 * length, so getCount is the point count. The getters return the internal arrays themselves, so
 * changes by callers show here.
 */
import java.awt.Image;

public class ImageTrack
{
  private Image image;
  private double[] xs;
  private double[] ys;

  public ImageTrack(Image image, PlotPoint[] points)
  {
    // points and every element must be non-null, since each x and y is read directly.
    int flag = PlotPoint.flag;
    this.image = image;
    xs = new double[points.length];
    int i = 0;
    while (i < xs.length)
      {
        xs[i] = points[i].x;
        i++;
        if (flag != 0)
          break;
      }
    ys = new double[points.length];
    int j = 0;
    while (j < ys.length)
      {
        ys[j] = points[j].y;
        j++;
        if (flag != 0)
          break;
      }
  }

  public Image getImage()
  {
    return image;
  }

  public double[] getXs()
  {
    return xs;
  }

  public double[] getYs()
  {
    return ys;
  }

  public int getCount()
  {
    return xs.length;
  }
}
