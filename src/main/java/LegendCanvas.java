/*
 * Paints a fixed legend into the offscreen buffer from BufferedCanvas: a light grey box with a
 * centered title and a rule under it, then three rows pairing a colored bar with an icon. The rows
 * are blue with the rabbit image, red with the wolf image and dark green with the grass image. The
 * canvas size comes from RabbitsAndWolves.legendSize, and texts supplies the title and the font
 * name.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;

public class LegendCanvas extends BufferedCanvas
{
  Image rabbitIcon;
  Image wolfIcon;
  Image grassIcon;
  /**
   * Set once in the static block to Color.green.darker() and used for the grass row's bar.
   */
  public static final Color DARK_GREEN;
  private static final String[] texts;

  static
  {
    String[] strings = new String[2];
    strings[0] = decode("");
    strings[1] = decode("");
    texts = strings;
    DARK_GREEN = Color.green.darker();
  }

  // Removes the XOR mask from an entry of the string table
  private static String decode(String masked)
  {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
          {
          case 0:
            key = 113;
            break;
          case 1:
            key = 62;
            break;
          case 2:
            key = 27;
            break;
          case 3:
            key = 4;
            break;
          default:
            key = 114;
            break;
          }
        chars[i] = (char) (chars[i] ^ key);
      }
    return new String(chars).intern();
  }

  public LegendCanvas(Image rabbitIcon, Image wolfIcon, Image grassIcon)
  {
    super(RabbitsAndWolves.legendSize);
    this.rabbitIcon = rabbitIcon;
    this.wolfIcon = wolfIcon;
    this.grassIcon = grassIcon;
  }

  public void redraw()
  {
    // No offscreen graphics exist until setBounds has made a buffer for a displayable canvas, so
    // there is nothing to draw into yet.
    if (offscreen == null)
      return;
    offscreen.setColor(Palette.background);
    offscreen.fillRect(0, 0, getWidth(), getHeight());
    offscreen.setColor(new Color(225, 225, 225));
    // The box spans x 10 to 80 and y 60 to 180, so its horizontal center is 10 + 35 = 45.
    offscreen.fillRect(10, 60, 70, 120);
    offscreen.setColor(Color.black);
    offscreen.drawRect(10, 60, 70, 120);
    offscreen.setFont(new Font(texts[1], Font.PLAIN, 14));
    String title = new String(texts[0]);
    FontMetrics fontMetrics = offscreen.getFontMetrics();
    // Centers the title on x 45. For example, a 40-pixel title starts at 10 + (35 - 20) = 25, with
    // its baseline at y 75.
    offscreen.drawString(title, 10 + (35 - fontMetrics.stringWidth(title) / 2), 75);
    offscreen.drawLine(10, 82, 80, 82);
    offscreen.setColor(Color.blue);
    // The rows sit 30 pixels apart, with bars at y 100, 130 and 160 and each icon drawn 5 pixels
    // above its bar.
    offscreen.fillRect(20, 100, 30, 5);
    offscreen.drawImage(rabbitIcon, 56, 95, this);
    offscreen.setColor(Color.red);
    offscreen.fillRect(20, 130, 30, 5);
    offscreen.drawImage(wolfIcon, 54, 125, this);
    offscreen.setColor(DARK_GREEN);
    offscreen.fillRect(20, 160, 30, 5);
    offscreen.drawImage(grassIcon, 56, 155, this);
    repaint();
  }
}
