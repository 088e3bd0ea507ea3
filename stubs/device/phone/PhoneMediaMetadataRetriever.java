// Stand-in for the phone: its video decoder's frames, a blank picture of the video's size from the media database.
package phone;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaMetadataRetriever.class)
public class PhoneMediaMetadataRetriever extends ShadowMediaMetadataRetriever {
    private String mPath;

    @Implementation
    protected void setDataSource(String path) {
        mPath = path;
        super.setDataSource(path);
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        int[] video = PhoneMediaPlayer.find(DataSource.toDataSource(mPath));
        return video == null || video[1] == 0 || video[2] == 0
                ? null : Bitmap.createBitmap(video[1], video[2], Bitmap.Config.ARGB_8888);
    }
}
