/*
 * Paints a single centered title line into the offscreen buffer inherited from BufferedCanvas,
 * using an 18-point plain font. Both the font name and the title come from texts. The canvas size
 * comes from RabbitsAndWolves.titleSize, and redraw repaints the title after BufferedCanvas builds
 * a new buffer.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

public class TitleCanvas extends BufferedCanvas
{
  private static final String[] texts;

  static
  {
    String[] strings = new String[2];
    strings[0] = decode("");
    strings[1] = decode("");
    texts = strings;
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
            key = 83;
            break;
          case 1:
            key = 78;
            break;
          case 2:
            key = 86;
            break;
          case 3:
            key = 105;
            break;
          default:
            key = 124;
            break;
          }
        chars[i] = (char) (chars[i] ^ key);
      }
    return new String(chars).intern();
  }

  public TitleCanvas()
  {
    super(RabbitsAndWolves.titleSize);
  }

  public void redraw()
  {
    // There is nothing to draw into until setBounds has produced offscreen graphics.
    if (offscreen == null)
      return;
    offscreen.setColor(Palette.background);
    offscreen.fillRect(0, 0, getWidth(), getHeight());
    offscreen.setColor(Color.black);
    offscreen.setFont(new Font(texts[0], Font.PLAIN, 18));
    String title = new String(texts[1]);
    FontMetrics fontMetrics = offscreen.getFontMetrics();
    // Centers on the fixed x 128 rather than getWidth() / 2, with the baseline at y 20. For
    // example, a 100-pixel title starts at 128 - 50 = 78.
    offscreen.drawString(title, 128 - fontMetrics.stringWidth(title) / 2, 20);
    repaint();
  }
}
