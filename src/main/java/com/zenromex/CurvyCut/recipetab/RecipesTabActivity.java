/*
 * Hosts the recipe fragment in a single container and wires the header buttons: back returns to
 * the home screen and search opens the recipe search screen. The fragment reports the current
 * pager page through its listener interface, and the activity keeps it in pageSelected so openPdf
 * can pick a header label for it. A shared FragmentHelper instance is pointed at this activity and
 * its container both on creation and on each resume. Touches outside a focused text field hide the
 * soft keyboard.
 */
package com.zenromex.CurvyCut.recipetab;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.nutrition.NutritionActivity;
import com.zenromex.CurvyCut.activities.recipe.RecipeSearchActivity;
import com.zenromex.CurvyCut.apphelper.DefaultImpActivity;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;

public class RecipesTabActivity extends AppCompatActivity implements DefaultImpActivity, View.OnClickListener, RecipeNutritionFragment.OnNutritionFragmentInteractionListener {

    private static final String TAG = NutritionActivity.class.getName();
    private FragmentManager fm;
    private TextView headerTxt;
    private ImageView search;
    private ImageView nutrition_grocery;
    private static final String FOOD_LABEL = "NUTRITION_GROCERY_LIST";
    private ImageView backPress;
    /**
     * Last pager position reported by the fragment; it is 0, the Breakfast tab, until the first
     * page change.
     */
    private int pageSelected = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_recpies);
        init();
        findViews();
        setListeners();
    }

    @Override
    public void init() {
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.container_nutrition_fragment, getSupportFragmentManager());
        // After recreation the fragment manager restores the fragment into the container itself,
        // so a new one is added only when none is there, which avoids two stacked copies.
        if (getSupportFragmentManager().findFragmentById(R.id.container_nutrition_fragment) == null) {
            // Added without arguments, so its onCreate finds no bundle to read.
            getSupportFragmentManager().beginTransaction().add(R.id.container_nutrition_fragment, new RecipeNutritionFragment()).commit();
        }
    }

    @Override
    public void findViews() {
        backPress = (ImageView) findViewById(R.id.btn_back);
        search = (ImageView) findViewById(R.id.search_btn);

    }

    @Override
    public void setListeners() {
        backPress.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        headerTxt.setText("Nutrition");
    }


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids other than the two buttons are ignored.
        int action = view.getId();
        switch (action) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.search_btn:
                Intent intent = new Intent(this, RecipeSearchActivity.class);
                // The search screen always receives the fixed header label SEARCH.
                intent.putExtra("extra_header_label", "SEARCH");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("back_from_nutrition", "nutritionList");
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNutritionFragmentInteraction(Uri uri) {

    }

    @Override
    public void onNutritonHomeFragmentSearchVisibility(int visibility) {
        // Lets the fragment show or hide the search button; the value goes straight to
        // setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
        search.setVisibility(visibility);
    }

    @Override
    public void onNutritonHomeFragmentPageSelected(int pageSelected) {
        this.pageSelected = pageSelected;
    }

    public void addSearchFragment() {
        // Every page gives the same result: the header reads Search and both header buttons are
        // hidden.
        if (pageSelected == 0) {

            headerTxt.setText("Search");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        } else if (pageSelected == 1) {
            headerTxt.setText("Search");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        } else if (pageSelected == 2) {
            headerTxt.setText("Search");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        } else {
            headerTxt.setText("Search");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        }
    }

    public void openPdf(String label, String url) {
        // Picks the header from the stored page in the fragment's tab order: 0 Breakfast, 1 Lunch,
        // 2 Dinner, and any other value, such as 3, gives Extras. Both header buttons are hidden,
        // and label and url are not read.
        if (pageSelected == 0) {

            headerTxt.setText("Breakfast");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        } else if (pageSelected == 1) {
            headerTxt.setText("Lunch");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        } else if (pageSelected == 2) {
            headerTxt.setText("Dinner");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        } else {
            headerTxt.setText("Extras");
            search.setVisibility(View.GONE);
            nutrition_grocery.setVisibility(View.GONE);
        }
    }

    // Hides the soft keyboard when touching outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Acts only on release or drag while an EditText that is not a WebView's own field has
        // focus, so taps on other views behave as usual.
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the coordinates of v's parent, where getLeft and
            // getTop are measured. For example, v at screen x 100 with left 20 and a touch at raw
            // x 50 gives 50 + 20 - 100 = -30, which is left of 20, so the keyboard is hidden.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() ||
                    y > v.getBottom())
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent( ev );
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Registers this activity and its container with the shared helper again on every resume,
        // not only in onCreate.
        initializeFragmentHelper();
    }

    public void initializeFragmentHelper() {
        fm = getSupportFragmentManager();
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.container_nutrition_fragment, getSupportFragmentManager());
    }
}
