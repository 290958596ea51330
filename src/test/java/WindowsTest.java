/*
 * Tests of the program's extra windows against the shared started board: the graph's coloured
 * lines, the switch between graph and table, the totals labels, parameters applied to the next
 * reset, and the info window's pictures. Each test restarts the board first; the stats and info
 * windows are read from the applet's private fields.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WindowsTest
{
  RabbitsAndWolves applet = Started.applet;
  BoardCanvas board = Started.board;

  @BeforeEach
  void restart()
  {
    applet.restart();
  }

  static int pixels(BufferedImage image, Color color)
  {
    int count = 0;
    for (int x = 0; x < image.getWidth(); x++)
      for (int y = 0; y < image.getHeight(); y++)
        if (image.getRGB(x, y) == color.getRGB())
          count++;
    return count;
  }

  @Test
  void theGraphDrawsEachHistoryInItsColour()
  {
    StatsWindow stats = (StatsWindow) Started.field(applet, "statsWindow");
    BufferedImage image = new BufferedImage(256, 280, BufferedImage.TYPE_INT_RGB);
    board.step();
    // A percentage p lands on row (280 - 1) * (1 - p / 100): grass at 20 gives 279 * 0.8 = 223.2,
    // cut to 223.
    stats.drawGraph(image.getGraphics(), 256, 280);
    // After one step each history has two points, so each 2-wide line runs the full width, well
    // over 200 pixels.
    assertTrue(pixels(image, Color.blue) > 200);
    assertTrue(pixels(image, Color.red) > 200);
    assertTrue(pixels(image, LegendCanvas.DARK_GREEN) > 200);
    // grass starts at 20 of 100: its line begins a fifth of the way up
    assertEquals(LegendCanvas.DARK_GREEN.getRGB(), image.getRGB(0, 223));
  }

  @Test
  void theTableListsOneRowPerKeptStage()
  {
    StatsWindow stats = (StatsWindow) Started.field(applet, "statsWindow");
    for (int i = 0; i < 3; i++)
      board.step();
    // The first call swaps the graph for the table and fills it, one row per kept stage.
    stats.actionPerformed(null);
    assertSame(stats, stats.table.getParent());
    assertEquals(3, stats.table.getItemCount());
    Snapshot last = board.getSnapshot(2);
    // Rows are numbered from 1, so index 2 is stage 3.
    assertEquals("3 " + last.liveA + " " + last.liveB + " " + last.grass, stats.table.getItem(2));
    stats.actionPerformed(null);
    assertSame(stats, stats.graph.getParent());
    for (int i = 0; i < 250; i++)
      board.step();
    stats.actionPerformed(null);
    // 253 steps in all leave 250 rows, so the board keeps at most 250 snapshots; the last call
    // puts the graph back.
    assertEquals(250, stats.table.getItemCount());
    stats.actionPerformed(null);
  }

  @Test
  void theTotalsFollowTheStepsAndARestart()
  {
    MapWindow map = applet.mapWindow;
    board.step();
    board.step();
    // After an explicit refresh, labels 0 to 2 show rabbits alive, born and died, and 3 to 5 the
    // same for wolves.
    map.refresh();
    assertEquals("2", map.stage.getText());
    assertEquals(String.valueOf(board.liveA), map.totals[0].getText());
    assertEquals(String.valueOf(board.addedA), map.totals[1].getText());
    assertEquals(String.valueOf(board.removedA), map.totals[2].getText());
    assertEquals(String.valueOf(board.removedB), map.totals[5].getText());
    // The restart alone brings the labels back to stage 0, 20 rabbits and 5 wolves.
    applet.restart();
    assertEquals("0", map.stage.getText());
    assertEquals("20", map.totals[0].getText());
    assertEquals("0", map.totals[2].getText());
    assertEquals("5", map.totals[3].getText());
  }

  @Test
  void appliedParametersServeTheNextResetAndANonNumberKeepsItsValue()
  {
    PreviewWindow preview = new PreviewWindow(board);
    try
      {
        preview.fields[0].setText("7");
        preview.fields[1].setText("five");
        // "five" is refused and its field shows the old 5 again, while 7 is taken; the live board
        // keeps 20 rabbits until the restart places 7.
        preview.actionPerformed(null);
        assertEquals("5", preview.fields[1].getText());
        assertEquals(20, board.liveA);
        applet.restart();
        assertEquals(7, Started.count(false));
        assertEquals(5, Started.count(true));
      }
    finally
      {
        // Puts the rabbit count back to 20 and applies it, so later restarts start as before.
        preview.fields[0].setText("20");
        preview.actionPerformed(null);
        preview.dispose();
      }
  }

  @Test
  void theInfoWindowHoldsTheAnimalsPicturesAndTheLastImage()
  {
    InfoWindow info = (InfoWindow) Started.field(applet, "infoWindow");
    // The first two columns hold the board's rabbit and wolf pictures, the third only the grass
    // picture.
    assertArrayEquals(board.firstImages, info.columns[0].pictures);
    assertArrayEquals(board.secondImages, info.columns[1].pictures);
    assertArrayEquals(new Object[] { board.grassImage }, info.columns[2].pictures);
  }
}
