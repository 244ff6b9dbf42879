/*
 * Holds a glyph outline as a flat int program in data: each instruction is an opcode, which
 * indexes InstructionTable.instructions, followed by its arguments. Several walkers share the
 * cursor and done fields. run executes, replay writes arguments out, runWithDelta transforms and
 * runFrom copies. findPoint and dump step over arguments by each instruction's arg count. Vertices
 * refer to coordinate pairs by data index, so the translate and scale handlers edit data in place.
 */
import java.awt.Point;

public class GlyphPath {
    public PathList commandQueue;
    public VertexList transformQueue;
    public int cursor;
    public int capacity = 0;
    public int[] data;
    public int[] grownData;

    public Contour contour;
    public boolean done = false;

    public GlyphPath() {
        super();
        cursor = 0;
        capacity = 10;
        data = new int[capacity];
        initQueues();
    }

    public final void initQueues() {
        transformQueue = new VertexList();
        commandQueue = new PathList();
    }

    public final int readInt() {
        return data[cursor++];
    }

    public final void writeInt(int value) {
        // Grows by 16 slots once the array is full, so capacity goes 10, 26, 42 as values are
        // appended.
        if (cursor >= capacity)
            grow();
        data[cursor++] = value;
    }

    public final void replayRelative(Point p1, Point p2, int i, PlotSettings settings) {
        // Converts the screen offset between the two points to unscaled units through the
        // viewport, then transforms instructions from index i by that delta.
        runWithDelta(i, settings.getViewport().fromScaledX(p2.x - p1.x),
                settings.getViewport().fromScaledY(p2.y - p1.y));
    }

    public final void applyDelta(Point p1, Point p2, int i, PlotSettings settings) {
        addOffsets(i, settings.getViewport().fromScaledX(p2.x - p1.x),
                settings.getViewport().fromScaledY(p2.y - p1.y));
    }

    public final void addOffsets(int i, int dx, int dy) {
        data[i] += dx;
        i++;
        data[i] += dy;
        i++;
    }

    public final void scaleAt(int i, float sx, float sy) {
        // Compound assignment casts back to int, so 7 scaled by 1.5 becomes 10.
        data[i] *= sx;
        i++;
        data[i] *= sy;
        i++;
    }

    public final void setPair(int index, int a, int b) {
        data[index++] = a;
        data[index++] = b;
    }

    public final void setPairAt(Vertex v, int a, int b) {
        setPair(v.getDataIndex(), a, b);
    }

    public final void queueTranslate(int dx, int dy) {
        transformQueue.forEachVertex(new TranslateVertexOp(this, dx, dy));
    }

    public final void queueScale(float sx, float sy) {
        transformQueue.forEachVertex(new ScaleVertexOp(this, sx, sy));
    }

    private final void flushOps() {
        commandQueue.forEachPath(new Handler(0));
    }

    public final void run(boolean logExec) {
        flushOps();
        done = false;
        cursor = 0;
        InstructionTable.logExec = logExec;
        int op;
        do {
            op = data[cursor++];
            // Loops until an executed instruction sets done; logExec is static, so it is set only
            // for this run and cleared afterwards.
            InstructionTable.instructions[op].execute(this);
        } while (!done);
        InstructionTable.logExec = false;
    }

    public final void setVerbose(boolean value) {
    }

    private final void runFrom(GlyphPath path, int index) {
        done = false;
        cursor = index;
        int op;
        do {
            op = data[cursor++];
            // Each instruction from the contour's start index copies itself into the other path
            // until one sets done.
            InstructionTable.instructions[op].copyTo(this, path);
        } while (!done);
    }

    private final void runWithDelta(int start, int dx, int dy) {
        done = false;
        cursor = start;
        int op;
        do {
            op = data[cursor++];
            // Opcode 8 ends the walk and is not transformed.
            if (op == 8) {
                done = true;
            }
            else
                InstructionTable.instructions[op].transform(this, dx, dy);
        } while (!done);
    }

    private final void grow() {
        grownData = new int[capacity + 16];
        System.arraycopy(data, 0, grownData, 0, capacity);
        data = grownData;
        capacity += 16;
    }

    public final void runNested(Contour contour, GlyphPath path) {
        runFrom(path, contour.getStartIndex());
    }

    public final PathList getCommandQueue() {
        return commandQueue;
    }

    public final VertexList getTransformQueue() {
        return transformQueue;
    }

    public final void addPoint(int x, int y) {
        // Adds to the pair at the cursor and moves the cursor past both values.
        data[cursor++] += x;
        data[cursor++] += y;
    }

    public final void replay() {
        done = false;
        cursor = 0;

        int op;
        InstructionTable.reset();
        do {
            op = data[cursor++];
            // Opcode 6 sets done, but its opcode and arguments are still recorded before the loop
            // ends.
            if (op == 6) {
                done = true;
            }
            Drawing.recordOpcode((byte) op);
            InstructionTable.instructions[op].writeArgs(this);
        } while (!done);
    }

    public final int getValue(int index) {
        return data[index];
    }

    public final void setValue(int index, int value) {
        data[index] = value;
    }

    public final void removeRange(int index, int length) {
        // Shifts the tail left over the removed slots and lowers capacity by length, so later
        // appends reach grow sooner.
        System.arraycopy(data, index + length, data, index,
                capacity - index - length);
        capacity -= length;
    }

    public final int getCursor() {
        return cursor;
    }

    public final void setContour(Contour contour) {
        this.contour = contour;
    }

    public final Contour getContour() {
        return contour;
    }

    public final void setDone(boolean done) {
        this.done = done;
    }

    public final int findPoint(Vertex v) {
        int desired = v.getDataIndex();
        cursor = 0;
        int op;
        do {
            int start = cursor;
            op = data[cursor++];
            // Steps over the opcode and its arguments. The first instruction whose end passes the
            // vertex's index contains it, so that instruction's start is returned. Reaching opcode
            // 6 without a match throws.
            cursor += InstructionTable.instructions[op].getArgCount();
            if (cursor > desired)
                return start;
        } while (op != 6);
        throw new RuntimeException("Point not found");
    }



    public final void dump() {
        cursor = 0;
        int op;
        do {
            op = data[cursor++];
            Console.printLine("INS:" + InstructionTable.instructions[op]);
            cursor += InstructionTable.instructions[op].getArgCount();
        } while (op != 6);
    }

}
