// Stand-in for the phone: its video decoder. It knows each video of the media database (duration, width
// and height), opened by path or by Uri, and reports the video's size once prepared.
package phone;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class PhoneMediaPlayer extends ShadowMediaPlayer {
    @RealObject
    private MediaPlayer mPlayer;
    private MediaPlayer.OnVideoSizeChangedListener mSizeListener;
    private int[] mSize = new int[3];

    // {duration, width, height} of the video the source opens, or null for one the media database lacks
    static int[] find(DataSource source) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "duration", "width", "height"}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (source.equals(DataSource.toDataSource(path))
                        || source.equals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)))) {
                    return new int[]{cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)};
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    // the decoder's media info for each video of the media database
    public static MediaInfo mediaInfo(DataSource source) {
        int[] video = find(source);
        // The 0 is the preparation delay, so prepare completes at once, unlike a real decoder.
        return video == null ? null : new MediaInfo(video[0], 0);
    }

    @Implementation
    protected void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mSizeListener = listener;
    }

    @Implementation
    protected void prepare() {
        super.prepare();
        mSize = find(getDataSource());
        if (mSizeListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> mSizeListener.onVideoSizeChanged(mPlayer, mSize[1], mSize[2]));
        }
    }

    @Implementation
    protected int getVideoWidth() {
        return mSize[1];
    }

    @Implementation
    protected int getVideoHeight() {
        return mSize[2];
    }
}
