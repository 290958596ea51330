import java.awt.Frame;
import java.awt.Image;
import java.util.Arrays;

// A key to the board: the rabbits' pictures, the wolves' and the grass picture, side by side
public class InfoWindow extends Frame
{
  PictureColumn[] columns;

  public InfoWindow(Image[] images)
  {
    setLayout(new TableLayout(1, 3));
    // images needs at least 11 entries, or images[10] throws.
    columns = new PictureColumn[] { new PictureColumn(Arrays.copyOfRange(images, 0, 5)),
      new PictureColumn(Arrays.copyOfRange(images, 5, 10)), new PictureColumn(new Image[] { images[10] }) };
    for (int i = 0; i < columns.length; i++)
      {
        columns[i].setSize(RabbitsAndWolves.narrowSize);
        add(columns[i]);
      }
    // Hidden rather than disposed, so the same window can be shown again.
    addWindowListener(WindowCloser.hider);
    pack();
  }
}
