import java.awt.Color;

public class Palette
{
  // the applet's own background
  public static Color background = Color.white;
}
