import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

// The population graph: the board's rabbits, wolves and grass per stage as lines, under the title
// and beside the legend; its button turns to the stage-by-stage table and back
public class StatsWindow extends Dialog implements ActionListener
{
  BoardCanvas board;
  Canvas graph;
  List table;

  public StatsWindow(RabbitsAndWolves game, Frame owner, BoardCanvas board, Image[] images)
  {
    super(owner);
    this.board = board;
    graph = new Canvas()
      {
        public void paint(Graphics graphics)
        {
          drawGraph(graphics, getWidth(), getHeight());
        }
      };
    // As wide as the title and as tall as the legend beside it.
    graph.setSize(RabbitsAndWolves.titleSize.width, RabbitsAndWolves.legendSize.height);
    table = new List();
    Button button = new Button(RabbitsAndWolves.optionLabels[0]);
    button.addActionListener(this);
    add(new TitleCanvas(), BorderLayout.NORTH);
    add(graph);
    add(new LegendCanvas(images[0], images[5], images[10]), BorderLayout.EAST);
    add(button, BorderLayout.SOUTH);
    addWindowListener(WindowCloser.hider);
    pack();
    setLocationRelativeTo(game);
  }

  void drawGraph(Graphics graphics, int width, int height)
  {
    graphics.setColor(Palette.background);
    graphics.fillRect(0, 0, width, height);
    // Drawn in this order, so where the lines cross grass lies over wolves and wolves over
    // rabbits.
    drawHistory(graphics, board.historyA, Color.blue, width, height);
    drawHistory(graphics, board.historyB, Color.red, width, height);
    drawHistory(graphics, board.historyDensity, LegendCanvas.DARK_GREEN, width, height);
  }

  // draws a history of percentages as a line across the whole width
  private void drawHistory(Graphics graphics, Vector history, Color color, int width, int height)
  {
    // Every entry must be a Double, or the cast below throws.
    Object[] values = history.toArray();
    int[] xs = new int[values.length];
    int[] ys = new int[values.length];
    for (int i = 0; i < values.length; i++)
      {
        // Spread over width-1: 3 values at width 256 give x = 0, 127, 255; max keeps a single
        // value from dividing by zero.
        xs[i] = i * (width - 1) / Math.max(1, values.length - 1);
        // 0 percent is the bottom row, 100 the top; 20 at height 280 gives 279 × 0.8 = 223.
        ys[i] = (int) ((height - 1) * (1 - ((Double) values[i]).doubleValue() / 100));
      }
    graphics.setColor(color);
    LineDrawer.drawPolyline(graphics, xs, ys, 2);
  }

  // the table lists, for each stage kept, its number, rabbits and wolves alive and grass / 100
  public void actionPerformed(ActionEvent e)
  {
    // Whether the graph has a parent tells which view shows; the table starts detached.
    boolean toTable = graph.getParent() == this;
    if (toTable)
      {
        table.removeAll();
        // Rebuilt on every switch, so the rows run 1 to stepCount for the latest stages.
        for (int i = 0; i < board.stepCount; i++)
          {
            Snapshot snapshot = board.getSnapshot(i);
            table.add((i + 1) + " " + snapshot.liveA + " " + snapshot.liveB + " " + snapshot.grass);
          }
      }
    Component shown = toTable ? table : graph;
    // Removed first: adding to the centre alone would leave the old view a child.
    remove(toTable ? graph : table);
    add(shown);
    // Lays out again now so the swap shows at once.
    validate();
  }
}
