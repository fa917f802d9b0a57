/*
 * Shows a rest countdown taken from the "time" extra, then returns a result intent with a
 * "movement" code to the activity that started it for a result. onCreate fills the circuit name
 * and the up-next label from the launch extras and starts a CountDownTimer. The timer's finish,
 * the Next button, the Back button and the system back key all go through finishWithMovement. That
 * method cancels the timer, sets RESULT_OK with the code and finishes, so only the first trigger
 * decides the result.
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
 * Rest between two sets of a circuit: counts the gap seconds down, then (or on Next) hands
 * WorkoutActivity the "movement" next (2); Back hands it back (1).
 */
public class RestTimerActivity1 extends AppCompatActivity {

    private static final int BACKWARD_MOVEMENT = 1;
    private static final int NEXT_MOVEMENT = 2;

    private CountDownTimer countDownTimer;
    private TextView timerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_timer);
        timerText = (TextView) findViewById(R.id.rest_timer_tv);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.rest_circuit_name)).setText(intent.getStringExtra("selected_circuit_name"));
        String exName = intent.getStringExtra("exname");
        String nextCircuit = intent.getStringExtra("nextCircuit");
        TextView upNext = (TextView) findViewById(R.id.rest_upnext_tv);
        // exName takes priority over nextCircuit; when both are null or empty the label keeps
        // whatever text the layout gives it.
        if (!TextUtils.isEmpty(exName)) {
            upNext.setText("Up next : " + exName);
        } else if (!TextUtils.isEmpty(nextCircuit)) {
            upNext.setText("Up next : " + nextCircuit);
        }
        findViewById(R.id.rest_next_btn).setOnClickListener(v -> finishWithMovement(NEXT_MOVEMENT));
        findViewById(R.id.backBtn).setOnClickListener(v -> finishWithMovement(BACKWARD_MOVEMENT));
        // A missing or non-numeric "time" extra becomes 0, so the timer finishes at once and the
        // screen moves straight on to the next movement.
        startTimer(parseSeconds(intent.getStringExtra("time")));
    }

    private static int parseSeconds(String time) {
        try {
            // trim lets " 30 " parse as 30, and a negative value becomes 0; a null string throws
            // and is caught, giving 0.
            return Math.max(0, Integer.parseInt(time.trim()));
        } catch (Exception e) {
            return 0;
        }
    }

    private void startTimer(int seconds) {
        timerText.setText(String.valueOf(seconds));
        // Multiplying by 1000L does the math in long, so a large seconds value cannot overflow int
        // milliseconds.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up, so the display does not drop a second early: 29400
                // ms left gives (29400 + 999) / 1000 = 30.
                timerText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timerText.setText("0");
                finishWithMovement(NEXT_MOVEMENT);
            }
        };
        countDownTimer.start();
    }

    private void finishWithMovement(int movement) {
        // Stops a second trigger, such as onFinish arriving just after Next was tapped, from
        // setting the result and calling finish again.
        if (isFinishing()) {
            return;
        }
        // Cancelling here keeps a pending tick or onFinish from running after a button has already
        // ended the screen.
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
        // Stops further ticks from writing to the text view once the activity is destroyed by any
        // route.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
