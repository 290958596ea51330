/*
 * Tests of the running simulation against the one program Started builds. Every test restarts the
 * board first and stops the timer after, so each sees 20 rabbits, 5 wolves and stage 0. Choices
 * and scroll bar changes are set, then their event is sent to the applet by hand, since setting
 * them in code fires no listener.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProgramTest
{
  RabbitsAndWolves applet = Started.applet;
  BoardCanvas board = Started.board;

  @BeforeEach
  void restart()
  {
    applet.restart();
  }

  @AfterEach
  void stop() throws InterruptedException
  {
    board.stopTimer();
    // Gives a tick already under way time to end before the next test restarts the board.
    Thread.sleep(200);
  }

  void choose(Choice choice, int index)
  {
    choice.select(index);
    applet.itemStateChanged(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getSelectedItem(), ItemEvent.SELECTED));
  }

  @Test
  void theLoadingScreenHandsOverToABoardOf20RabbitsAnd5Wolves()
  {
    assertNotNull(board);
    assertNull(Started.find(applet, LoadingCanvas.class));
    assertEquals(601, board.getWidth());
    assertEquals(20, Started.rabbitsAtStart);
    assertEquals(5, Started.wolvesAtStart);
  }

  @Test
  void theStartButtonRunsTheTimerSoStagesPass() throws InterruptedException
  {
    Button start = Started.find(applet, Button.class);
    applet.actionPerformed(new ActionEvent(start, ActionEvent.ACTION_PERFORMED, start.getActionCommand()));
    assertTrue(board.timerRunning);
    assertTrue(Started.reaches(2));
    // One step per tick: the stage number equals the count of snapshots kept.
    assertEquals(board.tick, board.stepCount);
  }

  @Test
  void stepsAgeTheRabbitsThatEatAndRecordTheStages()
  {
    // the animals placed at the start stay put for the first stage
    board.step();
    board.step();
    assertEquals(2, board.tick);
    // The histories hold the starting stage plus one entry per step: 1 + 2 = 3.
    assertEquals(3, board.historyA.size());
    assertEquals(3, board.historyDensity.size());
    // Snapshot 1 is the second step's, so it matches the current counts.
    assertEquals(board.liveA, board.getSnapshot(1).liveA);
    assertEquals(board.liveB, board.getSnapshot(1).liveB);
    assertEquals(board.liveA, Started.count(false));
    for (Animal[] row : Started.cells())
      for (Animal cell : row)
        if (cell.active)
          {
            // Each active rabbit is two stages old, its cell's grass is gone, and it has more
            // energy than 10 less two stages' use.
            assertEquals(2, cell.ageA);
            assertEquals(0, cell.grass);
            assertTrue(cell.energyA > 10 - 2 * board.energyUseA);
          }
  }

  @Test
  void aRestartPutsTheCountsBackAndClearsTheSnapshots()
  {
    board.step();
    board.step();
    applet.restart();
    assertEquals(0, board.tick);
    assertEquals(20, board.liveA);
    assertEquals(5, board.liveB);
    assertEquals(20, Started.count(false));
    assertEquals(5, Started.count(true));
    assertEquals(1, board.historyA.size());
    // Snapshots are emptied, so even index 0 is out of range, and each history is back to its one
    // starting entry.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> board.getSnapshot(0));
  }

  @Test
  void choosingAForestSizeRebuildsTheBoard()
  {
    Choice size = applet.sizeChoice;
    try
      {
        // Index 3 gives a 40 by 50 board of 12 by 10 cells, restocked with 20 rabbits and 5
        // wolves; the finally block puts index 1 (25 by 30) back for the other tests.
        choose(size, 3);
        assertEquals(40, board.rows);
        assertEquals(50, board.cols);
        assertEquals(12, RabbitsAndWolves.cellWidth);
        assertEquals(10, RabbitsAndWolves.cellHeight);
        assertEquals(20, Started.count(false));
        assertEquals(5, Started.count(true));
        board.step();
        assertEquals(1, board.tick);
      }
    finally
      {
        choose(size, 1);
      }
    assertEquals(25, board.rows);
    assertEquals(30, board.cols);
  }

  @Test
  void aSpeedChangeStopsTheTimerAndSetsTheNextOnesInterval() throws InterruptedException
  {
    board.startTimer();
    applet.speedBar.setValue(17);
    applet.adjustmentValueChanged(new AdjustmentEvent(applet.speedBar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 17));
    assertFalse(board.timerRunning);
    // Scroll bar value 17 gives an interval of 125 ms, and no stage passes during the 700 ms wait
    // after the timer stops.
    assertEquals(125, board.timer.interval);
    int tick = board.tick;
    Thread.sleep(700);
    assertEquals(tick, board.tick);
    board.startTimer();
    assertTrue(Started.reaches(tick + 2));
    board.stopTimer();
    board.setSpeed(0);
  }

  @Test
  void aToroidWrapsAtTheEdgeWhereAnIslandEnds()
  {
    Choice edge = applet.edgeChoice;
    try
      {
        choose(edge, 1);
        // Edge choice 1: from the corner, directions 0 and 6 lead off the board to null, while 5
        // still finds a cell.
        assertNull(board.neighbor(0, 0, 0));
        assertNull(board.neighbor(0, 0, 6));
        assertNotNull(board.neighbor(0, 0, 5));
      }
    finally
      {
        choose(edge, 0);
      }
    // Edge choice 0 wraps: direction 0 from (0, 0) reaches the same cell as direction 1 from (rows
    // - 2, 0).
    assertSame(board.neighbor(board.rows - 2, 0, 1), board.neighbor(0, 0, 0));
    assertSame(board.neighbor(board.rows - 2, board.cols - 1, 1), board.neighbor(0, 0, 6));
  }
}
