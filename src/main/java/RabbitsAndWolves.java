/*
 * An AWT applet that runs a step-based simulation on a BoardCanvas. init shows a loading canvas
 * for eleven image paths, and buildUi, given an Image array, replaces it with the board, the run
 * controls, the size, speed and edge options and four auxiliary windows. One start button cycles
 * through three labels, and actionPerformed treats the clicked label as the command to start,
 * pause or resume the board timer, locking the speed bar only during a run. Grid geometry and
 * options sit in static fields; sizeChoice and edgeChoice update sizeIndex and toroid, and main
 * marks the run as standalone before hosting the applet in a MainFrame.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Acts as the listener for every button, both choices and the speed bar, and passes itself twice
 * to LoadingCanvas.
 */
public class RabbitsAndWolves extends Applet implements ActionListener, ItemListener, GameHooks, AdjustmentListener {
    public static final Dimension titleSize;
    public static final Dimension panelSize;
    public static final Dimension legendSize;
    public static final Dimension narrowSize;
    public static String[] labelsA;
    public static String[] labelsB;
    public static String[] optionLabels;
    /**
     * Grid size in cells; the static initializer sets 30 columns by 25 rows, the same as entry 1
     * of columnCounts and rowCounts.
     */
    public static int columns;
    public static int rows;
    /**
     * Pixel size of one cell, derived once in the static initializer from columns and rows.
     */
    static int cellWidth;
    static int cellHeight;
    /**
     * Four entries each, the same count as the sizeChoice items.
     */
    static int[] columnCounts;
    static int[] rowCounts;
    static int sizeIndex;
    /**
     * True for the first edgeChoice item and false for the second; it starts true, which matches
     * AWT selecting the first item added by default.
     */
    static boolean toroid;
    /**
     * Set true only by main; when true, actionPerformed offers each event to Auth.handles before
     * anything else.
     */
    private static boolean standalone;
    private Button infoButton;
    private Button statsButton;
    private Button previewButton;
    private Button mapButton;
    private Button startButton;
    private Button resetButton;
    private Button stepButton;
    private Image backBuffer;
    private Graphics backGraphics;
    private BoardCanvas board;
    /**
     * Nineteen simulation parameters, allocated in buildUi and filled by initSettings before the
     * board is built with them.
     */
    private int[] settings;
    private InfoWindow infoWindow;
    private StatsWindow statsWindow;
    private PreviewWindow previewWindow;
    MapWindow mapWindow;
    Scrollbar speedBar;
    Choice sizeChoice;
    Choice edgeChoice;
    LoadingCanvas loadingCanvas;
    /**
     * running and paused follow the start button: both false before the first start, running
     * during a run, paused after a pause.
     */
    boolean running;
    boolean paused;
    /**
     * When set, handlers go on to test later branches instead of returning after a match, init
     * prefixes only the first image name, and buildUi flips BufferedCanvas.flag.
     */
    public static boolean debug;
    
    /**
     * Thirty-five UI and layout strings read by fixed index; entries 0, 1 and 2 are the three
     * start-button labels that actionPerformed compares against.
     */
    private static final String[] strings = new String[35];
    
    /**
     * Runs first and shows a 350 by 200 LoadingCanvas; buildUi later removes it with removeAll.
     */
    public void init() {
        boolean debugBool = debug;
        setBackground(Color.lightGray);
        sizeIndex = 1;
        // Eleven image names, each given strings[10] as a common prefix in the loop below.
        String[] imageNames = { strings[8], strings[9], strings[3], strings[11], strings[14], strings[6], strings[13], strings[7], strings[12], strings[5], strings[4] };
        for (int i = 0; i < imageNames.length; ++i) {
            imageNames[i] = strings[10] + imageNames[i];
            // With debug set the loop stops after the first name, so the other ten keep no prefix.
            if (debugBool) break;
        }
        Image image = createImage(350, 200);
        loadingCanvas = new LoadingCanvas(imageNames, image, this, this);
        loadingCanvas.setSize(350, 200);
        add(loadingCanvas);
        validate();
        repaint();
    }
    
