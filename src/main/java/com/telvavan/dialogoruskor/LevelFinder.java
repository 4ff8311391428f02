/*
 * Lets the user pick a starting dialogue. Each button records a level flag in shared preferences,
 * maps its integer view tag to a dialogue id in SpeakitDialogs.dialogId, and opens ListenRepeat.
 */
package com.telvavan.dialogoruskor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import helpers.DatabaseHelper;

public class LevelFinder extends AppCompatActivity {

    public SharedPreferences prefs;
    public final String prefsName = "com.telvavan.dialogoruskor";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_finder);

        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

    }

    public void openOptionDia(View view) {

        // Stores the string level under the key level. apply writes it asynchronously without
        // blocking the click.
        prefs.edit().putString("level", "level").apply();

        // The tag must parse as an integer, or parseInt throws NumberFormatException. Tags 0, 1
        // and 2 select dialogues 20, 21 and 22; any other tag leaves dialogId as it was.
        if (Integer.parseInt(view.getTag().toString()) == 0) {

            SpeakitDialogs.dialogId = 20;

        }

        if (DatabaseHelper.tagAsInt(view) == 1) {

            SpeakitDialogs.dialogId = 21;

        }


        if (DatabaseHelper.tagAsInt(view) == 2) {

            SpeakitDialogs.dialogId = 22;

        }

        Intent intent = new Intent(LevelFinder.this, ListenRepeat.class);
        startActivity(intent);

    }

}
