// Stand-in for the country-picker library: a list dialog over a short built-in list of
// countries; the tapped one goes to the listener. style/theme are accepted for the builder
// chain but the dialog has a single look.
package com.mukesh.countrypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.mukesh.countrypicker.listeners.OnCountryPickerListener;

public class CountryPicker {

    /**
     * The library offers every country; this stub lists only these 21, so any other country cannot
     * be picked.
     */
    private static final Country[] COUNTRIES = {
            new Country("AR", "Argentina", "+54"),
            new Country("AU", "Australia", "+61"),
            new Country("BR", "Brazil", "+55"),
            new Country("CA", "Canada", "+1"),
            new Country("CN", "China", "+86"),
            new Country("FR", "France", "+33"),
            new Country("DE", "Germany", "+49"),
            new Country("IN", "India", "+91"),
            new Country("IE", "Ireland", "+353"),
            new Country("IT", "Italy", "+39"),
            new Country("JP", "Japan", "+81"),
            new Country("MX", "Mexico", "+52"),
            new Country("NL", "Netherlands", "+31"),
            new Country("NZ", "New Zealand", "+64"),
            new Country("NG", "Nigeria", "+234"),
            new Country("PH", "Philippines", "+63"),
            new Country("ZA", "South Africa", "+27"),
            new Country("ES", "Spain", "+34"),
            new Country("AE", "United Arab Emirates", "+971"),
            new Country("GB", "United Kingdom", "+44"),
            new Country("US", "United States", "+1"),
    };

    private final OnCountryPickerListener listener;

    private CountryPicker(OnCountryPickerListener listener) {
        this.listener = listener;
    }

    public void showDialog(AppCompatActivity activity) {
        String[] labels = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            labels[i] = COUNTRIES[i].getName() + " (" + COUNTRIES[i].getDialCode() + ")";
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelectCountry(COUNTRIES[which]);
                        }
                    }
                })
                .show();
    }

    public static class Builder {

        private OnCountryPickerListener listener;

        /**
         * The context is ignored here, whereas the library keeps it for building the picker.
         */
        public Builder with(Context context) {
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder style(int style) {
            return this;
        }

        public Builder theme(int theme) {
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(listener);
        }
    }
}