    /**
     * The order of steps matters: settings must be allocated and filled by initSettings before
     * BoardCanvas is built from it, and the board must exist before the four windows that take it.
     */
    public void buildUi(final Image[] images) {
        boolean debugBool = debug;
        setBackground(Color.white);
        setLayout(new BorderLayoutMgr(strings[33]));
        // 601 by 401 is one pixel wider and taller than the 600 by 400 area that cellWidth and
        // cellHeight divide; the board is given this size and shares this buffer.
        backBuffer = createImage(601, 401);
        backGraphics = backBuffer.getGraphics();
        settings = new int[19];
        running = false;
        paused = false;
        initSettings();
        board = new BoardCanvas(settings, this, rows, columns, images, backBuffer, backGraphics);
        board.setSize(601, 401);
        infoWindow = new InfoWindow(images);
        statsWindow = new StatsWindow(this, ParentHelper.findFrame(getParent()), board, images);
        previewWindow = new PreviewWindow(board);
        mapWindow = new MapWindow(board, images);
        mapWindow.setResizable(false);
        // The start button begins on strings[1], the label for a fresh run.
        startButton = new Button(strings[1]);
        startButton.addActionListener(this);
        stepButton = new Button(strings[17]);
        stepButton.addActionListener(this);
        resetButton = new Button(strings[20]);
        resetButton.addActionListener(this);
        mapButton = new Button(strings[21]);
        mapButton.addActionListener(this);
        previewButton = new Button(strings[18]);
        previewButton.addActionListener(this);
        statsButton = new Button(strings[30]);
        statsButton.addActionListener(this);
        infoButton = new Button(strings[19]);
        infoButton.addActionListener(this);
        Panel controlPanel = new Panel();
        controlPanel.setLayout(new FlowLayoutMgr(strings[33]));
        controlPanel.add(strings[24], startButton);
        controlPanel.add(strings[33], stepButton);
        controlPanel.add(strings[34], resetButton);
        Panel optionsPanel = new Panel();
        optionsPanel.setLayout(new FlowLayoutMgr(strings[33]));
        Panel sizePanel = new Panel();
        sizePanel.setLayout(new FlowLayout());
        sizePanel.add(new Label(strings[28], Label.RIGHT));
        sizeChoice = new Choice();
        sizeChoice.addItemListener(this);
        sizeChoice.addItem(strings[32]);
        sizeChoice.addItem(strings[23]);
        sizeChoice.addItem(strings[29]);
        sizeChoice.addItem(strings[31]);
        // Preselects entry 1 to match sizeIndex and the initial 30 by 25 grid.
        sizeChoice.select(sizeIndex);
        sizePanel.add(sizeChoice);
        optionsPanel.add(sizePanel);
        Panel speedPanel = new Panel();
        speedPanel.setLayout(new FlowLayout());
        speedPanel.add(new Label(strings[25]));
        // Value 11, visible amount 3, range 0 to 20; AWT caps the value at maximum minus visible
        // amount, so the bar reports 0 to 17.
        speedBar = new Scrollbar(Scrollbar.HORIZONTAL, 11, 3, 0, 20);
        speedBar.addAdjustmentListener(this);
        Panel speedInner = new Panel(new BorderLayoutMgr(strings[22]));
        speedInner.add(strings[33], new NumberField("", 100, 2, 2));
        speedInner.add(strings[16], speedBar);
        speedPanel.add(speedInner);
        optionsPanel.add(speedPanel);
        Panel edgePanel = new Panel();
        edgePanel.setLayout(new FlowLayout());
        edgePanel.add(new Label(strings[27], Label.RIGHT));
        edgeChoice = new Choice();
        edgeChoice.addItemListener(this);
        edgeChoice.addItem(strings[15]);
        edgeChoice.addItem(strings[26]);
        edgePanel.add(edgeChoice);
        optionsPanel.add(edgePanel);
        Panel sidePanel = new Panel();
        sidePanel.setLayout(new BorderLayoutMgr(strings[33]));
        sidePanel.add(controlPanel);
        sidePanel.add(optionsPanel);
        Panel buttonRow = new Panel();
        buttonRow.setLayout(new TableLayout(2, 2));
        buttonRow.add(mapButton);
        buttonRow.add(previewButton);
        buttonRow.add(statsButton);
        buttonRow.add(infoButton);
        // Clears the loading canvas before the final three areas and the WindowCloser are added.
        removeAll();
        add(sidePanel);
        add(board);
        add(buttonRow);
        add(strings[33], new WindowCloser(this));
        validate();
        board.repaint();
        if (debugBool) {
            BufferedCanvas.flag = !BufferedCanvas.flag;
        }
    }
    
    /**
     * Writes all nineteen slots, 0 to 18; settings must already be allocated at length 19, as
     * buildUi does.
     */
    void initSettings() {
        settings[0] = 20;
        settings[1] = 5;
        settings[2] = 10;
        settings[3] = 150;
        settings[4] = 45;
        settings[5] = 200;
        settings[6] = 3;
        settings[7] = 2;
        settings[8] = 10;
        settings[9] = 10;
        settings[10] = 50;
        settings[11] = 50;
        settings[12] = 40;
        settings[13] = 120;
        settings[14] = 25;
        settings[15] = 50;
        settings[16] = 10;
        settings[17] = 1;
        settings[18] = 20;
    }
    
