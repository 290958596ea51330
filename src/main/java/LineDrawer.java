/*
 * Draws lines of a given pixel width with plain Graphics calls. Width 1 uses drawLine, and
 * vertical or horizontal segments are stacked as parallel one-pixel lines. Any other segment
 * becomes a filled four-corner polygon, widened horizontally when steep and vertically when
 * shallow. drawPolyline joins consecutive points by calling drawThickLine for each pair.
 */
import java.awt.Graphics;

public class LineDrawer
{
  // Draws a line of the given width, as a filled quadrilateral when it is diagonal
  public static void drawThickLine(Graphics graphics, int x1, int y1, int x2, int y2, int width)
  {
    int flag = StringUtil.flag;
    int[] xs = new int[4];
    int[] ys = new int[4];
    int corners = 4;
    // This is floating-point division, so a vertical segment yields infinity or NaN instead of
    // throwing, and that case is handled before slope is used.
    double slope = (double) (y1 - y2) / (x1 - x2);
    if (width == 1)
      {
        graphics.drawLine(x1, y1, x2, y2);
        return;
      }
    if (x1 == x2)
      {
        int i = 0;
        while (i < width)
          {
            // Offsets run from -width/2 upward. For width 4 they are -2, -1, 0 and 1, so an even
            // width extends one pixel further on the lower side.
            graphics.drawLine(x1 + i - width / 2, y1, x2 + i - width / 2, y2);
            i++;
            if (flag != 0)
              break;
          }
        return;
      }
    if (y1 == y2)
      {
        int i = 0;
        while (i < width)
          {
            graphics.drawLine(x1, y1 + i - width / 2, x2, y2 + i - width / 2);
            i++;
            if (flag != 0)
              break;
          }
        return;
      }
    outline:
    {
      if (slope < -1.0 || slope >= 1.0)
        {
          // A steep segment (slope below -1 or at least 1) is widened across x. Width 4 gives
          // floor(1.5) = 1 pixel left and ceil(1.5) = 2 right at the start, and the split is
          // mirrored at the end so the corners run around the outline in order.
          xs[0] = x1 - (int) Math.floor((width - 1) / 2.0);
          ys[0] = y1;
          xs[1] = x1 + (int) Math.ceil((width - 1) / 2.0);
          ys[1] = y1;
          xs[2] = x2 + (int) Math.floor((width - 1) / 2.0);
          ys[2] = y2;
          xs[3] = x2 - (int) Math.ceil((width - 1) / 2.0);
          ys[3] = y2;
          if (flag == 0)
            break outline;
        }
      if (slope >= -1.0 || slope < 1.0)
        {
          // A shallow segment gets the same floor and ceil split applied along y, again with the
          // corners listed around the outline.
          xs[0] = x1;
          ys[0] = y1 - (int) Math.floor((width - 1) / 2.0);
          xs[1] = x1;
          ys[1] = y1 + (int) Math.ceil((width - 1) / 2.0);
          xs[2] = x2;
          ys[2] = y2 + (int) Math.floor((width - 1) / 2.0);
          xs[3] = x2;
          ys[3] = y2 - (int) Math.ceil((width - 1) / 2.0);
        }
    }
    graphics.fillPolygon(xs, ys, corners);
    if (BufferedCanvas.flag)
      {
        flag++;
        StringUtil.flag = flag;
      }
  }

  public static void drawPolyline(Graphics graphics, int[] xs, int[] ys, int width)
  {
    int flag = StringUtil.flag;
    // Uses the shorter array, and fewer than two points draws nothing because the loop needs count
    // - 1 above 0.
    int count = Math.min(xs.length, ys.length);
    int i = 0;
    while (i < count - 1)
      {
        drawThickLine(graphics, xs[i], ys[i], xs[i + 1], ys[i + 1], width);
        i++;
        if (flag != 0)
          break;
      }
  }
}
