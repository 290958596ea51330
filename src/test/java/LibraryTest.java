/*
 * Unit tests for the library classes: fractions built from decimals and reduced, TableLayout
 * placement and preferred size, Banner line breaking and raised or lowered text, thick lines and
 * polylines, an Expression's operator and child hand-off, and an ImageTrack's coordinates. The
 * drawing tests render into images and read pixel colours back.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class LibraryTest
{
  @Test
  void aRepeatingDecimalBecomesTheReducedFraction() throws MessageException
  {
    // The second argument is the count of repeating final digits: 0.1666 with one repeating is
    // 1/6, and -1.333 with three repeating is -1 - 333/999 = -4/3.
    assertEquals("1/6", MathUtil.toFraction(0.1666, 1).toString());
    // With no repeating digits 2.5E-4 is 25/100000, which reduces to 1/4000; 1.0E10 prints as a
    // whole number.
    assertEquals("1/4000", MathUtil.toFraction(2.5E-4, 0).toString());
    assertEquals("10000000000", MathUtil.toFraction(1.0E10, 0).toString());
    assertEquals("-4/3", MathUtil.toFraction(-1.333, 3).toString());
  }

  @Test
  void moreRepeatingDigitsThanDecimalsOrTooManyDecimalsAreRefused()
  {
    // 0.5 has one decimal but asks for two repeating, and 0.123456789 has nine decimals: both are
    // refused.
    assertThrows(MessageException.class, () -> MathUtil.toFraction(0.5, 2));
    assertThrows(MessageException.class, () -> MathUtil.toFraction(0.123456789, 0));
  }

  @Test
  void aFractionReducesAndPrintsWithItsSign()
  {
    // The sign sits on the denominator before reduction and is printed on the numerator after:
    // 6/-8 becomes -3/4.
    Fraction fraction = new Fraction(6, -8);
    assertFalse(fraction.isReduced());
    fraction.reduce();
    assertEquals("-3/4", fraction.toString());
    Fraction whole = new Fraction(12, 4);
    whole.reduce();
    assertEquals("3", whole.toString());
    assertEquals("0", new Fraction(0, 5).toString());
  }

  static Panel panel(int... sizes)
  {
    // A null layout, so only the layout under test moves the canvases; sizes come as width, height
    // pairs.
    Panel panel = new Panel(null);
    for (int i = 0; i < sizes.length; i += 2)
      {
        Canvas canvas = new Canvas();
        canvas.setSize(sizes[i], sizes[i + 1]);
        panel.add(canvas);
      }
    panel.setSize(200, 200);
    return panel;
  }

  @Test
  void aTableLayoutPlacesItsComponentsInRowsAndColumns()
  {
    // Columns are 20 and 30 wide (the widest in each), rows 20 and 10 high, with a 2-pixel gap.
    // The 52-pixel table is centred across 200, (200 - 52) / 2 = 74, rows start at the top, and
    // each canvas takes its whole cell.
    Panel panel = panel(10, 20, 30, 5, 20, 10, 5, 5);
    TableLayout layout = new TableLayout(2, 2);
    layout.layoutContainer(panel);
    assertEquals(new Rectangle(74, 0, 20, 20), panel.getComponent(0).getBounds());
    assertEquals(new Rectangle(96, 0, 30, 20), panel.getComponent(1).getBounds());
    assertEquals(new Rectangle(74, 22, 20, 10), panel.getComponent(2).getBounds());
    assertEquals(new Rectangle(96, 22, 30, 10), panel.getComponent(3).getBounds());
  }

  @Test
  void aStretchingTableLayoutFillsTheSpaceInsideTheInsets()
  {
    Panel panel = new Panel(null)
    {
      public Insets getInsets()
      {
        return new Insets(10, 10, 10, 10);
      }
    };
    panel.add(new Canvas());
    panel.add(new Canvas());
    panel.getComponent(0).setSize(20, 10);
    panel.getComponent(1).setSize(20, 10);
    panel.setSize(200, 100);
    // Insets of 10 leave 180 by 80 inside, split into two stretched 90-wide columns with no gap,
    // so the second canvas starts at 10 + 90 = 100.
    new TableLayout(1, 2, 0, 0, true, "").layoutContainer(panel);
    assertEquals(new Rectangle(100, 10, 90, 80), panel.getComponent(1).getBounds());
  }

  @Test
  void rowsOrColumnsZeroTakeAsManyAsNeeded()
  {
    Panel panel = panel(10, 20, 30, 5, 20, 10);
    // Two columns make two rows for three canvases: 20 + 2 + 30 = 52 wide and 20 + 2 + 10 = 32
    // high. With one row set, three columns are used even when one is asked for, so both give 10 +
    // 30 + 20 + 2 * 2 = 64 by 20.
    assertEquals(new java.awt.Dimension(52, 32), new TableLayout(0, 2).preferredLayoutSize(panel));
    assertEquals(new java.awt.Dimension(64, 20), new TableLayout(1, 0).preferredLayoutSize(panel));
    assertEquals(new java.awt.Dimension(64, 20), new TableLayout(1, 1).preferredLayoutSize(panel));
  }

  // the rows holding dark pixels, top and bottom, of a Banner drawn with the text
  static int[] inked(String text, int width)
  {
    Frame frame = new Frame();
    Banner banner = new Banner(text, width, 60);
    frame.add(banner);
    // Makes the frame and banner displayable without showing the frame.
    frame.addNotify();
    banner.setBounds(0, 0, width, 60);
    BufferedImage image = (BufferedImage) banner.image;
    frame.dispose();
    int top = -1;
    int bottom = -1;
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = 0; x < image.getWidth(); x++)
        if ((image.getRGB(x, y) & 0xff) < 128)
          {
            if (top < 0)
              top = y;
            bottom = y;
          }
    return new int[] { top, bottom };
  }

  @Test
  void aBannerBreaksItsTextIntoLines()
  {
    // At 40 pixels wide two words fit on one line and the ink ends above row 25; a third word
    // pushes a second line below row 30.
    assertTrue(inked("ab cd", 40)[1] < 25);
    assertTrue(inked("ab cd ef", 40)[1] > 30);
  }

  @Test
  void aBannerDrawsLoweredAndRaisedCharacters()
  {
    int[] plain = inked("I", 40);
    // '_' switches the following characters to lowered and '^' to raised, so the ink moves down or
    // up from the plain letter.
    int[] lowered = inked("_I", 40);
    int[] raised = inked("^I", 40);
    assertTrue(lowered[1] > plain[1]);
    assertTrue(raised[0] < plain[0]);
    assertTrue(raised[1] < plain[1]);
  }

  static int dark(BufferedImage image, int x, int y)
  {
    return image.getRGB(x, y) == Color.black.getRGB() ? 1 : 0;
  }

  @Test
  void aThickLineAndAPolylineAreDrawn()
  {
    BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
    Graphics graphics = image.getGraphics();
    graphics.setColor(Color.white);
    graphics.fillRect(0, 0, 50, 50);
    graphics.setColor(Color.black);
    // A 3-thick horizontal line at y 5 covers rows 4 to 6 and nothing at rows 3 or 7.
    LineDrawer.drawThickLine(graphics, 10, 5, 40, 5, 3);
    assertEquals(0, dark(image, 20, 3));
    assertEquals(3, dark(image, 20, 4) + dark(image, 20, 5) + dark(image, 20, 6));
    assertEquals(0, dark(image, 20, 7));
    // Across the 5-thick diagonal, row 20 has ink at x 18 to 21 and none at 23.
    LineDrawer.drawThickLine(graphics, 10, 10, 30, 30, 5);
    assertEquals(4, dark(image, 18, 20) + dark(image, 19, 20) + dark(image, 20, 20) + dark(image, 21, 20));
    assertEquals(0, dark(image, 23, 20));
    // One point on each polyline segment: (42, 40) on the horizontal, (45, 44) on the vertical.
    LineDrawer.drawPolyline(graphics, new int[] { 40, 45, 45 }, new int[] { 40, 40, 48 }, 1);
    assertEquals(1, dark(image, 42, 40));
    assertEquals(1, dark(image, 45, 44));
  }

  @Test
  void anExpressionPrintsItsOperatorAndHandsOnAChild()
  {
    Expression expression = new Expression();
    expression.kind = 5;
    assertEquals("^", expression.toString());
    Expression child = new Expression();
    expression.children = new Vector(List.of(child));
    List<Expression> handled = new ArrayList<>();
    // Between the two calls with levels 1 and 0, the one child is handed to the handler exactly
    // once.
    expression.accept(handled::add, 1);
    expression.accept(handled::add, 0);
    assertEquals(List.of(child), handled);
  }

  @Test
  void anImageTrackTakesTheCoordinatesOfItsPoints()
  {
    ImageTrack track = new ImageTrack(null, new PlotPoint[] { new PlotPoint(1, 2), new PlotPoint(3, 4) });
    assertArrayEquals(new double[] { 1, 3 }, track.getXs());
    assertArrayEquals(new double[] { 2, 4 }, track.getYs());
    assertEquals(2, track.getCount());
  }
}
