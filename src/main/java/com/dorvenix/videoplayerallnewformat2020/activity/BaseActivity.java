/*
 * Adds nothing to AppCompatActivity; subclasses behave as plain AppCompat activities.
 */
package com.dorvenix.videoplayerallnewformat2020.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
