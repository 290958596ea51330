/*
 * Serializable read-only holder pairing a DataSeries with the color, style code, line width and
 * scale used to draw it. The fixed serialVersionUID decides which saved forms load.
 */
import java.awt.Color;
import java.io.Serializable;

public class SeriesStyle implements Serializable
{
  private static final long serialVersionUID = 3047978847169910253L;
  private DataSeries series;
  private Color color;
  private int style;
  private int width;
  private double scale;

  public DataSeries getSeries()
  {
    return series;
  }

  public Color getColor()
  {
    return color;
  }

  public int getStyle()
  {
    return style;
  }

  public double getScale()
  {
    return scale;
  }

  public int getWidth()
  {
    return width;
  }
}
