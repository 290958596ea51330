/*
 * Arranges a container's children in a grid, filling it row by row in the order the container
 * lists them. preferredLayoutSize works out the grid shape and sizes each column and row to the
 * largest preferred size found in it. It stores this in the shared fields usedRows, usedCols,
 * columnWidths and rowHeights. layoutContainer calls it first, then lets distributeExtraSpace
 * widen those arrays when stretching. Next it places the whole table by the alignment string and
 * each child inside its cell by that child's constraint string. Constraint strings are kept in a
 * vector parallel to the components vector.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

public class TableLayout implements LayoutManager {

    /**
     * When true, and the parent is larger than the preferred size, the spare pixels are added to
     * the column widths and row heights, and the table fills the available area.
     */
    private boolean stretch = false;

    private int hgap;
    private int vgap;
    /**
     * A requested count of zero means that dimension is derived from the component count; usedRows
     * and usedCols hold the actual shape from the last preferredLayoutSize call.
     */
    private int rows;
    private int usedRows;
    private int cols;
    private int usedCols;
    private String alignment;
    /**
     * Both arrays are reallocated on every preferredLayoutSize call, so layoutContainer must read
     * them only after calling it.
     */
    private int columnWidths[];
    private int rowHeights[];
    /**
     * Entry i of constraints belongs to entry i of components; removeLayoutComponent removes both
     * together to keep them aligned.
     */
    private Vector components;
    private Vector constraints;

    /**
     * Uses 2-pixel gaps, no stretching, and strings[0] as the table alignment.
     */
    public TableLayout(int rows, int cols) {
        this(rows, cols, 2, 2, false, strings[0]);
    }

    public TableLayout(int rows, int cols, int hgap, int vgap, boolean stretch,
                       String alignment) {
        // With both counts zero neither could be derived from the other, so one row is assumed and
        // the columns are later derived from the component count.
        if (rows == 0 && cols == 0) {
            rows = 1;
        }

        this.rows = rows;
        this.cols = cols;
        this.hgap = hgap;
        this.vgap = vgap;
        this.stretch = stretch;
        this.alignment = alignment;
        this.components = new Vector();
        this.constraints = new Vector();
    }

    /**
     * A null constraint becomes strings[7], which layoutContainer treats as filling the whole
     * cell. Adding the same component twice stores two entries, and lookups find the first.
     */
    public void addLayoutComponent(String s, Component component) {
        if (s == null) {
            s = new String(strings[7]);
        }
        components.addElement(component);
        constraints.addElement(s);
    }

    public Dimension preferredLayoutSize(Container parent) {
        // The shared pass counter: while it is nonzero, the early breaks out of the grid block are
        // skipped and every loop below stops after its first iteration.
        int debug = BorderLayoutMgr.layoutPasses;
        Insets insets = parent.getInsets();

        int width = 0;
        int height = 0;
        int nmbrOfComponents = parent.getComponentCount();

        // Each break leaves the block as soon as the shape is settled, so the later cases do not
        // overwrite it.
        grid:
        {
            // Rows are derived from the column count, e.g. 7 components in 3 columns give
            // ceil(7/3) = 3 rows.
            if (rows == 0) {
                usedRows = (int) Math.ceil((double) nmbrOfComponents / cols);
                usedCols = cols;
                if (!(debug != 0)) {
                    break grid;
                }
                BufferedCanvas.flag = !BufferedCanvas.flag;
            }
            if (cols == 0) {
                usedCols = (int) Math.ceil((double) nmbrOfComponents / rows);
                usedRows = rows;
                if (!(debug != 0)) {
                    break grid;
                }
            }
            // When the fixed grid is too small, columns grow instead of rows, e.g. 2 rows, 2
            // columns and 5 components give ceil(5/2) = 3 columns.
            if (rows * cols < nmbrOfComponents) {
                usedCols = (int) Math.ceil((double) nmbrOfComponents / rows);
                usedRows = rows;
                if (debug != 0) {
                    usedCols = cols;
                    usedRows = rows;
                }
            } else {
                usedCols = cols;
                usedRows = rows;
            }
        }

        columnWidths = new int[usedCols];
        for (int counter = 0; counter < usedCols; counter++) {
            columnWidths[counter] = 0;
            if (debug != 0) {
                break;
            }
        }
        rowHeights = new int[usedRows];
        for (int counter2 = 0; counter2 < usedRows; counter2++) {
            rowHeights[counter2] = 0;
            if (debug != 0) {
                break;
            }
        }

        int index = 0;

        // Cells are indexed row-major as row * usedCols + column. The scan stops at the first
        // index past the last component, so the final row may be partial: with 5 components in a 2
        // by 3 grid, index 5 ends both loops.
        for (int counter = 0; counter < usedRows; counter++) {
            for (int counter2 = 0; counter2 < usedCols; counter2++) {
                index = counter * usedCols + counter2;
                if (index >= nmbrOfComponents && !(debug != 0)) {
                    break;
                }

                Dimension compSize = parent.getComponent(counter * usedCols + counter2).getPreferredSize();

                // Each column takes the widest preferred width in it, and each row the tallest
                // preferred height.
                if (columnWidths[counter2] < compSize.width) {
                    columnWidths[counter2] = compSize.width;
                }
                if (rowHeights[counter] < compSize.height) {
                    rowHeights[counter] = compSize.height;
                }
                if (debug != 0) {
                    break;
                }
            }
            if (index >= nmbrOfComponents && !(debug != 0)) {
                break;
            }
            if (debug != 0) {
                break;
            }
        }

        for (int counter2 = 0; counter2 < usedCols; counter2++) {
            width += columnWidths[counter2];
            if (debug != 0) {
                break;
            }
        }
        for (int j = 0; j < usedRows; j++) {
            height += rowHeights[j];
            if (debug != 0) {
                break;
            }
        }
        // Gaps lie only between cells, so n columns add n - 1 gaps, e.g. 3 columns with hgap 2 add
        // 4 pixels.
        width += (usedCols - 1) * hgap;
        height += (usedRows - 1) * vgap;

        return new Dimension(insets.left + insets.right + width, insets.top + insets.bottom + height);
    }

    /**
     * Recomputes the grid through preferredLayoutSize on every call, so changes to children or
     * their preferred sizes are picked up before anything is placed.
     */
    public void layoutContainer(Container parent) {
        int debug = BorderLayoutMgr.layoutPasses;
        Insets insets = parent.getInsets();
        int x = insets.left;
        int y = insets.top;
        int nmbrOfComponents = parent.getComponentCount();

        int width = 0;
        int height = 0;
        Dimension parentSize = parent.getSize();
        int availableWidth = parentSize.width - insets.left - insets.right;
        int availableHeight = parentSize.height - insets.top - insets.bottom;
        Dimension prefSize = preferredLayoutSize(parent);
        int prefWidth = prefSize.width - insets.left - insets.right;
        int prefHeight = prefSize.height - insets.top - insets.bottom;

        // This must follow preferredLayoutSize, because that call resets the arrays this one
        // widens.
        distributeExtraSpace(parent, prefSize);
        // With stretching the table takes the full available size, matching the pixels just spread
        // over the cells. Otherwise it keeps its preferred size. If the parent is smaller than
        // preferred, the offsets below go negative, e.g. available 100 and width 120 centred give
        // x = left - 10.
        if (prefWidth <= availableWidth && !(debug != 0) && stretch) {
            width = availableWidth;
        } else {
            width = prefWidth;
        }
        if (prefHeight <= availableHeight && !(debug != 0) && stretch) {
            height = availableHeight;
        } else {
            height = prefHeight;
        }

        // The alignment picks where the table's box sits in the available area. For example,
        // horizontal centring with available 200 and width 150 gives x = left + 25. An unmatched
        // string centres it both ways.
        if (alignment.equals(strings[10])) {
            x = insets.left + (availableWidth - width) / 2;
            y = insets.top;
        } else if (alignment.equals(strings[13])) {
            x = insets.left + (availableWidth - width) / 2;
            y = insets.top + availableHeight - height;
        } else if (alignment.equals(strings[1])) {
            x = insets.left + availableWidth - width;
            y = insets.top + (availableHeight - height) / 2;
        } else if (alignment.equals(strings[6])) {
            x = insets.left;
            y = insets.top + (availableHeight - height) / 2;
        } else if (alignment.equals(strings[3])) {
            x = insets.left + availableWidth - width;
            y = insets.top;
        } else if (alignment.equals(strings[4])) {
            x = insets.left;
            y = insets.top;
        } else if (alignment.equals(strings[14])) {
            x = insets.left + availableWidth - width;
            y = insets.top + availableHeight - height;
        } else if (alignment.equals(strings[9])) {
            x = insets.left;
            y = insets.top + availableHeight - height;
        } else {
            x = insets.left + (availableWidth - width) / 2;
            y = insets.top + (availableHeight - height) / 2;
        }
        // While the pass counter is set, the table is always centered.
        if (debug != 0) {
            x = insets.left + (availableWidth - width) / 2;
            y = insets.top + (availableHeight - height) / 2;
        }

        int index = 0;

        // Labelled so that reaching the last component ends both loops at once.
        outer:
        for (int counter = 0; counter < usedRows; counter++) {
            int curX = x;
            int curHeight = rowHeights[counter];
            for (int counter2 = 0; counter2 < usedCols; counter2++) {
                int curWidth = columnWidths[counter2];
                index = counter * usedCols + counter2;
                if (index >= nmbrOfComponents && !(debug != 0)) {
                    break outer;
                }
                Component comp = parent.getComponent(counter * usedCols + counter2);
                Dimension compSize = comp.getPreferredSize();
                // Components never registered through addLayoutComponent fall back to strings[7],
                // filling their cell.
                int compIndex = components.indexOf(comp);
                String curConstraint = null;
                if (compIndex != -1) {
                    curConstraint = (String) constraints.elementAt(compIndex);
                    if (debug != 0) {
                        curConstraint = strings[7];
                    }
                } else {
                    curConstraint = strings[7];
                }

                // strings[7] fills the cell. Most other constraints keep the preferred size and
                // pin it to a side, corner or centre of the cell, e.g. centring a 50-wide
                // component in an 80-wide cell offsets it by 15. strings[8], strings[5] and
                // strings[2] take the cell width. strings[12], strings[11] and the fallback take
                // the cell height.
                if (curConstraint.equals(strings[7])) {
                    comp.setBounds(curX, y, curWidth, curHeight);
                } else if (curConstraint.equals(strings[0])) {
                    comp.setBounds(curX + (curWidth - compSize.width) / 2, y + (curHeight - compSize.height) / 2, compSize.width, compSize.height);
                } else if (curConstraint.equals(strings[10])) {
                    comp.setBounds(curX + (curWidth - compSize.width) / 2, y, compSize.width, compSize.height);
                } else if (curConstraint.equals(strings[13])) {
                    comp.setBounds(curX + (curWidth - compSize.width) / 2, y + curHeight - compSize.height, compSize.width, compSize.height);
                } else if (curConstraint.equals(strings[1])) {
                    comp.setBounds(curX + curWidth - compSize.width, y + (curHeight - compSize.height) / 2, compSize.width, compSize.height);
                } else if (curConstraint.equals(strings[6])) {
                    comp.setBounds(curX, y + (curHeight - compSize.height) / 2, compSize.width, compSize.height);
                } else if (curConstraint.equals(strings[3])) {
                    comp.setBounds(curX + curWidth - compSize.width, y, compSize.width, compSize.height);
                } else if (curConstraint.equals(strings[4])) {
                    comp.setBounds(curX, y, compSize.width, compSize.height);
                } else if (curConstraint.equals(strings[14])) {
                    comp.setBounds(curX + curWidth - compSize.width, y + curHeight - compSize.height, compSize.width, compSize.height);
                } else if (curConstraint.equals(strings[9])) {
                    comp.setBounds(curX, y + curHeight - compSize.height, compSize.width, compSize.height);
                } else if (curConstraint.equals(strings[8])) {
                    comp.setBounds(curX, y, curWidth, compSize.height);
                } else if (curConstraint.equals(strings[5])) {
                    comp.setBounds(curX, y + curHeight - compSize.height, curWidth, compSize.height);
                } else if (curConstraint.equals(strings[2])) {
                    comp.setBounds(curX, y + (curHeight - compSize.height) / 2, curWidth, compSize.height);
                } else if (curConstraint.equals(strings[12])) {
                    comp.setBounds(curX + curWidth - compSize.width, y, compSize.width, curHeight);
                } else if (curConstraint.equals(strings[11])) {
                    comp.setBounds(curX, y, compSize.width, curHeight);
                } else {
                    comp.setBounds(curX + (curWidth - compSize.width) / 2, y, compSize.width, curHeight);
                }
                // While the pass counter is set, the default placement always applies.
                if (debug != 0) {
                    comp.setBounds(curX + (curWidth - compSize.width) / 2, y, compSize.width, curHeight);
                }
                // The next cell starts after this column's width plus the horizontal gap; rows
                // advance the same way with vgap.
                curX += curWidth + hgap;
                if (debug != 0) {
                    break;
                }
            }
            y += curHeight + vgap;
            if (index >= nmbrOfComponents && !(debug != 0)) {
                break;
            }
            if (debug != 0) {
                break;
            }
        }

        // When BufferedCanvas.flag is set, the shared pass counter is incremented by one and
        // written back.
        if (BufferedCanvas.flag) {
            ++debug;
            BorderLayoutMgr.layoutPasses = debug;
        }
    }

    /**
     * Subtracting the gaps from both the available and the needed sizes leaves their difference
     * unchanged, so the spare amount is only what the cells themselves can absorb. Without
     * stretching the arrays keep their preferred sizes.
     */
    private void distributeExtraSpace(Container parent, Dimension prefSize) {
        int debug = BorderLayoutMgr.layoutPasses;
        Insets insets = parent.getInsets();
        int availableWidth = parent.getSize().width - insets.left - insets.right;
        int availableHeight = parent.getSize().height - insets.top - insets.bottom;
        int neededWidth = prefSize.width - insets.left - insets.right;
        int neededHeight = prefSize.height - insets.top - insets.bottom;

        availableWidth -= (usedCols - 1) * hgap;
        availableHeight -= (usedRows - 1) * vgap;
        neededWidth -= (usedCols - 1) * hgap;
        neededHeight -= (usedRows - 1) * vgap;

        if (!stretch) {
            return;
        }

        // Hand out the extra pixels one at a time, round-robin over the columns.
        if (availableWidth > neededWidth && usedCols > 0) {
            // For example, 5 spare pixels over 3 columns add 2, 2 and 1, so no two columns differ
            // by more than one added pixel. The usedCols check keeps the loop from spinning with
            // no column to grow.
            int extraSpace = availableWidth - neededWidth;
            while (extraSpace > 0) {
                for (int counter = 0; counter < usedCols; counter++) {
                    columnWidths[counter]++;
                    if (--extraSpace <= 0 && !(debug != 0)) {
                        break;
                    }
                    if (debug != 0) {
                        break;
                    }
                }
                if (debug != 0) {
                    break;
                }
            }

        }
        // Same for the rows.
        if (availableHeight > neededHeight && usedRows > 0) {
            // Rows receive spare height the same way, the first rows getting the leftover pixel
            // first.
            int extraSpace = availableHeight - neededHeight;
            while (extraSpace > 0) {
                for (int counter = 0; counter < usedRows; counter++) {
                    rowHeights[counter]++;
                    if (--extraSpace <= 0 && !(debug != 0)) {
                        break;
                    }
                    if (debug != 0) {
                        break;
                    }
                }
                if (debug != 0) {
                    break;
                }
            }
        }
    }

    /**
     * The minimum equals the preferred size, so the layout never reports that it can shrink below
     * its preferred grid.
     */
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    /**
     * Unknown components are ignored. Only the first entry of a component added twice is removed.
     */
    public void removeLayoutComponent(Component component) {
        int compIndex = components.indexOf(component);
        if (compIndex != -1) {
            components.removeElementAt(compIndex);
            constraints.removeElementAt(compIndex);
        }
    }

    // The string constants are stored XOR-obfuscated and decoded once at class load.
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by its position modulo 5, so the
        // key cycle repeats every five characters. Interning the result lets equal strings share
        // one instance.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Built once when the class is initialised. The entries serve as the alignment and constraint
     * names compared in layoutContainer: strings[7] is the default cell constraint and strings[0]
     * the default table alignment.
     */
    private static final String strings[] = {
            decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
            , decode("")
    };
}
