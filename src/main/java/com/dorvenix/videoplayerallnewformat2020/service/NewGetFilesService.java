/*
 * Reads the device's MediaStore video table and turns rows into Video_Data objects for three
 * views: one entry per folder, every video under chosen paths, and the videos of one bucket. A
 * JSON list of folder paths is kept in preferences. getGsonData loads it into pathStringArrayList
 * and getpaths loads it into no_of_path, and each list method reloads its list before filtering
 * rows by those paths. A path takes part only when its get_dialog_path flag is "0". The stored
 * "selected_index" preference picks which static comparator orders the result. Helpers count and
 * size a bucket, look up thumbnail files, and format durations and byte counts.
 */
package com.dorvenix.videoplayerallnewformat2020.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvenix.videoplayerallnewformat2020.modal.Video_Data;
import com.dorvenix.videoplayerallnewformat2020.utils.preferences;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class NewGetFilesService {

    /**
     * Used with the field type to turn the stored path list from JSON into a List<String> and
     * back.
     */
    Gson gson = new Gson();
    /**
     * Filled only by getpaths. getAllVideo keeps a row only if its path starts with one of the
     * enabled entries here.
     */
    ArrayList<String> no_of_path = new ArrayList<>();
    /**
     * Replaced on every getGsonData call; getVideoFolder and getAllVideoBysize loop over it.
     */
    ArrayList<String> pathStringArrayList = new ArrayList<>();
    /**
     * The anonymous TypeToken subclass keeps the generic type List<String>, so Gson builds a list
     * of strings rather than of untyped objects.
     */
    Type type = new TypeToken<List<String>>() {
    }.getType();
    /**
     * Worked out once, when the class loads, from the external storage root at that moment.
     */
    public static final String VideoAlbum_BUCKET_NAME =
            Environment.getExternalStorageDirectory().toString() + "/Video_Cutter";
    /**
     * getAllVideo assigns a new instance here for each row, so rows already added to the result
     * are not overwritten by later ones.
     */
    Video_Data video_data;
    Context context;

    /**
     * The context is kept for every content resolver query and preference read in the methods
     * below.
     */
    public NewGetFilesService(Context context) {
        this.context = context;
    }





    /**
     * After this call pathStringArrayList holds the stored list, or ["/storage"] when nothing is
     * stored. The default entry is discarded, not merged, when a stored list exists. The result is
     * written back, so the first run seeds preferences with ["/storage"].
     */
    public  void getGsonData(){
        pathStringArrayList = new ArrayList<>();
        pathStringArrayList.add(0,"/storage");
        if (!preferences.getPaths(context).equals("")) {
            pathStringArrayList = gson.fromJson(preferences.getPaths(context), type);
        }
        preferences.setPaths(context,gson.toJson(pathStringArrayList));
    }

    /**
     * Builds one Video_Data per folder (bucket id), using the first matching row seen as that
     * folder's representative. Each entry carries the folder's video count and total byte size
     * from two extra queries. Sorting follows selected_index: 0 by folder name, 2 by size largest
     * first, 3 by modification time newest first. Any other index keeps query order.
     */
    public ArrayList<Video_Data> getVideoFolder() {
        final ArrayList<Video_Data> videoRo = new ArrayList<>();
        ArrayList<String> bucketid = new ArrayList<>();

        // SIZE is not projected because the folder's size is summed separately by get_bucket_size.
        String[] FILE_PATHCOLUMN = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE};
        Cursor cursor = null;

        // Reloads the path list so changes to the stored paths since the last call are seen.
        getGsonData();
        for (int i = 0; i < pathStringArrayList.size(); i++) {
            // Reset on each pass, so a path whose flag is not "0" leaves the cursor null and is
            // skipped below. Otherwise the previous path's already closed cursor would be reused.
            cursor = null;
            if (preferences.get_dialog_path(context, pathStringArrayList.get(i)).equals("0")) {
                String path = pathStringArrayList.get(i);
                // Only the last segment of the path is used. For "/storage/emulated/0/Movies" it
                // is "Movies", matched anywhere in DATA through LIKE "%Movies%". "/storage" splits
                // to ["", "storage"], so the default entry queries every video with no filter.
                String[] paths = path.split("/");
                String lastonestring = paths[paths.length - 1];
                Log.e("lastonestring", String.valueOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
                if (lastonestring.equalsIgnoreCase("storage")) {
                    cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, null, null, null);
                } else {
                    cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN,
                            MediaStore.Video.Media.DATA + " like?",
                            new String[]
                                    {
                                            "%" + lastonestring + "%"
                                    },
                            null);
                }
            }
            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    do {


                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
                        String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID));
                        String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                        String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));

                        Video_Data data = new Video_Data();
                        data.path = path;
                        data.title = title;
                        data.duration = duration;
                        data.bucket_id = bucket_id;
                        // A bucket display name of "0" is shown as "Internal Memory".
                        if (bucket_name.equals("0")) {
                            data.bucket_name = "Internal Memory";
                        } else {
                            data.bucket_name = bucket_name;
                        }
                        // These two per-bucket queries run for every row, including rows later
                        // dropped because their bucket was already added.
                        data.No_of_Video = get_noof_video(bucket_id);
                        // The summed bytes are stored as a decimal string; stringSize parses it
                        // back with Long.parseLong.
                        data.size = String.valueOf(get_bucket_size(bucket_id));
                        File file = new File(path);
                        // Milliseconds since the epoch of the representative file's last change,
                        // or 0 when java.io.File cannot read it; stringdate sorts on this.
                        data.date1 = file.lastModified();
                        // bucketid spans all paths, so a folder matched by two stored paths still
                        // appears once, represented by the first row seen.
                        if (!bucketid.contains(bucket_id)) {
                            Log.e("videoname", path + "  >>>> " + title);
                            videoRo.add(data);
                            bucketid.add(bucket_id);
                        }

                    }
                    while (cursor.moveToNext());
                }
                // The sort runs after each path's rows are added, so the final order is that of
                // the last sort over the whole list.
                if (preferences.getSelectedIndex(context, "selected_index") == 0) {
                    Collections.sort(videoRo, StringAscComparator);
                } else if (preferences.getSelectedIndex(context, "selected_index") == 2) {
                    Collections.sort(videoRo, stringSize);
                } else if (preferences.getSelectedIndex(context, "selected_index") == 3) {
                    Collections.sort(videoRo, stringdate);
                }
                // Closed only inside the null check, since disabled paths never open a cursor.
                cursor.close();

            }



        }

        return videoRo;

    }

    /**
     * Counts the rows whose BUCKET_ID equals the argument by stepping through the cursor,
     * returning 0 when there are none. The sort order in the query has no effect on the count.
     */
    public  int get_noof_video(String bucket_id) {
        int No_of_video = 0;
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] FILE_PATHCOLUMN = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION};

        // The bucket id is passed as a selection argument rather than joined into the SQL text.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{bucket_id}, "datetaken DESC");

        if (cursor.moveToFirst()) {
            do {
                No_of_video = No_of_video + 1;

            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return No_of_video;
    }

    /**
     * Adds up the SIZE column in bytes across every video in the bucket. For example, three files
     * of 10, 20 and 30 MB give the byte total of 60 MB. An empty bucket returns 0.
     */
    public  long get_bucket_size(String bucket_id) {

        String[] FILE_PATHCOLUMN = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};

        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{bucket_id}, "datetaken DESC");

        long size = 0;
        if (cursor.moveToFirst()) {
            do {
                size += cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));

            }
            while (cursor.moveToNext());
        }
        cursor.close();


        return size;
    }

    /**
     * Replaces no_of_path only when something is stored; otherwise the list keeps its earlier
     * contents. Unlike getGsonData, it does not seed a default path.
     */
    public void getpaths() {
        if (!preferences.getPaths(context).equals("")) {
            no_of_path = gson.fromJson(preferences.getPaths(context), type);
        }
    }


    /**
     * Lower-cases the path and returns its String.hashCode as decimal text. For example, "A"
     * becomes "a", whose hash is 97, giving "97". Because the hash is a signed int, the result can
     * start with "-".
     */
    public static String getBucketId(String folderPath) {
        return String.valueOf(folderPath.toLowerCase().hashCode());
    }

    /**
     * Runs one query over all videos ordered by DISPLAY_NAME and builds a Video_Data for each row.
     * A row is kept only if its path starts with an enabled stored path. The final list is sorted
     * by title case-insensitively.
     */
    public ArrayList<Video_Data> getAllVideo() {
        ArrayList<Video_Data> videoRo = new ArrayList<>();
        String[] FILE_PATHCOLUMN = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.RESOLUTION,MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.WIDTH,  MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};
        Cursor cursor = null;

        // On a fresh instance with no stored paths, no_of_path stays empty, so no row passes the
        // filter below and an empty list is returned.
        getpaths();

        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, null, null, MediaStore.Video.Media.DISPLAY_NAME + " ASC");

        if (cursor != null) {

            if (cursor.moveToFirst()) {
                do {

                    String path;
                    try {
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
                        String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID));
                        String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                        String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                        String display_title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                        String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        // Each row costs a separate thumbnail lookup, which also asks MediaStore
                        // for a micro thumbnail.
                        String video_thumnail = getThumbnailPathForLocalFile(Long.parseLong(videoId));
                        long secs = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                        int video_height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                        int video_width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));


                        video_data = new Video_Data();
                        Log.d("TAG", "getAllVideo: " + path);
                        video_data.path = path;
                        // The title shown is DISPLAY_NAME, the file name, not the TITLE column
                        // read above.
                        video_data.title = display_title;
                        video_data.duration = duration;
                        video_data.bucket_id = bucket_id;
                        video_data.video_thumnail = video_thumnail;
                        video_data.size = size;
                        video_data.mime_type = mime_type;
                        video_data.height = video_height;
                        video_data.width = video_width;
                        if ("0".equalsIgnoreCase(bucket_name)) {
                            video_data.bucket_name = "Internal Memory";
                        } else {
                            video_data.bucket_name = bucket_name;
                        }
                        File file = new File(path);

                        // Formats the file's last-modified time as month abbreviation and
                        // two-digit day; DATE_TAKEN is not used here.
                        String date = String.valueOf(DateFormat.format("MMM dd", new Date(file.lastModified())));
                        Log.e("File last modified : ", DateFormat.format("MMM dd", new Date(file.lastModified())).toString());
                        video_data.date = date;
                        video_data.viewType = 1;

                        // Prefix matching means "/storage" with flag "0" accepts every file under
                        // /storage. The break adds a video at most once, even when several enabled
                        // paths match it.
                        for (int i = 0; i < no_of_path.size(); i++) {
                            if (preferences.get_dialog_path(context, no_of_path.get(i)).equalsIgnoreCase("0")) {
                                if (path.startsWith(no_of_path.get(i))) {


                                    videoRo.add(video_data);
                                    break;
                                }
                            }
                        }


                    } catch (Exception e) {
                        // A row that throws, for example when _ID does not parse as a long or the
                        // path is null, is logged and skipped. In a do-while loop continue jumps
                        // to the moveToNext condition, so the scan still advances.
                        Log.e("TAG", "getAllVideo: skipped a row: " + e);
                        continue;
                    }


                }
                while (cursor.moveToNext());
                Log.d("TAG", "getAllVideo: " + videoRo.size());
            }
            cursor.close();
        }

        // stringTitle compares title, which here holds DISPLAY_NAME, ignoring case.
        Collections.sort(videoRo, stringTitle);
        return videoRo;
    }

    /**
     * Scales the bitmap to fit inside a d by d square while keeping its aspect ratio, using the
     * smaller of the two ratios. A 400×200 image with d = 100 gives ratio min(0.25, 0.5) = 0.25
     * and a 100×50 result. A d larger than both sides enlarges the image.
     */
    public static Bitmap scaleDown(Bitmap realImage, float d, boolean filter) {
        float ratio = Math.min(
                d / realImage.getWidth(),
                d / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    /**
     * Lists the videos whose BUCKET_ID equals data. The query orders them by DATE_TAKEN, then the
     * list is re-sorted by title. Collections.sort is stable, so videos with equal titles keep
     * their date-taken order.
     */
    public  ArrayList<Video_Data> getVideoData(String data) {
        ArrayList<Video_Data> videoRo = new ArrayList<>();

        String[] FILE_PATHCOLUMN = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns
                .RESOLUTION, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{data}, MediaStore.Video.Media.DATE_TAKEN + " ASC");

        if (cursor.moveToFirst()) {
            do {

                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
                String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID));
                String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                String display_title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String video_thumnail = getThumbnailPathForLocalFile(Long.parseLong(videoId));
                long secs = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                String resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));


                Log.e("size", size);
                Video_Data video_data = new Video_Data();
                video_data.path = path;
                video_data.title = display_title;
                video_data.duration = duration;
                // Set from the argument, which matches every row's bucket because of the query
                // filter.
                video_data.bucket_id = data;
                video_data.video_thumnail = video_thumnail;
                // Among the list builders here, only this method sets video_id.
                video_data.video_id = videoId;
                video_data.size = size;
                video_data.mime_type = mime_type;
                video_data.bucket_name = bucket_name;

                // The date comes from DATE_TAKEN, treated as epoch milliseconds, while getAllVideo
                // and getAllVideoBysize use the file's modification time.
                String date = String.valueOf(DateFormat.format("MMM dd", new Date((secs))));
                video_data.date = date;


                videoRo.add(video_data);

            }
            while (cursor.moveToNext());
        }
        cursor.close();
        Collections.sort(videoRo, stringTitle);
        return videoRo;
    }

    /**
     * Calls getThumbnail with MICRO_KIND, which can make MediaStore create the thumbnail; the
     * returned bitmap is ignored. It then looks up the thumbnail file path for the video id. It
     * returns the first matching DATA value, or null when no thumbnail row exists.
     */
    public String getThumbnailPathForLocalFile(long fileId) {

        String[] projection = {MediaStore.Video.Thumbnails.DATA};
        Cursor cursor = null;
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        try {


            // fileId is a long, so joining it into the selection text needs no quoting.
            cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);
            if (cursor.moveToFirst()) {
                // MediaStore.Images.Media.DATA and Thumbnails.DATA share the column name "_data",
                // so this reads the projected column. The finally block still runs after this
                // return.
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            } else {
                cursor.close();
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Orders by bucket_name, A to Z, ignoring case; getVideoFolder uses it for index 0.
     */
    public static Comparator<Video_Data> StringAscComparator = new Comparator<Video_Data>() {
        @Override
        public int compare(Video_Data lhs, Video_Data rhs) {


            String files1 = lhs.bucket_name;
            String files2 = rhs.bucket_name;
            return files1.compareToIgnoreCase(files2);
        }
    };
    /**
     * Orders by title, A to Z, ignoring case; used for index 0 in getAllVideoBysize and always in
     * getAllVideo and getVideoData.
     */
    public static Comparator<Video_Data> stringTitle = new Comparator<Video_Data>() {
        @Override
        public int compare(Video_Data lhs, Video_Data rhs) {


            String files1 = lhs.title;
            String files2 = rhs.title;
            return files1.compareToIgnoreCase(files2);
        }
    };
    /**
     * Longest first. With lhs at 5000 ms and rhs at 9000 ms it returns 4000, which places lhs
     * after rhs.
     */
    public static Comparator<Video_Data> stringDuration = new Comparator<Video_Data>() {
        @Override
        public int compare(Video_Data lhs, Video_Data rhs) {


            return rhs.duration - lhs.duration;
        }
    };
    /**
     * Parses both size strings as longs and puts the largest first; each size must be numeric
     * text.
     */
    public static Comparator<Video_Data> stringSize = new Comparator<Video_Data>() {
        @Override
        public int compare(Video_Data lhs, Video_Data rhs) {


            // sort by films size
            return Long.compare(Long.parseLong(rhs.size), Long.parseLong(lhs.size));
        }
    };
    /**
     * Newest date1 first. The explicit comparisons return -1, 1 or 0 without narrowing a long
     * difference to int.
     */
    public static Comparator<Video_Data> stringdate = new Comparator<Video_Data>() {
        @Override
        public int compare(Video_Data lhs, Video_Data rhs) {


            if (lhs.date1 > rhs.date1) {
                return -1;
            } else if (lhs.date1 < rhs.date1) {
                return 1;
            }
            return 0;
        }
    };
    /**
     * Orders by pixel area, width times height, largest first. For example, 1920×1080 = 2073600
     * sorts before 1280×720 = 921600.
     */
    public static Comparator<Video_Data> stringresolution = new Comparator<Video_Data>() {
        @Override
        public int compare(Video_Data lhs, Video_Data rhs) {

            int rhs_size=rhs.width*rhs.height;
            int lhs_size=lhs.width*lhs.height;

            Log.e("sortingresolution", String.valueOf(rhs_size - lhs_size));
            return (rhs_size - lhs_size);
        }
    };

    /**
     * Orders by MIME type from Z to A, ignoring case, so "video/x-matroska" comes before
     * "video/mp4".
     */
    public static Comparator<Video_Data> stringType = new Comparator<Video_Data>() {
        @Override
        public int compare(Video_Data lhs, Video_Data rhs) {

            String files1 = lhs.mime_type;
            String files2 = rhs.mime_type;
            // descending order
            return files2.compareToIgnoreCase(files1);

        }
    };
    /**
     * Orders by full file path, A to Z, ignoring case.
     */
    public static Comparator<Video_Data> strigLocation = new Comparator<Video_Data>() {
        @Override
        public int compare(Video_Data lhs, Video_Data rhs) {
            return lhs.path.compareToIgnoreCase(rhs.path);
        }
    };

    /**
     * Works like getVideoFolder but keeps every row, with no per-bucket deduplication. A file
     * matched by two enabled paths is added twice. selected_index 3 or 6 also sets the query order
     * to DATE_TAKEN or DATA ascending. After each path the whole list is sorted for indexes 0 to
     * 5. Index 6 keeps each path's rows in DATA order, grouped in path order.
     */
    public ArrayList<Video_Data> getAllVideoBysize() {

        ArrayList<Video_Data> videoRo = new ArrayList<>();
        String[] FILE_PATHCOLUMN = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};


        getGsonData();
        Cursor cursor = null;
        for (int i = 0; i < pathStringArrayList.size(); i++) {
            cursor = null;
            if (preferences.get_dialog_path(context, pathStringArrayList.get(i)).equals("0")) {
                String path_string = pathStringArrayList.get(i);
                String[] paths = path_string.split("/");
                String lastonestring = paths[paths.length - 1];
                Log.e("lastonestring", lastonestring);
                if (lastonestring.equalsIgnoreCase("storage")) {
                    // For index 3 the stringdate sort below replaces this order, but because that
                    // sort is stable, rows with equal modification times keep their DATE_TAKEN
                    // order.
                    if (preferences.getSelectedIndex(context, "selected_index") == 3) {
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, null, null, MediaStore.Video.Media.DATE_TAKEN + " ASC");
                    } else if (preferences.getSelectedIndex(context, "selected_index") == 6) {
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, null, null, MediaStore.Video.Media.DATA + " ASC");
                    } else {
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, null, null, null);
                    }
                } else {
                    if (preferences.getSelectedIndex(context, "selected_index") == 3) {
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, MediaStore.Video.Media.DATA + " like?",
                                new String[]{
                                        "%" + lastonestring + "%"
                                },
                                MediaStore.Video.Media.DATE_TAKEN + " ASC");
                    } else if (preferences.getSelectedIndex(context, "selected_index") == 6) {
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, MediaStore.Video.Media.DATA + " like?",
                                new String[]{
                                        "%" + lastonestring + "%"
                                },
                                MediaStore.Video.Media.DATA + " ASC");
                    } else {
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_PATHCOLUMN, MediaStore.Video.Media.DATA + " like?",
                                new String[]{
                                        "%" + lastonestring + "%"
                                },
                                null);
                    }
                }
            }

            // The cursor is null when the path's flag is not "0", so that path adds nothing.
            if (cursor != null && cursor.moveToFirst()) {
                do {

                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                    int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
                    String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID));
                    String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                    String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    String display_title = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                    String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));

                    int video_height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int video_width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                    String video_mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    long date_taken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    String video_thumnail = getThumbnailPathForLocalFile(Long.parseLong(videoId));
                    Video_Data video_data = new Video_Data();
                    video_data.path = path;
                    video_data.title = display_title;
                    video_data.duration = duration;
                    video_data.bucket_id = bucket_id;
                    video_data.video_thumnail = video_thumnail;
                    video_data.size = size;
                    video_data.width = video_width;
                    video_data.height = video_height;
                    video_data.mime_type = video_mime_type;
                    video_data.bucket_name = bucket_name;

                    File file = new File(path);

                    String date = String.valueOf(DateFormat.format("MMM dd", new Date(file.lastModified())));
                    Log.e("File last modified : ", DateFormat.format("MMM dd", new Date(file.lastModified())).toString());
                    video_data.date = date;
                    // date1 holds the raw milliseconds that stringdate compares; the date field
                    // above is only the formatted label.
                    video_data.date1 = file.lastModified();
                    video_data.viewType = 1;
                    videoRo.add(video_data);

                }
                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // Each branch sorts the list built so far, so rows from earlier paths are re-sorted
            // together with the new ones.
            if (preferences.getSelectedIndex(context, "selected_index") == 0) {
                Collections.sort(videoRo, stringTitle);
            } else if (preferences.getSelectedIndex(context, "selected_index") == 1) {
                Collections.sort(videoRo, stringDuration);
            } else if (preferences.getSelectedIndex(context, "selected_index") == 2) {
                Collections.sort(videoRo, stringSize);
            } else if (preferences.getSelectedIndex(context, "selected_index") == 3) {
                Collections.sort(videoRo, stringdate);
            } else if (preferences.getSelectedIndex(context, "selected_index") == 4) {
                Collections.sort(videoRo, stringresolution);
            } else if (preferences.getSelectedIndex(context, "selected_index") == 5) {
                Collections.sort(videoRo, stringType);
            }

        }


        return videoRo;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. It returns H:MM:SS when there is at
     * least one hour and MM:SS otherwise. 3725000 ms gives 1 h, 2 min and 5 s, or "1:02:05", while
     * 65000 ms gives "01:05". Digits follow the default locale.
     */
    public String getDuration(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / (1000 * 60)) % 60;
        int hours = milliseconds / (1000 * 60 * 60);

        StringBuilder sFormatter = new StringBuilder();
        Formatter formatter = new Formatter(sFormatter, Locale.getDefault());
        sFormatter.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Divides by 1024 at each step and picks the largest unit whose value is strictly above 1,
     * with one decimal place. 1536 gives "1.5 KB". Exactly 1024 gives a kilobyte value of 1.0,
     * which is not above 1, so the result is "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {
        double kilobyte = bytes / 1024.0;
        double megabyte = kilobyte / 1024.0;
        double gigabyte = megabyte / 1024.0;
        double terabyte = gigabyte / 1024.0;

        DecimalFormat dec = new DecimalFormat("0.0");
        if (terabyte > 1) {
            return dec.format(terabyte).concat(" TB");
        } else if (gigabyte > 1) {
            return dec.format(gigabyte).concat(" GB");
        } else if (megabyte > 1) {
            return dec.format(megabyte).concat(" MB");
        } else if (kilobyte > 1) {
            return dec.format(kilobyte).concat(" KB");
        } else {
            return dec.format(bytes).concat(" B");
        }

    }

    /**
     * Deletes the row with this id from MediaStore's external audio table through the given
     * context. Any exception is printed and swallowed, so the caller gets no sign of failure.
     */
    public static void deleteSongFromMediaStore(Context context, final long id) {
        try {
            context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), null, null);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
