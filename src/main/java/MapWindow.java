import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

// The board's running totals: the stage, then a row each for rabbits and wolves, marked by their
// picture: alive, born, died
public class MapWindow extends Frame
{
  BoardCanvas board;
  Label stage;
  Label[] totals;

  public MapWindow(BoardCanvas board, Image[] images)
  {
    this.board = board;
    stage = new Label();
    totals = new Label[6];
    // Each row holds a picture and then its three totals.
    Panel rows = new Panel(new GridLayout(2, 4));
    rows.setPreferredSize(RabbitsAndWolves.panelSize);
    for (int i = 0; i < totals.length; i++)
      {
        if (i % 3 == 0)
          rows.add(new PictureColumn(new Image[] { images[i / 3 * 5] }));
        totals[i] = new Label();
        rows.add(totals[i]);
      }
    add(stage, BorderLayout.NORTH);
    add(rows);
    addWindowListener(WindowCloser.hider);
    // Filled before pack, so the labels are sized to real text.
    refresh();
    pack();
  }

  // shows the board's current counts; runs after each step, from the timer's thread too
  public void refresh()
  {
    // The order must match totals: rabbits in 0–2, wolves in 3–5.
    int[] counts = { board.liveA, board.addedA, board.removedA, board.liveB, board.addedB, board.removedB };
    stage.setText(String.valueOf(board.tick));
    for (int i = 0; i < totals.length; i++)
      totals[i].setText(String.valueOf(counts[i]));
  }

  // after a restart the board's counts are back at their start: show those
  public void clear()
  {
    refresh();
  }
}
