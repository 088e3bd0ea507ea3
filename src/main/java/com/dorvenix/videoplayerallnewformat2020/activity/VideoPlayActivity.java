package com.dorvenix.videoplayerallnewformat2020.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorvenix.videoplayerallnewformat2020.R;
import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;
import com.dorvenix.videoplayerallnewformat2020.utils.ConnectionDetector;
import com.dorvenix.videoplayerallnewformat2020.utils.Constant;
import com.dorvenix.videoplayerallnewformat2020.utils.ResizeSurfaceView;
import com.dorvenix.videoplayerallnewformat2020.utils.Utils;
import com.dorvenix.videoplayerallnewformat2020.utils.VerticalSeekBar;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoPlayActivity extends Activity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
        Runnable, SeekBar.OnSeekBarChangeListener {
    /**
     * Set to the running activity in init; the brightness helpers take its window and saveImage
     * uses it as the toast context.
     */
    public static Activity instance;
    /**
     * The one player for every item; it is reset and re-sourced rather than replaced when the item
     * changes, and onBackPressed and onDestroy release it and set it to null, after which
     * surfaceCreated finishes the activity instead of playing.
     */
    public static MediaPlayer mediaPlayer1;
    public static ResizeSurfaceView surfaceView;
    /**
     * skProgress and skProgress1 both count playback milliseconds, their max being the duration
     * from the player; seekbar_vol shows the music stream level while a volume drag is active.
     */
    public static SeekBar seekbar_vol, skProgress, skProgress1;
    public static RelativeLayout rlForward;
    public static ImageView vol_image, bright_image, ivunlock_view, ivlock_view;
    /**
     * Layout params of the surface, fetched in playfunction; the display-mode cycle, the
     * full-screen toggle and pinch zoom write the chosen size here as well as into
     * setFixedVideoSize.
     */
    public static FrameLayout.LayoutParams mRootParam;
    public static TextView forward_text;
    /**
     * While true the bars stay hidden, single taps no longer toggle them, and onResume does not
     * start the orientation listener.
     */
    public static boolean isLockEnable;
    /**
     * Auto-hide task built by startDismissControlViewTimer; each control interaction removes and
     * re-posts it so the WaitingTime countdown restarts from the last touch.
     */
    public static Runnable mRunnable;
    public static LinearLayout layout_equilizer, llBottomControl;
    public static RelativeLayout rel_transpernt_view, llTitleContainer;
    public static SeekBar seekBar;
    public static ImageView ivStart;
    public static Handler mHandler = new Handler();
    /**
     * Five equalizer band sliders, one per band index 0 to 4, whose progress is the band level
     * minus mineq.
     */
    static VerticalSeekBar seekbar1, seekbar2, seekbar3, seekbar4,
            seekbar5;
    /**
     * Pinch zoom lower bound on the working surface width in pixels; a scale step that would go
     * below it resets to the current surface size instead.
     */
    static final int MIN_WIDTH = 300;
    private static LinearLayout fullscreeen_layout;
    private static RelativeLayout llNoVideo;
    SurfaceHolder surfaceHolder;
    private ImageView next;
    private ImageView previous;

    private FrameLayout rlParent;
    private FrameLayout main_layout;
    private TextView tvTitle, tvTimeCurrent, tvTimeTotal, tvTimeCurrent1, tvTimeTotal1, zoom_percentage;
    private ProgressBar app_video_loading;
    private LinearLayout fullscreen_layout, pre_layout, next_layout, scale_layout;
    private ImageView ivBack;
    private ImageView ivFullScreen;
    private ImageView ratio;
    private Spinner spinnerGo;
    public MediaMetadataRetriever mediaMetadataRetriever;
    public Bitmap screenshot;
    private AudioManager mAudioManager;
    /**
     * Cumulative pinch factor used only for the percentage label, clamped to 0.1..8 and kept
     * across gestures, so a second pinch continues from the first one's value.
     */
    private double mScaleFactor = 1;
    /**
     * Spinner labels; the selected index is passed unchanged to Equalizer.usePreset, so entry n
     * applies preset n.
     */
    private String[] presetNames = {"Normal", "Classic", "Dance", "Flat",
            "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    private Equalizer equalizer;
    /**
     * Lower and upper band level from Equalizer.getBandLevelRange, in millibels; a slider spans
     * maxeq - mineq and its progress p stands for level mineq + p.
     */
    private short mineq, maxeq;
    /**
     * count is the display-mode step for setVideDisplay, cycling 0, 1, 2, 3 and back to 0; i is
     * reused as the copy index in intentData.
     */
    private int count, i;
    /**
     * Band levels read back after a preset is applied, used to move the sliders.
     */
    private int[] bandValue;
    /**
     * Display size in pixels taken once in init; width / 2 splits the brightness side from the
     * volume side, and height scales a vertical drag into volume steps.
     */
    float width, height;
    private String TAG = "video_view_activity";
    private String urlForShareImage;

    /**
     * Milliseconds the bars stay up after the last interaction before mRunnable hides them.
     */
    public int WaitingTime = 3000;
    /**
     * Holds the same five sliders as seekbar1..seekbar5, filled in init.
     */
    private SeekBar[] bandSeekBars = new SeekBar[5];
    /**
     * Drag mode flags: all three are true between gestures, the first move step that picks a mode
     * clears the other two so the rest of that drag stays in one mode, ACTION_UP sets them all
     * back to true, and a pinch clears all three.
     */
    private boolean volume, forward, brightness;
    public ScaleGestureDetector mScaleGestureDetector;
    /**
     * Pixel distance a single move step must exceed on an axis to count; this class only reads
     * threshold, so it holds the int default 0.
     */
    public int threshold, startX, startY;
    /**
     * Position of the previous touch event, so each ACTION_MOVE works on the step since the last
     * event rather than on the distance from the start.
     */
    public float mLastMotionX, mLastMotionY;
    public ArrayList<Video_Data> data = new ArrayList<Video_Data>();
    /**
     * Visibility toggle state for frmBack, flipped by the disVideo button.
     */
    public boolean flagBack = true;

    private ConnectionDetector cd;

    /**
     * Group index as a string, taken from the Intent for folder and lastplay launches and saved in
     * onPause as the last group.
     */
    private String group_pos = "0";

    /**
     * When true, next, previous and completion close the activity instead of changing item, and
     * init shows disabled arrow icons.
     */
    private boolean isIntent = false;
    private boolean isInterNet = false;
    public boolean isClick = true;
    private boolean isGesture = true;
    private boolean isLandscape = false;
    /**
     * Last orientation quadrant from the sensor, 1 to 4, or -1 before the first reading;
     * changeRotation only runs when it changes.
     */
    public int mOrientation = -1;
    private OrientationEventListener mOrientationEventListener;

    private ImageView btn_back1, btn_for1, disVideo;
    private ImageView ivScreenShot, ivMore;
    public FrameLayout frmBack;
    private GestureDetector gestureDetector;

    /**
     * Created on the activity's thread, so a message posted by the executor's worker thread runs
     * mediaPlayerMonitor back on that thread, where views may be touched.
     */
    Handler monitorHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mediaPlayerMonitor();
        }

    };
    /**
     * Single worker that posts one monitorHandler message per tick, starting 200 ms after init;
     * onDestroy shuts it down.
     */
    private ScheduledExecutorService myScheduledExecutorService;
    /**
     * Index of the current item in data, and the suffix of every per-item preference key written
     * by setProgressText and read by playfunction and showResumeDialog.
     */
    private int position = 0;
    /**
     * Buffer that the selection launch modes fill and then install as data.
     */
    ArrayList<Video_Data> temp = new ArrayList<>();
    /**
     * Launch mode from the Intent: folder, file_selected, group_file_selected, file, lastplay or
     * URL, compared ignoring case; URL switches surfaceCreated to playFromURL and makes onPrepared
     * hide the loading spinner.
     */
    private String type = null;
    /**
     * Colon-separated list indexes, such as "2:0:5", naming which items to play and in what order.
     */
    private String selected_video;
    private String pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws, so
        // the no-title and full-screen settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
        // Keeps the display on while this window is showing, so it does not sleep during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cd = new ConnectionDetector(getApplicationContext());
        // get Internet status
        isInterNet = cd.isConnectingToInternet();
        isIntent = false;
        // isLockEnable is static, so without this reset a lock set in an earlier instance of this
        // screen would carry over into this one.
        isLockEnable = false;
        // intentData builds the list and then calls init, so all view setup happens inside this
        // call.
        intentData();
    }

    /**
     * Applies the lock state to the overlay. Locking shows the unlock icon and transparent layer,
     * hides the bottom bar, slides the title bar and the two top layouts up by the title height
     * over 500 ms and cancels any pending auto-hide; unlocking shows them and slides them back
     * down, but does not re-arm the auto-hide, so the bars stay until the next tap or control
     * touch.
     */
    public void LockUnlocVideoView(boolean isLockEnable) {
        if (isLockEnable) {
            ivunlock_view.setVisibility(View.VISIBLE);
            rel_transpernt_view.setVisibility(View.VISIBLE);
            updateStartImage();
            llBottomControl.setVisibility(View.INVISIBLE);
            // Offsets run from 0 to minus the title height, e.g. a 120 px tall bar ends 120 px
            // above its place; fillAfter keeps it there after the 500 ms run.
            TranslateAnimation animate = new TranslateAnimation(
                    0,
                    0,
                    0,
                    -llTitleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.INVISIBLE);
            mHandler.removeCallbacks(mRunnable);
            // One animation object is started on three views so they move together.
            fullscreeen_layout.startAnimation(animate);
            fullscreeen_layout.setVisibility(View.GONE);
            llNoVideo.startAnimation(animate);
            llNoVideo.setVisibility(View.GONE);
        } else {
            rel_transpernt_view.setVisibility(View.GONE);
            ivunlock_view.setVisibility(View.GONE);
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            llBottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation animate = new TranslateAnimation(0, 0,
                    -llTitleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
            fullscreeen_layout.startAnimation(animate);
            fullscreeen_layout.setVisibility(View.VISIBLE);
            llNoVideo.startAnimation(animate);
            llNoVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers the click and touch listeners; it dereferences the views, so it is called from
     * init after every findViewById.
     */
    public void click() {
        // Both lock icons invert isLockEnable and reapply it, so either one works as a toggle.
        ivlock_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                if (isLockEnable) {
                    isLockEnable = false;
                } else {
                    isLockEnable = true;
                }

                LockUnlocVideoView(isLockEnable);
            }
        });

        ivunlock_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                if (isLockEnable) {
                    isLockEnable = false;
                } else {
                    isLockEnable = true;
                }

                LockUnlocVideoView(isLockEnable);
            }
        });

        // Progress here is milliseconds. Only a user drag seeks; the monitor's once-a-second
        // setProgress calls arrive with fromUser false, yet they still reach setProgressText,
        // which is how the resume position of the current item gets saved about once a second
        // while playing.
        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    if (mediaPlayer1 != null) {
                        // A user change restarts the auto-hide countdown so the bar does not
                        // vanish mid-drag.
                        if (b) {
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable, WaitingTime);

                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(i));
                            int musictime = mediaPlayer1.getDuration();
                            int currentposition = mediaPlayer1
                                    .getCurrentPosition();

                            Log.e("musictimeghsufeghh",
                                    String.valueOf(musictime + "  " + currentposition));
                            mediaPlayer1.seekTo(i);
                            // The label shows the position read before seekTo, so it trails the
                            // new thumb position until the next monitor tick.
                            tvTimeCurrent.setText(Utils
                                    .stringForTime(currentposition));
                        }

                        setProgressText(position);
                    }
                } catch (Exception ex) {
                    Log.e("seek bar", "" + ex);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
            }
        });

        // Toggles between a portrait layout at native video size and a landscape layout that fits
        // the video into the screen while keeping its aspect ratio.
        fullscreen_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
                if (isLandscape) {
                    getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    isLandscape = false;
                    ivFullScreen.setImageResource(R.drawable.ic_fullscreen);
                    try {
                        // In portrait the surface takes the video's own pixel size, e.g. 1280 x
                        // 720.
                        int video_wdh1 = mediaPlayer1.getVideoWidth();
                        int video_hgt1 = mediaPlayer1.getVideoHeight();
                        mRootParam.width = video_wdh1;
                        mRootParam.height = video_hgt1;
                        surfaceView.setFixedVideoSize(video_wdh1, video_hgt1);
                        surfaceView.invalidate();
                    } catch (Exception e) {

                    }
                } else {
                    // Landscape is being entered: the fit is computed from the screen metrics of
                    // the orientation in effect at the tap, before landscape is requested.
                    int video_wdh = mediaPlayer1.getVideoWidth();
                    int video_hgt = mediaPlayer1.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + video_wdh + " ?? " + video_hgt);

                    final float videoProportion = (float) video_wdh / (float) video_hgt;

                    // Get the width of the screen
                    final DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    final int screenWidth = displayMetrics.widthPixels;
                    final int screenHeight = displayMetrics.heightPixels;
                    final float screenProportion = (float) screenWidth
                            / (float) screenHeight;

                    // Example: a 1920 x 1080 video (1.78) on a 2340 x 1080 screen (2.17) takes the
                    // else branch, giving height 1080 and width 1.78 x 1080 = 1920; on a 1080 x
                    // 2340 screen (0.46) the video is wider, so width 1080 and height 1080 / 1.78
                    // = 607.
                    if (videoProportion > screenProportion) {
                        mRootParam.width = screenWidth;
                        mRootParam.height = (int) ((float) screenWidth / videoProportion);

                    } else {
                        mRootParam.width = (int) (videoProportion * (float) screenHeight);
                        mRootParam.height = screenHeight;
                    }

                    surfaceView.setFixedVideoSize(mRootParam.width,
                            mRootParam.height);
                    surfaceView.invalidate();
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    isLandscape = true;
                    ivFullScreen.setImageResource(R.drawable.ic_fullscreen);
                }
            }
        });

        ivBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                onBackPressed();
            }
        });

        // Next: position is advanced first and then range-checked; past the last item, or when
        // Constant.searchable is set, the screen closes through onBackPressed, which releases the
        // player.
        next_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                try {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, WaitingTime);

                    if (isIntent) {
                        isIntent = false;
                        VideoPlayActivity.this.finish();
                    } else {
                        updateStartImage();
                        position += 1;
                        if (data.size() > position && !Constant.searchable) {

                            // The player is loaded with the blocking prepare and started here
                            // directly; any failure drops into cannotplay, which offers to skip
                            // ahead one more item.
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            mediaPlayer1.prepare();
                            mediaPlayer1.start();
                            skProgress.setProgress(0);
                            skProgress.setMax(mediaPlayer1
                                    .getDuration());
                            skProgress1.setProgress(0);
                            skProgress1.setMax(mediaPlayer1
                                    .getDuration());
                            tvTitle.setText(data.get(position).title);
                            new Thread(VideoPlayActivity.this).start();

                        } else {
                            onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    cannotplay();
                }
            }
        });

        // Previous: position steps back, and stepping below 0, an empty list or
        // Constant.searchable closes the screen through onBackPressed.
        pre_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                try {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, WaitingTime);

                    if (isIntent) {
                        isIntent = false;
                        VideoPlayActivity.this.finish();
                    } else {
                        updateStartImage();
                        position -= 1;
                        if (position >= 0 && data.size() > 0 && !Constant.searchable) {
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            mediaPlayer1.prepare();
                            mediaPlayer1.start();
                            skProgress.setProgress(0);
                            skProgress.setMax(mediaPlayer1
                                    .getDuration());
                            skProgress1.setProgress(0);
                            skProgress1.setMax(mediaPlayer1
                                    .getDuration());
                            tvTitle.setText(data.get(position).title);
                            new Thread(VideoPlayActivity.this).start();


                        } else {
                            onBackPressed();
                        }
                    }
                } catch (Exception e) {

                    // On a load failure the dialog, whether confirmed or cancelled, steps back one
                    // further item and prepares it; if that goes below 0 nothing is loaded, but
                    // the bars are still reset using the player's current duration.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(
                            VideoPlayActivity.this);
                    dialog.setTitle(data.get(position).title);
                    dialog.setMessage("This video can't play");
                    dialog.setPositiveButton("ok",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    try {
                                        position -= 1;
                                        if (position >= 0) {
                                            mediaPlayer1.reset();
                                            mediaPlayer1
                                                    .setDataSource(data.get(position).path);
                                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                                            mediaPlayer1
                                                    .setDisplay(surfaceHolder);
                                            mediaPlayer1.prepare();

                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    surfaceView.requestFocus();
                                    skProgress.setProgress(0);
                                    skProgress1.setProgress(0);
                                    skProgress.setMax(mediaPlayer1
                                            .getDuration());
                                    skProgress1.setMax(mediaPlayer1
                                            .getDuration());
                                    new Thread(VideoPlayActivity.this).start();
                                    updateStartImage();
                                }
                            });
                    dialog.setOnCancelListener(new OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {
                                position -= 1;
                                if (position >= 0) {
                                    mediaPlayer1.reset();
                                    mediaPlayer1
                                            .setDataSource(data.get(position).path);
                                    Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                                    mediaPlayer1.setDisplay(surfaceHolder);
                                    mediaPlayer1.prepare();

                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            skProgress.setProgress(0);
                            skProgress1.setProgress(0);
                            skProgress.setMax(mediaPlayer1
                                    .getDuration());
                            skProgress1.setMax(mediaPlayer1
                                    .getDuration());
                            new Thread(VideoPlayActivity.this).start();
                            updateStartImage();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Plays or pauses depending on the player's current state, then refreshes the icon to
        // match.
        ivStart.setOnClickListener(new OnClickListener() {
            public void onClick(View paramView) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
                if (mediaPlayer1.isPlaying()) {
                    mediaPlayer1.pause();
                } else {
                    mediaPlayer1.start();
                }
                updateStartImage();
            }
        });
        // Advances the surface through the four display modes of setVideDisplay.
        scale_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
                Log.d(TAG, "onClick: countdsds  " + count);
                setVideDisplay();
            }
        });

        // Returning true consumes touches on the bottom bar, so they only restart the auto-hide
        // countdown.
        llBottomControl.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime);
                return true;
            }
        });
        // Gesture handling for the video area. Every event is first given to the tap and pinch
        // detectors, then ACTION_DOWN, ACTION_MOVE and ACTION_UP drive brightness, volume and seek
        // drags through the mode flags; every path returns true, so the layout keeps receiving the
        // whole sequence.
        main_layout.setOnTouchListener(new OnTouchListener() {

            @SuppressLint({"ClickableViewAccessibility", "Recycle"})
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                boolean flag = false;
                gestureDetector.onTouchEvent(arg1);
                float mx = arg1.getX();
                float my = arg1.getY();
                mScaleGestureDetector.onTouchEvent(arg1);

                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastMotionX = mx;
                        mLastMotionY = my;

                        startX = (int) mx;
                        startY = (int) my;

                        break;

                    // End of a drag: restores full player volume (a seek drag mutes it),
                    // re-enables all three modes for the next drag and hides every gesture
                    // overlay.
                    case MotionEvent.ACTION_UP:
                        try {
                            mediaPlayer1.setVolume(1, 1);
                            brightness = true;
                            volume = true;
                            forward = true;
                            isGesture = true;

                            zoom_percentage.setVisibility(View.GONE);
                            bright_image.setVisibility(View.GONE);
                            seekBar.setVisibility(View.GONE);
                            vol_image.setVisibility(View.GONE);
                            seekbar_vol.setVisibility(View.GONE);
                            rlForward.setVisibility(View.GONE);
                            forward_text.setVisibility(View.GONE);

                            if (Math.abs(mx - startX) > threshold
                                    || Math.abs(my - startY) > threshold) {
                                isClick = false;
                            }

                            mLastMotionX = 0;
                            mLastMotionY = 0;
                            startX = 0;

                            if (!isClick) {
                                isClick = true;
                            } else {
                                isClick = true;
                            }

                        } catch (Exception e) {
                            finish();
                        }
                        break;

                    // Each move step is classified on its own: with both deltas over threshold the
                    // larger one wins, e.g. dx = 3, dy = 12 gives a vertical step and dx = 12, dy
                    // = 3 a horizontal one.
                    case MotionEvent.ACTION_MOVE:
                        float dx = mx - mLastMotionX;
                        float dy = my - mLastMotionY;

                        float xDiff = Math.abs(dx);
                        float yDiff = Math.abs(dy);
                        if (xDiff > threshold && yDiff > threshold) {
                            if (xDiff < yDiff) {
                                flag = true;
                            } else {
                                flag = false;
                            }
                        } else if (xDiff < threshold && yDiff > threshold) {
                            flag = true;
                        } else if (xDiff > threshold && yDiff < threshold) {
                            flag = false;
                        } else {
                            // movement too small to pick a direction
                            return true;
                        }

                        if (flag) {

                            // A vertical step on the left half adjusts brightness while brightness
                            // mode is still allowed; on a 1080 px wide display that means x below
                            // 540. Once a brightness drag has cleared volume, a step on the right
                            // half of that same drag changes nothing.
                            if (mx < (width / 2) && brightness) {

                                if (llBottomControl.getVisibility() == View.VISIBLE
                                        || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }

                                zoom_percentage.setVisibility(View.GONE);
                                bright_image.setVisibility(View.VISIBLE);
                                seekBar.setVisibility(View.VISIBLE);
                                vol_image.setVisibility(View.GONE);
                                seekbar_vol.setVisibility(View.GONE);
                                rlForward.setVisibility(View.GONE);
                                forward_text.setVisibility(View.GONE);

                                brightness = true;
                                volume = false;
                                forward = false;
                                isGesture = false;
                                // From API 23 writing system settings needs the user's grant, so
                                // without it the permission dialog is shown instead of changing
                                // brightness.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (!Settings.System.canWrite(getApplicationContext())) {
                                        setupdialog();
                                    } else {
                                        // dy > 0 means the finger moved down, which dims; moving
                                        // up brightens.
                                        if (dy > 0) {
                                            lightDown(yDiff);
                                        } else if (dy < 0) {
                                            lightUp(yDiff);
                                        }
                                    }
                                } else {
                                    if (dy > 0) {
                                        lightDown(yDiff);
                                    } else if (dy < 0) {
                                        lightUp(yDiff);
                                    }
                                }
                            } else if (volume) {

                                if (llBottomControl.getVisibility() == View.VISIBLE
                                        || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }

                                zoom_percentage.setVisibility(View.GONE);
                                vol_image.setVisibility(View.VISIBLE);
                                seekbar_vol.setVisibility(View.VISIBLE);
                                bright_image.setVisibility(View.GONE);
                                seekBar.setVisibility(View.GONE);
                                rlForward.setVisibility(View.GONE);
                                forward_text.setVisibility(View.GONE);

                                brightness = false;
                                volume = true;
                                forward = false;
                                isGesture = false;

                                if (dy > 0) {
                                    volumeDown(yDiff);
                                } else if (dy < 0) {
                                    volumeUp(yDiff);
                                }
                            }
                        } else if (forward) {

                            if (llBottomControl.getVisibility() == View.VISIBLE
                                    || llTitleContainer.getVisibility() == View.VISIBLE) {
                                updateStartImage();
                                llBottomControl.setVisibility(View.INVISIBLE);
                                llTitleContainer.setVisibility(View.INVISIBLE);
                            }

                            zoom_percentage.setVisibility(View.GONE);
                            bright_image.setVisibility(View.GONE);
                            seekBar.setVisibility(View.GONE);
                            vol_image.setVisibility(View.GONE);
                            seekbar_vol.setVisibility(View.GONE);
                            rlForward.setVisibility(View.VISIBLE);
                            forward_text.setVisibility(View.VISIBLE);

                            brightness = false;
                            volume = false;
                            forward = true;
                            isGesture = false;

                            mediaPlayer1.setVolume(0, 0);
                            if (dx > 0) {
                                forward(xDiff);
                            } else if (dx < 0) {
                                backward(xDiff);
                            }
                        }
                        // Saved so the next move measures from this event.
                        mLastMotionX = mx;
                        mLastMotionY = my;

                        break;
                }
                return true;
            }

        });

    }

    /**
     * Cycles the surface size on each call: 0 native video size, 1 fit to the screen keeping
     * aspect, 2 five times native size, 3 a 4:3 box on the short screen side, then back to 0.
     * count moves on only when its branch finishes without an exception, and the ratio icon is
     * switched each time.
     */
    public void setVideDisplay() {

        switch (count) {
            case 0:
                try {
                    int video_wdh = mediaPlayer1.getVideoWidth();
                    int video_hgt = mediaPlayer1.getVideoHeight();

                    mRootParam.width = video_wdh;
                    mRootParam.height = video_hgt;
                    surfaceView.setFixedVideoSize(video_wdh, video_hgt);
                    surfaceView.invalidate();
                    ratio.setImageResource(R.drawable.scale);
                    count++;
                } catch (Exception e) {

                }

                break;

            case 1:
                try {
                    int video_wdh = mediaPlayer1.getVideoWidth();
                    int video_hgt = mediaPlayer1.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + video_wdh + " ?? " + video_hgt);

                    final float videoProportion = (float) video_wdh / (float) video_hgt;

                    // Get the width of the screen
                    final DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    final int screenWidth = displayMetrics.widthPixels;
                    final int screenHeight = displayMetrics.heightPixels;
                    final float screenProportion = (float) screenWidth
                            / (float) screenHeight;

                    if (videoProportion > screenProportion) {
                        mRootParam.width = screenWidth;
                        mRootParam.height = (int) ((float) screenWidth / videoProportion);

                    } else {
                        mRootParam.width = (int) (videoProportion * (float) screenHeight);
                        mRootParam.height = screenHeight;
                    }

                    surfaceView.setFixedVideoSize(mRootParam.width,
                            mRootParam.height);

                    surfaceView.invalidate();
                    ratio.setImageResource(R.drawable.original);
                    count++;
                } catch (Exception e) {

                }


                break;

            case 2:
                try {
                    // Example: a 640 x 360 video becomes 3200 x 1800, larger than the screen.
                    int newWidth = mediaPlayer1.getVideoWidth() * 5;
                    int newHeight = mediaPlayer1.getVideoHeight() * 5;

                    mRootParam.width = newWidth;
                    mRootParam.height = newHeight;
                    surfaceView.setFixedVideoSize(newWidth, newHeight);

                    surfaceView.invalidate();
                    ratio.setImageResource(R.drawable.zoom);
                    count++;
                } catch (Exception e) {

                }


                break;
            case 3:

                try {
                    // Example: on a 1080 x 2340 portrait display the box is 1080 wide and (1080 /
                    // 4) x 3 = 810 high; on 2340 x 1080 landscape it is 1080 high and 810 wide.
                    // The division comes first, so 1082 also gives 270 x 3 = 810.
                    DisplayMetrics d = getResources().getDisplayMetrics();
                    int hgt1, wdth1;
                    if (d.widthPixels < d.heightPixels) {
                        wdth1 = d.widthPixels;
                        hgt1 = (d.widthPixels / 4) * 3;
                    } else {
                        hgt1 = d.heightPixels;
                        wdth1 = (d.heightPixels / 4) * 3;
                    }
                    mRootParam.width = wdth1;
                    mRootParam.height = hgt1;
                    surfaceView.setFixedVideoSize(wdth1, hgt1);
                    surfaceView.invalidate();
                    ratio.setImageResource(R.drawable.ic_ratio);
                    count = 0;
                } catch (Exception e) {

                }

                break;

            default:
                break;
        }
    }

    /**
     * Explains the write-settings need and, on OK, opens the system screen where the user can
     * grant it for this package; back does not dismiss it.
     */
    public void setupdialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle("Important!");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);

                    }
                });
        alertDialog.show();
    }

    /**
     * Turns the Intent into the playlist and start index, then calls init. The extras must hold
     * "position" and "type"; an unrecognised type leaves data empty. In the selection modes the
     * start position indexes the new, filtered list.
     */
    public void intentData() {
        data = new ArrayList<>();
        app_video_loading = findViewById(R.id.app_video_loading);

        position = getIntent().getExtras().getInt("position");
        type = getIntent().getExtras().getString("type");

        // The folder mode reads the list under the key "Data", while the other list modes use
        // "data".
        if (type.equalsIgnoreCase("folder") && type != null) {
            group_pos = getIntent().getExtras().getString("group");
            data = (ArrayList<Video_Data>) getIntent().getExtras().getSerializable("Data");
        } else if (type.equalsIgnoreCase("file_selected") && type != null) {
            selected_video = getIntent().getExtras().getString("list");
            data = (ArrayList<Video_Data>) getIntent().getSerializableExtra("data");
            String[] split = selected_video.split(":");
            for (String s : split)
                temp.add(data.get(Integer.parseInt(s)));
            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("group_file_selected") && type != null) {
            selected_video = getIntent().getExtras().getString("list");
            pos = getIntent().getExtras().getString("pos");
            String[] split = selected_video.split(":");

            for (String s : split) {
                temp.add(Constant.groups.get(Integer.parseInt(pos)).getPathlist().get(Integer.parseInt(s)));
            }
            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("file") && type != null) {
            pos = getIntent().getExtras().getString("pos");
            ArrayList<Video_Data> temp1 = (ArrayList<Video_Data>) getIntent().getSerializableExtra("data");
            for (i = 0; i < temp1.size(); i++) {
                temp.add(temp1.get(i));
            }
            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("lastplay") && type != null) {
            group_pos = getIntent().getExtras().getString("group");
            data = Constant.groups.get(Integer.parseInt(group_pos)).getPathlist();
        } else if (type.equalsIgnoreCase("URL") && type != null) {
            String Vpath = getIntent().getStringExtra("VURL");
            Video_Data obj = new Video_Data();
            obj.path = Vpath;
            obj.title = Vpath;

            data = new ArrayList<>();
            data.add(obj);

            app_video_loading.setVisibility(View.VISIBLE);
        }
        init();
    }

    /**
     * Binds views, builds the player and equalizer, starts the monitor tick and wires listeners;
     * it runs once, from intentData.
     */
    public void init() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        instance = VideoPlayActivity.this;

        // surfaceCreated is delivered later, once the window is laid out, by which time this
        // method has created mediaPlayer1.
        surfaceView = findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS is deprecated and ignored on current Android, where buffers
        // are managed automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        surfaceHolder.addCallback(this);


        rlForward = findViewById(R.id.forward);
        forward_text = findViewById(R.id.forward_text);
        forward_text.setVisibility(View.GONE);
        rlForward.setVisibility(View.GONE);

        ivStart = findViewById(R.id.start);
        ivFullScreen = findViewById(R.id.fullscreen);
        skProgress = findViewById(R.id.progress);
        skProgress1 = findViewById(R.id.progress1);
        tvTimeCurrent = findViewById(R.id.current);
        tvTimeTotal = findViewById(R.id.total);
        tvTimeCurrent1 = findViewById(R.id.current1);
        tvTimeTotal1 = findViewById(R.id.total1);
        llBottomControl = findViewById(R.id.bottom_control);
        tvTitle = findViewById(R.id.title);
        ivBack = findViewById(R.id.back);
        rlParent = findViewById(R.id.parentview);
        llTitleContainer = findViewById(R.id.title_container);
        ivlock_view = findViewById(R.id.lock_view);
        ivScreenShot = findViewById(R.id.ivScreenShot);
        ivunlock_view = findViewById(R.id.ivunlock_view);
        rel_transpernt_view = findViewById(R.id.rel_transpernt_view);
        previous = findViewById(R.id.btn_pre);
        next = findViewById(R.id.btnNext);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mScaleGestureDetector = new ScaleGestureDetector(getApplicationContext(),
                new MyScaleGestureListener());

        gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());

        // Taken once here, in whatever orientation the screen has at this point.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        Log.e("TAG", "init: " + width + " >>> " + height);
        fullscreen_layout = findViewById(R.id.fullscreeen_layout);
        pre_layout = findViewById(R.id.previous_layout);
        next_layout = findViewById(R.id.next_layout);
        scale_layout = findViewById(R.id.scale_layout);
        layout_equilizer = findViewById(R.id.layout_equilizer);
        zoom_percentage = findViewById(R.id.zoom_percentage);
        zoom_percentage.setVisibility(View.GONE);

        if (isIntent) {
            previous.setEnabled(false);
            next.setEnabled(false);
            previous.setImageResource(R.drawable.pre_disable);
            next.setImageResource(R.drawable.next_disable);
        } else {
            previous.setEnabled(true);
            next.setEnabled(true);
            previous.setImageResource(R.drawable.pre);
            next.setImageResource(R.drawable.next);
        }

        main_layout = findViewById(R.id.main_layout);
        bright_image = findViewById(R.id.brightness);
        seekBar = findViewById(R.id.broght_seek);

        skProgress.setThumb(null);
        skProgress.setPadding(5, 5, 5, 5);
        seekBar.setThumb(null);
        seekBar.setPadding(5, 5, 5, 5);
        skProgress1.setThumb(null);
        skProgress1.setPadding(5, 5, 5, 5);

        vol_image = findViewById(R.id.volume);
        fullscreeen_layout = findViewById(R.id.fullscreeen_layout);
        llNoVideo = findViewById(R.id.llNoVideo);
        seekbar_vol = findViewById(R.id.volume_seek);
        seekbar_vol.setThumb(null);
        seekbar_vol.setPadding(5, 5, 5, 5);

        seekbar1 = findViewById(R.id.equilizer_Band1);
        seekbar2 = findViewById(R.id.equilizer_Band2);
        seekbar3 = findViewById(R.id.equilizer_Band3);
        seekbar4 = findViewById(R.id.equilizer_Band4);
        seekbar5 = findViewById(R.id.equilizer_Band5);

        // Every player event goes to this activity's listener methods.
        mediaPlayer1 = new MediaPlayer();

        mediaPlayer1.setOnCompletionListener(this);
        mediaPlayer1.setOnErrorListener(this);
        mediaPlayer1.setOnInfoListener(this);
        mediaPlayer1.setOnPreparedListener(this);
        mediaPlayer1.setOnSeekCompleteListener(this);
        mediaPlayer1.setOnVideoSizeChangedListener(this);

        bandValue = new int[5];
        // Attached to the new player's audio session with priority 0; onPrepared replaces it with
        // a fresh one for each loaded item.
        try {
            equalizer = new Equalizer(0, mediaPlayer1.getAudioSessionId());
        } catch (Exception e) {
        }

        equalizer.setEnabled(true);
        // Example: for a range of -1500 to 1500 millibels each slider spans 0 to 3000, and a band
        // at 0 mB starts at progress 1500.
        mineq = equalizer.getBandLevelRange()[0];
        maxeq = equalizer.getBandLevelRange()[1];

        seekbar1.setOnSeekBarChangeListener(this);
        seekbar2.setOnSeekBarChangeListener(this);
        seekbar3.setOnSeekBarChangeListener(this);
        seekbar4.setOnSeekBarChangeListener(this);
        seekbar5.setOnSeekBarChangeListener(this);

        seekbar1.setMax(maxeq - mineq);
        seekbar1.setProgress((equalizer.getBandLevel((short) 0) - mineq));
        seekbar2.setMax(maxeq - mineq);
        seekbar2.setProgress((equalizer.getBandLevel((short) 1) - mineq));
        seekbar3.setMax(maxeq - mineq);
        seekbar3.setProgress((equalizer.getBandLevel((short) 2) - mineq));
        seekbar4.setMax(maxeq - mineq);
        seekbar4.setProgress((equalizer.getBandLevel((short) 3) - mineq));
        seekbar5.setMax(maxeq - mineq);
        seekbar5.setProgress((equalizer.getBandLevel((short) 4) - mineq));

        bandSeekBars[0] = seekbar1;
        bandSeekBars[1] = seekbar2;
        bandSeekBars[2] = seekbar3;
        bandSeekBars[3] = seekbar4;
        bandSeekBars[4] = seekbar5;

        spinnerGo = findViewById(R.id.spinnergo);
        ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(
                getApplicationContext(), R.layout.spinner_item, presetNames);
        spinneradapter
                .setDropDownViewResource(R.layout.spinner_item_dropdown);
        spinnerGo.setAdapter(spinneradapter);
        // The spinner reports position 0 once after it is first laid out, so preset 0 is applied
        // at start; each pick applies the preset and moves all five sliders to the new levels.
        spinnerGo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                switch (arg2) {
                    case 0:
                        equalizer.usePreset((short) 0);
                        break;
                    case 1:
                        equalizer.usePreset((short) 1);
                        break;
                    case 2:
                        equalizer.usePreset((short) 2);
                        break;
                    case 3:
                        equalizer.usePreset((short) 3);
                        break;
                    case 4:
                        equalizer.usePreset((short) 4);
                        break;
                    case 5:
                        equalizer.usePreset((short) 5);
                        break;
                    case 6:
                        equalizer.usePreset((short) 6);
                        break;
                    case 7:
                        equalizer.usePreset((short) 7);
                        break;
                    case 8:
                        equalizer.usePreset((short) 8);
                        break;
                    case 9:
                        equalizer.usePreset((short) 9);
                        break;
                }
                for (int i = 0; i < 5; i++) {
                    bandValue[i] = equalizer.getBandLevel((short) i);
                }

                // The fixed 1500 offset equals -mineq for a range that starts at -1500; for
                // example a level of -300 mB puts the slider at 1200.
                seekbar1.setProgress(bandValue[0] + 1500);
                seekbar2.setProgress(bandValue[1] + 1500);
                seekbar3.setProgress(bandValue[2] + 1500);
                seekbar4.setProgress(bandValue[3] + 1500);
                seekbar5.setProgress(bandValue[4] + 1500);

                seekbar1.updateThumb();
                seekbar2.updateThumb();
                seekbar3.updateThumb();
                seekbar4.updateThumb();
                seekbar5.updateThumb();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ratio = findViewById(R.id.ratio);

        // scheduleWithFixedDelay waits 1000 ms after each run before the next, and the first comes
        // 200 ms after this call.
        myScheduledExecutorService = Executors.newScheduledThreadPool(1);
        myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                monitorHandler.sendMessage(monitorHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);

        // From Lollipop the window draws its own status bar background, so the status bar can be
        // given the black_de colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }
        // The bars are hidden here, but LockUnlocVideoView(false) below shows them again, so the
        // screen opens with them visible and the first single tap hides them;
        // startDismissControlViewTimer only creates mRunnable and posts nothing.
        llBottomControl.setVisibility(View.INVISIBLE);
        llTitleContainer.setVisibility(View.INVISIBLE);
        startDismissControlViewTimer();

        LockUnlocVideoView(isLockEnable);
        click();

        ivMore = findViewById(R.id.ivMore);
        // Info dialog for the current item; the size field is parsed as a byte count, e.g.
        // "5242880" shows as 5.0 MB.
        ivMore.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                final Dialog dialog = new Dialog(VideoPlayActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.info_dialog);

                TextView txt_date = dialog.findViewById(R.id.txt_date);
                txt_date.setText(data.get(position).date);

                TextView txt_size = dialog.findViewById(R.id.txt_size);
                txt_size.setText(humanReadableByteCount(Long.parseLong(data.get(position).size)));

                TextView txt_resolution = dialog.findViewById(R.id.txt_resolution);
                txt_resolution.setText(data.get(position).title);

                TextView txt_location = dialog.findViewById(R.id.txt_location);
                txt_location.setText(data.get(position).path);

                TextView txt_title = dialog.findViewById(R.id.txt_title);
                txt_title.setText(data.get(position).title);

                TextView txt_ok = dialog.findViewById(R.id.txt_ok);
                txt_ok.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        btn_back1 = findViewById(R.id.btn_back1);
        btn_for1 = findViewById(R.id.btn_for1);
        disVideo = findViewById(R.id.disVideo);
        frmBack = findViewById(R.id.frmBack);

        // Jumps back 5 s, clamped at 0: from 12000 ms to 7000, from 3200 ms to 0.
        btn_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer1.getCurrentPosition() <= 5000) {
                    mediaPlayer1.seekTo(0);
                } else {
                    mediaPlayer1.seekTo(mediaPlayer1.getCurrentPosition() - 5000);
                }
                // The label is set right away because the monitor tick only refreshes it while
                // playing.
                tvTimeCurrent.setText(Utils.stringForTime(mediaPlayer1.getCurrentPosition()));
            }
        });

        // Jumps ahead 5 s, clamped at the end: with a 60000 ms duration, 57000 goes to 60000 and
        // 40000 to 45000.
        btn_for1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mediaPlayer1.getCurrentPosition() >= mediaPlayer1.getDuration() - 5000) {
                    mediaPlayer1.seekTo(mediaPlayer1.getDuration());
                } else {
                    mediaPlayer1.seekTo(mediaPlayer1.getCurrentPosition() + 5000);
                }
                tvTimeCurrent.setText(Utils.stringForTime(mediaPlayer1.getCurrentPosition()));
            }
        });

        // Shows or hides frmBack on alternate taps.
        disVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (flagBack) {
                    frmBack.setVisibility(View.VISIBLE);
                    flagBack = false;
                } else {
                    frmBack.setVisibility(View.GONE);
                    flagBack = true;
                }
            }
        });

        // Grabs the frame at the current position from the video's path and offers to save it. The
        // retriever takes microseconds, hence the 1000L factor; the long keeps e.g. 3000000 ms (50
        // minutes) from overflowing int as 3000000000. The one-argument getFrameAtTime returns the
        // nearest sync frame, which may sit a little away from the shown frame.
        ivScreenShot.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                int currentPosition = mediaPlayer1.getCurrentPosition();

                mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(data.get(position).path);
                screenshot = mediaMetadataRetriever.getFrameAtTime(currentPosition * 1000L);
                try {
                    // release() declares IOException on newer API levels, hence the catch.
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                final Dialog dialog = new Dialog(VideoPlayActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.screenshot_dialog);

                ImageView img_ss = dialog.findViewById(R.id.img_ss);
                img_ss.setImageBitmap(screenshot);

                TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
                txt_cancel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        dialog.dismiss();
                    }
                });

                TextView txt_save = dialog.findViewById(R.id.txt_save);
                txt_save.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        saveImage(screenshot);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Picks the largest unit whose value is strictly above 1 and prints one decimal. Examples:
     * 1536 bytes gives 1.5 KB; exactly 1024 bytes gives kilobyte = 1.0, not above 1, so it prints
     * 1024.0 B.
     */
    public String humanReadableByteCount(long bytes) {
        double kilobyte = bytes / 1024.0;
        double megabyte = kilobyte / 1024;
        double gigabyte = megabyte / 1024;
        double terabyte = gigabyte / 1024;
        DecimalFormat form = new DecimalFormat("0.0");
        if (terabyte > 1) {
            return form.format(terabyte).concat(" TB");
        } else if (gigabyte > 1) {
            return form.format(gigabyte).concat(" GB");
        } else if (megabyte > 1) {
            return form.format(megabyte).concat(" MB");
        } else if (kilobyte > 1) {
            return form.format(kilobyte).concat(" KB");
        } else {
            return form.format(bytes).concat(" B");
        }
    }

    /**
     * Returning false leaves info events unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    /**
     * Shared handler for the five equalizer sliders, told apart by view id; it also fires for the
     * spinner's programmatic setProgress calls. Example: with mineq -1500, progress 2000 sets the
     * band to 500 mB.
     */
    @Override
    public void onProgressChanged(SeekBar seek, int progress,
                                  boolean fromUser) {
        switch (seek.getId()) {
            case R.id.equilizer_Band1:
                equalizer.setBandLevel((short) 0, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (mineq + progress));
                break;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (mineq + progress));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void run() {
    }

    /**
     * Shows a "can't play" dialog for the current item; OK or cancel advances position and
     * prepares the next item. Past the end nothing is loaded, but the bars are still reset using
     * the player's current duration; an error while building the dialog, such as an index outside
     * data, is only logged.
     */
    public void cannotplay() {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(
                    VideoPlayActivity.this);
            dialog.setTitle(data.get(position).title);
            dialog.setMessage("This video can't play");
            dialog.setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            try {
                                position += 1;
                                if (position < data.size()) {
                                    mediaPlayer1.reset();
                                    mediaPlayer1
                                            .setDataSource(data.get(position).path);
                                    Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                                    mediaPlayer1.setDisplay(surfaceHolder);
                                    mediaPlayer1.prepare();

                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (IndexOutOfBoundsException e) {

                            }
                            surfaceView.requestFocus();
                            skProgress.setProgress(0);
                            skProgress1.setProgress(0);
                            skProgress.setMax(mediaPlayer1
                                    .getDuration());
                            skProgress1.setMax(mediaPlayer1
                                    .getDuration());
                            new Thread(VideoPlayActivity.this).start();

                            updateStartImage();
                        }

                    });
            dialog.setOnCancelListener(new OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        position += 1;
                        if (position < data.size()) {
                            mediaPlayer1.reset();
                            mediaPlayer1
                                    .setDataSource(data.get(position).path);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer1.setDisplay(surfaceHolder);
                            mediaPlayer1.prepare();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer1.getDuration());
                    skProgress1.setMax(mediaPlayer1.getDuration());
                    new Thread(VideoPlayActivity.this).start();
                    updateStartImage();
                }
            });
            dialog.show();
        } catch (Exception s) {
            Log.e(TAG, "cannotplay: " + s.getMessage());
        }
    }

    /**
     * Loads data[position].path, a URL in this mode, with a blocking prepare; playback starts in
     * onPrepared, and any failure goes to cannotplay.
     */
    public void playFromURL() {
        try {
            mediaPlayer1.stop();
            mediaPlayer1.reset();
            Log.d(TAG, "playfunction: " + data.get(position).path);
            mediaPlayer1.setDataSource(data.get(position).path);
            mediaPlayer1.prepare();
        } catch (Exception e) {

            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
            cannotplay();
        }
    }

    /**
     * Loads the current item and decides whether to ask about resuming. The title and surface
     * layout params are set first, since the size modes and pinch zoom write to mRootParam. With
     * SHOW_RESUME1 equal to "0" the saved hour, minute and second for this index are compared with
     * the saved totals: all equal means the last save was at the very end, so the item starts
     * over; otherwise showResumeDialog asks. Any other SHOW_RESUME1 value loads without asking.
     */
    public void playfunction() {
        Log.e("TAG", "playfunction: ");
        try {
            tvTitle.setText(data.get(position).title);
            mRootParam = (FrameLayout.LayoutParams) surfaceView
                    .getLayoutParams();
            if (preferences.getSettings(getApplicationContext(),
                    "SHOW_RESUME1").equals("0")) {

                Log.e(TAG, "playfunction:== " + preferences.getDuration(getApplicationContext(), "second" + position)
                        + "     " + preferences.getDuration(getApplicationContext(), "minute" + position));
                // Example: saved 0:12:30 against a total of 0:45:10 differs, so the resume dialog
                // appears. Keys end in the list index, so an item at the same index in another
                // playlist reads these same values.
                if (
                        preferences.getDuration(getApplicationContext(), "hour" + position) == preferences
                                .getDuration(getApplicationContext(),
                                        "total_hour" + position)
                                && preferences
                                .getDuration(getApplicationContext(), "second" + position) == preferences
                                .getDuration(getApplicationContext(),
                                        "total_second" + position)
                                && preferences
                                .getDuration(getApplicationContext(), "minute" + position) == preferences
                                .getDuration(getApplicationContext(),
                                        "total_minute" + position)) {
                    try {
                        mediaPlayer1.stop();
                        mediaPlayer1.reset();
                        Log.d(TAG, "playfunction: " + data.get(position).path);
                        mediaPlayer1.setDataSource(data.get(position).path);
                        mediaPlayer1.prepare();
                    } catch (Exception e2) {
                        Log.e("TAG", "playfunction:Exception " + e2.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", e2.getMessage());
                        cannotplay();
                    }
                    new Thread(this).start();

                } else {
                    showResumeDialog();
                }

            } else {
                mediaPlayer1.reset();
                mediaPlayer1.setDataSource(data.get(position).path);
                Log.e("TAG", "playfunction:>>>> " + data.get(position).path);
                mediaPlayer1.prepare();
            }
            updateStartImage();
        } catch (Exception e) {
            cannotplay();
        }
    }

    /**
     * Dialog with start-over and resume choices that back cannot dismiss. Start over prepares from
     * 0; resume prepares, seeks to the millisecond position saved under "duration" plus the index,
     * and moves both bars there.
     */
    private void showResumeDialog() {
        try {
            Log.d(TAG, "intentData: " + position + "  >>>size " + data.size() + "     " + data.get(position).path);
            AlertDialog.Builder start_over = new AlertDialog.Builder(this);
            start_over.setCancelable(false);
            start_over.setTitle(data.get(position).title);

            start_over.setPositiveButton(R.string.start_over,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            try {
                                mediaPlayer1.reset();
                                mediaPlayer1
                                        .setDataSource(data.get(position).path);
                                Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                                mediaPlayer1.setDisplay(surfaceHolder);
                                mediaPlayer1.prepare();

                            } catch (IOException e) {
                                Log.e("TAG", "intentData:IOException " + e.getMessage());
                                cannotplay();
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            skProgress.setProgress(0);
                            skProgress1.setProgress(0);
                            skProgress.setMax(mediaPlayer1
                                    .getDuration());
                            skProgress1.setMax(mediaPlayer1
                                    .getDuration());
                            new Thread(VideoPlayActivity.this).start();
                            updateStartImage();
                        }
                    });
            start_over.setNegativeButton(R.string.resume,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            try {
                                if (mediaPlayer1 != null) {
                                    mediaPlayer1.reset();
                                    mediaPlayer1.setDataSource(data.get(
                                            position).path);
                                    mediaPlayer1
                                            .setDisplay(surfaceHolder);
                                    Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                                    mediaPlayer1.prepare();
                                }
                                surfaceView.requestFocus();
                                skProgress
                                        .setProgress(preferences
                                                .getDuration(
                                                        getApplicationContext(),
                                                        "duration"
                                                                + position));
                                skProgress1
                                        .setProgress(preferences
                                                .getDuration(
                                                        getApplicationContext(),
                                                        "duration"
                                                                + position));

                                mediaPlayer1
                                        .seekTo(preferences
                                                .getDuration(
                                                        getApplicationContext(),
                                                        "duration"
                                                                + position));
                                skProgress.setMax(mediaPlayer1
                                        .getDuration());

                                skProgress1.setMax(mediaPlayer1
                                        .getDuration());
                                new Thread(VideoPlayActivity.this)
                                        .start();
                                updateStartImage();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

            start_over.setOnCancelListener(new OnCancelListener() {

                @Override
                public void onCancel(DialogInterface paramDialogInterface) {
                    Log.e("dialogcancle", "dialogcancle");
                    finish();
                }
            });
            start_over.show();
        } catch (Exception s) {

        }
    }

    /**
     * Runs once a second via monitorHandler and, only while the player is playing, refreshes both
     * time-label pairs and both progress bars. The local position is the player's millisecond
     * position, not the list index. Moving skProgress here also triggers its listener, which saves
     * the resume position.
     */
    public void mediaPlayerMonitor() {
        try {
            if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                int duration = mediaPlayer1.getDuration();
                int position = mediaPlayer1.getCurrentPosition();

                Log.d(TAG, "mediaPlayerMonitor: " + mediaPlayer1.getDuration());

                tvTimeCurrent.setText(Utils.stringForTime(mediaPlayer1
                        .getCurrentPosition()));
                tvTimeTotal.setText(Utils.stringForTime(mediaPlayer1
                        .getDuration()));
                tvTimeCurrent1.setText(Utils.stringForTime(mediaPlayer1
                        .getCurrentPosition()));
                tvTimeTotal1.setText(Utils.stringForTime(mediaPlayer1
                        .getDuration()));
                skProgress.setProgress(position);
                skProgress1.setProgress(position);
                updateStartImage();
            }
        } catch (IllegalFormatConversionException e) {
        }
    }

    /**
     * Chooses a fixed orientation from the video's shape: taller than wide locks portrait,
     * anything else, squares included, locks landscape and records isLandscape. Example: 1080 x
     * 1920 goes portrait, 1280 x 720 landscape.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isLandscape = true;
            ivFullScreen.setImageResource(R.drawable.ic_fullscreen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Static so the static control helpers can call it; shows the pause icon while playing and the
     * play icon otherwise, and does nothing once the player has been released.
     */
    public static void updateStartImage() {

        if (mediaPlayer1 != null) {
            if (mediaPlayer1.isPlaying()) {
                ivStart.setImageResource(R.drawable.pause);
            } else {
                ivStart.setImageResource(R.drawable.ic_play);
            }
        }
    }

    /**
     * Only builds mRunnable; posting it with a delay is left to the code that restarts the
     * countdown.
     */
    public static void startDismissControlViewTimer() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                dismissControlView();
            }
        };
    }

    /**
     * Because it goes through the toggle, a countdown that fires while the bars are already hidden
     * shows them again and arms a new 3000 ms countdown.
     */
    public static void dismissControlView() {
        onClickToggleClear();
    }

    /**
     * Hides the bars when both are visible; otherwise shows them and posts mRunnable for 3000 ms
     * later, removing any earlier post first so one countdown is pending. llNoVideo ends up hidden
     * in both branches.
     */
    public static void onClickToggleClear() {
        if (llBottomControl.getVisibility() == View.VISIBLE
                && llTitleContainer.getVisibility() == View.VISIBLE) {
            updateStartImage();
            llBottomControl.setVisibility(View.GONE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0,
                    -llTitleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.INVISIBLE);
            fullscreeen_layout.startAnimation(animate);
            fullscreeen_layout.setVisibility(View.GONE);
            llNoVideo.startAnimation(animate);
            llNoVideo.setVisibility(View.GONE);
        } else {
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            llBottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation animate = new TranslateAnimation(0, 0,
                    -llTitleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
            fullscreeen_layout.startAnimation(animate);
            fullscreeen_layout.setVisibility(View.VISIBLE);
            llNoVideo.startAnimation(animate);
            llNoVideo.setVisibility(View.GONE);
            mHandler.postDelayed(mRunnable, 3000);
        }
    }

    /**
     * Re-registers the surface callback and, unless locked and only when AUTO_ROTATED1 is "0",
     * starts the orientation listener, creating it on first use.
     */
    @Override
    public void onResume() {
        surfaceView = findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        if (!isLockEnable) {

            if (preferences.getSettings(getApplicationContext(),
                    "AUTO_ROTATED1").equals("0")) {
                if (mOrientationEventListener == null) {
                    mOrientationEventListener = new OrientationEventListener(
                            VideoPlayActivity.this,
                            SensorManager.SENSOR_DELAY_NORMAL) {

                        @Override
                        public void onOrientationChanged(int orientation) {
                            int oldOrientation = mOrientation;
                            // Sensor degrees map to quadrants: [45,135) is 4, [135,225) is 2,
                            // [225,315) is 3, and everything else, including the -1 reported when
                            // the device lies flat, is 1. Example: 270 gives 3, 10 gives 1, 180
                            // gives 2.
                            if (orientation < 315 && orientation >= 45) {
                                if (orientation < 315 && orientation >= 225) {
                                    if (mOrientation != 3)
                                        mOrientation = 3;
                                } else if (orientation < 225 && orientation >= 135) {
                                    if (mOrientation != 2)
                                        mOrientation = 2;
                                } else {
                                    if (mOrientation != 4)
                                        mOrientation = 4;
                                }
                            } else {
                                if (mOrientation != 1)
                                    mOrientation = 1;
                            }

                            if (oldOrientation != mOrientation)
                                changeRotation(mOrientation, oldOrientation);
                        }
                    };
                }
                if (mOrientationEventListener.canDetectOrientation()) {
                    mOrientationEventListener.enable();
                }
            }

        }
        super.onResume();
    }

    /**
     * Keeps the requested orientation within the current mode: in landscape, quadrants 3 and 4
     * request sensor landscape; in portrait, quadrants 1 and 2 request sensor portrait; any other
     * pairing leaves orientation unchanged.
     */
    public void changeRotation(int mOrientation, int oldOrientation) {
        if (isLandscape) {

            switch (mOrientation) {
                case 3:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case 4:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
            }

        } else {
            switch (mOrientation) {
                case 1:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = " + 270);
                    break;
            }
        }
    }

    /**
     * Stops the orientation listener, pauses playback and records the last played item in
     * preferences. If position is inside data the current item is stored; if it has run one past
     * the end, e.g. position 5 in a list of 5, item 4 is stored. Failures, including the closing
     * log's lookup past the end, are swallowed by the catch.
     */
    @Override
    public void onPause() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        if (mediaPlayer1 != null) {
            mediaPlayer1.pause();
        }

        if (data != null) {
            try {
                Log.e("pause", position + "   == " + data.size());
                if (data.size() > position) {
                    preferences.saveSettings(getApplicationContext(), "last_played_video", data.get(position).title);
                    preferences.saveSettings(getApplicationContext(), "last_bucket", data.get(position).bucket_name);
                    preferences.saveSettings(getApplicationContext(), data.get(position).bucket_name, data.get(position).title);

                    preferences.saveSettings(getApplicationContext(), "LAST_POSITON1",
                            String.valueOf(position));

                    preferences.saveSettings(getApplicationContext(), "LAST_GROUP_POSITON1",
                            String.valueOf(group_pos));

                    preferences.saveSettings(getApplicationContext(), "LAST_VIDEO_PATH1",
                            data.get(position).path);
                } else if (position >= 0) {
                    preferences.saveSettings(getApplicationContext(), "last_played_video", data.get(position - 1).title);
                    preferences.saveSettings(getApplicationContext(), "last_bucket", data.get(position - 1).bucket_name);
                    preferences.saveSettings(getApplicationContext(), data.get(position - 1).bucket_name, data.get(position - 1).title);

                    preferences.saveSettings(getApplicationContext(), "LAST_POSITON1",
                            String.valueOf(position - 1));
                    preferences.saveSettings(getApplicationContext(), "LAST_GROUP_POSITON1",
                            group_pos);
                    preferences.saveSettings(getApplicationContext(), "LAST_VIDEO_PATH1",
                            data.get(position - 1).path);
                }
                Log.e(TAG, "onPause:--------------- " + data.get(position).path);
            } catch (Exception e) {
            }
        }


        super.onPause();
    }

    /**
     * Saves resume data for list index position1, only while playing: current and total time split
     * into hours, minutes and seconds, plus the raw current milliseconds under "duration".
     * Example: 3725000 ms is 1 h, 125000 / 60000 = 2 min and 5000 / 1000 = 5 s.
     */
    public void setProgressText(int position1) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                int totalDuration = mediaPlayer1.getDuration();
                int currentDuration = mediaPlayer1.getCurrentPosition();
                int tot_hour = (totalDuration / 3600000);
                int tot_minute = (totalDuration % 3600000) / (60 * 1000);
                int tot_second = (totalDuration % (60 * 1000)) / 1000;

                int cur_hour = (currentDuration / 3600000);
                int cur_minute = (currentDuration % 3600000) / (60 * 1000);
                int cur_second = (currentDuration % (60 * 1000)) / 1000;
                Log.e("positionofpre", String.valueOf(position1));
                preferences.saveDuration(getApplicationContext(), "hour"
                        + position1, cur_hour);
                preferences.saveDuration(getApplicationContext(), "minute"
                        + position1, cur_minute);
                preferences.saveDuration(getApplicationContext(), "second"
                        + position1, cur_second);

                preferences.saveDuration(getApplicationContext(),
                        "total_hour" + position1, tot_hour);
                preferences.saveDuration(getApplicationContext(),
                        "total_minute" + position1, tot_minute);
                preferences.saveDuration(getApplicationContext(),
                        "total_second" + position1, tot_second);

                preferences.saveDuration(getApplicationContext(), "duration"
                        + position1, mediaPlayer1.getCurrentPosition());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Saves progress while the player still exists and then releases it; the order matters because
     * setProgressText reads from the player. Portrait is requested and full screen cleared before
     * leaving.
     */
    @Override
    public void onBackPressed() {

        setResult(RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + position);
        setProgressText(position);

        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }

        super.onBackPressed();
    }


    /**
     * Stops the monitor tick first so no further ticks are posted, then releases the player unless
     * onBackPressed already did.
     */
    @Override
    public void onDestroy() {
        myScheduledExecutorService.shutdownNow();
        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        super.onDestroy();
    }

    /**
     * Moves on when an item finishes: it loads and starts the next item directly, finishes the
     * activity past the end or while Constant.searchable is set, and sends a load failure to
     * cannotplay.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (isIntent) {
            isIntent = false;
            VideoPlayActivity.this.finish();
        } else {
            Log.e("asdsd", "onCompletion: " + position);
            Log.d("TAG", "onCompletion: " + position);
            position = position + 1;
            Log.e("sdf", "onCompletion: " + position);
            if (data.size() > position && !Constant.searchable) {
                try {
                    setProgressText(position - 1);
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(data.get(position).path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    tvTitle.setText(data.get(position).title);

                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress.setMax(mediaPlayer.getDuration());
                    skProgress1.setProgress(0);
                    skProgress1.setMax(mediaPlayer.getDuration());
                    tvTitle.setText(data.get(position).title);
                    new Thread(VideoPlayActivity.this).start();
                    Log.e("abcabcabc", position + "   >>   " + data.size());
                } catch (Exception e) {
                    Log.e("TAG", "onCompletion:>>> " + e.getMessage());
                    cannotplay();
                }
            } else {
                try {
                    setProgressText(position - 1);
                } catch (Exception e) {

                }
                VideoPlayActivity.this.finish();
            }
        }
    }

    /**
     * Only logs two error kinds. Returning false tells MediaPlayer the error was not handled, so
     * it then calls onCompletion, which moves on to the next item.
     */
    @Override
    public boolean onError(MediaPlayer mp, int arg1, int arg2) {
        switch (arg1) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + arg2);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + arg2);
                break;
        }

        return false;
    }

    /**
     * Called once the player is ready. The bars take the duration in milliseconds as their max,
     * the old equalizer is released and a new one is bound to this player's session, the URL
     * spinner is hidden, and playback starts.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        skProgress.setMax(mediaPlayer.getDuration());
        skProgress1.setMax(mediaPlayer.getDuration());
        mediaPlayer1 = mediaPlayer;
        equalizer.release();
        equalizer = new Equalizer(0, mediaPlayer1.getAudioSessionId());
        equalizer.setEnabled(true);
        if (type.equalsIgnoreCase("URL")) {
            app_video_loading.setVisibility(View.GONE);
        }

        surfaceView.requestFocus();
        mediaPlayer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * Runs whenever the surface is created, including after it was destroyed while the activity
     * was in the background, so each time the current item is reloaded through playfunction or
     * playFromURL. The holder is kept so later reloads can reattach it; a player already released
     * means the screen is closing, so it finishes.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer1 != null) {
            mediaPlayer1.setDisplay(surfaceholder);
            this.surfaceHolder = surfaceholder;
            if (type.equalsIgnoreCase("URL")) {
                playFromURL();
            } else {
                playfunction();
            }
        } else {
            VideoPlayActivity.this.finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
    }

    /**
     * Activity-level copy of the drag logic for touches no view consumed. It differs from the
     * main_layout listener: no brightness permission check, no mute during seek drags, and a step
     * within threshold on both axes leaves flag false and falls into the horizontal branch instead
     * of being ignored.
     */
    @SuppressLint("Recycle")
    @Override
    public boolean onTouchEvent(MotionEvent arg1) {
        boolean flag = false;
        gestureDetector.onTouchEvent(arg1);
        float mx = arg1.getX();
        float my = arg1.getY();
        mScaleGestureDetector.onTouchEvent(arg1);
        switch (arg1.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = mx;
                mLastMotionY = my;

                startX = (int) mx;
                startY = (int) my;
                break;

            case MotionEvent.ACTION_UP:
                brightness = true;
                volume = true;
                forward = true;
                isGesture = true;

                zoom_percentage.setVisibility(View.GONE);
                bright_image.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                vol_image.setVisibility(View.GONE);
                seekbar_vol.setVisibility(View.GONE);
                rlForward.setVisibility(View.GONE);
                forward_text.setVisibility(View.GONE);

                if (Math.abs(mx - startX) > threshold
                        || Math.abs(my - startY) > threshold) {
                    isClick = false;
                }

                mLastMotionX = 0;
                mLastMotionY = 0;
                startX = 0;

                if (isClick) {
                    isClick = true;

                    return true;

                } else {
                    isClick = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = mx - mLastMotionX;
                float dy = my - mLastMotionY;

                float xDiff = Math.abs(dx);
                float yDiff = Math.abs(dy);
                if (xDiff > threshold && yDiff > threshold) {
                    if (xDiff < yDiff) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                } else if (xDiff < threshold && yDiff > threshold) {
                    flag = true;
                } else if (xDiff > threshold && yDiff < threshold) {
                    flag = false;
                }

                if (flag) {

                    if (mx < (width / 2) && brightness) {

                        if (llBottomControl.getVisibility() == View.VISIBLE
                                || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }

                        zoom_percentage.setVisibility(View.GONE);
                        bright_image.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.VISIBLE);
                        vol_image.setVisibility(View.GONE);
                        seekbar_vol.setVisibility(View.GONE);
                        rlForward.setVisibility(View.GONE);
                        forward_text.setVisibility(View.GONE);

                        brightness = true;
                        volume = false;
                        forward = false;
                        isGesture = false;

                        if (dy > 0) {
                            lightDown(yDiff);
                        } else if (dy < 0) {
                            lightUp(yDiff);
                        }

                    } else if (volume) {

                        if (llBottomControl.getVisibility() == View.VISIBLE
                                || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }

                        zoom_percentage.setVisibility(View.GONE);
                        vol_image.setVisibility(View.VISIBLE);
                        seekbar_vol.setVisibility(View.VISIBLE);
                        bright_image.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                        rlForward.setVisibility(View.GONE);
                        forward_text.setVisibility(View.GONE);

                        brightness = false;
                        volume = true;
                        forward = false;
                        isGesture = false;

                        if (dy > 0) {
                            volumeDown(yDiff);
                        } else if (dy < 0) {
                            volumeUp(yDiff);
                        }
                    }
                } else if (forward) {

                    if (llBottomControl.getVisibility() == View.VISIBLE
                            || llTitleContainer.getVisibility() == View.VISIBLE) {
                        updateStartImage();
                        llBottomControl.setVisibility(View.INVISIBLE);
                        llTitleContainer.setVisibility(View.INVISIBLE);
                    }
                    zoom_percentage.setVisibility(View.GONE);
                    bright_image.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                    vol_image.setVisibility(View.GONE);
                    seekbar_vol.setVisibility(View.GONE);
                    rlForward.setVisibility(View.VISIBLE);
                    forward_text.setVisibility(View.VISIBLE);

                    brightness = false;
                    volume = false;
                    forward = true;
                    isGesture = false;

                    if (dx > 0) {
                        forward(xDiff);
                    } else if (dx < 0) {
                        backward(xDiff);
                    }
                }
                mLastMotionX = mx;
                mLastMotionY = my;

                break;
        }
        return true;
    }


    /**
     * Tap callbacks fed from both touch handlers. A single tap toggles the bars unless locked and
     * closes the equalizer panel; double taps are consumed with no action, and because a double
     * tap can be recognised, a single tap is only confirmed after the double-tap timeout.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {

            if (!isLockEnable) {
                onClickToggleClear();
            }
            if (layout_equilizer.getVisibility() == View.VISIBLE) {
                layout_equilizer.setVisibility(View.GONE);
            }
            Log.d(TAG, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Handle double tap events
            return true;
        }

        /**
         * Returning true from onDown keeps the detector tracking the gesture so it can report
         * taps.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }


    /**
     * Lowers brightness by a fixed 10 of 255 per move step, whatever the drag distance Y; a result
     * of 0 or less is skipped, e.g. 15 goes to 5 but 8 stays 8.
     */
    public void lightDown(float Y) {

        int light = getCurrentBrightness() - 10;

        if (light > 0) {
            setScreenBrightness(VideoPlayActivity.instance.getWindow(), light);
            Log.d("touch", "volumeDown: " + light);
        }
    }

    /**
     * Raises brightness by 10 per step up to 255; a step that would pass 255 is skipped, e.g. 245
     * goes to 255 but 250 stays 250.
     */
    public void lightUp(float Y) {
        int light = getCurrentBrightness() + 10;
        if (light <= 255) {
            Log.e("activityheight1234", String.valueOf(light));
            setScreenBrightness(VideoPlayActivity.instance.getWindow(), light);
            Log.d("touch", "volumeUp: " + light);
        }

    }

    /**
     * Writes the system brightness setting, which needs the write-settings grant, and also sets
     * this window's brightness as a 0..1 fraction, e.g. 128 gives 128 / 255 = 0.50; the brightness
     * bar is then refreshed from the stored setting.
     */
    public void setScreenBrightness(Window win, int brightness) {
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        WindowManager.LayoutParams layoutpars = win.getAttributes();
        layoutpars.screenBrightness = brightness / 255f;
        win.setAttributes(layoutpars);
        seekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /**
     * Reads the system brightness, 0 if unset, syncing the bar on the way.
     */
    public int getCurrentBrightness() {
        seekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /**
     * Lowers music volume in proportion to the step: steps = (Y / height) x max x 3, truncated.
     * Example: with height 2340 and max 15, a 30 px step gives 0.58, so no change, while 80 px
     * gives 1.54, so one step down; the result is clamped at 0, where the off icon is shown.
     */
    public void volumeDown(float Y) {


        int maxVolumeLeveL = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int left = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                - (int) (((Y / height) * maxVolumeLeveL * 3));

        left = Math.max(left, 0);

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, left, 0);
        Log.d("TAG", "volumeUp: " + left);
        if (left == 0) {
            vol_image.setImageResource(R.drawable.volume_off);
        } else {
            vol_image.setImageResource(R.drawable.volume_on);
        }
        seekbar_vol.setProgress(left);
        mediaPlayer1.setVolume(left, left);
    }

    /**
     * Same scaling as volumeDown but upward, clamped at the stream maximum.
     */
    public void volumeUp(float Y) {
        int maxVolumeLeveL = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int left = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                + (int) (((Y / height) * maxVolumeLeveL * 3));

        left = Math.min(left, maxVolumeLeveL);

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, left, 0);
        Log.d("TAG", "volumeUp: " + left);
        seekbar_vol.setProgress(left);
        if (left == 0) {
            vol_image.setImageResource(R.drawable.volume_off);
        } else {
            vol_image.setImageResource(R.drawable.volume_on);
        }
        mediaPlayer1.setVolume(left, left);
    }

    /**
     * Seeks ahead by half of the step's x distance times 100, in milliseconds: a 12.4 px step
     * gives (int)1240 / 2 = 620 ms. The label shows the target time and only skProgress1 moves;
     * skProgress catches up on the next monitor tick.
     */
    public void forward(float durationOffset) {
        if (mediaPlayer1 != null) {
            int currentposition = mediaPlayer1.getCurrentPosition();

            int speed = (int) (durationOffset * 100) / 2;
            int newPosition = currentposition + speed;
            forward_text.setText(getDuration(newPosition));
            Log.d("TAG", "forward: " + currentposition + " +  " + speed + " ==== " + newPosition + " ------------- " + durationOffset + " ---- " + (mediaPlayer1.getDuration()));

            skProgress1.setProgress(newPosition);
            mediaPlayer1.seekTo(newPosition);
        }
    }

    /**
     * Mirror of forward, seeking back by the same amount per step.
     */
    public void backward(float durationOffset) {

        if (mediaPlayer1 != null) {
            int currentposition = mediaPlayer1.getCurrentPosition();

            int speed = (int) (durationOffset * 100) / 2;
            int newPosition = currentposition - speed;
            forward_text.setText(getDuration(newPosition));
            Log.d("TAG", "forward: " + currentposition + " +  " + speed + " ==== " + newPosition + " ------------- " + durationOffset);
            skProgress1.setProgress(newPosition);
            mediaPlayer1.seekTo(newPosition);
        }
    }

    /**
     * Formats milliseconds as h:mm:ss once an hour is reached, otherwise mm:ss. Example: 3725000
     * ms gives 1:02:05, 65000 ms gives 01:05.
     */
    public static String getDuration(int time) {

        int totalSeconds = time / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        final StringBuilder formatBuilder = new StringBuilder();
        final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Pinch zoom. mW and mH are a working surface size seeded from the real size in onScaleBegin
     * and multiplied by each frame's factor, truncating to int; the result is applied to the
     * surface and mRootParam, while a separate cumulative factor drives the percentage label.
     */
    private class MyScaleGestureListener implements
            ScaleGestureDetector.OnScaleGestureListener {

        private int mW;
        private int mH;

        @SuppressLint("NewApi")
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                brightness = false;
                volume = false;
                forward = false;
                isGesture = true;

                bright_image.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                vol_image.setVisibility(View.GONE);
                seekbar_vol.setVisibility(View.GONE);
                rlForward.setVisibility(View.GONE);
                forward_text.setVisibility(View.GONE);
                zoom_percentage.setVisibility(View.VISIBLE);

                // Example: 1080 x 607 with a factor of 1.05 becomes 1134 x 637.
                mW = (int) (mW * detector.getScaleFactor());
                mH = (int) (mH * detector.getScaleFactor());

                // Don't let the object get too small or too large.
                if (mW < MIN_WIDTH) {
                    // Below MIN_WIDTH, e.g. 320 x 0.9 = 288, the working size snaps back to the
                    // current surface size and nothing is resized; at 10000 or more the step is
                    // skipped but mW keeps its grown value.
                    mW = surfaceView.getWidth();
                    mH = surfaceView.getHeight();
                    return true;
                } else if (mW >= 10000) {
                    return true;
                }

                surfaceView.setFixedVideoSize(mW, mH);
                mRootParam.height = mH;
                mRootParam.width = mW;
                surfaceView.invalidate();

                // Example: factors 1.05 then 1.1 give 1.155, shown as 116%.
                mScaleFactor *= detector.getScaleFactor();

                mScaleFactor = Math.max(0.1, Math.min(mScaleFactor, 8));
                zoom_percentage.setText((Math.round(mScaleFactor * 100)) + "%");
            } catch (Exception e) {

            }

            return true;
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Clearing the three drag flags at the start of a pinch keeps the touch handlers' move
            // branches from adjusting brightness, volume or position while two fingers move;
            // ACTION_UP re-enables them.
            brightness = false;
            volume = false;
            forward = false;
            isGesture = true;

            bright_image.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            vol_image.setVisibility(View.GONE);
            seekbar_vol.setVisibility(View.GONE);
            rlForward.setVisibility(View.GONE);
            forward_text.setVisibility(View.GONE);

            zoom_percentage.setVisibility(View.VISIBLE);
            // Seeds the working size from the surface's current on-screen size.
            mW = surfaceView.getWidth();
            mH = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor()
                    + ", w=" + mW + ", h=" + mH);

            return true;
        }

        @SuppressLint("NewApi")
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w="
                    + mW + ", h=" + mH);
        }
    }


    /**
     * Writes the bitmap as a quality-100 JPEG into a fixed folder under the external storage root,
     * named from the current time as yyyyMMdd_HHmmss.jpeg, then asks the media scanner to index
     * it. The toast with the path appears before the write, so it shows even if writing fails;
     * write errors are only printed.
     */
    public void saveImage(Bitmap finalBitmap) {
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/XX Video Player");
        dir.mkdirs();
        DateFormat timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String info = timestamp.format(new Date()) + ".jpeg";
        File outFile = new File(dir, info);
        outFile.renameTo(outFile);
        String fileUri = "file://" + sdCard.getAbsolutePath() + "/XX Video Player/" + info;
        urlForShareImage = sdCard.getAbsolutePath() + "/XX Video Player/" + info;

        Toast.makeText(VideoPlayActivity.instance, "path :- " + urlForShareImage,
                Toast.LENGTH_SHORT).show();

        Log.d("cache uri=", fileUri);

        try {
            // try-with-resources closes the stream even if compress throws.
            try (OutputStream output = new FileOutputStream(outFile)) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                output.flush();
            }
            File mFile = outFile;
            // The scan broadcast lets gallery apps see the new picture without waiting for a full
            // rescan.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(mFile);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
