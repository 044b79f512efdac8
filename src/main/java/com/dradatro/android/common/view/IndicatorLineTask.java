/*
 * Counts ticks on a background thread, each one at least a millisecond of sleep. Once the count
 * reaches the line view's fadeDelay, it publishes an alpha that falls linearly from 255 toward 0
 * over fadeDuration ticks. The UI thread applies each alpha with setLineAlpha, and the task ends
 * by setting alpha 0.
 */
package com.dradatro.android.common.view;

import android.os.AsyncTask;

class IndicatorLineTask extends AsyncTask<Void, Integer, Void> {

    private int elapsedTicks = 0;
    /**
     * Cleared by the loop once the fade has finished, which ends doInBackground.
     */
    boolean running = true;

    final IndicatorLineView lineView;

    IndicatorLineTask(final IndicatorLineView lineView) {
        super();
        this.lineView = lineView;
    }

    /**
     * Resetting while the loop still runs restarts the delay and the fade from the beginning.
     */
    public synchronized void reset() {
        elapsedTicks = 0;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        while (running) {

            try {
                Thread.sleep(1);
                synchronized (this) {
                    elapsedTicks++;
                }

                // during fading out
                if (elapsedTicks >= lineView.fadeDelay && elapsedTicks < lineView.fadeDelay + lineView.fadeDuration) {
                    // Example: with delay 100 and duration 200, tick 150 gives -12750 / 200 + 255,
                    // about 191.
                    final int alpha = (int) ((elapsedTicks - lineView.fadeDelay) * 0 - (elapsedTicks - lineView.fadeDelay) * 255)
                            / (lineView.fadeDelay + lineView.fadeDuration - lineView.fadeDelay) + 255;
                    publishProgress(alpha);
                }
                // finished
                else if (elapsedTicks >= lineView.fadeDelay + lineView.fadeDuration) {
                    running = false;
                }
            } catch (final InterruptedException e) {
                // The interruption is printed and the loop goes on counting.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(final Integer... alpha) {
        lineView.setLineAlpha(alpha[0]);
    }

    @Override
    protected void onPostExecute(final Void result) {
        lineView.setLineAlpha(0);
    }

}
