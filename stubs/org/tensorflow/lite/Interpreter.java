// Stand-in for TensorFlow Lite's org.tensorflow.lite.Interpreter (it needs Android native libraries, which
// cannot run on the JVM): only the members the app calls, for the selfie segmentation model's tensors.
// Instead of running the model it computes the person mask from the input image itself (see run).
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class Interpreter implements AutoCloseable {

    /** Input: float32 [1, SIZE, SIZE, 3] RGB in 0..1; output: float32 [1, SIZE, SIZE, 1] person probability. */
    private static final int SIZE = 256;
    private static final int CHANNELS = 3;
    /** Width of the border ring, in pixels, that is taken as background. */
    private static final int BORDER = 4;
    /** Width of the soft edge between background and foreground, in RGB distance. */
    private static final float SOFT_EDGE = 0.1f;

    private boolean closed;

    public Interpreter(ByteBuffer model) {
        if (model == null || model.capacity() == 0) {
            throw new IllegalArgumentException("Model ByteBuffer is empty");
        }
    }

    /**
     * Foreground estimate: the background colour is the per-channel median of the image's border ring, and a
     * pixel's probability of being the person grows with its RGB distance from that colour, past a threshold
     * set by how much the border itself varies, over a soft edge of SOFT_EDGE.
     */
    public void run(Object input, Object output) {
        if (closed) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        float[] rgb = readInput(input);
        float[][][][] mask = checkOutput(output);

        float[] background = new float[CHANNELS];
        int ringCount = 0;
        float[][] ring = new float[CHANNELS][SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if (isBorder(x, y)) {
                    for (int c = 0; c < CHANNELS; c++) {
                        ring[c][ringCount] = rgb[(y * SIZE + x) * CHANNELS + c];
                    }
                    ringCount++;
                }
            }
        }
        for (int c = 0; c < CHANNELS; c++) {
            float[] values = Arrays.copyOf(ring[c], ringCount);
            Arrays.sort(values);
            background[c] = values[ringCount / 2];
        }

        float borderSpread = 0f;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if (isBorder(x, y)) {
                    borderSpread += distance(rgb, y * SIZE + x, background);
                }
            }
        }
        borderSpread /= ringCount;
        float threshold = Math.min(0.5f, Math.max(0.08f, 2f * borderSpread));

        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                float d = distance(rgb, y * SIZE + x, background);
                float p = (d - threshold) / SOFT_EDGE;
                mask[0][y][x][0] = Math.max(0f, Math.min(1f, p));
            }
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    private static boolean isBorder(int x, int y) {
        return x < BORDER || y < BORDER || x >= SIZE - BORDER || y >= SIZE - BORDER;
    }

    private static float distance(float[] rgb, int pixel, float[] background) {
        float sum = 0f;
        for (int c = 0; c < CHANNELS; c++) {
            float diff = rgb[pixel * CHANNELS + c] - background[c];
            sum += diff * diff;
        }
        return (float) Math.sqrt(sum);
    }

    /** The input tensor's floats, read from the start of the buffer whatever its position. */
    private static float[] readInput(Object input) {
        if (!(input instanceof ByteBuffer)) {
            throw new IllegalArgumentException("Input must be a ByteBuffer, got "
                    + (input == null ? "null" : input.getClass().getName()));
        }
        ByteBuffer buffer = ((ByteBuffer) input).duplicate().order(ByteOrder.nativeOrder());
        int floats = SIZE * SIZE * CHANNELS;
        if (buffer.capacity() != floats * 4) {
            throw new IllegalArgumentException("Cannot copy to a TensorFlowLite tensor (input_1) with "
                    + floats * 4 + " bytes from a Java Buffer with " + buffer.capacity() + " bytes.");
        }
        float[] rgb = new float[floats];
        for (int i = 0; i < floats; i++) {
            rgb[i] = buffer.getFloat(i * 4);
        }
        return rgb;
    }

    private static float[][][][] checkOutput(Object output) {
        if (output instanceof float[][][][]) {
            float[][][][] out = (float[][][][]) output;
            if (out.length == 1 && out[0].length == SIZE && out[0][0].length == SIZE && out[0][0][0].length == 1) {
                return out;
            }
        }
        throw new IllegalArgumentException("Output must be a float[1][" + SIZE + "][" + SIZE + "][1] array");
    }
}
