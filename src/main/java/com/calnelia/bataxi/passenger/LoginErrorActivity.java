/*
 * Login error screen. It shows a version line built from a format resource, shows the message
 * passed in the "login_error" extra, and binds the retry button to an ActivityClickListener
 * created with this activity and the number 10.
 */
package com.calnelia.bataxi.passenger;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.callejero.ui.search.ActivityClickListener;

public class LoginErrorActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.miba_login_error);

        TextView version = findViewById(R.id.app_version);

        // String.format puts the literal version text into the placeholder of the app_version
        // string resource.
        String versionString = String.format(getString(R.string.app_version), "3.4.2-RC1");

        version.setText(versionString);

        TextView loginError = findViewById(R.id.login_error_description);

        // getExtras() is dereferenced without a check, so starting this activity with no extras
        // throws a NullPointerException.
        loginError.setText(this.getIntent().getExtras().getString("login_error"));

        AppCompatButton appCompatButton = findViewById(R.id.retry_login_button);

        appCompatButton.setOnClickListener(new ActivityClickListener(

                this, 10
        ));

    }

}
