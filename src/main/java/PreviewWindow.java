import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// The board's 19 parameters, each value between its two labels; the button hands them to the board
// for its next reset
public class PreviewWindow extends Frame implements ActionListener
{
  BoardCanvas board;
  int[] values;
  TextField[] fields;

  public PreviewWindow(BoardCanvas board)
  {
    this.board = board;
    // 19 must match the lengths of labelsA and labelsB.
    values = new int[19];
    fields = new TextField[values.length];
    // Fills values from the board, so the fields open on the current settings.
    board.saveSettings(values);
    // Three columns per parameter (label, field, label); zero rows grows to 19.
    Panel rows = new Panel(new TableLayout(0, 3));
    for (int i = 0; i < values.length; i++)
      {
        rows.add(new Label(RabbitsAndWolves.labelsA[i]));
        fields[i] = new TextField(String.valueOf(values[i]), 5);
        rows.add(fields[i]);
        rows.add(new Label(RabbitsAndWolves.labelsB[i]));
      }
    Button apply = new Button(RabbitsAndWolves.optionLabels[1]);
    apply.addActionListener(this);
    add(rows);
    add(apply, BorderLayout.SOUTH);
    addWindowListener(WindowCloser.hider);
    pack();
  }

  // A value that is not a whole number keeps the one it had
  public void actionPerformed(ActionEvent e)
  {
    for (int i = 0; i < values.length; i++)
      {
        try
          {
            // trim lets surrounding spaces through; zero and negative numbers are taken as typed.
            values[i] = Integer.parseInt(fields[i].getText().trim());
          }
        catch (NumberFormatException notWhole)
          {
            // The field is reset so it shows the value that will be applied.
            fields[i].setText(String.valueOf(values[i]));
          }
      }
    // Every value is handed over, whether changed or kept.
    board.loadSettings(values);
  }
}