    public void itemStateChanged(final ItemEvent e) {
        if (e.getSource() == sizeChoice) {
            // Picking the size already in use returns early, so a running board is not stopped or
            // resized.
            if (sizeChoice.getSelectedIndex() == sizeIndex) return;
            board.stopTimer();
            speedBar.setEnabled(true);
            sizeIndex = sizeChoice.getSelectedIndex();
            board.setBoardSize(sizeChoice.getSelectedIndex());
            // Resets the start button to the fresh-run label, so the next click starts rather than
            // resumes.
            startButton.setLabel(strings[1]);
            // Returns unless debug is set; with debug set the edge test below also runs, and
            // fails, since the source is sizeChoice.
            if (!debug) return;
        }
        if (e.getSource() == edgeChoice) {
            toroid = (edgeChoice.getSelectedIndex() == 0);
        }
    }
    
    public void adjustmentValueChanged(final AdjustmentEvent e) {
        // Cancels and clears the board timer before applying the new speed, so no timer keeps
        // running at the old rate; the bar is disabled during a run, so this fires while stopped
        // or paused.
        if (e.getSource() == speedBar) {
            if (board.timer != null) {
                board.timer.cancel();
                board.timer = null;
                board.timerRunning = false;
            }
            board.setSpeed(speedBar.getValue());
        }
    }
    
    /**
     * A Button's action command defaults to its label, so the start button's label selects the
     * branch: strings[1] starts a fresh run, strings[2] (shown while running) pauses, and
     * strings[0] (shown while paused) resumes. Other buttons are matched by source.
     */
    public void actionPerformed(final ActionEvent e) {
        boolean debugBool = debug;
        if (standalone && Auth.handles(e)) return;
        if (e.getSource() == infoButton) {
            infoWindow.setVisible(true);
            if (!debugBool) return;
        }
        if (e.getActionCommand().equals(strings[1])) {
            startButton.setLabel(strings[2]);
            // Speed is locked for the whole run and unlocked again on pause.
            speedBar.setEnabled(false);
            board.startTimer();
            running = true;
            if (!debugBool) return;
        }
        if (e.getActionCommand().equals(strings[2])) {
            startButton.setLabel(strings[0]);
            board.pause();
            speedBar.setEnabled(true);
            running = false;
            // Setting paused makes this state differ from a never-started board, where both flags
            // are false.
            paused = true;
            board.redraw();
            if (!debugBool) return;
        }
        if (e.getActionCommand().equals(strings[0])) {
            startButton.setLabel(strings[2]);
            running = true;
            paused = false;
            speedBar.setEnabled(false);
            board.startTimer();
            board.redraw();
            if (!debugBool) return;
        }
        if (e.getSource() == resetButton) {
            restart();
            if (!debugBool) return;
        }
        if (e.getSource() == statsButton) {
            // Opening stats during a run stops the timer and leaves the button on the resume
            // label, so the next click continues the run.
            if (startButton.getLabel().equals(strings[2])) {
                startButton.setLabel(strings[0]);
                speedBar.setEnabled(true);
                board.stopTimer();
                board.redraw();
            }
            statsWindow.setVisible(true);
            if (!debugBool) return;
        }
        if (e.getSource() == previewButton) {
            if (startButton.getLabel().equals(strings[2])) {
                startButton.setLabel(strings[0]);
                speedBar.setEnabled(true);
                board.stopTimer();
                board.redraw();
            }
            // Any earlier preview is hidden and disposed, then a new PreviewWindow is built from
            // the board on every click.
            if (previewWindow != null) {
                if (previewWindow.isShowing()) {
                    previewWindow.setVisible(false);
                }
                previewWindow.dispose();
                previewWindow = null;
            }
            previewWindow = new PreviewWindow(board);
            previewWindow.setVisible(true);
            if (!debugBool) return;
        }
        if (e.getSource() == mapButton) {
            mapWindow.setVisible(true);
            if (!debugBool) return;
        }
        if (e.getSource() == stepButton) {
            // Stepping stops a running timer and moves the start button to the resume label; for
            // example, stepping a fresh board turns strings[1] into strings[0], so the next start
            // click takes the resume branch.
            if (startButton.getLabel().equals(strings[2])) {
                board.stopTimer();
            }
            if (!startButton.getLabel().equals(strings[0])) {
                startButton.setLabel(strings[0]);
            }
            board.step();
            // The map window is refreshed after each single step.
            mapWindow.refresh();
        }
    }
    
