/*
 * Draws an audio session's waveform as 32 bars. setAudioSessionId replaces any earlier Visualizer
 * with one that captures waveform data only; each capture stores its bytes and invalidates the
 * view. onDraw samples those bytes into bars, and each bar moves part of the way toward its new
 * height. heights persists across frames, which is what produces the easing, and release frees the
 * capture.
 */
package com.zenratia.jiotunesetcallertune.Other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws bars from the waveform of an audio session, captured by android.media.audiofx.Visualizer.
 * Each bar eases toward its new height at a rate set by animSpeed.
 */
public class BarVisualizer extends View {
    private static final int BARS = 32;
    // The largest capture size that devices allow.
    private static final int CAPTURE_SIZE = 1024;

    private final Paint paint = new Paint();
    private final float[] heights = new float[BARS];
    private final PaintStyle paintStyle = PaintStyle.FILL;
    private final PositionGravity positionGravity = PositionGravity.BOTTOM;
    private final AnimSpeed animSpeed = AnimSpeed.MEDIUM;
    private Visualizer visualizer;
    private byte[] bytes;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(33, 150, 243));
        paint.setStyle(paintStyle == PaintStyle.FILL ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    /**
     * Captures the waveform of the given session and shows the view.
     */
    public void setAudioSessionId(int audioSessionId) {
        // Releasing first keeps a single Visualizer attached when the session changes.
        release();
        visualizer = new Visualizer(audioSessionId);
        visualizer.setCaptureSize(CAPTURE_SIZE);
        // The flags true, false request waveform callbacks but no FFT callbacks, at half the
        // maximum capture rate, so onFftDataCapture stays empty.
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                bytes = waveform;
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
        setVisibility(View.VISIBLE);
    }

    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the first capture has arrived.
        if (bytes == null || bytes.length == 0) {
            return;
        }
        // The width is split into 32 equal slots; each bar fills 80% of its slot, which leaves a
        // gap between bars.
        float barWidth = getWidth() / (float) BARS;
        // The ease is (ordinal + 1) divided by the number of speeds. A speed later in AnimSpeed's
        // order moves bars further per frame, and the last speed jumps straight to the target.
        float ease = (animSpeed.ordinal() + 1) / (float) AnimSpeed.values().length;
        for (int i = 0; i < BARS; i++) {
            // Waveform samples are unsigned 8-bit, with 128 as silence.
            int sample = bytes[i * bytes.length / BARS] & 0xFF;
            // A sample's distance from silence, scaled to the view height: in a 64-pixel view a
            // sample of 255 gives 127 / 128 × 64 ≈ 63.5 pixels, and a sample of 128 gives 0.
            float target = Math.abs(sample - 128) / 128f * getHeight();
            heights[i] += (target - heights[i]) * ease;
            float left = i * barWidth;
            // Under bottom gravity, bars grow upward from the bottom edge.
            float top = positionGravity == PositionGravity.TOP ? 0 : getHeight() - heights[i];
            canvas.drawRect(left, top, left + barWidth * 0.8f, top + heights[i], paint);
        }
    }
}
