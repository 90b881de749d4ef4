/*
 * Lays out components in a grid where each one sits at a row and column, may span several cells,
 * and has its own width, height and alignment rules. The constructor installs itself as the
 * target's layout manager, and components must be added through add(component, row, column) so a
 * FlexTableConstraints entry is recorded. culcLayout works out column widths and row heights from
 * preferred sizes, widens the last column or row under a spanning component when needed, and then
 * computes each column's left and each row's top. The result is cached behind layoutFlg. Only add
 * clears the cache, and removeLayoutComponent recomputes at once, so constraint setters called
 * later show up only after one of those.
 */
package com.elbelio.omega.microupdate.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FlexTableLayout implements LayoutManager {
    private static final int DEFAULT_SPACING = 8;

    private Container target;
    /**
     * One entry per add call, in insertion order; layoutContainer positions only components that
     * appear here.
     */
    private java.util.List<FlexTableConstraints> constraintsList;

    /** Tabを構成するComponent間の、縦間隔 */
    private int rowSpacing;
    /** Tabを構成するComponent間の、横間隔 */
    private int colSpacing;

    /** Tabの推奨サイズ */
    private Dimension prefferredSize;

    /** レイアウト完了フラグ */
    private boolean layoutFlg;

    /** 各列の左端座標 */
    private int[] lefts;
    /** 各行の上端座標 */
    private int[] tops;
    /** 各列の幅 */
    private int[] widths;
    /** 各行の高さ */
    private int[] heights;

    /**
     * Tabを構成する各Componentに対する属性を保持するクラス
     *
     */
    public static class FlexTableConstraints {
        /** 垂直方向の整列状態： 上端寄せ */
        public static final int TOP = 1;
        /** 垂直方向の整列状態： 中心寄せ */
        public static final int MIDDLE = 2;
        /** 垂直方向の整列状態： 下端寄せ */
        public static final int BOTTOM = 3;

        /** 水平方向の整列状態： 左端寄せ */
        public static final int LEFT = 4;
        /** 水平方向の整列状態： 中心寄せ */
        public static final int CENTER = 5;
        /** 水平方向の整列状態： 右端寄せ */
        public static final int RIGHT = 6;

        /** Cell領域に合わせる */
        public static final int FILL = Integer.MAX_VALUE;
        /** Componentの推奨サイズに合わせる */
        public static final int AUTO = 0;

        /** 対象Component */
        private Component component;

        /** 開始行 */
        private int row;
        /** 開始列 */
        private int col;
        /** 配置行数 １以上 */
        private int rowSpan;
        /** 配置列数 １以上 */
        private int colSpan;

        /** 幅（Componentの推奨サイズを初期値に） */
        private int width;
        /** 高さ（Componentの推奨サイズを初期値に） */
        private int height;

        /** 垂直方向の整列状態 */
        private int vAlign;
        /** 水平方向の整列状態 */
        private int hAlign;

        /**
         * Defaults to a single cell, preferred size in both directions, vertical centring and left
         * alignment; the setters return this so calls can be chained.
         */
        public FlexTableConstraints(Component component, int row, int column) {
            this.component = component;
            this.row = row;
            this.col = column;
            this.rowSpan = 1;
            this.colSpan = 1;
            this.width = AUTO;
            this.height = AUTO;
            this.vAlign = MIDDLE;
            this.hAlign = LEFT;
        }

        public int getCol() {
            return col;
        }

        public int getColSpan() {
            return colSpan;
        }

        public Component getComponent() {
            return component;
        }

        public int gethAlign() {
            return hAlign;
        }

        public int getHeight() {
            return height;
        }

        public int getRow() {
            return row;
        }

        public int getRowSpan() {
            return rowSpan;
        }

        public int getvAlign() {
            return vAlign;
        }

        public int getWidth() {
            return width;
        }

        public FlexTableConstraints setCol(int col) {
            this.col = col;
            return this;
        }

        public FlexTableConstraints setColSpan(int colSpan) {
            this.colSpan = colSpan;
            return this;
        }

        public FlexTableConstraints sethAlign(int hAlign) {
            this.hAlign = hAlign;
            return this;
        }

        public FlexTableConstraints setHeight(int height) {
            this.height = height;
            return this;
        }

        public FlexTableConstraints setRow(int row) {
            this.row = row;
            return this;
        }

        public FlexTableConstraints setRowSpan(int rowSpan) {
            this.rowSpan = rowSpan;
            return this;
        }

        public FlexTableConstraints setvAlign(int vAlign) {
            this.vAlign = vAlign;
            return this;
        }

        public FlexTableConstraints setWidth(int width) {
            this.width = width;
            return this;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("FlexTableConstraints [component=");
            builder.append(component);
            builder.append(", row=");
            builder.append(row);
            builder.append(", col=");
            builder.append(col);
            builder.append(", rowSpan=");
            builder.append(rowSpan);
            builder.append(", colSpan=");
            builder.append(colSpan);
            builder.append(", width=");
            builder.append(width);
            builder.append(", height=");
            builder.append(height);
            builder.append(", vAlign=");
            builder.append(vAlign);
            builder.append(", hAlign=");
            builder.append(hAlign);
            builder.append("]");
            return builder.toString();
        }

    }

    public FlexTableLayout(Container target) {
        this(target, DEFAULT_SPACING, DEFAULT_SPACING);
    }

    public FlexTableLayout(Container target, int rowSpacing, int colSpacing) {
        this.target = target;
        this.rowSpacing = rowSpacing;
        this.colSpacing = colSpacing;

        this.constraintsList = new ArrayList<FlexTableConstraints>();
        this.prefferredSize = new Dimension();

        // Registers itself on the container, so callers don't call setLayout themselves.
        target.setLayout(this);

        this.layoutFlg = false;
    }

    /**
     * Records the constraints before adding to the container and clears the cache so the next
     * layout recomputes the grid.
     */
    public void add(Component component, int row, int column) {
        FlexTableConstraints constraints = new FlexTableConstraints(component, row, column);
        constraintsList.add(constraints);
        target.add(component);

        layoutFlg = false;
    }

    /**
     * Left empty because the container does not pass constraints through here; a component added
     * straight to the container gets no entry in constraintsList and is never positioned.
     */
    public void addLayoutComponent(String name, Component component) {
        ;
    }

    /**
     * Returns the stored object itself, so its setters change the live layout; returns null for a
     * component not added through add.
     */
    public FlexTableConstraints getConstraints(Component component) {
        for (FlexTableConstraints constraints : constraintsList) {
            if (constraints.component == component) {
                return constraints;
            }
        }
        return null;
    }

    @Override
    public void layoutContainer(Container target) {
        // Cell positions are taken from the cached arrays, so they are filled first if add has
        // cleared the cache.
        if (!layoutFlg)
            this.culcLayout();

        for (FlexTableConstraints constraints : constraintsList) {
            constraints.component.setLocation(lefts[constraints.col], tops[constraints.row]);

            int cellLeft = lefts[constraints.col];
            int cellTop = tops[constraints.row];
            // A spanned cell covers the spanned columns plus the gaps between them; spanning
            // widths 50 and 92 with spacing 8 gives 50 + 8 + 92 = 150.
            int cellWidth = 0;
            for (int cnt = 0; cnt < constraints.colSpan; cnt++) {
                if (cnt > 0)
                    cellWidth += colSpacing;
                cellWidth += widths[constraints.col + cnt];
            }
            int cellHeight = 0;
            for (int cnt = 0; cnt < constraints.rowSpan; cnt++) {
                if (cnt > 0)
                    cellHeight += rowSpacing;
                cellHeight += heights[constraints.row + cnt];
            }

            int componentWidth;
            // FILL stretches to the whole cell, AUTO uses the preferred size, and any other value
            // is an exact pixel size.
            if (constraints.width == FlexTableConstraints.FILL) {
                componentWidth = cellWidth;
            } else if (constraints.width == FlexTableConstraints.AUTO) {
                componentWidth = constraints.component.getPreferredSize().width;
            } else {
                componentWidth = constraints.width;
            }

            int componentHeight;
            if (constraints.height == FlexTableConstraints.FILL) {
                componentHeight = cellHeight;
            } else if (constraints.height == FlexTableConstraints.AUTO) {
                componentHeight = constraints.component.getPreferredSize().height;
            } else {
                componentHeight = constraints.height;
            }

            int componentLeft;
            // Any hAlign other than CENTER or RIGHT aligns left; e.g. CENTER with a 100-pixel cell
            // and a 60-pixel component offsets it by 20. A component wider than its cell gets a
            // negative offset and overhangs the cell's left side.
            switch (constraints.hAlign) {
            case FlexTableConstraints.CENTER:
                componentLeft = cellLeft + ((cellWidth - componentWidth) / 2);
                break;
            case FlexTableConstraints.RIGHT:
                componentLeft = cellLeft + (cellWidth - componentWidth);
                break;
            default:
                componentLeft = cellLeft;
            }

            int componentTop;
            // Any vAlign other than MIDDLE or BOTTOM aligns to the top, with the same arithmetic
            // as the horizontal case.
            switch (constraints.vAlign) {
            case FlexTableConstraints.MIDDLE:
                componentTop = cellTop + ((cellHeight - componentHeight) / 2);
                break;
            case FlexTableConstraints.BOTTOM:
                componentTop = cellTop + (cellHeight - componentHeight);
                break;
            default:
                componentTop = cellTop;
            }

            constraints.component.setBounds(componentLeft, componentTop, componentWidth, componentHeight);

        }
    }

    @Override
    public Dimension minimumLayoutSize(Container target) {
        if (!layoutFlg)
            this.culcLayout();

        // Minimum and preferred sizes are both the computed grid size.
        return prefferredSize;
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        if (!layoutFlg)
            this.culcLayout();

        return prefferredSize;
    }

    @Override
    public void removeLayoutComponent(Component component) {
        // Removes every entry for the component, then recomputes at once instead of just clearing
        // the cache.
        Iterator<FlexTableConstraints> itrConstraints = constraintsList.iterator();
        while (itrConstraints.hasNext()) {
            FlexTableConstraints constraints = itrConstraints.next();

            if (constraints.component == component) {
                itrConstraints.remove();
            }
        }

        this.culcLayout();
    }

    private void culcLayout() {
        int rowCount = 0;
        int colCount = 0;

        // The grid extends to the furthest cell any component reaches, so a component at row 2
        // with rowSpan 2 makes four rows; rows or columns no one reaches keep size 0.
        for (FlexTableConstraints constraints : constraintsList) {
            if ((constraints.row + constraints.rowSpan) > rowCount) {
                rowCount = constraints.row + constraints.rowSpan;
            }
            if ((constraints.col + constraints.colSpan) >= colCount) {
                colCount = constraints.col + constraints.colSpan;
            }
        }
        // Num of Column/Row is colCount/rowCount
        this.widths = new int[colCount];
        this.heights = new int[rowCount];
        // Initialize
        Arrays.fill(widths, 0);
        Arrays.fill(heights, 0);

        // Recaliculate Column Width and Row Height by specified component size.
        for (FlexTableConstraints constraints : constraintsList) {
            // In this pass only single-cell entries count; an AUTO entry widens its column to the
            // largest preferred width seen. Spanned entries are left for the next pass.
            if ((constraints.width == 0) && (constraints.colSpan == 1)) {
                if (constraints.component.getPreferredSize().width > widths[constraints.col]) {
                    widths[constraints.col] = constraints.component.getPreferredSize().width;
                }
            } else if ((constraints.width != Integer.MAX_VALUE) && (constraints.width < widths[constraints.col])
                    && (constraints.colSpan == 1)) {
                widths[constraints.col] = constraints.width;
            }

            if ((constraints.height == 0) && (constraints.rowSpan == 1)) {
                if (constraints.component.getPreferredSize().height > heights[constraints.row]) {
                    heights[constraints.row] = constraints.component.getPreferredSize().height;
                }
            } else if ((constraints.height != Integer.MAX_VALUE) && (constraints.height < heights[constraints.row])
                    && (constraints.rowSpan == 1)) {
                heights[constraints.row] = constraints.height;
            }
        }

        // Recaliculate Column Width and Row Height by specified component size.(Span > 1)
        // Check if writing size of Components on one column is smaller than Components size which are using the span
        // columns.
        for (FlexTableConstraints constraints : constraintsList) {
            if (constraints.colSpan > 1) {
                int checkSizeTotal = 0;
                for (int cnt = 0; cnt < constraints.colSpan; cnt++) {
                    checkSizeTotal += widths[constraints.col + cnt] + colSpacing;
                }
                if (checkSizeTotal - colSpacing < constraints.component.getPreferredSize().width) {
                    widths[constraints.col + constraints.colSpan - 1] +=
                            constraints.component.getPreferredSize().width - checkSizeTotal + colSpacing;
                }
            }
            if (constraints.rowSpan > 1) {
                int checkSizeTotal = 0;
                for (int cnt = 0; cnt < constraints.rowSpan; cnt++) {
                    checkSizeTotal += heights[constraints.row + cnt] + rowSpacing;
                }
                if (checkSizeTotal - rowSpacing < constraints.component.getPreferredSize().height) {
                    heights[constraints.row + constraints.rowSpan - 1] +=
                            constraints.component.getPreferredSize().height - checkSizeTotal + rowSpacing;
                }
            }
        }

        // Culculate position-x and position-y of each column and row.
        this.lefts = new int[colCount];
        this.tops = new int[rowCount];

        // Starting at the spacing gives the same outer margin on the left and top as between
        // cells; e.g. widths 50 and 92 with spacing 8 give lefts 8 and 66.
        int currentX = colSpacing;
        int currentY = rowSpacing;
        for (int cnt = 0; cnt < rowCount; cnt++) {
            tops[cnt] = currentY;
            currentY += heights[cnt] + rowSpacing;
        }
        for (int cnt = 0; cnt < colCount; cnt++) {
            lefts[cnt] = currentX;
            currentX += widths[cnt] + colSpacing;
        }

        // After the loops each cursor also includes a trailing margin, so the example above gives
        // width 8 + 58 + 100 = 166.
        prefferredSize.setSize(currentX, currentY);

        // Marks the cache valid; only add clears it again.
        this.layoutFlg = true;
    }

}
