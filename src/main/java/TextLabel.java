/*
 * Serializable read-only label holding text placed at double x and y coordinates, with its color
 * and font. The getters return the stored objects themselves, and the fixed serialVersionUID
 * governs serialized compatibility.
 */
import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class TextLabel implements Serializable
{
  private static final long serialVersionUID = -3235862795062501945L;
  private String text;
  private double x;
  private double y;
  private Color color;
  private Font font;

  public String getText()
  {
    return text;
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }

  public Color getColor()
  {
    return color;
  }

  public Font getFont()
  {
    return font;
  }
}
