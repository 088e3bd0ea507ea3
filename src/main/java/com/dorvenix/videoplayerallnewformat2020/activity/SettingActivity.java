/*
 * Settings screen that mirrors three stored string preferences and writes them back when the user
 * taps. init binds the views and sets each checkbox from its stored value. click then gives each
 * checkbox and its surrounding row the same toggle, so either one flips the same preference. The
 * resume row edits a third preference through a single-choice dialog. Leaving by the back key or
 * the back image returns RESULT_OK to the caller.
 */
package com.dorvenix.videoplayerallnewformat2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvenix.videoplayerallnewformat2020.R;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;

public class SettingActivity extends AppCompatActivity {

    private RelativeLayout last_media;
    private RelativeLayout folders;
    private RelativeLayout resume;
    public static Button add;
    private CheckBox check_lastmedia, check_folders;
    private ImageView imgback;
    /**
     * Sent back to the caller under the extra key "a" by onBackPressed.
     */
    private boolean showfile = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // init must run first, because click attaches listeners to the view fields that init looks
        // up and that are null before it.
        init();
        click();
    }

    public void init() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }

        last_media = findViewById(R.id.last_play);
        folders = findViewById(R.id.folder_layout);
        check_lastmedia = findViewById(R.id.last_check);
        check_folders = findViewById(R.id.check_folders);
        resume = findViewById(R.id.resume_layout);
        imgback = findViewById(R.id.imgback);

        // Any stored value other than "0" counts as on, so only an exact "0" leaves this box
        // unticked.
        if (preferences.getSettings(getApplicationContext(), "last_played").equals("0")) {
            check_lastmedia.setChecked(false);
        } else {
            check_lastmedia.setChecked(true);
        }

        // This box is inverted: it is ticked when AUTO_ROTATED1 is "0" and unticked for any other
        // value.
        if (preferences.getSettings(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            check_folders.setChecked(true);
        } else {
            check_folders.setChecked(false);
        }
    }

    public void click() {
        check_lastmedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the saved value, not the box's state. A CheckBox already flips
                // itself on tap, and setChecked then forces it to match what is saved. Example:
                // stored "1" leaves the box unticked and saves "0"; stored "0" ticks it and saves
                // "1".
                if (preferences.getSettings(getApplicationContext(), "last_played").equals("1")) {
                    check_lastmedia.setChecked(false);
                    preferences.saveSettings(getApplicationContext(), "last_played", "0");
                } else {
                    check_lastmedia.setChecked(true);
                    preferences.saveSettings(getApplicationContext(), "last_played", "1");
                }
            }
        });

        // Tapping the row runs the same toggle as the box itself, so both act on one preference
        // and stay in step.
        last_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferences.getSettings(getApplicationContext(), "last_played").equals("1")) {
                    check_lastmedia.setChecked(false);
                    preferences.saveSettings(getApplicationContext(), "last_played", "0");
                } else {
                    check_lastmedia.setChecked(true);
                    preferences.saveSettings(getApplicationContext(), "last_played", "1");
                }
            }
        });

        check_folders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same inverted mapping as init: stored "1" becomes "0" with the box ticked, and
                // anything else becomes "1" with the box unticked.
                if (preferences.getSettings(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                    check_folders.setChecked(true);
                    preferences.saveSettings(getApplicationContext(), "AUTO_ROTATED1", "0");
                } else {
                    check_folders.setChecked(false);
                    preferences.saveSettings(getApplicationContext(), "AUTO_ROTATED1", "1");
                }
            }
        });

        folders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferences.getSettings(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                    check_folders.setChecked(true);
                    preferences.saveSettings(getApplicationContext(), "AUTO_ROTATED1", "0");
                } else {
                    check_folders.setChecked(false);
                    preferences.saveSettings(getApplicationContext(), "AUTO_ROTATED1", "1");
                }
            }
        });

        resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a single-choice list from R.array.resume, preselecting the index parsed
                // from SHOW_RESUME1. That stored string must be a whole number, or
                // Integer.parseInt throws before the dialog shows.
                new MaterialDialog.Builder(SettingActivity.this)
                        .title("Resume")
                        .items(R.array.resume)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .itemsCallbackSingleChoice(Integer.parseInt(preferences.getSettings(getApplicationContext(), "SHOW_RESUME1")), new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // Stores the picked position as a decimal string, so the next
                                // opening preselects it; picking the third item saves "2".
                                // Returning true accepts the choice.
                                preferences.saveSettings(getApplicationContext(), "SHOW_RESUME1", String.valueOf(which));
                                return true;
                            }
                        })
                        .show();
            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the back image returns the same result as the
                // system back key.
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        Log.d("TAG", "onBackPressed: " + showfile);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK with the boolean under "a".
        Intent returnIntent = new Intent();
        returnIntent.putExtra("a", showfile);
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
    }
}
