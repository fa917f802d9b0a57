/*
 * Each of the three level buttons saves its own label as the fitness level, first in preferences
 * and then on the server through a profile POST; the back image leaves without saving. The screen
 * closes when VolleyServiceHandler reports a result. On error or exception it stays open, with the
 * preference already written.
 */
package com.zenromex.CurvyCut.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks how active the user is and saves the answer as the profile's fitness_level.
 */
public class HowActiveActivity extends AppCompatActivity implements View.OnClickListener, ServiceResponseCallback {

    /**
     * Sent with the request. onResult does not check it, because this is the only request the
     * screen makes.
     */
    private static final int SAVE_FITNESS_LEVEL = 1;

    @BindView(R.id.little_rusty_btn)
    Button little_rusty_btn;
    @BindView(R.id.in_shape_btn)
    Button in_shape_btn;
    @BindView(R.id.bring_it_btn)
    Button bring_it_btn;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.root)
    RelativeLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_active);
        // Binding must come before the setOnClickListener calls, which would otherwise hit null
        // fields.
        ButterKnife.bind(this);
        little_rusty_btn.setOnClickListener(this);
        in_shape_btn.setOnClickListener(this);
        bring_it_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == back_btn) {
            onBackPressed();
            return;
        }
        // The visible button text is the value stored and sent, so changing a label in the layout
        // changes the saved level.
        String level = ((Button) view).getText().toString();
        PreferenceConnector.writeString("fitness_level", level, this);
        JSONObject body = new JSONObject();
        try {
            body.put("token", PreferenceConnector.readString(PreferenceConnector.PREF_TOKEN, "", this));
            // The profile object carries fitness_level alone.
            body.put("profile", new JSONObject().put("fitness_level", level));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyServiceHandler(this).jsonObjectResponse(Urls.SERVER + "/api/user/profile", body,
                VolleyServiceHandler.METHOD_POST, SAVE_FITNESS_LEVEL, true);
    }

    /**
     * Closes on any result without reading the response.
     */
    @Override
    public void onResult(String response, int mRequestCode) {
        finish();
    }

    @Override
    public void onError(String error, int mRequestCode) {
    }

    @Override
    public void onException(String exception, int mRequestCode) {
    }
}
