/**
 * A point of double x and y, plus one shared static flag.
 */
public class PlotPoint
{
  public static int flag;
  public double x;
  public double y;

  public PlotPoint(double x, double y)
  {
    this.x = x;
    this.y = y;
  }
}
