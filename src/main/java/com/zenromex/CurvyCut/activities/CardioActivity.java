/*
 * Reads the circuit name, description, next-circuit name and a duration in minutes from the
 * starting intent, then runs a one-second CountDownTimer over that duration. Every exit (timer
 * end, Next, the Back button, the back key) goes through finishWithMovement, which cancels the
 * timer and returns the movement code as the result.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenromex.CurvyCut.R;

/**
 * A timed cardio circuit: counts its minutes down as mm:ss with the circuit's tip, then (or on
 * Next) hands WorkoutActivity the "movement" next (2); Back hands it back (1).
 */
public class CardioActivity extends AppCompatActivity {

    private static final int BACKWARD_MOVEMENT = 1;
    private static final int NEXT_MOVEMENT = 2;

    private CountDownTimer countDownTimer;
    private TextView timerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardio);
        timerText = (TextView) findViewById(R.id.cardio_timer_tv);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.cardio_circuit_name)).setText(intent.getStringExtra("circuitName"));
        ((TextView) findViewById(R.id.cardio_desc)).setText(intent.getStringExtra("cardio_desc"));
        String nextCircuit = intent.getStringExtra("nextCircuit");
        // An empty name or the value "complete" leaves the up-next text as the layout has it.
        if (!TextUtils.isEmpty(nextCircuit) && !nextCircuit.equals("complete")) {
            ((TextView) findViewById(R.id.cardio_upnext_tv)).setText("Up next : " + nextCircuit);
        }
        findViewById(R.id.cardio_next_btn).setOnClickListener(v -> finishWithMovement(NEXT_MOVEMENT));
        findViewById(R.id.backBtn).setOnClickListener(v -> finishWithMovement(BACKWARD_MOVEMENT));
        startTimer(parseMinutes(intent.getStringExtra("time")));
    }

    private static long parseMinutes(String time) {
        try {
            // Fractional minutes are allowed: "1.5" gives 90000 ms, a negative value gives 0, and
            // a null or unparsable string is caught and also gives 0.
            return Math.max(0L, (long) (Double.parseDouble(time.trim()) * 60000));
        } catch (Exception e) {
            return 0L;
        }
    }

    private static String format(long millis) {
        // Rounds up to whole seconds, so 59001 ms shows 01:00 and only 0 shows 00:00.
        long seconds = (millis + 999) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private void startTimer(long millis) {
        timerText.setText(format(millis));
        // With a duration of 0 the timer finishes almost at once and moves straight on to the next
        // circuit.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timerText.setText(format(0));
                finishWithMovement(NEXT_MOVEMENT);
            }
        };
        countDownTimer.start();
    }

    private void finishWithMovement(int movement) {
        // Once the activity is finishing, later calls return early, so the timer end and a tap
        // cannot set the result twice.
        if (isFinishing()) {
            return;
        }
        countDownTimer.cancel();
        Intent result = new Intent();
        result.putExtra("movement", movement);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithMovement(BACKWARD_MOVEMENT);
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
