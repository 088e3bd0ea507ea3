/*
 * Tests the settings screen. Tapping a row or its checkbox flips a setting that is stored through
 * preferences, and a fresh SettingActivity shows it again. The resume dialog marks the saved
 * choice. The back arrow finishes the screen with RESULT_OK.
 */
package com.dorvenix.videoplayerallnewformat2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvenix.videoplayerallnewformat2020.activity.MainActivity;
import com.dorvenix.videoplayerallnewformat2020.activity.SettingActivity;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

public class SettingActivityTest extends PhoneTest {

    /**
     * True when the CheckBox with this id is ticked.
     */
    private static boolean checked(Activity settings, int id) {
        return ((CheckBox) settings.findViewById(id)).isChecked();
    }

    @Test
    public void rowsAndCheckboxesToggleTheirSettingsWhichAreKept() throws Exception {
        video("Movies", "Holiday.mp4", 65000, 1280, 720);
        MainActivity main = openMain();
        shadowOf(main).clickMenuItem(R.id.settings);
        SettingActivity settings = Phone.next(main);
        assertFalse(checked(settings, R.id.last_check));
        // Defaults: last play is off and the folders box is ticked.
        assertTrue(checked(settings, R.id.check_folders));

        settings.findViewById(R.id.last_play).performClick();
        // Tapping the rows, not the boxes, must flip both checkboxes.
        settings.findViewById(R.id.folder_layout).performClick();
        assertTrue(checked(settings, R.id.last_check));
        assertFalse(checked(settings, R.id.check_folders));
        assertEquals("1", preferences.getSettings(settings, "last_played"));
        // The two settings have opposite senses: ticking last_check stores last_played "1", while
        // unticking check_folders stores AUTO_ROTATED1 "1".
        assertEquals("1", preferences.getSettings(settings, "AUTO_ROTATED1"));

        // A new instance reads only what was saved, so this shows the toggles were kept.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(checked(settings, R.id.last_check));
        assertFalse(checked(settings, R.id.check_folders));
        settings.findViewById(R.id.last_check).performClick();
        // Tapping the checkboxes themselves flips them back and stores "0" for both keys.
        settings.findViewById(R.id.check_folders).performClick();
        assertFalse(checked(settings, R.id.last_check));
        assertTrue(checked(settings, R.id.check_folders));
        assertEquals("0", preferences.getSettings(settings, "last_played"));
        assertEquals("0", preferences.getSettings(settings, "AUTO_ROTATED1"));
    }

    @Test
    public void resumeChoiceIsOfferedWithTheSavedOneChecked() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.resume_layout).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With nothing saved, index 0 is the checked choice.
        assertEquals(0, dialog.getSelectedIndex());
        tapItem(dialog, 1);
        // Picking row 1 stores SHOW_RESUME1 as "1".
        assertEquals("1", preferences.getSettings(settings, "SHOW_RESUME1"));

        settings.findViewById(R.id.resume_layout).performClick();
        // Reopening the dialog checks the saved index 1.
        assertEquals(1, ((MaterialDialog) ShadowDialog.getLatestDialog()).getSelectedIndex());
    }

    @Test
    public void backArrowReturnsWithResultOk() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.imgback).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }
}