    /**
     * Returns the controls to the fresh-run state and resyncs sizeIndex from sizeChoice before the
     * board is reset, then clears snapshots and the map window.
     */
    public void restart() {
        startButton.setLabel(strings[1]);
        board.stopTimer();
        speedBar.setEnabled(true);
        running = false;
        sizeIndex = sizeChoice.getSelectedIndex();
        board.reset();
        board.clearSnapshots();
        mapWindow.clear();
    }
    
    public static void main(final String[] args) {
        // Must be set before any event arrives so actionPerformed routes events through Auth.
        RabbitsAndWolves.standalone = true;
        RabbitsAndWolves applet = new RabbitsAndWolves();
        new MainFrame(applet, Auth.forApplet(applet)).validate();
    }
    
    // First stage of the string literal decoding: single-character strings get an extra XOR
    private static char[] decodeChars(final String s) {
        char[] chars = s.toCharArray();
        // Only one-character input is changed here; a two-character input, for example, passes
        // through unchanged.
        if (chars.length == 1) {
            chars[0] ^= 0x50;
        }
        return chars;
    }
    
    // Second stage: XOR with a repeating five-value key
    private static String decodeString(char[] chars) {
        for (int n = chars.length, i = 0; n > i; ++i) {
            // The key entry is i % 5, so characters 0 and 5 share the first entry.
            chars[i] ^= switch (i % 5) {
                case 0 -> 4;
                case 1 -> 19;
                case 2 -> 4;
                case 3 -> 94;
                default -> 80;
            };
        }
        // intern returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }
    
    static {
        // Each entry goes through both stages, decodeChars then decodeString, once at class load.
        strings[0] = decodeString(decodeChars(""));
        strings[1] = decodeString(decodeChars(""));
        strings[2] = decodeString(decodeChars(""));
        strings[3] = decodeString(decodeChars(""));
        strings[4] = decodeString(decodeChars(""));
        strings[5] = decodeString(decodeChars(""));
        strings[6] = decodeString(decodeChars(""));
        strings[7] = decodeString(decodeChars(""));
        strings[8] = decodeString(decodeChars(""));
        strings[9] = decodeString(decodeChars(""));
        strings[10] = decodeString(decodeChars(""));
        strings[11] = decodeString(decodeChars(""));
        strings[12] = decodeString(decodeChars(""));
        strings[13] = decodeString(decodeChars(""));
        strings[14] = decodeString(decodeChars(""));
        strings[15] = decodeString(decodeChars(""));
        strings[16] = decodeString(decodeChars(""));
        strings[17] = decodeString(decodeChars(""));
        strings[18] = decodeString(decodeChars(""));
        strings[19] = decodeString(decodeChars(""));
        strings[20] = decodeString(decodeChars(""));
        strings[21] = decodeString(decodeChars(""));
        strings[22] = decodeString(decodeChars(""));
        strings[23] = decodeString(decodeChars(""));
        strings[24] = decodeString(decodeChars(""));
        strings[25] = decodeString(decodeChars(""));
        strings[26] = decodeString(decodeChars(""));
        strings[27] = decodeString(decodeChars(""));
        strings[28] = decodeString(decodeChars(""));
        strings[29] = decodeString(decodeChars(""));
        strings[30] = decodeString(decodeChars(""));
        strings[31] = decodeString(decodeChars(""));
        strings[32] = decodeString(decodeChars(""));
        strings[33] = decodeString(decodeChars(""));
        strings[34] = decodeString(decodeChars(""));
        titleSize = new Dimension(256, 30);
        panelSize = new Dimension(256, 50);
        legendSize = new Dimension(90, 280);
        narrowSize = new Dimension(70, 280);
        // labelsA and labelsB hold nineteen entries each, the same count as the settings array;
        // optionLabels holds four.
        labelsA = new String[] { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };
        labelsB = new String[] { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };
        optionLabels = new String[] { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };
        columns = 30;
        rows = 25;
        // Integer division: 600 / 30 = 20 and 400 / 25 = 16, so the default grid fills exactly 600
        // by 400 pixels.
        cellWidth = 600 / RabbitsAndWolves.columns;
        cellHeight = 400 / RabbitsAndWolves.rows;
        // With sizeIndex 1, entry 1 gives 30 columns and 25 rows, the same as the defaults above.
        columnCounts = new int[] { 25, 30, 40, 50 };
        rowCounts = new int[] { 20, 25, 33, 40 };
        RabbitsAndWolves.sizeIndex = 1;
        toroid = true;
        // False at class load; only main sets it true.
        RabbitsAndWolves.standalone = false;
    }
}
